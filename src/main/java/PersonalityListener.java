/*
 * Forwards a personality menu item's action command to SwingChat.changePersonality whenever that
 * item's selection state changes.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButtonMenuItem;

// A customized ItemListener handling personalities menu
class PersonalityListener implements ItemListener{
  SwingChat parent;
  JRadioButtonMenuItem self;

  public PersonalityListener(SwingChat chat,JRadioButtonMenuItem item){
    parent = chat;
    self = item;
  }

  /**
   * Runs on selection and on deselection alike, passing the event item's command without checking
   * its state.
   */
  public void itemStateChanged(ItemEvent ie){
    JRadioButtonMenuItem mi = (JRadioButtonMenuItem)ie.getItem();
    String command = mi.getActionCommand();
    parent.changePersonality(command);
  }
}
