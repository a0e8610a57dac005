// Stand-in for the applet host (the browser page in a Tango session), and
// the start: one window per name given, each holding a SwingChat with its
// AppletStub and AppletContext. Code base is the folder holding SwingChat.class.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class AppletViewer extends JFrame implements AppletStub, AppletContext
{
  SwingChat chat;
  Hashtable params = new Hashtable();

  public AppletViewer(String name)
  {
    super(name);
    params.put("name", name);
    params.put("helpfile", "help.html");
    params.put("showBar", "true");
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        chat.stop();
        chat.destroy();
      }
    });
  }

  // Makes the applet, runs init() on the event thread, shows it, then start().
  public void open() throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        chat = new SwingChat();
        chat.setStub(AppletViewer.this);
        chat.init();
        getContentPane().add(chat);
        setSize(640, 480);
        setVisible(true);
      }
    });
    chat.start();
  }

  public static void main(String... names) throws Exception
  {
    if (names.length == 0)
      names = new String[] {System.getProperty("user.name")};
    for (int i=0; i<names.length; i++)
      new AppletViewer(names[i]).open();
  }

  // AppletStub
  public boolean isActive() { return true; }

  public URL getDocumentBase() { return getCodeBase(); }

  public URL getCodeBase()
  {
    try {
      return new URL(SwingChat.class.getResource("SwingChat.class"), ".");
    } catch (Exception e) {
      return null;
    }
  }

  public String getParameter(String name) { return (String)params.get(name); }

  public AppletContext getAppletContext() { return this; }

  public void appletResize(int width, int height) { }

  // AppletContext
  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }

  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

  public Applet getApplet(String name) { return name.equals(getParameter("name")) ? chat : null; }

  public Enumeration getApplets()
  {
    Vector v = new Vector();
    v.addElement(chat);
    return v.elements();
  }

  public void showDocument(URL url) { showDocument(url, "_self"); }

  // Shows the page in a plain window; a page that cannot be loaded is reported.
  public void showDocument(URL url, String target)
  {
    try {
      JEditorPane page = new JEditorPane(url);
      page.setEditable(false);
      JFrame frame = new JFrame(url.toString());
      frame.getContentPane().add(new JScrollPane(page));
      frame.setSize(500, 400);
      frame.setVisible(true);
    } catch (Exception e) {
      System.err.println("cannot show " + url + " : " + e);
    }
  }

  public void showStatus(String status) { }

  public void setStream(String key, InputStream stream) { }

  public InputStream getStream(String key) { return null; }

  public Iterator getStreamKeys() { return new Vector().iterator(); }
}
