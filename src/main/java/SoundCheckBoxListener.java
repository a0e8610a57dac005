/*
 * Copies the sound check box menu item's state into SwingChat's isSoundOn flag on each toggle.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class SoundCheckBoxListener implements ItemListener{
  SwingChat parent;
  JCheckBoxMenuItem self;

  public SoundCheckBoxListener(SwingChat chat,JCheckBoxMenuItem item){
    parent = chat;
    self = item;
  }

  /**
   * Reads the state from the stored item, not the event, after first setting nowItem to Sound.
   */
  public void itemStateChanged(ItemEvent ie){
    parent.nowItem="Sound";
    parent.isSoundOn=self.getState();
  }
}
