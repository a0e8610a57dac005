import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;

// Opens participants through AppletViewer, drives them on the event thread
// as the window does, and closes them all after each test.
public abstract class SessionTest {
  Vector<AppletViewer> viewers = new Vector<>();

  AppletViewer open(AppletViewer viewer) throws Exception {
    viewer.open();
    viewers.add(viewer);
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

  static void flush() throws Exception {
    for (int i = 0; i < 6; i++)
      SwingUtilities.invokeAndWait(() -> { });
  }

  static void type(AppletViewer v, String line) throws Exception {
    edt(() -> {
      v.chat.inputField.setText(line);
      v.chat.inputField.postActionEvent();
    });
  }

  static String text(AppletViewer v) {
    return v.chat.messageTextPanel.getText();
  }

  static void close(AppletViewer v) throws Exception {
    edt(() -> v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING)));
  }

  @After
  public void closeAll() throws Exception {
    for (AppletViewer v : viewers)
      if (v.isDisplayable())
        close(v);
  }
}
