/*
 * Modal or non-modal error dialog that turns a Throwable into readable text in a scrolling
 * MenuTextArea. The Throwable constructor fills the text, lays out the window and shows it itself.
 * The other constructors only lay it out. setExceptionMessages picks the text by type. A
 * DataSetException without a chain gets a localized message. One with a chain is replaced by the
 * chained exception, and classification goes on. SQLExceptions list every linked exception. Memory
 * errors get advice lines, null gets a fixed message, and anything else gets its stack trace.
 */
package c8e.ch;

import c8e.cd.MenuTextArea;
import c8e.ce.SysVisualConfig;
import c8e.e.p_;

import com.borland.dx.dataset.DataSetException;
import com.borland.jb.util.ExceptionChain;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Option dialog to be used when displaying exceptions to the user.
 * Instead of a single line error message, use scroll pane to display.
 */
public class l extends JDialog {

/////////////
// CREATOR //
/////////////

  public l(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // This runs even if jbInit threw, so the window is still built and sized.
    getContentPane().add(contentPanel);
    pack();
    postInit();
  }

  public l(Frame frame, String title) {
    this(frame, title, false);
  }

  public l(Frame frame, Throwable e) {
    // Always modal, titled with the product name from SysVisualConfig.
    super(frame, p_.getTextMessage("CV_ErroMess", SysVisualConfig.getSysVisualProductName()), true);
    // The text area is a field initializer, so it can be filled before jbInit adds it to the
    // layout.
    if(e != null)
      setExceptionMessages(e);

    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    getContentPane().add(contentPanel);
    pack();
    postInit();
  	// Shown from the constructor, so for this modal dialog the caller blocks until OK.
  	show();
  }

///////////////////
// INITIALISATION //
////////////////////

  public void jbInit() throws Exception {
    contentPanel.setLayout(gridBagLayout1);
    buttonOK.setLabel(p_.getTextMessage("CV_Ok_841"));
    buttonOK.addKeyListener(new OkKeyAdapter(this));
    // Both listeners call back into this dialog, and each path disposes it.
    buttonOK.addActionListener(new o(this));
    addWindowListener( new c8e.cd.z() );
    contentPanel.add(buttonOK, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 12, 0));
    contentPanel.add(jScrollPane1, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 0, 0, 3), 0, 0));
    jScrollPane1.getViewport().add(textArea1, null);
    // Both scroll bars are always present, so long lines of stack text scroll sideways and do not
    // wrap.
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
  }

  public void postInit() {
    // The fixed 640x280 size replaces the packed size, and centring must come after it because it
    // reads getSize.
    setSize(new Dimension(640, 280));
    centerOnScreen();
  }

////////////
// ACCESS //
////////////

  public void centerOnScreen() {
    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension sizeFrame = getSize();

    // For example, a 1024x768 screen and the 640x280 dialog give a location of (192, 244).
    setLocation((dimension.width - sizeFrame.width) / 2, (dimension.height - sizeFrame.height)/2 );
  }

  /**
   * Text is appended, so calling this again adds to what the area already holds.
   */
  public void setExceptionMessages(Throwable e) {
    Throwable t = e;
    String eol = System.getProperty("line.separator");
    // Falls back to a newline when the line.separator property is missing or empty.
    if(eol == null || eol.length() == 0)
      eol = "\n";

    if (t instanceof DataSetException) {
      ExceptionChain chain = ((DataSetException) t).getExceptionChain();
      if (chain == null) {
        // 37: the table has no unique row identifier
        if (((DataSetException) t).getErrorCode() == 37) {
        	textArea1.append(p_.getTextMessage("CV_ThisTablHasNoUniqRow")
          	+ eol);
        }
        else {
          String msg = t.getMessage();
          // Only this one English message is swapped for a localized one. Any other message is
          // shown as it is.
          if (msg.equals("Missing or invalid characters in field"))
            msg = p_.getTextMessage("CV_dataSetErr1");
            textArea1.append(msg + eol);
        }
        return;
      }
      else {
        // After unwrapping, t may be any type or null, and the checks below classify it.
        t = chain.getException(); // And keep going
      }
    }

    if (t instanceof SQLException) {
      SQLException sEx = (SQLException) t;
      boolean firstTime = true;
      // Walks the getNextException chain. The header is written once, then each link gets its
      // SQLState, or a no-SQLState notice, plus its vendor code and its text.
      while( sEx != null) {
        String sqlState = sEx.getSQLState();
        int vendorCode = sEx.getErrorCode();
        if (firstTime) {
        	textArea1.append(p_.getTextMessage("CV_DataAcceResuInSqlExc")
          	+ eol);
          firstTime = false;
        }
        if (sqlState != null) {
          textArea1.append(p_.getTextMessage("CV_Sqls", sqlState));
        }
        else {
          textArea1.append(p_.getTextMessage("CV_NoSqls"));
        }
        textArea1.append(p_.getTextMessage("CV_ErroCode", p_.getNumberAsString(vendorCode))
          + eol);
        textArea1.append(sqlErrorText(sEx) + eol);
        sEx = sEx.getNextException();
      }
      return;
    }
    if (t instanceof IllegalStateException) {
      // Unlike the other branches, no line separator follows this message.
      textArea1.append(p_.getTextMessage("CV_TherIsADataTypeMisMa"));
      return;
    }
    if (t instanceof OutOfMemoryError) {
     textArea1.append(p_.getTextMessage("CV_OutOfMemoNumbOfRowsI") + eol);
     textArea1.append(p_.getTextMessage("CV_AvaiMemoClicOnSomeOt") + eol);
     textArea1.append(p_.getTextMessage("CV_MemoForPropExecRestT") + eol);
     textArea1.append(p_.getTextMessage("CV_MemoUsinMxAndMsOpti") + eol);
     textArea1.append(eol + p_.getTextMessage("CV_PleaContClouTechSupp") + eol);
      return;
    }
    // Placed after the instanceof checks, which are all false for null, so a null chained
    // exception reaches this branch.
    if (t == null) {
      String nullMsg = p_.getTextMessage("CV_NullExce");
      textArea1.append(nullMsg + eol);
      return;
    }
    textArea1.append(stackTraceText(t));
  }

/////////////
// METHODS //
/////////////

  private String sqlErrorText(SQLException e) {
    // Boolean.getBoolean reads the system property SysVisual.showSQLStackTrace. Only the value
    // true switches from the plain message to a full stack trace.
    if (Boolean.getBoolean("SysVisual.showSQLStackTrace")) {
      return stackTraceText(e);
    }
    return e.getMessage();
  }

  private String stackTraceText(Throwable t) {
    StringWriter sw = new StringWriter();
    // Writes the whole trace, causes included, into an in-memory buffer and returns it as a single
    // string.
    t.printStackTrace(new PrintWriter(sw));
    sw.flush();
    String result = sw.toString();
    try {
      sw.close();
    }
    catch (Exception ex) {
      // A failure while closing the buffer is printed, and the text already captured is still
      // returned.
      ex.printStackTrace();
    }
    return result;
  }

  void buttonOK_actionPerformed(ActionEvent e) {
    dispose();
  }

  void buttonOK_keyPressed(KeyEvent e) {
    // Only Enter closes the dialog from the keyboard. Other keys are ignored.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      dispose();
  }

////////////
// FIELDS //
////////////

  JPanel contentPanel = new JPanel();
  JButton buttonOK = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  MenuTextArea textArea1 = new MenuTextArea();
}
