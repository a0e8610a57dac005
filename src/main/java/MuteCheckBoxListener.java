/*
 * On each toggle of its menu item, passes the item's check state to the mute list update, then
 * records "Mute" as the chat's current mode.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class MuteCheckBoxListener implements ItemListener{
   SwingChat parent;
   JCheckBoxMenuItem self;
   public MuteCheckBoxListener(SwingChat chat,JCheckBoxMenuItem item) {
      parent = chat;
      self = item;
   }
 
   public void itemStateChanged(ItemEvent ie) {
      parent.userInformationManager.updateMuteList(self.getState());
      parent.nowItem = "Mute";
   }
}
