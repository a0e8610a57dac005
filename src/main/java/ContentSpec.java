/**
 * A text segment with its tag and style, held in a paragraph's contents.
 */
class ContentSpec {
  public String tag;
  public String style;
  public String text;

  protected ContentSpec(String tag, String style, String text) {
    this.tag = tag;
    this.style = style;
    this.text = text;
  }
}
