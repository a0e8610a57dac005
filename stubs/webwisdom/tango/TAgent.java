// Stand-in for the Tango agent: a Tango session inside one JVM.
// Every TAgent made here is a participant of the one session; the earliest
// participant still present is the master. Deliveries and control calls are
// queued on the Swing event thread, so a newcomer's listeners, added right
// after its TAgent is made, are in place before anything reaches it.
package webwisdom.tango;

import java.util.Vector;

import javax.swing.SwingUtilities;

public class TAgent
{
  static Vector participants = new Vector(10,10);

  String name;
  Vector dataListeners = new Vector(10,10);
  Vector controlListeners = new Vector(10,10);

  public TAgent(TLAgentApplet agentApplet)
  {
    name = agentApplet.applet.getParameter("name");
    for (int i=0; i<participants.size(); i++)
    {
      ((TAgent)participants.elementAt(i)).control(new ControlCall() {
        public void call(TControlListener l) { l.participantJoined(name); }
      });
    }
    participants.addElement(this);
  }

  public void addTDataListener(TDataListener l)
  {
    dataListeners.addElement(l);
  }

  public void addTControlListener(TControlListener l)
  {
    controlListeners.addElement(l);
  }

  public String getUserName()
  {
    return name;
  }

  public boolean isAudioAvailable()
  {
    return true;
  }

  public String[] getParticipantNames()
  {
    String[] names = new String[participants.size()];
    for (int i=0; i<names.length; i++)
      names[i] = ((TAgent)participants.elementAt(i)).name;
    return names;
  }

  public String getMasterName()
  {
    return ((TAgent)participants.elementAt(0)).name;
  }

  public boolean isMaster()
  {
    return participants.indexOf(this) == 0;
  }

  // Reaches every other participant.
  public void send(byte[] data)
  {
    for (int i=0; i<participants.size(); i++)
    {
      TAgent other = (TAgent)participants.elementAt(i);
      if (other != this)
        other.deliver(data);
    }
  }

  // Reaches the named participants, oneself included when named.
  public void selectiveSend(String[] names, byte[] data)
  {
    for (int i=0; i<participants.size(); i++)
    {
      TAgent other = (TAgent)participants.elementAt(i);
      for (int j=0; j<names.length; j++)
      {
        if (other.name.equals(names[j]))
        {
          other.deliver(data);
          break;
        }
      }
    }
  }

  // Leaves the session: the others are told, and a new master is told so.
  public void exit()
  {
    boolean wasMaster = isMaster();
    participants.removeElement(this);
    for (int i=0; i<participants.size(); i++)
    {
      ((TAgent)participants.elementAt(i)).control(new ControlCall() {
        public void call(TControlListener l) { l.participantLeft(name); }
      });
    }
    if (wasMaster && participants.size() > 0)
    {
      final TAgent master = (TAgent)participants.elementAt(0);
      master.control(new ControlCall() {
        public void call(TControlListener l) { l.masterChanged(true, master.name); }
      });
    }
  }

  void deliver(final byte[] data)
  {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (int i=0; i<dataListeners.size(); i++)
          ((TDataListener)dataListeners.elementAt(i)).receive((byte[])data.clone());
      }
    });
  }

  void control(final ControlCall c)
  {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (int i=0; i<controlListeners.size(); i++)
          c.call((TControlListener)controlListeners.elementAt(i));
      }
    });
  }

  interface ControlCall
  {
    void call(TControlListener l);
  }
}
