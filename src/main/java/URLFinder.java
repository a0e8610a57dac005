import java.util.Vector;

class URLFinder{
  public static ParagraphSpec process(ParagraphSpec input){//here we assume that there is only one url in one piece of content
    int contentCount =input.contents.length;
    //construct the new contents
    Vector contents =new Vector();
    for(int j=0;j<contentCount;j++){
      ContentSpec content =input.contents[j];
      int i=content.text.indexOf("http://");
      if(i!=-1){
        int k=content.text.indexOf(' ',i);
        if(k==-1){
          k=content.text.length();
        }
       String pred=content.text.substring(0,i);
       String url=content.text.substring(i,k);
       String succ=content.text.substring(k,content.text.length());
       // Empty prefix or suffix pieces are still added. Only the first link in a piece is split
       // out.
       contents.addElement(new ContentSpec(null,"Basic",pred));
       contents.addElement(new ContentSpec(null,"URL",url));
       contents.addElement(new ContentSpec(null,"Basic",succ));
      } 
      else{
        contents.addElement(content);
      }
    }
    //build content array
    ContentSpec[] result=new ContentSpec[contents.size()];
    for(int i=0;i<contents.size();i++){
        result[i]=(ContentSpec)contents.elementAt(i);
    }
    input.contents=result;
    return input;
  }

}
