/*
 * Static conversion helpers for strings and Vectors.
 */
import java.util.Vector;

class ChatTool {
  public static byte[] stringToBytes(String s) {
    int l  = s.length();
    byte[] bt = new byte[l];
    // This deprecated form keeps each char's low eight bits, giving one byte per character.
    s.getBytes(0,l,bt,0);
    return bt;
  }


  public static String[] vectorToString(Vector v) {
    String[] templist = new String[v.size()];
    for (int i=0; i<v.size(); i++) templist[i] = (String)v.elementAt(i);
    return templist;
  }
}
