import java.applet.AudioClip;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyledDocument;

import org.junit.After;

// Opens participants through AppletViewer, drives them on the event thread
// as the window does, and closes them all after each test.
public abstract class SessionTest {
  /**
   * Every viewer opened by a test, so that closeAll can close them.
   */
  Vector<AppletViewer> viewers = new Vector<>();

  AppletViewer open(AppletViewer viewer) throws Exception {
    viewer.open();
    viewers.add(viewer);
    // Lets the join messages reach the others before the test goes on.
    flush();
    return viewer;
  }

  AppletViewer open(String name) throws Exception {
    return open(new AppletViewer(name));
  }

  // Runs r on the event thread, then lets every message it caused arrive.
  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
    flush();
  }

  /**
   * Each invokeAndWait waits for everything queued before it. Six rounds therefore let a chain of
   * up to six invokeLater hand-offs, such as a delivery that causes a reply, run to the end.
   */
  static void flush() throws Exception {
    for (int i = 0; i < 6; i++)
      SwingUtilities.invokeAndWait(() -> { });
  }

  static void type(AppletViewer v, String line) throws Exception {
    edt(() -> {
      v.chat.inputField.setText(line);
      // Fires the field's action as Enter would, on the event thread.
      v.chat.inputField.postActionEvent();
    });
  }

  static String text(AppletViewer v) {
    return v.chat.messageTextPanel.getText();
  }

  static AttributeSet at(AppletViewer v, String s) throws Exception {
    StyledDocument d = v.chat.messageTextPanel.sd;
    return d.getCharacterElement(d.getText(0, d.getLength()).indexOf(s)).getAttributes();
  }

  static void close(AppletViewer v) throws Exception {
    // The same event the window's close button gives.
    edt(() -> v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING)));
  }

  // Clicks the item with this label in a menu bar or popup, however deep.
  static void click(MenuElement menu, String label) throws Exception {
    JMenuItem item = find(menu, label);
    if (item == null)
      throw new AssertionError("no menu item " + label);
    edt(() -> item.doClick());
  }

  /**
   * Depth first, returning the first item whose text equals label exactly, spaces included.
   */
  static JMenuItem find(MenuElement menu, String label) {
    for (MenuElement e : menu.getSubElements()) {
      if (e instanceof JMenuItem && label.equals(((JMenuItem) e).getText()))
        return (JMenuItem) e;
      JMenuItem found = find(e, label);
      if (found != null)
        return found;
    }
    return null;
  }

  static MenuElement menuBar(AppletViewer v) {
    // Takes the menu bar to be the control panel's first component.
    return (MenuElement) v.chat.controlPanel.getComponent(0);
  }

  // A right button press, as the user gives it, and the popup it opens.
  static MenuElement rightClick(Component c, Class<?> popup) throws Exception {
    // The press carries popupTrigger true, as a right press does on platforms that open popups on
    // press.
    edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
        InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
    // The popup menu is registered as the component's mouse listener, so it is found among them by
    // its class.
    for (MouseListener l : c.getMouseListeners())
      if (popup.isInstance(l))
        return (MenuElement) l;
    throw new AssertionError("no popup");
  }

  static MenuElement userPopup(AppletViewer v, String selected) throws Exception {
    edt(() -> v.chat.userList.setSelectedValue(selected, false));
    return rightClick(v.chat.userList, UserPopupMenu.class);
  }

  // A participant whose applet context records the clips and pages asked for.
  static class Recorder extends AppletViewer {
    Vector<String> clips = new Vector<>();
    Vector<String> pages = new Vector<>();

    Recorder(String name) {
      super(name);
    }

    /**
     * Records only the file name, for example ".../ring.au" gives "ring.au", and still loads the
     * clip through the viewer.
     */
    public AudioClip getAudioClip(URL url) {
      clips.add(url.getFile().substring(url.getFile().lastIndexOf('/') + 1));
      return super.getAudioClip(url);
    }

    /**
     * Only records the page; nothing is opened.
     */
    public void showDocument(URL url, String target) {
      pages.add(url.toString());
    }
  }

  Recorder record(String name) throws Exception {
    return (Recorder) open(new Recorder(name));
  }

  @After
  public void closeAll() throws Exception {
    // Skips viewers that the test has already closed.
    for (AppletViewer v : viewers)
      if (v.isDisplayable())
        close(v);
  }
}
