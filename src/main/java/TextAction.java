// A "perform an action on a text string" interface

public interface TextAction
{
  // An object implementing this interface will process the supplied
  // text string in some manner and display the result or otherwise
  // take some action including launching another application, etc.

  void process( String text );

}
