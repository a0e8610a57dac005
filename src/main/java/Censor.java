/*
 * Masks listed words in chat text. The constructor adds the default words to the parent's shared
 * censorWords list. clear filters one string, and process runs clear over each content segment of
 * a paragraph.
 */
import java.util.StringTokenizer;
import java.util.Vector;

class Censor {
  static final String[] words = {"fuck", "shit", "bitch"};
  SwingChat parent;

  public Censor(SwingChat parent) {
    this.parent = parent;
    for (int i=0; i<words.length; i++) {
      parent.censorWords.addElement(words[i]);
    }
  }

  public String clear(String s1) {
    // With censoring off, the input is returned untouched, original spacing included.
    if (!parent.isCensored) return s1;

    StringBuffer sb = new StringBuffer();
    StringTokenizer st = new StringTokenizer(s1);

    while (st.hasMoreTokens()) {
      String s = st.nextToken();
      boolean is_bad = false;

      for (int _i=0; _i<parent.censorWords.size(); _i++) {
        String badword = (String)parent.censorWords.elementAt(_i);
        badword = badword.trim();
        // This is a substring match, so a token that only contains a listed word, such as one with
        // punctuation attached, is still masked.
        if (s.indexOf(badword) != -1) is_bad = true;
      }

      if (is_bad) {
        sb.append("***** ");
      } else {
        sb.append(s).append(" ");
      }
    }

    // Tokens are rejoined with single spaces plus a trailing one, so "a  b" becomes "a b " and
    // empty input gives "".
    return sb.toString();
  }


  public ParagraphSpec process(ParagraphSpec input) {
    int contentCount = input.contents.length;
    Vector contents = new Vector();
    ContentSpec cs;

    for (int j=0; j<contentCount; j++) {
      cs = input.contents[j];
      // This also overwrites the text of the caller's segment; the rebuilt copy keeps the style
      // but sets the tag to null.
      cs.text = clear(cs.text);
      contents.addElement(new ContentSpec(null, cs.style, cs.text));
    }


    ContentSpec[] cst_array = new ContentSpec [contents.size()];
    for (int i=0; i<contents.size(); i++) {
      cst_array[i] = (ContentSpec)contents.elementAt(i);
    }
    input.contents = cst_array;

    return input;
  }

}
