/*
 * Shows a Copy/Paste popup at the mouse position over the base component and forwards each choice
 * to the chat's control panel. The menu listens to mouse events itself. Press and release open it
 * when the platform reports a popup trigger, and a click opens it when the event's parameter
 * string holds the token "mods=4". Each opening rebuilds both items.
 */
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PasteCopyPopupMenu extends JPopupMenu implements MouseListener,ActionListener
{
  SwingChat parent;
  Component showBase;
  JMenuItem  copyItem;
  JMenuItem  pasteItem;
  public PasteCopyPopupMenu(SwingChat chat,Component base)
  {
      parent=chat;
      showBase=base;
  }
  public void actionPerformed(ActionEvent evt)
  {
      JMenuItem mi=(JMenuItem)evt.getSource();
      String command=mi.getActionCommand();
      // The labels double as commands, because a JMenuItem's action command defaults to its text.
      if(command.compareTo("Copy")==0)
      {
        parent.controlPanel.MyCopy();
      }
      if(command.compareTo("Paste")==0)
      {
        parent.controlPanel.MyPaste();
      }
  }

  public void createPopup(Point point)
  {
      // Clears the items and listeners from the last opening, so repeated right-clicks don't stack
      // duplicate entries.
      removeAll();


      copyItem=new JMenuItem("Copy");
      add(copyItem);

      pasteItem=new JMenuItem("Paste");
      add(pasteItem);

      copyItem.addActionListener(this);
      pasteItem.addActionListener(this);

      show(showBase,point.x,point.y);
  }

  public boolean isRightClicked(String pString)
  {
      String temp;
      // Splits on whitespace only, so the whole token must equal "mods=4" for a match.
      StringTokenizer st = new StringTokenizer(pString);
      while(st.hasMoreTokens())
      {
          temp=st.nextToken();
          if(temp.equals("mods=4"))
          {
              return true;
          }
      }
      return false;
  }
  public void mouseClicked(MouseEvent evt)
  {
    if(isRightClicked(evt.paramString()))
    {
      createPopup(evt.getPoint());
    }
  }
  public void mouseEntered(MouseEvent evt){}
  public void mouseExited(MouseEvent evt){}
  public void mousePressed(MouseEvent evt)
  {
      if(evt.isPopupTrigger()){
          createPopup(evt.getPoint());
      }
  }
  public void mouseReleased(MouseEvent evt)
  {
      if(evt.isPopupTrigger()){
          createPopup(evt.getPoint());
      }
  }

}
