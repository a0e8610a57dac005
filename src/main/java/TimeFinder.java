import java.util.Date;

class TimeFinder {
  // Stamps the paragraph with when it arrived: the given time, else now as h:m:s.
  public static ParagraphSpec process(ParagraphSpec input, String time) {
    if (time.length() == 0) {
      Date d = new Date();
      time = new StringBuffer().append(d.getHours()).append(":").append(d.getMinutes()).append(":").append(d.getSeconds()).toString();
    }
    input.SetControlInfo(time);
    return input;
  }
}
