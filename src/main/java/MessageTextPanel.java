/*
 * Displays chat messages in a read-only styled pane, one paragraph per message, each stamped with
 * the time it was added. The constructor registers named colour styles, all derived from the
 * shared "default" style, and sets that default to a plain 16-point monospaced font. addText
 * writes each run of a ParagraphSpec in its named style, tags the paragraph with a TIME attribute
 * and scrolls to the bottom. The font-change methods edit the "default" style and reapply it to
 * all text. Tooltips read TIME back for the paragraph under the pointer, and clicks on text styled
 * with an "action" attribute pass the link found on that row to the action and to other users.
 */
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.JScrollBar;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.Utilities;

class MessageTextPanel extends JTextPane implements MouseListener

{
  SwingChat parent;
  StyledDocument sd;

  public MessageTextPanel(SwingChat p) {
    super();
    parent = p;
    sd = getStyledDocument();
    // Every style registered here resolves to "default", so later font changes made to "default"
    // also reach coloured text that does not override them.
    dumpStyles(sd);
    setEditable(false);
    // Setting any tooltip text registers the pane for tooltips, so the getToolTipText(MouseEvent)
    // override below supplies the real text for each position.
    setToolTipText("Hint");
    Style bs = sd.getStyle("default");
    StyleConstants.setBold(bs,false);
    StyleConstants.setItalic(bs,false);
    StyleConstants.setFontFamily(bs,"monospaced");
    StyleConstants.setFontSize(bs,16);
  }
  
  protected void addText(ParagraphSpec p) {
    // replaceSelection does nothing on a non-editable pane, so the caret goes to the end and
    // editing is switched on only while text is inserted.
    setCaretPosition(sd.getLength());
    setEditable(true);
    StyledDocument doc = sd;
    // Offset of the first character of the new paragraph, used later to attach the time stamp.
    int pstart = doc.getLength();
    int contentCount = p.contents.length;
    for (int j = 0; j < contentCount; j++ ) {
      ContentSpec cs = p.contents[j];
      // With an empty selection, setCharacterAttributes sets the input attributes, so the
      // following replaceSelection inserts the run in that style. A run with no style name uses
      // empty attributes.
      AttributeSet s = (cs.style == null) ?
	SimpleAttributeSet.EMPTY:
	doc.getStyle(cs.style);
      setCharacterAttributes(s, true);
      replaceSelection(cs.text);
      setCaretPosition(sd.getLength());
    }
    replaceSelection("\n");
    // Creates an unnamed style that carries only TIME and merges it into the paragraph holding
    // pstart. The time is not zero-padded, so 9 h 5 min 7 s is stored as "9:5:7".
    Style se = doc.addStyle(null, null);
    Date d = new Date();
    String t = new StringBuffer().append(d.getHours()).append(":").append(d.getMinutes()).append(":").append(d.getSeconds()).toString();
    se.addAttribute("TIME",t);
    doc.setParagraphAttributes(pstart,1,se,false);
    this.setEditable(false);
    this.setCaretColor(Color.black);
    JScrollBar _bar = parent.textScrollPane.getVerticalScrollBar();
    // Scrolls the enclosing scroll pane to its maximum so the newest line is visible.
    _bar.setValue(_bar.getMaximum());
    _bar.invalidate();
  }

  protected void addTextPlusEnter(ParagraphSpec p) {
    replaceSelection("\n");
    addText(p);
  }

  /**
   * Reapplying "default" to all text with replace set to false merges in the new size and leaves
   * each run's colour as it was. Moving the caret back to the end drops the selection.
   */
  public void changeFont(int i) {
    Style bs = sd.getStyle("default");
    StyleConstants.setFontSize(bs,i);
    selectAll();
    setCharacterAttributes(bs,false);
    setCaretPosition(sd.getLength());
  }

  public void changeFontFamily(String f) {
    Style bs = sd.getStyle("default");
    StyleConstants.setFontFamily(bs,f);
    selectAll();
    setCharacterAttributes(bs,false);
    setCaretPosition(sd.getLength());
  }

  public void changeFontStyle(boolean b,boolean i) {
     Style bs = sd.getStyle("default");
     StyleConstants.setBold(bs,b);
     StyleConstants.setItalic(bs,i);
     selectAll();
     setCharacterAttributes(bs,false);
     setCaretPosition(sd.getLength());
  }

  /**
   * Editing is enabled only for the deletion, for the same reason as in addText.
   */
  public void clearScreen() {
    selectAll();
    setEditable(true);
    replaceSelection("");
    setEditable(false);
  }
  public void dumpStyles(StyledDocument doc) {
    Style bs = doc.addStyle("Basic",doc.getStyle("default"));
    StyleConstants.setForeground(bs, Color.black);
    Style s0 = doc.addStyle("Other",doc.getStyle("default"));
    StyleConstants.setForeground(s0, Color.magenta);

    Style s1 = doc.addStyle("CyanText",doc.getStyle("default"));
    StyleConstants.setForeground(s1, Color.cyan);
 
    Style s3 = doc.addStyle("GreenText",doc.getStyle("default"));
    StyleConstants.setForeground(s3, Color.green);
    Style s4 = doc.addStyle("OrangeText",doc.getStyle("default"));
    StyleConstants.setForeground(s4, Color.orange);
    Style s5 = doc.addStyle("PinkText",doc.getStyle("default"));
    StyleConstants.setForeground(s5, Color.pink);


    Style s6 = doc.addStyle("URL",doc.getStyle("default"));
    StyleConstants.setForeground(s6, Color.blue);
    StyleConstants.setUnderline(s6,true);
    // The URLAction stored under "action" is what mouseClicked looks up to decide whether a click
    // was on a link.
    s6.addAttribute("action", new URLAction(parent));
    
    Style s7 = doc.addStyle("ActionText",doc.getStyle("default"));
    StyleConstants.setForeground(s7,Color.blue);
    StyleConstants.setItalic(s7,true);

    Style s8 = doc.addStyle("PasteText",doc.getStyle("default"));
    StyleConstants.setForeground(s8,Color.black);
    
 }
  /**
   * Returns the TIME stamp of the paragraph under the pointer. A paragraph without one yields
   * null, and Swing shows no tooltip for null.
   */
  public String getToolTipText(MouseEvent evt) {
     int offs = viewToModel(evt.getPoint());
     StyledDocument doc = (StyledDocument)getDocument();
     Element el = doc.getParagraphElement(offs);
     AttributeSet as = el.getAttributes();
     String s = (String)as.getAttribute("TIME");
     return s;
  }

  public void mouseClicked(MouseEvent evt) {
    int offs = viewToModel(evt.getPoint());
    StyledDocument doc = (StyledDocument)getDocument();
    Element el = doc.getCharacterElement(offs);
    AttributeSet as = el.getAttributes();
    TextAction ta = (TextAction)as.getAttribute("action");
    if (ta != null) {
      	String word = null;
        try {
         int start = Utilities.getRowStart(this, offs);
         int end = Utilities.getRowEnd(this, offs);
         String line = getText(start, end-start);
         start =line.indexOf("http://");
         int wordend = line.indexOf(' ', start);
         if(wordend==-1) wordend=line.length();
         word = line.substring(start, wordend);
        }catch(Exception e) {
        	System.out.println("Something wrong!!");
        }
                	
      	ta.process(word);
        // After the local action runs, the same word is encoded as a COMMAND message and sent
        // through the parent's agent to other users.
        String sForOther = ChatMessageProtocol.encodeInformation(word,"COMMAND");
        (parent.getAgent()).send(ChatTool.stringToBytes(sForOther));
       }
  }

  public void mouseEntered(MouseEvent evt) {
  }

  public void mouseExited(MouseEvent evt) {
  }

  public void mousePressed(MouseEvent evt) {
  }

  public void mouseReleased(MouseEvent evt) {
  }

}
