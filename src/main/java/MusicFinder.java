/*
 * Replaces sound tags in chat text with their descriptions, playing each known sound locally and
 * telling the parent to send it on. process rewrites every run through processLine and replaces
 * the input's contents with new runs, all styled "Basic", then returns the same object.
 * processLine accepts a tag either as "##" followed by a separate label token or as a single
 * "##label" token, looks the label up in ht and drops labels that are not found. For example, "hi
 * ##boing", with boing mapped to "*boing*", becomes "#hi *boing* ".
 */
import java.applet.AudioClip;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MusicFinder {
   SwingChat parent;
   MusicInfo inf;
   Hashtable ht;
   AudioClip ac;

   public MusicFinder(SwingChat chat,Hashtable table) {
      parent = chat;
      ht = table;
   }

   public ParagraphSpec process(ParagraphSpec input) {
     int contentCount = input.contents.length;
     Vector contents = new Vector();
     for (int j=0; j < contentCount; j++) {
         ContentSpec cs = input.contents[j];
         cs.text = processLine(cs.text);
         contents.addElement(new ContentSpec(null,"Basic",cs.text));
	 }
     ContentSpec[] cst = new ContentSpec[contents.size()];
     for (int i=0;i < contents.size();i++) {
         cst[i] = (ContentSpec)contents.elementAt(i);
     }
     input.contents = cst;
     return input;
   }


   public String processLine(String s) {
      StringBuffer sb = new StringBuffer();
      MusicInfo tempInfo;
      // Tokens are split on whitespace and each is rejoined with one trailing space, so runs of
      // spaces collapse and the result always ends in a space when any token is kept.
      StringTokenizer st = new StringTokenizer(s);
      boolean issound = false;
      while (st.hasMoreTokens()) {
         String tempString = st.nextToken();
      	 if (tempString.equals("##")) {
            issound = true;
            tempString = st.nextToken();
            tempInfo = (MusicInfo)ht.get(tempString);
            if (tempInfo != null) {
               parent.sendSound(tempString);
               parent.playSound(tempInfo.fileName);
               sb.append(tempInfo.desc).append(" ");
            }
	    continue;
	 }
	 if (tempString.indexOf("##")==0) {
	    issound = true;
	    String label = tempString.substring(2,tempString.length());
	    tempInfo = (MusicInfo)ht.get(label);
	    if (tempInfo != null) {
               parent.sendSound(label);
               parent.playSound(tempInfo.fileName);
	       sb.append(tempInfo.desc).append(" ");
	    }
	    continue;
	 }
	 sb.append(tempString).append(" ");
       }
       String r = sb.toString();
       // issound is set whenever a tag appears, even one with an unknown label, so the leading "#"
       // marks any line that contained a tag.
       if (issound) {
	  r = new StringBuffer().append("#").append(r).toString();
       }
       return r;
    }
}
