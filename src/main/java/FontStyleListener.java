/*
 * Maps the action command of a style radio menu item to a pair of boolean flags for the message
 * text panel's changeFontStyle.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButtonMenuItem;

/////////////////////
   class FontStyleListener implements ItemListener
  {
      SwingChat parent; 

      public FontStyleListener(SwingChat par)
      {
          parent = par;
      }

      public void itemStateChanged(ItemEvent evt) 
    {
         JRadioButtonMenuItem mi =(JRadioButtonMenuItem) evt.getSource();
         String f = mi.getActionCommand();

          // The matches are exact and case-sensitive: Bold sets only the first flag, Italic only
          // the second, and BoldItalic sets both. Any other command changes nothing.
          if (f.equals("Plain"))
             parent.getMessageTextPanel().changeFontStyle(false,false);

          if (f.equals("Bold"))
             parent.getMessageTextPanel().changeFontStyle(true,false);

          if (f.equals("Italic"))
            parent.getMessageTextPanel().changeFontStyle(false,true);

          if (f.equals("BoldItalic"))
            parent.getMessageTextPanel().changeFontStyle(true,true);

    }//end of  func


}//end of class
