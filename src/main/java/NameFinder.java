/*
 * Gives each chat user a colour style from a four-entry cycle and splits "name : text" runs into a
 * coloured name and a "Basic" remainder. While it does this, it sets the parent's isMutedUser when
 * the speaker is on the mute list. The user-to-colour map is exported with Hashtable.toString and
 * read back by setUserColorList. process returns a new ParagraphSpec and leaves the input
 * untouched.
 */
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class NameFinder {
   Hashtable hashtable;
   String[] table = {"OrangeText",
		     "CyanText",
		     "GreenText",
		     "PinkText"};

   Vector userlist;
   SwingChat parent;
   /**
    * Index of the next colour in table to hand out; it wraps to 0 after the last entry.
    */
   int pos = 0;

   public NameFinder(SwingChat chat) {
	  parent = chat;
	  pos = 0;
      hashtable  = new Hashtable();
      userlist = new Vector(10,10);
   }

   public ParagraphSpec _process(ParagraphSpec input,boolean r) {
      return input;
   }

   public String getUserColorList() {
      return hashtable.toString();
   }
   public ParagraphSpec process(ParagraphSpec input,boolean r) {
      int contentCount = input.contents.length;
      Vector contents = new Vector();
      for (int j=0; j < contentCount; j++) {
         ContentSpec cs = input.contents[j];
	 StringBuffer sb = new StringBuffer();
	 StringTokenizer token = new StringTokenizer(cs.text);
	 // The colour key is the first whitespace token, but the coloured name is everything before "
	 // : ", so the two differ when a name contains spaces. Empty text makes nextToken throw.
	 String username = token.nextToken();
	 String color = (String)hashtable.get(username);
	 if (color == null) {
             // Round robin: the fifth new user gets OrangeText again.
             color = table[pos];
	     hashtable.put(username,color);
	     pos++;
	     if (pos == table.length) {
		pos = 0;
	     }
	     userlist.addElement(username);
 	 }
	 // Reset for each run, so after several runs only the last one's mute state remains.
	 parent.isMutedUser = false;
	 // For example, "bob : hi" becomes "bob" in bob's colour followed by " : hi" in Basic. A run
	 // without " : " stays whole in Basic and leaves isMutedUser false.
	 int index = cs.text.indexOf(" : ");
	 if (index != -1) {
           String _username = cs.text.substring(0,index);
	   String _remain = cs.text.substring(index,cs.text.length());
	   r = false;
	   if (r) {
	     contents.addElement(new ContentSpec(null,"Basic",_remain));
             contents.addElement(new ContentSpec(null,color,_username));
           }else {
	     contents.addElement(new ContentSpec(null,color,_username));
             contents.addElement(new ContentSpec(null,"Basic",_remain));
	   }
           if (parent.userInformationManager.muteList.size() > 0) {
              int ind = parent.userInformationManager.muteList.indexOf(_username);
              if (ind > -1) {
                 parent.isMutedUser = true;
	      }
           } // end inner if
          } else {
	     contents.addElement(new ContentSpec(null,"Basic",cs.text));
         } // end outer if
      }//end for
      ContentSpec[] cst = new ContentSpec[contents.size()];
      for (int i=0;i < contents.size();i++) {
	 cst[i] = (ContentSpec)contents.elementAt(i);
      }
      return new ParagraphSpec(null,cst,null);
   }

   /**
    * Expects the Hashtable.toString form, e.g. "{bob=CyanText, amy=PinkText}". It skips the brace,
    * cuts each entry at a comma or at the closing brace and trims the user name. The loop stops
    * when no "=" remains, and pos and userlist are left as they were.
    */
   public void setUserColorList(String s) {
     hashtable.clear();
     String remain = s.substring(1,s.length());
     while (remain.indexOf("=") != -1) {
       int _pos = remain.indexOf(",");
       if (_pos == -1) _pos = remain.indexOf("}");
       String working = remain.substring(0,_pos);
       remain = remain.substring(_pos + 1,remain.length());
       _pos = working.indexOf("=");
       String _user = working.substring(0,_pos).trim();
       String _color = working.substring(_pos+1,working.length());
       hashtable.put(_user,_color);
     }
   }
}
