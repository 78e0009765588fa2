/*
 * Builds a dialog panel that creates a new database from the name in the URL panel plus an
 * attribute suffix chosen by the synchronization type and locale controls. The constructor lays
 * out the widgets in jbInit and then trims them in postInit. The adapter classes route button,
 * key, combo and resize events back to the package-private handlers here. On OK or Enter,
 * newDatabase checks the inputs, builds a Database with connSource, connects it, hands it to
 * receiverPanel and closes the enclosing JDialog.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Database;
import c8e.cd.MenuTextField;
import c8e.ce.j;
import c8e.ce.k_;
import c8e.ce.m;
import c8e.ch.l;
import c8e.e.a;
import c8e.e.p_;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NewDatabasePanel extends CloudscapePanel implements OkReceiver {

	/**
	 * Set only after a database was created and handed on; newDatabase returns at once while it is
	 * true, so a second OK or Enter press cannot create the database twice.
	 */
	boolean newCompleted = false;
	/**
	 * Passed unchanged to every Database this panel constructs.
	 */
	m connSource;
	/**
	 * Bare file name from the last browse, without its directory; it preselects that file the next
	 * time the file dialog opens, and it is null after a cancelled dialog.
	 */
	String loadTargetFromFile;
	/**
	 * Receives each created database; it must be set through setReceiverPanel before OK is
	 * pressed, since newDatabase calls addDatabase on it.
	 */
	ReceiverPanel receiverPanel;
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	BevelPanel replicationPanel = new BevelPanel();
	JLabel typeLabel = new JLabel();
	/**
	 * Entries in order: none, source, target. The selection is later identified by comparing its
	 * text with the same p_.getTextMessage keys rather than by index, so removing entries in
	 * postInit does not upset isSource or isTarget.
	 */
	JComboBox replicationType = new JComboBox(new String[] {
		p_.getTextMessage("CV_None_315"),
		p_.getTextMessage("CV_Sour"),
		p_.getTextMessage("CV_Targ")});
	BevelPanel bevelPanel1 = new BevelPanel();
	BevelPanel bevelPanel2 = new BevelPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel bevelPanel3 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel loadTargetFromLabel = new JLabel();
	MenuTextField loadTargetFromField = new MenuTextField();
	JButton browseButton = new JButton();
	URLPanel urlPanel = new URLPanel(this );
	GroupBox replicationGroupBox = new GroupBox();
	XYLayout xYLayout1 = new XYLayout();
	BorderLayout borderLayout2 = new BorderLayout();
    GroupBox databaseLocaleGroupBox = new GroupBox();
	JLabel databaseLocalLabel = new JLabel();
    /**
     * Filled with one string per date-format locale; the preselection in jbInit works only by
     * matching one of these strings.
     */
    JComboBox databaseLocaleComboBox = new JComboBox(a.toStringArray(DateFormat.getAvailableLocales()));

	//Construct the panel
	public NewDatabasePanel(  m connSource) {
		this.connSource = connSource;
		// jbInit must run before postInit, because postInit edits the combo box and URL panel that
		// are already built; an exception in either is only printed, which leaves the panel partly
		// built.
		try  {
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception  {
		// Rows of the grid, from top to bottom: URL panel (0), synchronization group (1), locale
		// group (2) and the OK/Cancel strip (3); only the strip has zero vertical weight.
		this.setLayout(gridBagLayout1);
		bevelPanel2.setLayout(borderLayout1);
		replicationPanel.setLayout(borderLayout2);
		replicationGroupBox.setLayout(xYLayout1);
		// Index 0 is the none entry, so a fresh panel creates a plain database.
		replicationType.setSelectedIndex(0);
		cancelButton.setPreferredSize(new Dimension(80, 23));
		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		okButton.setPreferredSize(new Dimension(80, 23));
		okButton.setMargin(new Insets(2, 0, 2, 0));
		bevelPanel3.addComponentListener(new NewDatabasePanel_bevelPanel3_componentAdapter(this));
		replicationPanel.add(replicationGroupBox, BorderLayout.CENTER);
		// Labels sit at x 0 and inputs start at x 100; the 192-wide load-from field ends at 292,
		// and the 75-wide browse button starts at 297 and ends at 372, the same right edge as the
		// 272-wide combo box.
		replicationGroupBox.add(typeLabel, new XYConstraints(0, 7, -1, -1));
		replicationGroupBox.add(replicationType, new XYConstraints(100, 2, 272, -1));
		replicationGroupBox.add(loadTargetFromLabel, new XYConstraints(0, 32, -1, -1));
		replicationGroupBox.add(loadTargetFromField, new XYConstraints(100, 30, 192, -1));
		replicationGroupBox.add(browseButton, new XYConstraints(297, 30, 75, -1));
		this.add(bevelPanel1, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		bevelPanel1.add(urlPanel, new XYConstraints(0, 0, -1, -1));
		this.add(replicationPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 0, 0, 0), 0, 0));
		databaseLocalLabel.setText( p_.getTextMessage( "CV_Loca_851"));
        // Preselect the message locale, or the JVM default when none is set.
        if ( p_.getLocale() == null)
            databaseLocaleComboBox.setSelectedItem( Locale.getDefault().toString());
        else databaseLocaleComboBox.setSelectedItem( p_.getLocale().toString());
        databaseLocaleComboBox.setMaximumRowCount( 7);
        databaseLocaleGroupBox.setLabel( p_.getTextMessage( "CV_Loca_852"));
        databaseLocaleGroupBox.setLayout( new XYLayout());
        databaseLocaleGroupBox.add( databaseLocalLabel, new XYConstraints(0, 7, -1, -1));
		databaseLocaleGroupBox.add( databaseLocaleComboBox, new XYConstraints(100, 6, -1, -1));
        this.add(databaseLocaleGroupBox, new GridBagConstraints2(0, 2, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.add(bevelPanel2, new GridBagConstraints2(0, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 4, 4), 0, 0));
		bevelPanel2.add(bevelPanel3, BorderLayout.EAST);
		// OK at x 1 and Cancel at x 85, each 80 wide, leave a 4-pixel gap; the resize listener
		// added above passes this strip to k_.tuneHorizontalButtons whenever its size changes.
		bevelPanel3.add(okButton, new XYConstraints(1, 2, 80, -1));
		bevelPanel3.add(cancelButton, new XYConstraints(85, 2, 80, -1));
		okButton.setActionCommand("");
		okButton.setLabel(p_.getTextMessage("CV_Ok"));
		// Both the key listener and the action listener lead to newDatabase, so Enter on the
		// focused button and a click take the same path.
		okButton.addKeyListener(new NewDatabasePanel_okButton_keyAdapter(this));
		okButton.addActionListener(new NewDatabasePanel_okButton_actionAdapter(this));
		cancelButton.setLabel(p_.getTextMessage("CV_Canc"));
		replicationPanel.setBevelInner(0);
		typeLabel.setText(p_.getTextMessage("CV_Type"));
		replicationType.addItemListener(new NewDatabasePanel_replicationType_itemAdapter(this));
		bevelPanel1.setBevelInner(0);
		bevelPanel2.setBevelInner(0);
		// The load-from controls start disabled to match the initial none selection;
		// replicationChoice toggles them afterwards.
		loadTargetFromLabel.setEnabled(false);
		loadTargetFromLabel.setText(p_.getTextMessage("CV_LoadFrom"));
		loadTargetFromField.setEnabled(false);
		browseButton.setEnabled(false);
		browseButton.setMargin(new Insets(2, 5, 2, 5));
		browseButton.setLabel(p_.getTextMessage("CV_Brow"));
		replicationGroupBox.setLabel(p_.getTextMessage("CV_Sync"));
		browseButton.addActionListener(new NewDatabasePanel_browseButton_actionAdapter(this));
		cancelButton.addKeyListener(new NewDatabasePanel_cancelButton_keyAdapter(this));
		cancelButton.addActionListener(new NewDatabasePanel_cancelButton_actionAdapter(this));
	}

	public void postInit() {
        // When j.hasReplicationCode() returns false, only the none entry remains, so isSource and
        // isTarget return false and getCreateAttributes takes the plain-create branch.
        if (!j.hasReplicationCode()) {
            replicationType.removeItem(p_.getTextMessage("CV_Sour"));
            replicationType.removeItem(p_.getTextMessage("CV_Targ"));
        }
        urlPanel.setListButtonVisible( false);
	}

	public void setDefaultFocus() {
		urlPanel.setDefaultFocus();
	}

	public void setReceiverPanel(ReceiverPanel receiverPanel) {
		this.receiverPanel = receiverPanel;
	}

	public boolean isSource() {
		// Compares the selected text with the source entry's text; the cast relies on every item
		// being a String, which holds for the three entries built in the field initializer.
		return ((String)replicationType.getSelectedItem()).equals(p_.getTextMessage("CV_Sour")        );
	}

	public boolean isTarget() {
		return ((String)replicationType.getSelectedItem()).equals( p_.getTextMessage("CV_Targ"));
	}

	/**
	 * Returns ";createSource=true" for source, or ";createTargetFrom=" plus the load-from text for
	 * target, or otherwise ";create=true;locale=" plus the chosen locale. For example, the name
	 * sales with none and en_US gives sales;create=true;locale=en_US. Only the plain branch
	 * carries the locale.
	 */
	public String getCreateAttributes() {
		String attributes = "";
		if (isSource()) {
			attributes = ";createSource=true";
		} else if (isTarget()) {
			attributes = ";createTargetFrom=" + loadTargetFromField.getText();
		} else {
			attributes = ";create=true;locale=" + databaseLocaleComboBox.getSelectedItem();
		}
		return attributes;
	}

	public void ok() {
		newDatabase();
	}

	public void newDatabase() {
		if (newCompleted) return;
		String name = urlPanel.getName();
		// An empty name shows an error message and leaves the dialog open so the user can correct
		// it.
		if (name.equals("")) {
			(new Message(getFrame(), p_.getTextMessage("CV_Erro"), p_.getTextMessage("CV_ADataNameMustBeEnte"          ))).show();
			return;
		}
		// A target needs a load-from file. The field is checked only for that type and is ignored
		// for the others.
		if (isTarget() && loadTargetFromField.getText().equals(""))        {
			(new Message(getFrame(), p_.getTextMessage("CV_Erro"), p_.getTextMessage("CV_ALoadTargFromFileMus"          ))).show();
			return;
		}
		if (name.length() > 0)   {
			// The top window stays disabled while connecting; it is re-enabled below on failure,
			// and on success the dialog is disposed instead.
			this.getTopWindow().setEnabled(false);
			String createAtt = name + getCreateAttributes();

			// The full string, such as sales;createSource=true, goes in with connSource; after
			// connecting, the name is set back to the bare text typed, without the suffix.
			Database database = new Database(createAtt, connSource);
			try {
				database.connect();
	        	database.setName(name);
				receiverPanel.addDatabase(database);
			} catch (Exception ex) {
				// An exception from connecting, naming or adding is passed with the frame to l;
				// newCompleted stays false, so the user can change the inputs and press OK again.
				getTopWindow().setEnabled(true);
				new l(getFrame(), ex);
				this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;
			}
		}
		newCompleted = true;
		this.dispose();
	}

	public void replicationChoice() {
		boolean enabled = false;
		// Only the target type enables the load-from label, field and browse button; switching to
		// none or source disables them but keeps any text already typed.
		if (isTarget()) {
			enabled = true;
		}
		loadTargetFromField.setEnabled(enabled);
		browseButton.setEnabled(enabled);
		loadTargetFromLabel.setEnabled(enabled);
		repaint();
	}

	public void browse() {  
		// An AWT FileDialog is modal, so show() blocks until the user closes it; the top window
		// stays disabled for that time and is re-enabled right after.
		getTopWindow().setEnabled(false);
		FileDialog fd = new FileDialog(getFrame());
		fd.setDirectory(getLastPath());
		fd.setFile(loadTargetFromFile);
		fd.show();
		getTopWindow().setEnabled(true);
		this.requestFocus();
		String directory = fd.getDirectory();
		// The directory is stored through setLastPath before the cancel check, so it is recorded
		// even when no file was chosen.
		setLastPath(directory);
		loadTargetFromFile = fd.getFile();
		// getFile() returns null on cancel, and the field then keeps its old text; otherwise the
		// field becomes the directory plus the file, e.g. /data/ + src.db.
		if (loadTargetFromFile != null) {
			loadTargetFromField.setText(directory + loadTargetFromFile);
		}
	}

	/**
	 * The top-level ancestor must be a JDialog, or this cast throws ClassCastException;
	 * newDatabase calls this after a successful create.
	 */
	public void dispose() {
		((JDialog)(getTopLevelAncestor())).dispose();
	}

	void cancelButton_actionPerformed(ActionEvent e)  {   
		dispose();
	}

	void cancelButton_keyPressed(KeyEvent e)   {
		// Only Enter closes the dialog from the focused Cancel button; any other key is ignored.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)   
			dispose();
	}

	void okButton_keyPressed(KeyEvent e)    {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)   
			newDatabase();
	}

	/**
	 * A combo box reports both the deselected and the newly selected item, so replicationChoice
	 * can run twice per change; it reads only the current selection, so each run gives the same
	 * result.
	 */
	void replicationType_itemStateChanged(ItemEvent e) {
		replicationChoice();
	}

	void browseButton_actionPerformed(ActionEvent e)   {
		browse();
	}

	void okButton_actionPerformed(ActionEvent e)   {
		newDatabase();
	}

	void bevelPanel3_componentResized(ComponentEvent e) {
		k_.tuneHorizontalButtons(bevelPanel3, 0);
	}
}
