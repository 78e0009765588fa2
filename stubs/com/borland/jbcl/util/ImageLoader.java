// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/** Loads images from class resources and URLs. */
public class ImageLoader {
  /** The resource name is relative to the package of root; null when there is no such resource. */
  public static Image loadFromResource(String name, Component c, Class root) {
    URL url = root == null ? null : root.getResource(name);
    return url == null ? null : load(url, c);
  }

  public static Image load(URL url, Component c) {
    Image image = Toolkit.getDefaultToolkit().getImage(url);
    waitForImage(c, image);
    return image;
  }

  public static void waitForImage(Component c, Image image) {
    if (image == null)
      return;
    MediaTracker tracker = new MediaTracker(c != null ? c : new Component() {});
    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
