/*
 * Calls SwingChat.bufferMessage each time the attached action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StoreButtonListener implements ActionListener{
  SwingChat parent;

  public StoreButtonListener(SwingChat chat){
    parent = chat;
  }
  public void actionPerformed(ActionEvent e){
  parent.bufferMessage();
  }
}
