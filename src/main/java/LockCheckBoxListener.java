/*
 * Copies the lock checkbox item's state into the parent's lockScreen flag, and when the lock is
 * cleared asks the parent to display its stored messages.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;

class LockCheckBoxListener implements ItemListener
{
    SwingChat parent;
    JCheckBoxMenuItem self;

    public LockCheckBoxListener(SwingChat par, JCheckBoxMenuItem box)
     {
         parent = par;
         self=box;
              
     }

    public void itemStateChanged(ItemEvent ie) 
    {
     
        // Reads the box itself rather than the event, so the flag follows the item's current
        // state.
        parent.lockScreen=self.getState();
        
        if(! parent.lockScreen) parent.displayStoredMessages();
               
    }//end of itemStatChanged()



}
