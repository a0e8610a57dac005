/*
 * Builds a menu bar panel that copies, pastes, clears, marks, saves and restyles the message view
 * of the SwingChat object it is given. The constructor creates the menus. It gives each check box,
 * personality and font item its own listener object holding the parent, and routes the plain menu
 * items to this panel's actionPerformed, which picks a branch by each item's label. Copy and paste
 * go through the system clipboard, and pasted text reaches the parent one line at a time with its
 * isPasted flag set. Save to walks the parent's stored paragraphs and writes text lines to a
 * chosen file.
 */
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

import netscape.security.PrivilegeManager;

class ControlPanel extends JPanel implements ItemListener,ActionListener
{
   
    JMenu editMenu;
    JMenu fileMenu;
    JMenu optionMenu; 
    JMenu fontMenu; 
    JMenu fontSizeMenu;
    JMenu fontFamilyMenu;
    JMenu fontStyleMenu;
    JMenu personalityMenu;
    JMenu helpMenu;
    JMenu soundMenu;
    JMenu popupSoundMenu;
    JMenuItem copyItem;
    JMenuItem pasteItem;
    JMenuItem clearItem;
    JMenuItem dividerItem;
    JMenuItem mailtoItem;
    JMenuItem savetoItem;
    JMenuItem aboutItem;
    JRadioButtonMenuItem defaultItem;
    JRadioButtonMenuItem manItem;
    JRadioButtonMenuItem womanItem;
    JRadioButtonMenuItem kidItem;
    JRadioButtonMenuItem chipItem;
    JCheckBoxMenuItem whisperItem;
    JCheckBoxMenuItem soundItem;
    JCheckBoxMenuItem muteItem;
    JCheckBoxMenuItem lockItem;
    JCheckBoxMenuItem censorItem;
    JCheckBoxMenuItem bellItem;

    /**
     * Every action reads or changes state held by this object (message panel, paragraph list,
     * flags such as nowItem, isFirstLine and isPasted); the panel keeps no chat state of its own
     * besides its menu items.
     */
    SwingChat parent;
    public ControlPanel(SwingChat par)

    {
      
      
        parent=par;
        JMenuBar mb = new JMenuBar();

        this.setLayout(new FlowLayout());

        this.add(mb);

         fileMenu = new JMenu("File");
        mb.add(fileMenu);
        mailtoItem = new JMenuItem("Mail to");
        fileMenu.add(mailtoItem);

        //until now we have not implemented mailto
        mailtoItem.setEnabled(false);
        savetoItem = new JMenuItem("Save to");
        fileMenu.add(savetoItem);
        fileMenu.setMnemonic('F');
        // Edit Menu
        editMenu = new JMenu("Edit");
        mb.add(editMenu);
        copyItem = new JMenuItem("Copy");
        editMenu.add(copyItem);
        pasteItem = new JMenuItem("Paste");
        editMenu.add(pasteItem);
        editMenu.setMnemonic('E');

        
           
        clearItem = new JMenuItem("Clear"); 
        editMenu.addSeparator();
         
        editMenu.add(clearItem);

          
        dividerItem = new JMenuItem("Timemark");
        editMenu.add(dividerItem);
      
        // Option Menu
        optionMenu = new JMenu("Options");
        mb.add(optionMenu); 

        // Each option check box gets a separate listener instance that receives both the parent
        // and the item itself; this panel never reads these check boxes again.
        bellItem = new JCheckBoxMenuItem("Bell",  true); 
        optionMenu.add(bellItem);
        bellItem.addItemListener(new BellCheckBoxListener(parent, bellItem));

              
        soundItem = new JCheckBoxMenuItem("Audio Message",  true); 
        optionMenu.add(soundItem);
        soundItem.addItemListener(new SoundCheckBoxListener(parent, soundItem));

           
        lockItem = new JCheckBoxMenuItem("Lock Screen",  false); 
        optionMenu.add(lockItem);
        lockItem.addItemListener(new LockCheckBoxListener(parent, lockItem));

              
        censorItem = new JCheckBoxMenuItem("Censor Filter",  true); 
        optionMenu.add(censorItem);
        censorItem.addItemListener(new CensorCheckBoxListener(parent, censorItem));
        
        // When the parent forces censoring, the item keeps its initial checked state but is
        // disabled, so the user cannot switch the filter off.
        if (parent.censorAlwaysOn) censorItem.setEnabled(false);
        optionMenu.addSeparator();
      
        personalityMenu = new JMenu("Personality");
        optionMenu.add(  personalityMenu ); 

        // The group makes the personality items mutually exclusive; the first name in
        // personalityList starts selected, and an empty list leaves the submenu empty.
        ButtonGroup bg= new ButtonGroup();


        for(int i=0;i<parent.personalityList.size();i++)
        {
            String itemName =(String) parent.personalityList.elementAt(i);
            JRadioButtonMenuItem _item = new JRadioButtonMenuItem(itemName);

            // The item is selected before its listener is attached, so this default selection does
            // not notify the parent.
            if(i==0) _item.setSelected(true);
            bg.add(_item);
            personalityMenu.add( _item );
            _item.addItemListener(new PersonalityListener(parent, _item));
        }
       
      
        fontMenu = new JMenu("Font");
        mb.add(fontMenu); 

        fontSizeMenu = new JMenu("Font Size");
        fontMenu.add(fontSizeMenu); 
           
         ButtonGroup fontSize_bg= new ButtonGroup();

      
        // Sizes run from 10 to 30 in steps of 2, giving eleven items (10, 12, ..., 30); each gets
        // a fresh FontSizeListener rather than a shared one.
        for (int i= 10; i <=30; i+=2)
        {
            Integer  tempInt= new Integer(i);
              JRadioButtonMenuItem mi = new JRadioButtonMenuItem(tempInt.toString());
            fontSize_bg.add(mi);
            fontSizeMenu.add( mi); 

                 
            // The default of 16 is set before the listener is added, so building the menu fires no
            // font change.
            if(i==16) mi.setSelected(true);
            mi.addItemListener(new FontSizeListener(parent));
        }


        fontFamilyMenu= new JMenu("Font Family");
        fontMenu.add(fontFamilyMenu); 
         ButtonGroup fontFamily_bg= new ButtonGroup();

        JRadioButtonMenuItem  timesItem =new  JRadioButtonMenuItem ("TimesRoman");
         fontFamilyMenu.add(timesItem); 
         timesItem.addItemListener(new FontFamilyListener(parent));
      
        JRadioButtonMenuItem  helveticaItem =new  JRadioButtonMenuItem ("Helvetica");
         fontFamilyMenu.add(helveticaItem); 
         helveticaItem.addItemListener(new FontFamilyListener(parent));

         JRadioButtonMenuItem  monospacedItem =new  JRadioButtonMenuItem ("Monospaced");
         fontFamilyMenu.add(monospacedItem);
         // As with font size, the default is chosen before its listener exists, so no change event
         // reaches the parent.
         monospacedItem.setSelected(true);
         monospacedItem.addItemListener(new FontFamilyListener(parent));

        // The items join the group after monospaced is already selected; a group with no selection
        // adopts that selected button, so Monospaced remains the chosen family.
        fontFamily_bg.add(timesItem); 
        fontFamily_bg.add(helveticaItem); 
        fontFamily_bg.add(monospacedItem); 

   
        fontStyleMenu= new JMenu("Font Style");
        fontMenu.add(fontStyleMenu);
        ButtonGroup fontStyle_bg = new ButtonGroup();

        JRadioButtonMenuItem plainItem= new JRadioButtonMenuItem ("Plain");
        fontStyleMenu.add(plainItem);
        // Plain is selected before its listener is added, so starting in plain style sends nothing
        // to the parent.
        plainItem.setSelected(true);

        plainItem.addItemListener(new FontStyleListener(parent));
        
        JRadioButtonMenuItem  boldItem =new  JRadioButtonMenuItem ("Bold");
         fontStyleMenu.add(boldItem);
         
         boldItem.addItemListener(new FontStyleListener(parent));

        JRadioButtonMenuItem  italicItem =new  JRadioButtonMenuItem ("Italic");
         fontStyleMenu.add(italicItem);
         italicItem.addItemListener(new FontStyleListener(parent));

         JRadioButtonMenuItem  boldItalicItem =new  JRadioButtonMenuItem ("BoldItalic");
         fontStyleMenu.add(boldItalicItem);
         boldItalicItem.addItemListener(new FontStyleListener(parent));

        fontStyle_bg.add(plainItem); 
        fontStyle_bg.add(boldItem); 
        fontStyle_bg.add(italicItem); 
        fontStyle_bg.add(boldItalicItem); 

           
        soundMenu = new JMenu("Sounds");
        mb.add(soundMenu); 

        popupSoundMenu= new JMenu("Sounds ");

        //HELP Menu
        helpMenu = new JMenu("Help");
        mb.add(helpMenu); 

        aboutItem = new JMenuItem("About");
        helpMenu.add(aboutItem);

           
        // Only these plain items are routed to actionPerformed; the check box and radio items were
        // wired to their own item listeners above.
        copyItem.addActionListener(this);
        pasteItem.addActionListener(this);
        clearItem.addActionListener(this);
        dividerItem.addActionListener(this);
        mailtoItem.addActionListener(this);
        savetoItem.addActionListener(this);
        
        aboutItem.addActionListener(this);
        // Replaces the layout set at the start with a centered flow layout using 5 pixel gaps
        // around the menu bar.
        setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        setSize(20,40); 
    }

    /**
     * Puts the message panel's selected text on the system clipboard, with the StringSelection
     * acting as both the contents and the ownership callback, then moves the caret to the end of
     * the document held in sd.
     */
    public void MyCopy()
    {
     
        String selected=parent.messageTextPanel.getSelectedText(); 
        // The clipboard privilege is requested before the system clipboard is fetched, since that
        // call is what needs it.
        netscape.security.PrivilegeManager.enablePrivilege("UniversalSystemClipboardAccess");
        Clipboard clipboard = getToolkit().getSystemClipboard();
        StringSelection contents = new StringSelection(selected);
        clipboard.setContents(contents,contents);
       parent.getMessageTextPanel().setCaretPosition(parent.getMessageTextPanel().sd.getLength()); 

 

    }


    /**
     * Moves the caret to the end of the message document, then reads the system clipboard; it
     * returns quietly when the clipboard is empty or holds no string, and prints a stack trace if
     * reading the text fails.
     */
    public void MyPaste()
     {
      netscape.security.PrivilegeManager.enablePrivilege("UniversalSystemClipboardAccess");
       parent.getMessageTextPanel().setCaretPosition(parent.getMessageTextPanel().sd.getLength()); 

         Clipboard clipboard = getToolkit().getSystemClipboard();
         Transferable contents = clipboard.getContents(this);

         if(contents==null) return;
         
         if (contents.isDataFlavorSupported(DataFlavor.stringFlavor))    
         {

            try 
            {
               String pasteString = (String)contents.getTransferData(DataFlavor.stringFlavor);
               // Handing the whole string on lets dealWithPasteString split it into lines and add
               // its paste header.
               dealWithPasteString(pasteString);

             }  
             catch(Exception e)
              {
                 e.printStackTrace(); 
              }
          }
     } // MyPaste()    

          /**
           * Chooses the action by the clicked item's action command, which by default is its
           * label, so renaming a menu item changes which branch runs. The tests run one after
           * another with no else: Copy and Paste return at once, while the other branches fall
           * through to later tests.
           */
          public void actionPerformed( ActionEvent evt)
          {
  	     	
		JMenuItem mi =(JMenuItem) evt.getSource();
                String command =  mi.getActionCommand();    
                  if(command.compareTo("About")==0)
                  { 
                        // nowItem records the last menu command chosen for the parent to see.
                        parent.nowItem="About";
         	         try
	                 {
		    		// The help page address is resolved against the parent's code base using
		    		// helpFileName; any failure in building or showing it only prints a console
		    		// message.
		    		parent.showURL( new URL(parent.getCodeBase(), parent.helpFileName)) ;
			}
	       	   	catch(Exception e)
		   	{
					System.out.println("help file url error!" );
		   	}
		  
                   }


                  if(command.compareTo("Clear") ==0)
	          {
                    parent.nowItem="Clear";
                    parent.getMessageTextPanel().clearScreen();
                    // Resetting isFirstLine after clearing lets the parent treat the next line it
                    // prints as the first on an empty screen.
                    parent.isFirstLine=true;
                   }

                    if(command.compareTo("Timemark") ==0)
                    {
                        parent.nowItem="Timemark";
                        parent.printHLine();
                    }

                  if(command.compareTo("Copy") ==0)
                  {
                
                    MyCopy();
                    return;
                 
                  }
                  
                  if(command.compareTo("Paste") ==0)
                  {
                    MyPaste();
                    return;
                  }
                 
                  if(command.compareTo("Mail to") ==0)
                  {
                      //didn't implement yet
                      JDialog dialog=new JDialog((Frame)null,"fdsafdsa",true);
                      dialog.show();
                 }
                  
                  if(command.compareTo("Exit") ==0)
                  {

                      parent.destroy();
                  }

                  if(command.compareTo("Save to") ==0)
                  {
                      // The file write privilege is requested before the save dialog is shown and
                      // the file is written.
                      netscape.security.PrivilegeManager.enablePrivilege("UniversalFileWrite");     
                      FileDialog dialog=new FileDialog(new Frame(), "", FileDialog.SAVE);
                      // The save dialog is modal, so show blocks until the user picks a file or
                      // cancels.
                      dialog.show();
                      // no file chosen when the dialog was cancelled
                      if(dialog.getFile()!=null)
                      {
                          String filename=dialog.getDirectory()+dialog.getFile();
                          saveToFile(filename);
                      }
                  }
            
} //end of actionPerformed()

   /**
    * Writes a "# Pasted:" header through dealOneLine unless a paste is already in progress, then
    * feeds the text to dealOneLine one line at a time with isPasted set, clearing the flag at the
    * end so the next paste gets its own header. For example, "a\nb\n" sends "a", then "b\n"; a
    * string with no newline, including an empty one, is sent as a single line.
    */
   public void dealWithPasteString(String pString)
   {
        if(!parent.isPasted)
        {
            String title= "# Pasted:";
            parent.dealOneLine(title);
        }

           parent.isPasted=true;

           String remaingString = pString;
          
           boolean stop =false;

           while(!stop)
           {
                int _index=remaingString.indexOf("\n");

                // The loop stops when no newline is left or the only one is the last character, so
                // a trailing newline stays attached to the final line instead of producing an
                // extra empty line.
                if(_index==-1 || _index==(remaingString.length()-1)  ) //end of pasted string
                {
                    stop=true;
                    parent.dealOneLine(remaingString);
                }
                else            
                {          
                    String workingString= remaingString.substring(0, _index);
                    // The text after the newline becomes the remainder, so each pass removes
                    // exactly one line and its newline.
                    remaingString=remaingString.substring(_index+1, remaingString.length() );
                    parent.dealOneLine(workingString);
               } 
           }
           
           parent.isPasted=false;
   }

    /**
     * Expects the event source to be a combo box whose action command names the setting:
     * "_fontSize" passes the selected Integer to changeFont and "_fontFamily" passes the selected
     * String to changeFontFamily; any other command does nothing.
     */
    public void itemStateChanged( ItemEvent ie ) 
	{

 
	
	   String name = ((JComboBox) ie.getSource()).getActionCommand(); 

        
           
	   if ( name.compareTo("_fontSize")== 0)
	   {
	       int i = ((Integer)ie.getItem()).intValue();
	  
              parent.getMessageTextPanel().changeFont(i);
	   }

           if ( name.compareTo("_fontFamily")== 0)
	   {
	       String f= (String) ie.getItem();
              parent.getMessageTextPanel().changeFontFamily(f);
	   }

      }

    public void saveToFile(String filename)
     {
        try
        {
           FileOutputStream fs=new FileOutputStream(filename);
           // The writer is created with autoflush, so each println is flushed as it is written.
           PrintWriter pw= new PrintWriter(fs,true);
           
           for(int i=0; i < parent.paras.size(); i++)
           {
              ParagraphSpec tempP=(ParagraphSpec) parent.paras.elementAt(i);
              int count =tempP.contents.length;//get number of contents
              int j=0;

              while(j< count)
              {
                 boolean isAction=false;
                 boolean isPaste=false;
                 ContentSpec cs= tempP.contents[j];
                 String succtext;

                 // For an action or paste entry nothing is appended to its text, and isAction
                 // later makes the index move by one instead of two.
                 if( (cs.style == "ActionText") ||(cs.style == "PasteText"))
                 {
                     if(cs.style == "PasteText"){ isPaste=false;}
                     succtext="";
                     isAction=true;//action text   print out only for that line;
                 }
                 else
                {
                    // Ordinary entries are joined with the entry that follows them.
                    ContentSpec succ=tempP.contents[j+1];
                    succtext=succ.text;
                }

               String his=cs.text+succtext;
               int temp=j+2;

               //include image file name
               if( (temp < count) && !isAction)
               {
                   ContentSpec succ=tempP.contents[temp];
                   if( succ.text.indexOf("http:") !=-1)
                        {
                              his= his + succ.text + tempP.contents[temp+1].text;
                              // Setting j to the link entry lets the usual step of two below move
                              // past the link and the entry after it.
                              j=temp;  
                        }
               }
        
               pw.println(his);

               if(isAction){j++;}       
               else{ j=j+2;}
              }//end of one para
        }//end of all paras
           pw.flush();
           
       } //end of try 
       catch(Exception e)
       {
           // Any exception, including a file that cannot be opened, is reported through the
           // parent's debugMessage and a stack trace; lines printed before the failure remain in
           // the file.
           parent.debugMessage("write failed");
           e.printStackTrace();
       }

    } //end of saveToFile()

 
}
