/*
 * Shows a right-click popup menu for the chat applet and carries out the commands picked from it.
 * Each mouse listener method sends its trigger point to createPopup. createPopup builds every menu
 * on its first call and, on later calls, shows the same popup again at the new point. Plain items
 * report to actionPerformed, which matches on the item's label and calls into the parent
 * SwingChat. Check-box and radio items get their own item listeners, bound to the parent, so their
 * toggles never reach actionPerformed.
 */
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import netscape.security.PrivilegeManager;

public class MainJPopupMenu extends JPopupMenu implements MouseListener, ActionListener {
  /*
   * Global variables
   */
  boolean alreadyCreate = false;
  private JPopupMenu popup;
  /**
   * Chat applet whose panels, flags and helper methods every command works on.
   */
  SwingChat parent;
  /**
   * Component the popup is shown against; trigger points are taken in its coordinate space.
   */
  Component showBase;

  JMenu editMenu,fileMenu,optionMenu,fontMenu,fontSizeMenu,fontFamilyMenu,fontStyleMenu;
  JMenu personalityMenu,helpMenu,soundMenu;
  JMenuItem copyItem,pasteItem,clearItem,dividerItem,mailtoItem,savetoItem;
  JMenuItem exitItem,aboutItem;
  JRadioButtonMenuItem defaultItem,manItem,womanItem,kidItem,chipItem;
  JCheckBoxMenuItem whisperItem,soundItem,muteItem,lockItem,censorItem,bellItem;
  
  public MainJPopupMenu(SwingChat chat,Component base) {
    parent = chat;
    showBase = base;
  } //end constructor
  
  /**
   * Each command is an independent exact-match test, so only the branch for the chosen label does
   * anything. Copy and Paste return at once, and the other branches simply fall through tests that
   * cannot match. The cast holds because only the JMenuItems registered in createPopup send events
   * here.
   */
  public void actionPerformed(ActionEvent evt) {
    URL u;
    JMenuItem mi = (JMenuItem)evt.getSource();
    String command = mi.getActionCommand();
    if (command.compareTo("About") == 0) {
      parent.nowItem = "About";
      // The help file name is resolved against the applet's code base. A malformed URL or a
      // failure in showURL is only logged, and the menu stays usable.
      try {
	u = new URL(parent.getCodeBase(),
		    parent.helpFileName);
	parent.showURL(u);
      } catch (Exception e) {
	System.out.println("help file url error!");
      }
    }
    if (command.compareTo("Clear") == 0) {
      parent.nowItem = "Clear";
      parent.getMessageTextPanel().clearScreen();
      // Resetting isFirstLine lets the parent treat the next message as the first one on the
      // emptied screen.
      parent.isFirstLine = true;
    }
    if (command.compareTo("Timemark") == 0) {
      parent.nowItem = "Timemark";
      parent.printHLine();
    }

    if (command.compareTo("Copy") == 0) {
     parent.getControlPanel().MyCopy();
     return;
    }
    if (command.compareTo("Paste") == 0) {
     parent.getControlPanel().MyPaste();
     return;
    }
    if (command.compareTo("Mail to") == 0) {
      // The dialog is modal with no owner frame, so show blocks until it is closed. The Mail to
      // item is disabled when the menu is built, so this branch runs only if something enables it.
      JDialog dialog = new JDialog((Frame)null,"fdsafdsa",true);
      dialog.show();
    }
    
    if (command.compareTo("Exit") == 0) {
      parent.destroy();
    }
    
    if (command.compareTo("Save to") == 0) {
      // Requests the UniversalFileWrite privilege from PrivilegeManager before the save dialog
      // opens and the panel writes the file.
      PrivilegeManager.enablePrivilege("UniversalFileWrite");
      FileDialog dialog = new FileDialog(new Frame(), "", FileDialog.SAVE);
      dialog.show();
      // no file chosen when the dialog was cancelled
      if (dialog.getFile() != null) {
        // The full path is the dialog's directory followed by the chosen file name, and it is
        // handed to the control panel to write.
        String filename = new StringBuffer().append(dialog.getDirectory()).append(dialog.getFile()).toString();
        parent.getControlPanel().saveToFile(filename);
      }
    }
  } //end actionPerformed

  /*
   * function: createPopup
   * input: Point point
   * output: none
   */
  
  public void createPopup(Point point) {
    // The menus are built only once. Rebuilding them would add a second copy of every menu to this
    // popup, so later triggers just show it again at the new point.
    if (alreadyCreate) {
      show(showBase,point.x,point.y);
      return;
    }
    alreadyCreate = true;
    fileMenu = new JMenu("File");

    add(fileMenu);
    mailtoItem = new JMenuItem("Mail to");
    fileMenu.add(mailtoItem);
    mailtoItem.setEnabled(false);
    savetoItem = new JMenuItem("Save to");
    fileMenu.add(savetoItem);
    fileMenu.setMnemonic('F');
    exitItem = new JMenuItem("Exit");

    editMenu = new JMenu("Edit");
    add(editMenu);
    copyItem = new JMenuItem("Copy");
    editMenu.add(copyItem);
    pasteItem = new JMenuItem("Paste");
    editMenu.add(pasteItem);
    editMenu.setMnemonic('E');
    clearItem = new JMenuItem("Clear");
    // The separator sets the clipboard items apart from Clear and Timemark.
    editMenu.addSeparator();
    editMenu.add(clearItem);
    dividerItem = new JMenuItem("Timemark");
    editMenu.add(dividerItem);

    //add option and it is submenu
    optionMenu = new JMenu("Options");
    add(optionMenu);
    // Each check box starts in the state given here and is handled by its own listener, which gets
    // both the parent and the item.
    bellItem = new JCheckBoxMenuItem("Bell",true);
    optionMenu.add(bellItem);
    bellItem.addItemListener(new BellCheckBoxListener(parent,bellItem));

    soundItem = new JCheckBoxMenuItem("Audio Message",true);
    optionMenu.add(soundItem);
    soundItem.addItemListener(new SoundCheckBoxListener(parent,soundItem));

    lockItem = new JCheckBoxMenuItem("Lock Screen",false);
    optionMenu.add(lockItem);
    lockItem.addItemListener(new LockCheckBoxListener(parent,lockItem));

    censorItem = new JCheckBoxMenuItem("Censor Filter",true);
    optionMenu.add(censorItem);
    censorItem.addItemListener(new CensorCheckBoxListener(parent,censorItem));
   
    // When the parent forces censoring on, the item stays checked but greyed out, so the user
    // cannot turn it off.
    if (parent.censorAlwaysOn) {
      censorItem.setEnabled(false);
    }
    optionMenu.addSeparator();
    personalityMenu = new JMenu("Personality");
    optionMenu.add(personalityMenu);
   
    defaultItem = new JRadioButtonMenuItem("Superhuman");

    // Superhuman is selected before any listener is attached, so no personality event fires for
    // this starting choice. The ButtonGroup below keeps the five items mutually exclusive.
    defaultItem.setSelected(true);
    manItem = new JRadioButtonMenuItem("Male");
    womanItem = new JRadioButtonMenuItem("Female");
    kidItem = new JRadioButtonMenuItem("Kiddo");
    chipItem = new JRadioButtonMenuItem("Chipmunkee");
    ButtonGroup bg = new ButtonGroup();
    bg.add(defaultItem);
    bg.add(manItem);
    bg.add(womanItem);
    bg.add(kidItem);
    bg.add(chipItem);
    personalityMenu.add(defaultItem);
    personalityMenu.add(manItem);
    personalityMenu.add(womanItem);
    personalityMenu.add(kidItem);
    personalityMenu.add(chipItem);
    defaultItem.addItemListener(new PersonalityListener(parent,defaultItem));
    manItem.addItemListener(new PersonalityListener(parent,manItem));
    womanItem.addItemListener(new PersonalityListener(parent,womanItem));
    kidItem.addItemListener(new PersonalityListener(parent,kidItem));
    chipItem.addItemListener(new PersonalityListener(parent,chipItem));

    //add font and its submenu
    fontMenu = new JMenu("Font");
    add(fontMenu);
    fontSizeMenu = new JMenu("Font Size");
    fontMenu.add(fontSizeMenu);
    ButtonGroup fontSize_bg = new ButtonGroup();
    // Yields eleven sizes (10, 12, …, 30). Size 16 is preselected to match the default size
    // MessageTextPanel sets, and it is selected before its listener is added, so no change event
    // fires for it.
    for (int i=10;i<=30;i=i+2) {
       Integer tempInt = new Integer(i);
       JRadioButtonMenuItem mi = new JRadioButtonMenuItem(tempInt.toString());
       fontSize_bg.add(mi);
       fontSizeMenu.add(mi);
       if (i == 16) {
          mi.setSelected(true);
       }
       mi.addItemListener(new FontSizeListener(parent));
    }
    fontFamilyMenu = new JMenu("Font Family");
    fontMenu.add(fontFamilyMenu);
    ButtonGroup fontFamily_bg = new ButtonGroup();
    JRadioButtonMenuItem timesItem = new JRadioButtonMenuItem("TimesRoman");
    fontFamilyMenu.add(timesItem);
    timesItem.addItemListener(new FontFamilyListener(parent));
    JRadioButtonMenuItem helveticaItem = new JRadioButtonMenuItem("Helvetica");
    fontFamilyMenu.add(helveticaItem);
    helveticaItem.addItemListener(new FontFamilyListener(parent));
    JRadioButtonMenuItem monospacedItem = new JRadioButtonMenuItem("Monospaced");
    fontFamilyMenu.add(monospacedItem);
    // Monospaced is preselected to match the default family set in MessageTextPanel.
    monospacedItem.setSelected(true);
    monospacedItem.addItemListener(new FontFamilyListener(parent));
    fontFamily_bg.add(timesItem);
    fontFamily_bg.add(helveticaItem);
    fontFamily_bg.add(monospacedItem);

    fontStyleMenu = new JMenu("Font Style");
    fontMenu.add(fontStyleMenu);
    ButtonGroup fontStyle_bg = new ButtonGroup();
    JRadioButtonMenuItem plainItem = new JRadioButtonMenuItem("Plain");
    fontStyleMenu.add(plainItem);
    // Plain starts selected, matching the non-bold, non-italic default style.
    plainItem.setSelected(true);
    plainItem.addItemListener(new FontStyleListener(parent));
    JRadioButtonMenuItem boldItem = new JRadioButtonMenuItem("Bold");
    fontStyleMenu.add(boldItem);
    boldItem.addItemListener(new FontStyleListener(parent));
    JRadioButtonMenuItem italicItem = new JRadioButtonMenuItem("Italic");
    fontStyleMenu.add(italicItem);
    italicItem.addItemListener(new FontStyleListener(parent));
    JRadioButtonMenuItem boldItalicItem = new JRadioButtonMenuItem("BoldItalic");
    fontStyleMenu.add(boldItalicItem);    
    boldItalicItem.addItemListener(new FontStyleListener(parent));

    fontStyle_bg.add(plainItem);
    fontStyle_bg.add(boldItem);
    fontStyle_bg.add(italicItem);
    fontStyle_bg.add(boldItalicItem);

    //add sound menu
    soundMenu = parent.controlPanel.popupSoundMenu;
    add(soundMenu);

    //add help and it is submenu
    helpMenu = new JMenu("Help");
    add(helpMenu);
    aboutItem = new JMenuItem("About");
    helpMenu.add(aboutItem);


    // An item's action command defaults to its label text, which is the string actionPerformed
    // compares against.
    copyItem.addActionListener(this);
    pasteItem.addActionListener(this);
    clearItem.addActionListener(this);
    dividerItem.addActionListener(this);
    mailtoItem.addActionListener(this);
    savetoItem.addActionListener(this);
    aboutItem.addActionListener(this);

    show(showBase,point.x,point.y);
  }

  /*
   * function isRightClicked
   * input: String
   * output: boolean
   */

  public boolean isRightClicked(String s) {
     // Splits the parameter string on whitespace and reports true only when some token equals
     // "mods=4" exactly. A token with more text attached, such as "mods=4,", does not match.
     StringTokenizer st = new StringTokenizer(s);
     String temp;
     // the event's parameter string reports the right button as "mods=4"
     while (st.hasMoreTokens()) {
       temp = st.nextToken();
       if (temp.equals("mods=4")) {
         return true;
       }
     }
     return false;
  }
  
  /*
   * function mouseClicked
   * input: MouseEvent evt
   * output: none
   */

  public void mouseClicked(MouseEvent evt) {
      // A click counts as a popup request only when its parameter string passes the right-button
      // test.
      if (isRightClicked(evt.paramString())) {
	  createPopup(evt.getPoint());
      }
  } //end mouseClicked

  /*
   * function mouseEntered
   * input: MouseEvent evt
   * output: none
   */
  public void mouseEntered(MouseEvent evt) {
  } //end mouseEntered
  
  /*
   * function mouseExited
   * input: MouseEvent evt
   * output: none
   */
  public void mouseExited(MouseEvent evt) {
  } //end mouseExited

  /*
  * function mousePressed
   * input: MouseEvent evt
   * output: none
   */
	
  public void mousePressed(MouseEvent evt) {
    // isPopupTrigger may be true on press or on release depending on the platform, so both
    // handlers check it. A repeated call only shows the already built menu again.
    if (evt.isPopupTrigger()) {
      createPopup(evt.getPoint());
    }
  } //end mousePressed

  /*
   * function mouseReleased
   * input: MouseEvent evt
   * output: none
   */
  public void mouseReleased(MouseEvent evt) {
    if (evt.isPopupTrigger()) {
      createPopup(evt.getPoint());
    }
  } //end mouseReleased

}
