/*
 * Starts two participants and checks that the join notice, the user list and the menus appear, and
 * that a typed line is shown in both windows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends SessionTest {
  @Test
  public void aTypedLineReachesBothWindows() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    assertTrue(text(alice).contains("bob just joined this session!"));
    assertEquals(2, alice.chat.userList.getModel().getSize());
    // Counts of items in the personality and sound menus.
    assertEquals(5, alice.chat.controlPanel.personalityMenu.getItemCount());
    assertEquals(2, alice.chat.controlPanel.soundMenu.getItemCount());
    assertEquals(2, alice.chat.soundMenu.getItemCount());
    type(alice, "hello there");
    assertTrue(text(alice).contains("alice : hello there"));
    assertTrue(text(bob).contains("alice : hello there"));
  }
}
