/*
 * Menu check-box listener: on each toggle it records "Bell" as the parent's nowItem and copies the
 * box's checked state into isBellOn.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class BellCheckBoxListener implements ItemListener {
  SwingChat parent;
  JCheckBoxMenuItem self;
  
  public BellCheckBoxListener(SwingChat parent, JCheckBoxMenuItem self) {
    this.parent = parent;
    this.self = self;
  }
  
  public void itemStateChanged(ItemEvent ie) {
    parent.nowItem = "Bell";
    parent.isBellOn = self.getState();
  }
}
