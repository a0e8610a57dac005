/*
 * Menu check-box listener that copies the box's state into the parent's isCensored flag and
 * records "Censor" as nowItem.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class CensorCheckBoxListener implements ItemListener {
  SwingChat parent;
  JCheckBoxMenuItem self;
  
  public CensorCheckBoxListener(SwingChat parent, JCheckBoxMenuItem self) {
    this.parent = parent;
    this.self = self;
  }
  
  public void itemStateChanged(ItemEvent ie) {
    parent.isCensored = self.getState();
    // censorAlwaysOn overrides unchecking, so the filter stays active.
    if (parent.censorAlwaysOn) parent.isCensored = true;
    parent.nowItem = "Censor";
  }
}
