// Stand-in for Tango's applet agent wrapper: it holds the applet whose
// "name" parameter is the participant's name in the session.
package webwisdom.tango;

import java.applet.Applet;

public class TLAgentApplet
{
  Applet applet;

  public TLAgentApplet(Applet applet)
  {
    this.applet = applet;
  }
}
