/*
 * Checks chat behaviour end to end with several windows in one session. Each test opens
 * participants by name, types lines or clicks menu items on the event thread through the shared
 * helpers, and then inspects what arrived. It looks at the text, character styles, recorded clips
 * or opened pages of the other windows. The windows are closed after each test, so every test
 * starts with an empty session and its first participant is the master.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class ChatJobsTest extends SessionTest {
  /**
   * Gives the screen box of the character two places into the first occurrence of s, so a click or
   * hover lands inside that run rather than on its edge.
   */
  static Rectangle where(AppletViewer v, String s) throws Exception {
    StyledDocument d = v.chat.messageTextPanel.sd;
    return v.chat.messageTextPanel.modelToView(d.getText(0, d.getLength()).indexOf(s) + 2);
  }

  @Test
  public void aLateComerIsShownTheHistory() throws Exception {
    AppletViewer alice = open("alice");
    // The bounds are inclusive, so eleven lines, numbered 0 to 10, are sent before bob joins.
    for (int i = 0; i <= 10; i++)
      type(alice, "said " + i);
    AppletViewer bob = open("bob");
    // The first and the last lines both reach the newcomer, so the history he is shown covers
    // every line sent before he joined.
    assertTrue(text(bob).contains("alice : said 0 \nalice : said 1 \n"));
    assertTrue(text(bob).contains("alice : said 9 \nalice : said 10 \n"));
  }

  @Test
  public void aChatLineIsColouredCensoredAndLinked() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    type(alice, "hi shit damn crap http://example.org/x");
    // Each censored word becomes five asterisks whatever its length, and the link text passes
    // through unchanged.
    assertTrue(text(bob).contains("alice : hi ***** ***** ***** http://example.org/x"));
    assertEquals(Color.orange, StyleConstants.getForeground(at(bob, "alice")));
    assertTrue(StyleConstants.isUnderline(at(bob, "http://")));
    type(bob, "hello");
    // Feeds bob's window an empty colour list and then alice's own list, encoded as chat
    // information. The name colours must survive both.
    for (String list : new String[] {"{}", alice.chat.namefinder.getUserColorList()})
      edt(() -> bob.chat.receive(ChatTool.stringToBytes(ChatMessageProtocol.encodeInformation(list, "USER_COLOR"))));
    type(alice, "again");
    type(bob, "and again");
    assertEquals(Color.orange, StyleConstants.getForeground(at(bob, "alice : again")));
    assertEquals(Color.cyan, StyleConstants.getForeground(at(bob, "bob : and again")));
  }

  @Test
  public void anActionLineShowsTheNameAndTheAction() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    // A leading # turns the rest into an action shown after the name, with no colon.
    type(alice, "#waves");
    assertTrue(text(bob).contains("alice waves"));
    assertTrue(StyleConstants.isItalic(at(bob, "alice waves")));
  }

  @Test
  public void aWhisperReachesOnlyTheWhisperedAndOneself() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    AppletViewer carol = open("carol");
    click(userPopup(alice, "bob"), "Whisper");
    type(alice, "psst");
    assertTrue(text(bob).contains("the following message is whispered !\nalice : psst"));
    assertTrue(text(alice).contains("alice : psst"));
    assertFalse(text(carol).contains("psst"));
    // Choosing Whisper again ends the whisper, so the next line reaches carol as well.
    click(userPopup(alice, "bob"), "Whisper");
    type(alice, "to all");
    assertTrue(text(carol).contains("alice : to all"));
  }

  @Test
  public void aMutedUsersLinesAreNotShown() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    click(userPopup(bob, "alice"), "Mute");
    type(alice, "noise");
    // Muting is local to bob: alice still sees her own line.
    assertTrue(text(alice).contains("alice : noise"));
    assertFalse(text(bob).contains("noise"));
  }

  @Test
  public void aReplyNamesTheOneRepliedTo() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    click(userPopup(alice, "bob"), "Reply to");
    type(alice, "yes");
    type(alice, "then");
    // The reply names bob only on the next line; the one after it is a plain line again.
    assertTrue(text(bob).contains("alice to bob : yes \nalice : then"));
  }

  @Test
  public void ringReachesTheSelectedUserOrAll() throws Exception {
    AppletViewer alice = open("alice");
    Recorder bob = record("bob");
    Recorder carol = record("carol");
    click(userPopup(alice, "bob"), "Ring");
    assertTrue(bob.clips.contains("ring.au"));
    assertFalse(carol.clips.contains("ring.au"));
    // With no user selected, Ring reaches everyone, carol included.
    edt(() -> alice.chat.userList.clearSelection());
    click(rightClick(alice.chat.userList, UserPopupMenu.class), "Ring");
    assertTrue(carol.clips.contains("ring.au"));
  }

  @Test
  public void clearSelectionLeavesNoUserSelected() throws Exception {
    AppletViewer alice = open("alice");
    open("bob");
    click(userPopup(alice, "bob"), "Clear Selection");
    assertTrue(alice.chat.userList.isSelectionEmpty());
  }

  @Test
  public void aLockedScreenHoldsMessagesUntilUnlocked() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    click(menuBar(bob), "Lock Screen");
    type(alice, "while locked");
    assertFalse(text(bob).contains("while locked"));
    // The second click unlocks, and the held line then appears.
    click(menuBar(bob), "Lock Screen");
    assertTrue(text(bob).contains("alice : while locked"));
  }

  @Test
  public void copyTakesTheSelectionAndPasteSendsEachLine() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    type(alice, "copy me");
    // Selects the seven characters "copy me" in alice's panel.
    edt(() -> alice.chat.messageTextPanel.select(text(alice).indexOf("copy"), text(alice).indexOf("copy") + 7));
    click(menuBar(alice), "Copy");
    assertEquals("copy me", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    StringSelection lines = new StringSelection("one\ntwo");
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(lines, lines);
    click(rightClick(alice.chat.inputField, PasteCopyPopupMenu.class), "Paste");
    // A pasted block arrives under a header, and each clipboard line becomes its own line.
    assertTrue(text(bob).contains("alice  Pasted:\none \ntwo"));
  }

  @Test
  public void clearEmptiesTheChatAndTimemarkReachesAll() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    click(menuBar(alice), "Clear");
    assertEquals("", text(alice));
    click(menuBar(alice), "Timemark");
    // The time is sent as three colon-separated numbers, with no padding required.
    assertTrue(text(bob).matches("(?s).*=====> Time : \\d+:\\d+:\\d+.*"));
  }

  @Test
  public void popPushSwapsTheFieldWithTheHeldLine() throws Exception {
    AppletViewer alice = open("alice");
    edt(() -> alice.chat.inputField.setText("first"));
    edt(() -> alice.chat.storeButton.doClick());
    // The first click keeps the typed line and empties the field; the second swaps the held line
    // back in.
    assertEquals("", alice.chat.inputField.getText());
    edt(() -> alice.chat.inputField.setText("second"));
    edt(() -> alice.chat.storeButton.doClick());
    assertEquals("first", alice.chat.inputField.getText());
  }

  @Test
  public void aClickedLinkIsShownHereAndToTheOthers() throws Exception {
    Recorder alice = record("alice");
    Recorder bob = record("bob");
    type(alice, "see http://example.org/x now");
    Rectangle r = where(bob, "http://");
    // A left click at the vertical middle of the link's box.
    edt(() -> bob.chat.messageTextPanel.dispatchEvent(new MouseEvent(bob.chat.messageTextPanel,
        MouseEvent.MOUSE_CLICKED, 0, 0, r.x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1)));
    assertEquals("[http://example.org/x]", bob.pages.toString());
    // The page opens in bob's window and, through the session, in alice's as well.
    assertEquals("[http://example.org/x]", alice.pages.toString());
  }

  @Test
  public void hoveringALineShowsWhenItArrived() throws Exception {
    AppletViewer alice = open("alice");
    type(alice, "when");
    Rectangle r = where(alice, "alice : when");
    String tip = alice.chat.messageTextPanel.getToolTipText(new MouseEvent(alice.chat.messageTextPanel,
        MouseEvent.MOUSE_MOVED, 0, 0, r.x, r.y + r.height / 2, 0, false));
    assertNotNull(tip);
    // The tooltip is the arrival time in hours, minutes and seconds.
    assertTrue(tip.matches("\\d+:\\d+:\\d+"));
  }

  @Test
  public void leavingIsAnnouncedAndTheNextBecomesMaster() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    AppletViewer carol = open("carol");
    close(alice);
    assertTrue(text(carol).contains("alice just left this session !"));
    // Alice joined first and was master, so bob, the next participant left, takes over.
    assertTrue(bob.chat.agent.isMaster());
    assertEquals(2, carol.chat.userList.getModel().getSize());
  }
}
