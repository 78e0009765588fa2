// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import java.awt.Frame;
import javax.swing.JOptionPane;

/** A modal message box. */
public class Message {
  private final Frame owner;
  private final String title, message;

  public Message(Frame owner, String title, String message) {
    this.owner = owner;
    this.title = title;
    this.message = message;
  }

  public void show() {
    JOptionPane.showMessageDialog(owner, message, title, JOptionPane.INFORMATION_MESSAGE);
  }
}
