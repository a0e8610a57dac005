/*
 * Turns a Sounds menu choice into a chat line and sends it through the chat's normal input path.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/************ Menu Listeners **************************/

class SoundMenuActionListener implements ActionListener{
  SwingChat parent;

  public SoundMenuActionListener(SwingChat chat){
    parent = chat;
  }
  public void actionPerformed(ActionEvent e){
    JMenuItem mi = (JMenuItem)e.getSource();
    String command = mi.getActionCommand();

    //take the part of the command in front of " : "
    int end = command.indexOf(" : ");
    String soundString = command.substring(0, end);
    // For example, "Bell : ..." becomes "## Bell". The leading "#" later sends dealOneLine down
    // its action branch instead of the plain data branch.
    soundString = "## " + soundString;
    soundString = parent.musicfinder.processLine( soundString );
    parent.dealOneLine( soundString );
  }
}
