import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Rebuilds and shows its menu on each popup trigger over showBase, acting on the user selected in
 * parent.userList.
 */
public class UserPopupMenu extends JPopupMenu implements MouseListener, ActionListener{
    private JPopupMenu popup;
    SwingChat parent;
    Component showBase;
  
  
  //JCheckBoxMenuItem is used to display as whisper  
  JCheckBoxMenuItem whisperItem;
  //JCheckBoxMenuItem is used to mute bbs of others
  JCheckBoxMenuItem muteItem;
  //JMenuItem used to reply to the selected user
  JMenuItem replyItem;
  //JMenuItem used to send ring sound to others
  JMenuItem ringItem;
  //JMenuItem is used to clear the selection
  JMenuItem clearSelectionItem;
 
  
  
  public UserPopupMenu(SwingChat chat, Component base){
    parent = chat;
    showBase = base;
  }//end of UserPopupMenu

  /**
   * Dispatch is by the menu label text, so renaming an item's label stops its action here.
   */
  public void actionPerformed(ActionEvent evt){
    JMenuItem mi = (JMenuItem)evt.getSource();
    String command=mi.getActionCommand();  
    //not select any user,or select only one?
    if(command.compareTo("Ring")==0){
      String tempString = (String)parent.userList.getSelectedValue();
      // With no user selected the ring goes through sendSound; otherwise it goes only to the
      // selected name.
      if(tempString == null)
        parent.sendSound("ring");
      else
      parent.sendSoundToOneUser("ring",tempString);
    }
    if(command.compareTo("Clear Selection")==0){//clear the select interval
      parent.userList.removeSelectionInterval(0,parent.userInformationManager.participantList.size()-1);
      parent.invalidate();
    }//end of for clear selectiong
    //reply to only one person,using the name from the user list
    if(command.compareTo("Reply to") == 0){
      // Reply is enabled only for a non-null, non-empty selection, so replyName is a real name
      // when chosen from the menu.
      parent.isReply = true;
      String tempString = (String)parent.userList.getSelectedValue();
      parent.replyName = tempString;
      parent.nowItem = "------ReplyTo";
    }
  }//end of action performed
  
  public void createPopup(Point point){
    String tempString = (String)parent.userList.getSelectedValue();
    boolean exist; 
    if(parent.userInformationManager.whisperList.indexOf(tempString) == -1)
      exist = false;
    else
      exist = true;
    // Items are rebuilt on every show, so the check marks follow the current whisper and mute
    // lists and listeners never pile up on old items.
    this.removeAll();
    whisperItem =new JCheckBoxMenuItem("Whisper",exist);
    this.add(whisperItem);
    whisperItem.addItemListener(new _WhisperCheckBoxListener(parent,whisperItem));

    if(parent.userInformationManager.muteList.indexOf(tempString) == -1)
      exist = false;
    else
      exist = true;
    muteItem =new JCheckBoxMenuItem("Mute",exist);
    this.add(muteItem);
    muteItem.addItemListener(new _MuteCheckBoxListener(parent,muteItem));
    replyItem=new JMenuItem("Reply to");
    this.add(replyItem);
    replyItem.addActionListener(this);
    // Whisper, mute and reply need a selected, non-empty name; ring and clear selection stay
    // enabled.
    if(tempString == null){
      whisperItem.setEnabled(false);
      muteItem.setEnabled(false);
      replyItem.setEnabled(false);
    }
    else{
      if(tempString.length() == 0){
          whisperItem.setEnabled(false);
          muteItem.setEnabled(false);
          replyItem.setEnabled(false);
      }//end of if
    }//end of else
    ringItem=new JMenuItem("Ring");
    this.add(ringItem);
    ringItem.addActionListener(this);
    addSeparator();
    clearSelectionItem=new JMenuItem("Clear Selection");
    this.add(clearSelectionItem);
    clearSelectionItem.addActionListener(this);
    //show it at the position clicked by the mouse
    show(showBase ,point.x,point.y);
  }//end of creat popup

  /**
   * Returns true only if some whitespace-separated token of the event text equals "mods=4"
   * exactly.
   */
  public boolean isRightClicked(String text){
    StringTokenizer st = new StringTokenizer(text);
    String temp;
    while(true){
      if(st.hasMoreTokens()){
        temp = st.nextToken();
        if(temp.equals("mods=4"))
          return true;
      }//end of if
      else
        break;
    }//end of while
    return false;
  }//end of getRightClicked

  public void mouseClicked(MouseEvent evt){
    if(this.isRightClicked(evt.paramString()))
    createPopup(evt.getPoint());
  }//end of mouseClicked

  public void mouseEntered(MouseEvent evt){
  }//end of mouseEntered

  public void mouseExited(MouseEvent evt){
  }//end of mouseExited

  public void mousePressed(MouseEvent evt){
    // Both press and release are checked because platforms differ in which of them is the popup
    // trigger.
    if(evt.isPopupTrigger())
      createPopup(evt.getPoint());
  }//end of mousePressed

  public void mouseReleased(MouseEvent evt){    
    if(evt.isPopupTrigger())
      createPopup(evt.getPoint());
  }//end of mouseReleased

} //end of class UserPopupMenu
