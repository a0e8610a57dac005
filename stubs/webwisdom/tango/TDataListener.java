// Stand-in for the Tango agent's data listener: told of each message
// that another participant (or oneself) sends to this one.
package webwisdom.tango;

public interface TDataListener
{
  void receive(byte[] data);
}
