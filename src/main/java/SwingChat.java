import java.applet.Applet;
import java.applet.AudioClip;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import webwisdom.tango.TAgent;
import webwisdom.tango.TControlListener;
import webwisdom.tango.TDataListener;
import webwisdom.tango.TLAgentApplet;

public class SwingChat extends JApplet implements Runnable,TDataListener,TControlListener
{
  boolean isDebug=true;
  boolean isFirstLine=true;
  boolean addEnter=false;
  boolean isSendState;
  int timeInterval;
  int longTime;

  // Whether censored words are always mapped?
  boolean censorAlwaysOn = true;
  Vector imageNames=new Vector(10,10);
  Vector censorWords=new Vector(10,10);
  Vector personalityList=new Vector(10,10);
  String currentPersonality;
  Thread  thread;
  int loops;
  int imageNo;
  int imageIndex;

  // For loading config file.
  ConfigFileManager configFileManager;

  UserInterfaceManager userInterfaceManager;
  UserInformationManager userInformationManager;

  //Right
  JTextField inputField;
  JComboBox inputBox;

  //RightRightDown
  AniPanel aniPanel;

  //left
  JScrollPane textScrollPane;
  JButton storeButton;

  //Menus and Menu Items
  JMenu soundMenu = new JMenu("Sounds"); //the sound menu is shared

  MessageTextPanel messageTextPanel;

  //South's clip panel
  ControlPanel controlPanel;

  //the agent
  TAgent agent;

  //String part
  String myname="";
  int currentPos;
  Vector paras=new Vector(10,10);
  Vector msgBuffer=new Vector(10,10);
  Vector storedMessageList=new Vector(10,10);

  JScrollPane userPane;
  JList userList;
  boolean   _bool=false;

  boolean isPasted=false;

  // For whisper. (i.e. Select one user, and talk to him.)
  int whisperCount; // To denote # of users to be whispered
  boolean isWhisper;

  boolean isSoundOn=false;

  // Whether a bell sound is played for every received message.
  boolean isBellOn=true;

  // For playing back sound files.
  AudioClip  _sound;

  boolean isMuted; // whether the sound is sent for laoding
  boolean isMutedUser;

  boolean lockScreen=false;

  //Censor related
  boolean isCensored=true;

  //reply related
  boolean isReply=false;
  String  replyName="";

  //Popup menu related
  String nowItem=" nothing";

  String bufferedInput="";

  NameFinder namefinder=new NameFinder(this);
  Censor censor=new Censor(this);

  //Music   related
  Hashtable  sound_hashtable;
  MusicFinder musicfinder;

// help related
  String helpFileName;

// laoding status bar related
  boolean  showBar; // indicate whether to display status bar or not

//===========================================================================================

  public void debugMessage(String msg)
  {
    if (isDebug)
        System.out.println( msg );
  }


//===========================================================================================

    /*
     * Change the current personality.
     * (I.e. load the sound table of another personality.)
     */
  public void changePersonality(String f)
  {
    // Change to lower case.
    String temp = f.toLowerCase();

    // The name is lower-cased first, so any spelling of "superhuman" loads the default table. Any
    // other name loads a suffixed table, e.g. "Happy" gives "_happy".
    if (temp.equals("superhuman"))  // "Superhuman" needs special handle.
    {
      // Superhuman follows the default sound table.
      // Therefore everything should be same as it is originally.
      configFileManager.loadSound("")   ;
    }
    else
    {
      // Using the personality file to change initial sound tables.
      configFileManager.loadSound( "_" + temp);
    }
  }


	/**
	 * Encode an input line and send it to the other users (or the whisper
   * list) and to this user.
	 * @param inputString the input line
	 */

	public void dealOneLine(String inputString)
    {

       // Built on every call, but only sent when whispering.
       String whisperTitle =  ChatMessageProtocol.encodeInformation("the following message is whispered !","ACTION");
       String s=getAgent().getUserName();

	 // There are three routes. Pasted text is sent as PASTE. A line not starting with "#" that is
	 // not a reply is sent as DATA with the user name in front. Anything else is sent as ACTION.
	 // Each route ends by also delivering the message to this user.
	 if(isPasted)
	    {
	      inputString=ChatMessageProtocol.encodeInformation(inputString,"PASTE");

          if (isWhisper)
          {
              // Send info to all users in the whisper list.
              String  [] templist =  new String[userInformationManager.whisperList.size()];
              for (int i=0; i<userInformationManager.whisperList.size(); i++)
              {
                  templist[i] = (String)userInformationManager.whisperList.elementAt(i);
              }

              // At first, send out the title message. (Informing it's a whispered message.)
              getAgent().selectiveSend(templist, ChatTool.stringToBytes(whisperTitle));

              // Then chat message.
              getAgent().selectiveSend(templist, ChatTool.stringToBytes(inputString));
          } // if

          else
          {
	          getAgent().send(ChatTool.stringToBytes(inputString));
          }

	      sendToSelf(inputString);

	      return;
	    }


	    // The check is for "#" in the first position. An empty line has no "#", so it takes the
	    // DATA route unless a reply is pending.
	    if((inputString.indexOf("#")!=0)&&(!isReply))
	    {
	        s=s+" : ";

	    	  s=s+inputString;

	      inputString=ChatMessageProtocol.encodeInformation(s,"DATA");
          if (isWhisper)
          {
              // Send info to all users in the whisper list.
              String  [] templist =  new String[userInformationManager.whisperList.size()];
              for (int i=0; i<userInformationManager.whisperList.size(); i++)
              {
                  templist[i] = (String)userInformationManager.whisperList.elementAt(i);
              }

              // At first, send out the title message. (Informing it's a whispered message.)
              getAgent().selectiveSend(templist, ChatTool.stringToBytes(whisperTitle));

              // Then chat message.
              getAgent().selectiveSend(templist, ChatTool.stringToBytes(inputString));
          } // if

          else
          {
        	  getAgent().send(ChatTool.stringToBytes(inputString));
          } // else


	      sendToSelf(inputString);

	      return;
	    } // if

	    if(isReply)
	    {
	       s=s+" to "+replyName+" : "+inputString;
	       inputString=ChatMessageProtocol.encodeInformation(s,"ACTION");
	       // Cleared here, so only one line is sent as a reply.
	       isReply=false;
	    }
	    else
	    {
	     //parse the command message
	      if (inputString.indexOf("=====>")!=-1)
	    {
	       // A line holding "=====>" is shown without the user name. printHLine's "# =====> Time :
	       // 9:5:7 " becomes " =====> Time : 9:5:7 ".
	       s=inputString.substring(1,inputString.length());
	    }
	     else
	       s=s+" "+inputString.substring(1,inputString.length());



	      inputString=ChatMessageProtocol.encodeInformation(s,"ACTION");
	    }

        if (isWhisper)
        {
              // Send info to all users in the whisper list.
              String  [] templist =  new String[userInformationManager.whisperList.size()];
              for (int i=0; i<userInformationManager.whisperList.size(); i++)
              {
                  templist[i] = (String)userInformationManager.whisperList.elementAt(i);
              }

              // At first, send out the title message. (Informing it's a whispered message.)
              getAgent().selectiveSend(templist, ChatTool.stringToBytes(whisperTitle));

              // Then chat message.
              getAgent().selectiveSend(templist, ChatTool.stringToBytes(inputString));
        } // if

        else
        {
          getAgent().send(ChatTool.stringToBytes(inputString));
        } // else



	      sendToSelf(inputString);
  }


    public void destroy()
    {
        // agent stays null when the TAgent could not be created in init.
        if (agent!=null)
            agent.exit();

        super.destroy();
    } //


  /**
   * True only when the file opens relative to the code base and loads as a Properties file. Any
   * exception gives false.
   */
  public boolean fileExist(String name)
  {
    Properties p;
    p = new Properties();
    InputStream input;
    try
    {
      URL url=new URL(getCodeBase(),name);
      input = url.openStream();
      p.load(input);
      return true;
    }
    catch (Exception e)   {debugMessage(name+" not found!"); return false;}
  }

  public TAgent getAgent(){return agent;}

  public ControlPanel getControlPanel(){return controlPanel;}
  /**
   * Reading the field also clears it.
   */
  public String getInputText(){
    String s = inputField.getText();
    inputField.setText("");
    return s;
  }


  public MessageTextPanel getMessageTextPanel(){return messageTextPanel;}


    public void init()
    {

    configFileManager = new ConfigFileManager(this);
    configFileManager.read();
    // The personality list is loaded before the first sound table. Per the existing note,
    // controlPanel must exist before loadSound.
    configFileManager.loadPersonality();

    // Use controlPanel as the receiver of some config information.
    controlPanel = new ControlPanel(this);
    configFileManager.loadSound("");


////////////////UserInformationmanager
    userInformationManager = new UserInformationManager(this);

    messageTextPanel = new MessageTextPanel(this);
    messageTextPanel.addMouseListener(new MainJPopupMenu(this,messageTextPanel));
    messageTextPanel.addMouseListener(messageTextPanel);

    aniPanel= new AniPanel(this);

    textScrollPane = new JScrollPane(messageTextPanel);

	// userInformationManager has to exist first, because the list is built on its participantList.
	userList=new JList(userInformationManager.participantList);

	userList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    userList.addListSelectionListener(new MyListListener(this,userList));

    userList.addMouseListener(new UserPopupMenu(this,userList));
    userList.clearSelection();
	userPane=new JScrollPane(userList);


    inputField = new InputField(this);

    try
    {
       ImageIcon imageIcon =  new ImageIcon(new URL(getCodeBase(), "button.gif"));
       storeButton = new JButton(imageIcon);
    }
    catch (Exception e)
    {
       storeButton = new JButton("Pop/Push");
    }

    userInterfaceManager = new UserInterfaceManager(this);
    userInterfaceManager.arrange();

    //add listener to the store button
    storeButton.addActionListener(new StoreButtonListener(this));


    try{
      agent=new TAgent(new TLAgentApplet(this));
    } catch(Exception e){
      debugMessage("TAgent create error!");
    }

    agent.addTDataListener(this);

    agent.addTControlListener(this);

    myname=agent.getUserName();
    // Until the first user list arrives, only this user is listed.
    userInformationManager.participantList.removeAllElements();
    userInformationManager.participantList.addElement(myname);

    userList.setListData(userInformationManager.participantList);
    userInformationManager.updateUserList();

    isSoundOn=true;
  }

  public void masterChanged(boolean isMaster,String masterName){

  }

  public void newAddText(ParagraphSpec p)
  {
	// addEnter is a one-shot flag, set by displayStoredMessages for each replayed message.
	if(addEnter)
        {
		getMessageTextPanel().addTextPlusEnter(p);
		addEnter=false;
	}
	else
            getMessageTextPanel().addText(p);
   }

  public void showURL(URL _url)
  {
    try{
      getAppletContext().showDocument( _url,"Browserwindow");
    } catch(Exception me){
      debugMessage("URL :: "+_url+"  error !");
    }
  }


  public void showURLString(String _url)
  {
    try{
      getAppletContext().showDocument( new URL(_url),"Browserwindow");
    } catch(Exception me){
      debugMessage("URL :: "+_url+"  error !");
    }
  }

  public void onReceive(String s)
  {
      String st;

      // While the screen is locked, raw messages are queued unprocessed and replayed later by
      // displayStoredMessages.
      if(lockScreen)  {
          storeThisString(s);
          return;
      }
       //first : we have to deal with music

    String _type=ChatMessageProtocol.getParam(s,"TYPE","");

    // Sound messages return before the bell check, so a sent sound never rings the bell as well.
    if (_type.compareTo("SOUND")==0)
    {
       s=ChatMessageProtocol.getParam(s,"CONTENT","SOUND");
       playReceivedSound(s);
        return;
     }

      // Checking the bell settings.

      if (isBellOn)
        playReceivedSound("bell;"+currentPersonality);


        // The received information includes the participants' list.

        if (_type.compareTo("USER_LIST")==0)
        {

           userInformationManager.participantList.removeAllElements();
           boolean stop=false;
           int i=0;
           // Names are read as CONTENT0, CONTENT1 and so on until getParam returns "ERROR". A user
           // actually named "ERROR" ends the list at that point.
           while (!stop)
           {
             st="CONTENT"+i;
             String name=ChatMessageProtocol.getParam(s,st,"USER_LIST");
             if (!"ERROR".equals(name))
             {
               userInformationManager.participantList.addElement(name);
               i++;
             }
             else
               stop=true;
           }
           userList.setListData(userInformationManager.participantList);

        }

       if (_type.compareTo("COMMAND")==0)
       {
          s=ChatMessageProtocol.getParam(s,"CONTENT","COMMAND");

          try
          {
             getAppletContext().showDocument(new URL(s),"BrowserWindow");
          }
          catch(Exception exe)
          {
             debugMessage("url error!");
          }
       }

       // The received information is an action string (indicated by "#").
       if (_type.compareTo("ACTION")==0)
        {

	       s=ChatMessageProtocol.getParam(s,"CONTENT","ACTION");

	       ParagraphSpec ps=new ParagraphSpec("Basic",new ContentSpec[]{new ContentSpec(null,"ActionText",s)},null);

	       //show it in the message text panel
	       newAddText(ps);

        }



     	if (_type.compareTo("PASTE")==0)
     	{

     	     s=ChatMessageProtocol.getParam(s,"CONTENT","PASTE");
     	     ParagraphSpec ps=new ParagraphSpec("Basic",new ContentSpec[]{new ContentSpec(null,"PasteText",s)},null);
     	     ps=censor.process(ps);
     	     ps=TimeFinder.process(ps,"");
     	     paras.addElement(ps);
     	     newAddText(ps);

     	}

    if (_type.compareTo("DATA")==0)
     	{
     	    s=ChatMessageProtocol.getParam(s,"CONTENT","DATA");

             ParagraphSpec ps=new ParagraphSpec(null,new ContentSpec[]{new ContentSpec(null,"Basic",s)},null);
     	     ps=censor.process(ps);

     	     // Cleared first, so only this namefinder call can mark the sender as muted and drop
     	     // the message.
     	     isMutedUser=false;
     	     ps=namefinder.process(ps,true);

     	     if(isMutedUser) return;

     	     ps=TimeFinder.process(ps,"");
     	     // The paragraph is stored before URLFinder runs, so paras holds it without URL
     	     // processing.
     	     paras.addElement(ps);
     	     ps=URLFinder.process(ps);

     	     newAddText(ps);
     	}

       	if (_type.compareTo("UPDATE")==0)
     	{
             s=ChatMessageProtocol.getParam(s,"CONTENT","UPDATE");
     	     ParagraphSpec ps=new ParagraphSpec("Basic",new ContentSpec[]{new ContentSpec(null,"Basic",s)},null);
     	     // Unlike DATA, updates skip the mute check and TimeFinder.
     	     ps=censor.process(ps);

     	     ps=namefinder.process(ps,false);
     	     paras.addElement(ps);
     	     ps=URLFinder.process(ps);
     	     newAddText(ps);
     	}

    if (_type.compareTo("USER_COLOR")==0)
    {
       s=ChatMessageProtocol.getParam(s,"CONTENT","USER_COLOR");

       namefinder.setUserColorList(s);
    }

	}


  public void participantJoined(String participantName)
  {
    int msgCount=0;
    String TotalMsg="";

    //update the user list
    userInformationManager.updateUserList();

    // Only the master announces joins and replays history, which prevents every client from doing
    // so.
    if(!(agent.isMaster())) return;

    //back to the master, put it together
    String temps=participantName+" just joined this session!";

    agent.send(ChatTool.stringToBytes(ChatMessageProtocol.encodeInformation(temps,"ACTION")));

    sendToSelf(ChatMessageProtocol.encodeInformation(temps,"ACTION"));


    String [] list=new String[1];
    list[0]=participantName;

    // Each buffered message is wrapped as NO0, NO1 and so on, and the bundle is sent only to the
    // newcomer.
    for(int i=0;i<msgBuffer.size();i++)
    {
       String info=(String) msgBuffer.elementAt(i);
       String thisMsg=ChatMessageProtocol.encodeInformation(info,"NO"+i);
       TotalMsg=TotalMsg+thisMsg;
    }


    // This is the last index, not the total: 3 messages give 2. receive loops 0..count inclusive,
    // and an empty buffer gives -1, so no messages are replayed.
    msgCount=msgBuffer.size()-1;

    TotalMsg=ChatMessageProtocol.encodeOneUpdateInformation(TotalMsg,"ONE_UPDATE",msgCount);

    agent.selectiveSend(list,ChatTool.stringToBytes(TotalMsg));

  }

  public void participantLeft(String participantName)
  {
    //update the user list
    userInformationManager.updateUserList();

    if(!(agent.isMaster())) return;
    String temps=participantName+" just left this session !";
    agent.send(ChatTool.stringToBytes(ChatMessageProtocol.encodeInformation(temps,"ACTION")));

    sendToSelf(ChatMessageProtocol.encodeInformation(temps,"ACTION"));
  }

// Play the chat-sensitive sound if it exists and the agent has audio avilable.
public void playReceivedSound(String s)
{
        if (!isSoundOn)
        {
           return;
        }

        //
        // the string is given as : word;person ,deal seperately
        //

      // The key is the word indicating a matched sound file.
      // The person here is the current Personality.
      // These two data comes from the received info completely!!!!!!!!!!

      int separator=s.indexOf(";");

      // The input must be "word;person". Without ";", indexOf gives -1 and substring throws.
      String word=s.substring(0,separator);
      String person=s.substring(separator+1,s.length());

     // A word missing from the table plays nothing and only logs.
     MusicInfo tempInfo = (MusicInfo) sound_hashtable.get(word);

    if (tempInfo!=null)
    {
            debugMessage("");

            playSound(tempInfo.fileName, person);
            debugMessage("");
    }
    else
    {
            debugMessage("the MusicInfo is null");
    }

}

public synchronized void playSound(String fileName)
{
	if (!isSoundOn)
    	{
    		return;
    	}
    // The last three characters are dropped and the personality is appended: "bell.au" with
    // personality "happy" becomes "bellhappy.au". Names shorter than 3 characters throw.
    fileName=fileName.substring( 0, fileName.length() - 3) + currentPersonality +".au";
    AudioClip ac = getAudioClip(getCodeBase(),fileName);
    // Plays only when the clip loaded and the agent reports audio.
    if (ac!=null && agent.isAudioAvailable())
    {
        _sound = ac;
        _sound.play();
    }

}

public synchronized void playSound(String fileName,String person)
{
	if (!isSoundOn)
    	{
    		return;
    	}
    fileName=fileName.substring( 0, fileName.length() - 3) + person + ".au";
    AudioClip ac = getAudioClip(getCodeBase(),fileName);
    if (ac!=null && agent.isAudioAvailable())
    {
        _sound = ac;
        _sound.play();
    }

}

  public void audioRequested(boolean isRequested)
  {

  }

  public void printHLine()
  {
      String timeString;
      Date date;
      date=new Date();
      // Fields are not zero-padded: 09:05:07 prints as "9:5:7".
      timeString="Time : "+date.getHours()+":"+date.getMinutes()+":"+date.getSeconds()+" ";

      dealOneLine("# ====="+"> "+timeString);
  }


    // receive is first called by TAgent when ever it gets a message.
    // The given info is encoded with information on both users' ID and chat information string.

  public void receive(byte[] data){

    // This constructor sets the high byte of every char to 0, so each byte becomes one char.
    String s=new String(data,0);

    // The master keeps every raw message so participantJoined can replay it to newcomers.
    if(agent.isMaster())
    {msgBuffer.addElement(s);
    }

    String _type=ChatMessageProtocol.getParam(s,"TYPE","");

    // The master handles this part in function "participantJoined()".
    if (_type.compareTo("ONE_UPDATE")==0)
    {
       String countString=ChatMessageProtocol.getParam(s,"COUNT","ONE_UPDATE");
       // A COUNT that is not a number throws NumberFormatException here.
       int count=Integer.parseInt(countString);

       String info=ChatMessageProtocol.getParam(s,"CONTENT","ONE_UPDATE");
       String st;
       String msg;
       for(int i=0;i<=count;i++)
       {
          st="NO"+i;
          msg=ChatMessageProtocol.getParam(info,"CONTENT",st);

          // Each replayed message goes through onReceive, so lockScreen, the bell and muting apply
          // to it as to a live one.
          onReceive(msg);
       }
       return;
    }

    onReceive(s);
  }


  public void run(){
    Thread me = Thread.currentThread();
    me.setPriority( Thread.MIN_PRIORITY);
    // The loop ends once stop clears thread or another thread replaces it. It repaints the
    // animation and sleeps timeInterval ms once every 10 repaints.
    while (thread == me) {
	aniPanel.repaint();
    loops++;
    if (loops%10==0) {
    	try {
    	    Thread.sleep(timeInterval);
   	} catch(InterruptedException e) {
   	}
    }
    }
  }

  public void sendSound(String sound)
{
        // The payload is "sound;personality", the form playReceivedSound splits on ";".
        String sForOther =ChatMessageProtocol.encodeInformation(sound+";"+currentPersonality,"SOUND");

        if (isWhisper)
        {
              // Send info to all users in the whisper list.
              String  [] templist =  new String[userInformationManager.whisperList.size()];
              for (int i=0; i<userInformationManager.whisperList.size(); i++)
              {
                  templist[i] = (String)userInformationManager.whisperList.elementAt(i);
              }

              getAgent().selectiveSend(templist, ChatTool.stringToBytes(sForOther));
        } // if
        else
        {
            getAgent().send(ChatTool.stringToBytes(sForOther));
        } // else
  }

  public void sendSoundToOneUser(String sound,String name)
{

       String sForOther=ChatMessageProtocol.encodeInformation(sound+";"+currentPersonality,"SOUND");

        String [] list=new String[1];
        list[0]=name;


        getAgent().selectiveSend(list,ChatTool.stringToBytes(sForOther));
  }

  public void sendToSelf(String info)
{
     String [] list=new String[1];
     list[0]=myname;

     // myname is captured in init.
     agent.selectiveSend(list,ChatTool.stringToBytes(info));
  }

  public void start()
  {
    if (thread == null) {
	thread = new Thread(this);
	thread.start();
    }

  }

  public void stop()
  {
      if (thread != null) {
	thread.stop();
	thread = null;
      }
  }

  /**
   * storedMessageList holds Strings from here but ParagraphSpecs from _storeThisMessage. Each
   * display method casts to its own type, so the two must not be mixed.
   */
  public void storeThisString(String s){
    storedMessageList.addElement(s);
  }


  //display related

  public void  _displayStoredMessages(){

    for(int i=0;i<storedMessageList.size();i++){
      ParagraphSpec p=(ParagraphSpec)storedMessageList.elementAt(i);

      getMessageTextPanel().addText(p);
    }

    storedMessageList.removeAllElements();
  }

   public void  _storeThisMessage(ParagraphSpec p){
    storedMessageList.addElement(p);
  }



  /**
   * lockScreen must be false here. Otherwise onReceive appends each string back onto this list
   * while it is being walked.
   */
  public void  displayStoredMessages(){

    for(int i=0;i<storedMessageList.size();i++){
      String s=(String)storedMessageList.elementAt(i);
      addEnter=true;
      onReceive(s);

    }

    storedMessageList.removeAllElements();
  }

  public void bufferMessage()
{
   // The field and buffer swap: the current text is stashed, and a stashed non-empty text comes
   // back. Field "b" with buffer "a" leaves field "a" and buffer "b".
   String temp=bufferedInput;
   bufferedInput=inputField.getText();

   inputField.setText("");
   if(temp.length()>0) inputField.setText(temp);

}

} // end of class
