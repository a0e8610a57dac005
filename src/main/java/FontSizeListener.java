/*
 * Reads a size radio menu item's action command as an integer and passes that number to the
 * message text panel's changeFont.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButtonMenuItem;

///////////////
class FontSizeListener implements ItemListener
{
    SwingChat parent;

     public FontSizeListener(SwingChat par)
     {
      parent=par;
     }

     public void itemStateChanged( ItemEvent ie )
     {
         JRadioButtonMenuItem mi =(JRadioButtonMenuItem) ie.getSource();

         String size =mi.getActionCommand();
         // Parses the command as a decimal integer, so "12" gives 12; a non-numeric command throws
         // NumberFormatException.
         Integer i = new Integer(size);

         parent.getMessageTextPanel().changeFont(i);
     }
}
