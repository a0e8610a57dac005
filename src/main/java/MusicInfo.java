class MusicInfo {
   String str;
   String fileName;

   public MusicInfo(String str,String fileName) {
     this.str = str;
     this.fileName = fileName;
   }
}
