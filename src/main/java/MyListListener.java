/*
 * Routes each name selected in a list by the chat's current mode: "Mute" or "Whisper" adds it to
 * the matching list, and "ReplyTo" marks it as the reply target.
 */
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MyListListener implements ListSelectionListener
{
   SwingChat parent;
   JList self;
   public MyListListener(SwingChat p,JList s) {
     parent = p;
     self = s;
   }

   public void valueChanged(ListSelectionEvent evt) {
      String tempString = (String)self.getSelectedValue();
      // A null value means nothing is selected, so there is nothing to add.
      if (tempString == null) return;
      if (parent.nowItem.equals("Mute")) {
        // Empty names and names already listed are skipped, so each name appears at most once.
        if (parent.userInformationManager.muteList.indexOf(tempString) == -1 && tempString.length() != 0) {
            parent.userInformationManager.muteList.addElement(tempString);
        }
        return;
      } else if (parent.nowItem.equals("ReplyTo")) {
      	parent.isReply = true;
      	parent.replyName = tempString;
      	return;
      }
      // Any other mode leaves all lists and reply state unchanged.
      if (!parent.nowItem.equals("Whisper")) return;
      if (parent.userInformationManager.whisperList.indexOf(tempString) == -1 && tempString.length() != 0) {
         parent.userInformationManager.whisperList.addElement(tempString);
      }
   }
}
