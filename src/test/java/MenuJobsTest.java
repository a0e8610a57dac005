/*
 * Drives the menu bar items and the chat popup items, and checks their effect on text, clips,
 * files and pages. It covers sounds, personalities, sound options, the censor filter, saving,
 * fonts, the help page, the animated bar and the popup's menus. File dialogs are answered from a
 * polling thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Test;

public class MenuJobsTest extends SessionTest {
  @Test
  public void soundsReachTheOthersAndShowTheirDescription() throws Exception {
    AppletViewer alice = open("alice");
    Recorder bob = record("bob");
    // Empties bob's record so that only clips caused by the lines below count.
    bob.clips.clear();
    // Words after the sound name replace the end of its description in the line shown.
    type(alice, "## bell loud");
    assertTrue(text(bob).contains("alice rings a bell loud"));
    type(alice, "##boo");
    assertTrue(bob.clips.contains("boo.au"));
    click(menuBar(alice), "ring : rings for you");
    assertTrue(bob.clips.contains("ring.au"));
    assertTrue(text(bob).contains("alice says boo \nalice rings for you"));
  }

  @Test
  public void aPersonalityChangesTheClips() throws Exception {
    Recorder alice = record("alice");
    Recorder bob = record("bob");
    click(menuBar(alice), "Male");
    type(alice, "##boo");
    assertTrue(alice.clips.contains("boo_male.au"));
    assertTrue(bob.clips.contains("boo_male.au"));
    type(bob, "hello");
    // The bell for an incoming line also takes the listener's personality suffix.
    assertTrue(alice.clips.contains("bell_male.au"));
    click(menuBar(alice), "Superhuman");
    bob.clips.clear();
    type(alice, "##boo");
    assertTrue(bob.clips.contains("boo.au"));
    assertFalse(bob.clips.contains("boo_male.au"));
  }

  @Test
  public void bellAndAudioMessageOptionsSilenceClips() throws Exception {
    AppletViewer alice = open("alice");
    Recorder bob = record("bob");
    type(alice, "one");
    assertTrue(bob.clips.contains("bell.au"));
    click(menuBar(bob), "Bell");
    bob.clips.clear();
    type(alice, "two");
    type(alice, "##ring");
    // With Bell off, "two" plays nothing, so only the sound line's clip is recorded.
    assertEquals("[ring.au]", bob.clips.toString());
    click(menuBar(bob), "Audio Message");
    type(alice, "##ring");
    // With Audio Message off, the second sound line plays nothing more.
    assertEquals("[ring.au]", bob.clips.toString());
  }

  @Test
  public void theCensorFilterCanBeTurnedOff() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    click(menuBar(alice), "Censor Filter");
    type(bob, "damn it");
    // The filter acts on the receiving window: alice turned it off, so bob's word is shown as
    // typed.
    assertTrue(text(alice).contains("bob : damn it"));
    click(menuBar(alice), "Censor Filter");
    type(bob, "damn again");
    assertTrue(text(alice).contains("bob : ***** again"));
  }

  // Answers the next file dialog with this path in the working folder,
  // where either kind of file dialog starts, or cancels it when none;
  // keeps the dialog's mode.
  static int mode;

  /**
   * The click waits while the dialog is open, so the answer comes from another thread. That thread
   * polls every 50 ms, up to 200 times, and then gives up silently. The mode is recorded before
   * the dialog is hidden, so the test can check it was a save dialog.
   */
  static void answerFileDialog(String path) {
    new Thread(() -> {
      for (int i = 0; i < 200; i++) {
        for (Window w : Window.getWindows()) {
          if (w instanceof FileDialog && w.isShowing()) {
            FileDialog d = (FileDialog) w;
            mode = d.getMode();
            SwingUtilities.invokeLater(() -> {
              if (path != null) {
                d.setDirectory(System.getProperty("user.dir") + File.separator);
                d.setFile(path);
              }
              d.setVisible(false);
            });
            return;
          }
        }
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
      }
    }).start();
  }

  @Test
  public void saveToWritesTheChatAndPastedLines() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    type(alice, "first line");
    edt(() -> bob.chat.controlPanel.dealWithPasteString("pasted\nlines"));
    type(alice, "see http://example.org/x now");
    File saved = new File("target", "saved-chat.txt");
    // Deletes any earlier file so that a stale one cannot pass the check.
    saved.delete();
    answerFileDialog(saved.getPath());
    click(menuBar(alice), "Save to");
    assertEquals(FileDialog.SAVE, mode);
    // Each saved line ends with a space. Bob's pasted lines appear among alice's as separate
    // lines.
    assertEquals(Arrays.asList("alice : first line ", "pasted ", "lines ", "alice : see http://example.org/x now "),
        Files.readAllLines(saved.toPath()));
    saved.delete();
    String[] before = new File(".").list();
    answerFileDialog(null);
    click(rightClick(alice.chat.messageTextPanel, MainJPopupMenu.class), "Save to");
    assertEquals(FileDialog.SAVE, mode);
    assertFalse(saved.exists());
    // A cancelled dialog writes nothing: the working folder lists the same entries as before.
    assertEquals(Arrays.asList(before), Arrays.asList(new File(".").list()));
  }

  @Test
  public void fontMenusChangeTheChatText() throws Exception {
    AppletViewer alice = open("alice");
    type(alice, "words");
    click(menuBar(alice), "24");
    click(menuBar(alice), "Helvetica");
    click(menuBar(alice), "BoldItalic");
    AttributeSet a = at(alice, "words");
    assertEquals(24, StyleConstants.getFontSize(a));
    assertEquals("Helvetica", StyleConstants.getFontFamily(a));
    assertTrue(StyleConstants.isBold(a) && StyleConstants.isItalic(a));
    // Opening the popup must keep the chosen font on the text already shown.
    rightClick(alice.chat.messageTextPanel, MainJPopupMenu.class);
    a = at(alice, "words");
    assertEquals(24, StyleConstants.getFontSize(a));
    assertEquals("Helvetica", StyleConstants.getFontFamily(a));
  }

  @Test
  public void aboutShowsTheHelpPage() throws Exception {
    Recorder alice = record("alice");
    click(menuBar(alice), "About");
    assertEquals(1, alice.pages.size());
    // The \A delimiter reads the whole page as one token.
    assertTrue(new Scanner(new URL(alice.pages.get(0)).openStream()).useDelimiter("\\A").next().contains("SwingChat"));
  }

  @Test
  public void theBarIsAnimatedOrHidden() throws Exception {
    AppletViewer alice = open("alice");
    int loops = alice.chat.loops;
    Thread.sleep(alice.chat.timeInterval + 300);
    // After one interval plus a margin, the animation loop has run at least once more.
    assertTrue(alice.chat.loops > loops);
    assertTrue(alice.chat.aniPanel.isShowing());
    AppletViewer bob = new AppletViewer("bob");
    bob.params.put("showBar", "false");
    open(bob);
    // With showBar false, neither the bar nor the user pane is added to the window.
    assertNull(bob.chat.aniPanel.getParent());
    assertNull(bob.chat.userPane.getParent());
    bob.chat.imageNames.addElement("button.gif");
    bob.chat.imageNames.addElement("button.gif");
    bob.chat.imageNo = 2;
    Graphics g = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB).getGraphics();
    bob.chat.aniPanel.paint(g);
    // With two images, each paint advances the index, and it wraps from 1 back to 0.
    assertEquals(1, bob.chat.imageIndex);
    bob.chat.aniPanel.paint(g);
    assertEquals(0, bob.chat.imageIndex);
  }

  @Test
  public void theChatPopupOffersTheMenuBarsMenus() throws Exception {
    AppletViewer alice = open("alice");
    AppletViewer bob = open("bob");
    MenuElement popup = rightClick(alice.chat.messageTextPanel, MainJPopupMenu.class);
    String labels = "";
    for (MenuElement e : popup.getSubElements())
      labels += ((JMenuItem) e).getText().trim() + " ";
    assertEquals("File Edit Options Font Sounds Help ", labels);
    click(popup, "bell : rings a bell");
    assertTrue(text(bob).contains("alice rings a bell"));
    click(popup, "Clear");
    assertEquals("", text(alice));
  }
}
