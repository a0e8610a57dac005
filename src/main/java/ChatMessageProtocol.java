/**
 * Builds and parses tagged chat strings. Each encoder wraps the type in TYPE tags and the payload
 * in CONTENT tags that repeat the type on both inner sides. getParam later finds a field by those
 * same type-qualified markers.
 */
class ChatMessageProtocol {
  /**
   * Every matching branch builds the same layout, so the if chain only filters which types are
   * encoded; e.g. info "hi", type "DATA" gives "<TYPEDATATYPE><CONTENTDATAhiDATACONTENT>".
   * Unlisted types return "".
   */
  public static String encodeInformation(String info, String type) {
    String result = "";

    if (type.compareTo("USER_COLOR") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }

    if (type.compareTo("DATA") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }
    
    if (type.compareTo("SOUND") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }

    if (type.compareTo("PASTE") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }

    if (type.compareTo("COMMAND") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }

    if (type.compareTo("ACTION") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }

    if (type.compareTo("UPDATE") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }

    // This test runs for every type, so any type shorter than two characters throws
    // StringIndexOutOfBoundsException before returning.
    if (type.substring(0,2).compareTo("NO") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .toString();
    }


    return result;
  }

  /**
   * Only ONE_UPDATE is encoded, with no appended as a COUNT field, e.g. no 2 adds
   * "<COUNTONE_UPDATE2ONE_UPDATECOUNT>"; any other type returns "".
   */
  public static String encodeOneUpdateInformation(String info, String type, int no) {
    String result = "";
    if (type.compareTo("ONE_UPDATE") == 0) {
      result = new StringBuffer("<TYPE").append(type).append("TYPE>")
        .append("<CONTENT").append(type).append(info).append(type).append("CONTENT>")
        .append("<COUNT").append(type).append(no).append(type).append("COUNT>")
        .toString();
    }
    return result;
  }

  /**
   * Returns "ERROR" if either marker is absent. Both searches take the first occurrence, so a
   * payload containing the closing marker is cut short.
   */
  public static String getParam(String s, String name, String type) {
    int begin = s.indexOf(new StringBuffer("<").append(name).append(type).toString());
    if (begin == -1) return "ERROR";
    // Skips "<" plus name plus type; for "<CONTENTDATAhiDATACONTENT>" with name CONTENT and type
    // DATA, begin moves 12 characters to "hi".
    begin += name.length() + type.length() + 1;

    int end = s.indexOf(new StringBuffer(type).append(name).append(">").toString());
    if (end == -1) return "ERROR";

    return s.substring(begin, end);
  }
}
