/*
 * Holds start and end text Positions for a span; Swing Positions move as document edits occur.
 */
import javax.swing.text.Position;

class TagEntry
{

  public Position startPos;
  public Position endPos;

  protected TagEntry(Position startPos, Position endPos)
  {
        this.startPos = startPos;
        this.endPos =endPos;
  }

} // end of TagEntry Class
