import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class _MuteCheckBoxListener implements ItemListener{
  SwingChat parent;
  JCheckBoxMenuItem self;

  public _MuteCheckBoxListener(SwingChat chat, JCheckBoxMenuItem item){
    parent = chat;//get the parent 
    self = item;//get the item this listener binded 
  }//end of _MuteCheckBoxListener
  
  public void itemStateChanged(ItemEvent ie){
    String tempString = (String)parent.userList.getSelectedValue();
    if(self.getState())
      parent.userInformationManager.addOneMuteUser(tempString);
    else
      parent.userInformationManager.removeOneMuteUser(tempString);
    parent.nowItem = "----Mute";
  }//end of itemStateChanged
}
