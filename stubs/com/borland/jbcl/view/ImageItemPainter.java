// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jb.io.InputStreamToByteArray;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.InputStream;
import javax.swing.ImageIcon;

/** Paints an image given as an Image, an ImageIcon or a stream of image bytes. */
public class ImageItemPainter implements ItemPainter {
  private Component observer;

  public ImageItemPainter() {
  }

  /** flag is the alignment the caller asks for; images are always drawn left, centred vertically. */
  public ImageItemPainter(Component observer, int flag) {
    this.observer = observer;
  }

  public Image getImage(Object data, int state) {
    if (data instanceof Image)
      return (Image) data;
    if (data instanceof ImageIcon)
      return ((ImageIcon) data).getImage();
    if (data instanceof InputStream) {
      try {
        InputStream in = (InputStream) data;
        if (in.markSupported())
          in.reset();
        return new ImageIcon(InputStreamToByteArray.getBytes(in)).getImage();
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

  public Dimension getPreferredSize(Object data, Graphics g, int state, ItemPaintSite site) {
    Image image = getImage(data, state);
    if (image == null)
      return new Dimension(0, 0);
    return new Dimension(image.getWidth(null) + 4, image.getHeight(null) + 2);
  }

  public void paint(Object data, Graphics g, Rectangle bounds, int state, ItemPaintSite site) {
    Image image = getImage(data, state);
    if (image == null)
      return;
    Component o = observer != null ? observer : site != null ? site.getSiteComponent() : null;
    g.drawImage(image, bounds.x + 2, bounds.y + (bounds.height - image.getHeight(null)) / 2, o);
  }
}
