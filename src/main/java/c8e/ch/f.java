/*
 * Dialog that shows text in a scrollable MenuTextArea. The constructor lays it out and packs it
 * but does not show it. The caller supplies the content through setText.
 */
package c8e.ch;

import c8e.cd.MenuTextArea;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Dialogue displaying text in a scrollable area.
 */
public class f extends JDialog {

/////////////
// CREATOR //
/////////////

  public f(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * No owner frame, an empty title, and not modal.
   */
  public f() {
    this(null, "", false);
  }

/////////
// GUI //
/////////

  void jbInit() throws Exception {
  	contentPanel.setLayout(borderLayout1);
  	getContentPane().add(contentPanel);
  	contentPanel.add(jScrollPane1, BorderLayout.CENTER);
  	// The text area goes in as the scroll pane's view, so long text scrolls rather than growing
  	// the dialog.
  	jScrollPane1.getViewport().add(jTextArea1, null);
  }

////////////
// ACCESS //
////////////

  public void setText(String text) {
    // Replaces any earlier text and does not append to it.
    jTextArea1.setText(text);
  }

////////////
// FIELDS //
////////////

  JPanel contentPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  MenuTextArea jTextArea1 = new MenuTextArea();
}
