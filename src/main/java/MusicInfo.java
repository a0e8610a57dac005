/**
 * Pairs a sound's display description with the file name that is played.
 */
class MusicInfo {
   String desc;
   String fileName;

   public MusicInfo(String desc,String fileName) {
     this.desc = desc;
     this.fileName = fileName;
   }
}
