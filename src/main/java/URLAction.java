import java.applet.Applet;
import java.net.URL;

// A class to display a document based on a supplied URL.

public class URLAction implements TextAction
{
  private Applet parent;

  public URLAction( Applet parent )
  {
     this.parent = parent;
  }

  public void process( String address )
  {
     try
     {
        parent.getAppletContext().showDocument( new URL( address ), "BrowserWindow" );
     }
     catch ( Exception e )
     {
        System.out.println( "url error : " + address );  // Ignore for Chat purpose.
     }
  }

}
