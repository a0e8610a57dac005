// Stand-in for the Tango agent's control listener: told when participants
// come and go, when the master changes and when audio is asked for.
package webwisdom.tango;

public interface TControlListener
{
  void participantJoined(String participantName);

  void participantLeft(String participantName);

  void masterChanged(boolean isMaster, String masterName);

  void audioRequested(boolean isRequested);
}
