import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class _WhisperCheckBoxListener implements ItemListener{
  SwingChat parent;
  JCheckBoxMenuItem self;

  public _WhisperCheckBoxListener(SwingChat chat, JCheckBoxMenuItem item){
    parent = chat;//get the parent 
    self = item;//get the item this listener binded 
  }//end of _WhisperCheckBoxListener
  
  public void itemStateChanged(ItemEvent ie){
    String tempString = (String)parent.userList.getSelectedValue();
    if(self.getState())
      parent.userInformationManager.addOneWhisperUser(tempString);
    else
      parent.userInformationManager.removeOneWhisperUser(tempString);
    parent.nowItem = "---Whisper";
  }//end of itemStateChanged  
}
