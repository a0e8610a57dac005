/*
 * Paints either a solid random color or the next image from the parent's list of image names. Each
 * paint also advances the image index stored on the parent SwingChat, so successive repaints step
 * through the list.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Random;

import javax.swing.JPanel;

class AniPanel extends JPanel {
  SwingChat parent;
  ActionListener l;
  Image image;
  Image _image;
 
  public AniPanel(SwingChat parent) {
    this.parent = parent;
  }

  public void paint(Graphics g) {
    // With no images configured, every repaint fills the clip area with a fresh color; Math.abs
    // then % 256 keeps each channel within 0..255.
    if (parent.imageNo <= 0) { //random color bar
      Random random = new Random();
      int rv = Math.abs(random.nextInt()) % 256;
      int gv = Math.abs(random.nextInt()) % 256;
      int bv = Math.abs(random.nextInt()) % 256;
      g.setColor(new Color(rv, gv, bv));
      Rectangle r = g.getClipBounds();
      g.fillRect(r.x, r.y, r.width, r.height);
      return;
    }

    Image loaded = null;
    String imageFile = (String)parent.imageNames.elementAt(parent.imageIndex);
    imageFile = imageFile.trim();
    if (imageFile.indexOf("http://") == -1) { //not a url
      loaded = parent.getImage(parent.getCodeBase(), imageFile);
    } else {
      try {
        URL url = new URL(imageFile);
        loaded = parent.getImage(url);
      } catch (Exception e) {
        System.out.println("image url error!");
      }
    }

    // Wraps the shared index so repaints cycle, e.g. imageNo 3 gives 0, 1, 2, 0.
    parent.imageIndex++;
    if (parent.imageIndex == parent.imageNo) { //last image file
      parent.imageIndex = 0;
    }
    g.drawImage( loaded, 1, 1, this );
  }
}
