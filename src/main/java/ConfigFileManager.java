import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JMenuItem;

class ConfigFileManager {
  SwingChat parent;
  
  public ConfigFileManager(SwingChat parent) {
    this.parent = parent;
  }
  
  /**
   * Without personality.cfg, parseInt(null) throws and the list stays empty; a missing
   * personalityN entry is added as null.
   */
  public void loadPersonality() {
    parent.personalityList.removeAllElements();
    try {
      Properties prop = new Properties();
      
      try {
        URL url = new URL(parent.getCodeBase(), "personality.cfg");
        InputStream stream = url.openStream();
        prop.load( stream );
      } catch (Exception e) {
          parent.debugMessage("Cannot find the file : personality.cfg"); 
      }
      
      String noString = prop.getProperty("personality_no");
      int pNO = Integer.parseInt(noString);
      for (int i=0; i<pNO; i++) {
        String newP = prop.getProperty(new StringBuffer("personality").append(i).toString());
        parent.personalityList.addElement(newP);
      } 
      
    } catch (Exception e) { e.printStackTrace();}
  }

  /**
   * Adds to sound_hashtable only, without menu items, replacing any sound.cfg entry with the same
   * label.
   */
  public void loadSecretSound() {
    try {
      Properties prop = new Properties();
      
      try {
        URL url = new URL(parent.getCodeBase(), "ssound.cfg");
        InputStream stream = url.openStream();
        prop.load( stream );
      } catch (Exception e) {
        parent.debugMessage("ssound.cfg load failed!!!"); 
      }
      
      String sno = prop.getProperty("sound_no");
      int no = Integer.parseInt(sno);

      for (int i=0; i<no; i++) {
        String file = prop.getProperty(new StringBuffer("file").append(i).toString());
        String label = prop.getProperty(new StringBuffer("label").append(i).toString());
        String desc = prop.getProperty(new StringBuffer("desc").append(i).toString());
        parent.getAudioClip(parent.getCodeBase(), file);
        
        MusicInfo inf = new MusicInfo( desc, file );
        if (inf != null)
          parent.sound_hashtable.put( label, inf );
      }
      
    } catch (Exception e) { e.printStackTrace();}
  }


  /**
   * person is only stored; sound.cfg is read the same for every personality.
   */
  public void loadSound(String person) {
    parent.currentPersonality = person;
    parent.sound_hashtable = null;
    parent.soundMenu.removeAll();
    parent.soundMenu.invalidate();
    parent.controlPanel.soundMenu.removeAll();
    parent.controlPanel.popupSoundMenu.removeAll();
    try {
    
      // Created before loadSecretSound, which fills the same table; it gets no sound.cfg entries
      // if that file fails to load.
      parent.sound_hashtable = new Hashtable();
      Properties prop = new Properties();
      
      try {
        URL url = new URL(parent.getCodeBase(), "sound.cfg");
        InputStream stream = url.openStream();
        prop.load( stream );
      } catch (Exception e) {
        parent.debugMessage("sound.cfg load failed!!!"); 
      }
      
      String sno = prop.getProperty("sound_no");
      int no = Integer.parseInt(sno);

      for (int i=0; i<no; i++) {
        String file = prop.getProperty(new StringBuffer("file").append(i).toString());
        String label = prop.getProperty(new StringBuffer("label").append(i).toString());
        String desc = prop.getProperty(new StringBuffer("desc").append(i).toString());
        
        MusicInfo inf = new MusicInfo( desc, file );
        if (inf != null) {
          parent.sound_hashtable.put( label, inf );
          
          JMenuItem barItem = new JMenuItem( new StringBuffer(label).append(" : ").append(desc).toString() );
          barItem.addActionListener(new SoundMenuActionListener(parent));
          // Each menu gets its own JMenuItem since a Swing component has only one parent
          // container.
          parent.soundMenu.add( barItem.getText() ).addActionListener(new SoundMenuActionListener(parent));

          parent.controlPanel.soundMenu.add(barItem);
          
          
          JMenuItem popupItem = new JMenuItem( new StringBuffer(label).append(" : ").append(desc).toString() );
          popupItem.addActionListener(new SoundMenuActionListener(parent));
          parent.controlPanel.popupSoundMenu.add(popupItem);
          
        }
      }
      
    } catch (Exception e) { e.printStackTrace();}

    loadSecretSound();

    // Built last so it sees entries from both files.
    parent.musicfinder = new MusicFinder( parent, parent.sound_hashtable );
  }
  
  public void read() {
    Properties p = new Properties();
    
    // A failure skips the rest of this block; later fields keep their values.
    try {
      URL url = new URL(parent.getCodeBase(), "chat.cfg");
      InputStream stream = url.openStream();

      p.load( stream );

      String imageNoString = p.getProperty("ImageNo", "-1");
      parent.imageNo = Integer.parseInt(imageNoString);
      for (int i=0; i<parent.imageNo; i++) {
        // Missing names are still added, as "error", keeping indexes aligned with imageNo.
        String _name = p.getProperty(new StringBuffer("Image").append(i).toString(), "error");
        if ( _name.equals("error") )
          parent.debugMessage("loading error!!!");
        parent.imageNames.addElement(_name);
      }

      String timeIntervalString = p.getProperty("TimeInterval", "6000");
      parent.timeInterval = Integer.parseInt(timeIntervalString);
      
      
      // Only "false", in any case, turns censoring off; other values leave the setting unchanged.
      String censorOn = p.getProperty("CensorAlwaysOn", "true");
      censorOn = censorOn.toLowerCase();

      if ( censorOn.equals("false") )
        parent.censorAlwaysOn = false;

    } catch (Exception e) { parent.debugMessage("chat.cfg not found!"); }


    try {
      URL url2 = new URL(parent.getCodeBase(), "censor.cfg");
      InputStream stream = url2.openStream();
      // p still holds the chat.cfg keys; censor.cfg adds to them.
      p.load( stream );

      String noString = p.getProperty("censorWordListNo", "0");
      int _no = Integer.parseInt(noString);

      for (int i=0; i<_no; i++) {
        String list = p.getProperty(
          new StringBuffer("censorWordList").append(i).toString(), "");
        // Splits on commas without trimming: "a, b," gives "a" and " b"; an empty or missing list
        // adds one empty word.
        String remain = list;
        boolean con = true;

        while (con) {
          int begin = remain.indexOf(",");
          if (begin == -1) {
             parent.censorWords.addElement(remain);
             con = false;
             continue;
          }
          String word = remain.substring(0, begin);
          parent.censorWords.addElement(word);
          
          if (begin == remain.length()-1) {
            con = false;
            continue;
          }
          remain = remain.substring(begin+1, remain.length());
        }
      }

    } catch (Exception e) {parent.debugMessage("censor.cfg not found!");}



    try {

      parent.helpFileName = parent.getParameter("helpfile");

      // An absent parameter is null, so compareTo throws and the catch hides the bar; only exactly
      // "true" shows it.
      String sb = parent.getParameter("showBar");
      parent.showBar = true;

      if (sb.compareTo("true") != 0)
        parent.showBar = false;
      else
        parent.debugMessage("show bar is true");

    } catch ( Exception e ) {
      parent.showBar = false;
    }


  }
}
