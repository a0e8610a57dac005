/*
 * Listens to font-family radio menu items and passes the selected item's action command, taken as
 * a family name, to the parent's message text panel.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButtonMenuItem;

///////////
class FontFamilyListener implements  ItemListener
{
   
   SwingChat parent;
    public FontFamilyListener(SwingChat par)
      {
          parent = par;
      }

      public void itemStateChanged(ItemEvent evt)  
    {
         // The cast requires that only radio menu items register this listener.
         JRadioButtonMenuItem mi =(JRadioButtonMenuItem) evt.getSource();
         String f = mi.getActionCommand();
         parent.getMessageTextPanel().changeFontFamily(f);
     }
}
