/*
 * Tracks the names of participants, whispered-to users and muted users for a chat window. It keeps
 * the window's isWhisper and isMuted flags and its user list selection in step with these name
 * lists. Add methods skip names already present.
 */
import java.util.Vector;

class UserInformationManager{
  SwingChat parent;
  Vector whisperList = new Vector(10,10);
  Vector muteList = new Vector(10,1);
  Vector participantList = new Vector(10,10);
  
  public UserInformationManager(SwingChat chat){
    parent = chat;
    // A blank entry fills the list until updateUserList replaces it.
    participantList.addElement("     ");
  }//end of UserInformationManager

  public void addOneMuteUser(String name){
    if(muteList.indexOf(name) == -1)
      muteList.addElement(name);
  }//end of addOneMuteUser

  public void addOneWhisperUser(String name){
    if(whisperList.indexOf(name) == -1)
      whisperList.addElement(name);
    // Set on every add, including a duplicate name.
    parent.isWhisper = true;
  }//end of addOneWhisperUser
  
  public void removeOneMuteUser(String name){
    muteList.removeElement(name);
  }//end of removeOneMuteUser

  public void removeOneWhisperUser(String name){
    whisperList.removeElement(name);
    // Cleared only once the last whisper name is gone.
    if(whisperList.size() == 0)
      parent.isWhisper = false;  
  }//end of removeOneWhisperUser

  public void updateMuteList(boolean checked){
    parent.isMuted = checked;
    if(checked){
      muteList.removeAllElements();
      // Clears the selection across every participant row.
      parent.userList.removeSelectionInterval(0,participantList.size()-1);      
    }
    else{
      muteList.removeAllElements();
    }//end of else
  }//end of updateMuteList

  public void updateUserList(){
    participantList.removeAllElements();
    String[] templist = parent.agent.getParticipantNames();
    // Returning here skips setListData, so the displayed list keeps its old data.
    if(templist.length <= 0)
      return;
    for(int i=0;i<templist.length;++i){
      if(participantList.indexOf(templist[i]) == -1){
        participantList.addElement(templist[i]);
      }
    }//end of for
    //deal with the master
    if(participantList.indexOf(parent.agent.getMasterName())==-1)
	participantList.addElement(parent.agent.getMasterName());
    parent.userList.setListData(participantList);
    parent.userList.repaint();
  }//end of updateUserList
  
  public void updateWhisperList(boolean checked){
    parent.isWhisper = checked;
    if(checked){
      whisperList.removeAllElements();
      parent.userList.removeSelectionInterval(0,participantList.size()-1);      
    }
    else{
      whisperList.removeAllElements();
      // Unchecking whisper selects every participant row.
      parent.userList.setSelectionInterval(0,participantList.size()-1);
    }//end of else
  }//end of updateWhisperList
    
}
