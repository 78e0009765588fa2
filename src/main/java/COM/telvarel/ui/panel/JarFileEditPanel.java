/*
 * Edits a jar entry: its name, schema, file path, and whether it belongs on the database class
 * path. setJarFile loads the entry and fills the schema list. It gives a new entry an empty path
 * and an existing one the stored marker, and for an existing entry it reads the database class
 * path property to preset the check box. The path field's ConfigurableTextDocument calls back on
 * every edit to refresh internal and the parent's edit flag. saveFields validates the fields and
 * writes them into the entry, and the browse button fills the path, and the name if it is empty,
 * from a chosen file.
 */
package COM.telvarel.ui.panel;

import c8e.cc.c;
import c8e.cd.MenuTextField;
import c8e.cd.f_;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class JarFileEditPanel extends EditPanel
{
    // i18n
	public static final String INTERNAL_MSG = "";
	/**
	 * True while the path field shows the stored-entry marker rather than a new file path;
	 * saveFields uses it to decide whether only the class path setting needs saving.
	 */
	public boolean internal = false;

	// i18n
	public static final String MISSING_NAME_EXCEPTION =
		p_.getTextMessage("CV_PleaEnteAName");
	public static final String MISSING_PATH_EXCEPTION =
		p_.getTextMessage("CV_PleaEnteAJarFilePath");

    c jarFile;
    GridBagLayout gridBagLayout = new GridBagLayout();
    JLabel jLabel_schemaName = new JLabel();
    f_ schemaCombo = new f_();
    JLabel jLabel_name = new JLabel();
    DomainNamePanel domainNamePanel = new DomainNamePanel(false);
    JLabel jLabel_path = new JLabel();
	/**
	 * Created before jTF_pathName so the text field can take it; until jTF_pathName is assigned,
	 * the document's process() returns at its null check.
	 */
	ConfigurableTextDocument ctd = new ConfigurableTextDocument(this);
    MenuTextField jTF_pathName = new MenuTextField(ctd);
    JButton jBtn_browse = new JButton();
    JCheckBox jCB_classpath = new JCheckBox();

	public JarFileEditPanel()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

    public void jbInit() throws Exception
    {
        this.setLayout(gridBagLayout);
        jLabel_name.setText(p_.getTextMessage ("CV_Name_842"));
        jLabel_schemaName.setText(p_.getTextMessage ("CV_Sche"));
        jLabel_path.setText(p_.getTextMessage ("CV_JarFilePath"));
        jBtn_browse.setText("...");
        jBtn_browse.setToolTipText
			(p_.getTextMessage ("CV_BrowDire"));
        jBtn_browse.setMargin(new Insets(0, 0, 0, 0));
        jBtn_browse.setFocusPainted(false);
        jCB_classpath.setText(p_.getTextMessage ("CV_AddToClas"));

        // This is the default for new entries; setJarFile resets it from the class path property
        // for existing ones.
        jCB_classpath.setSelected(true);

        this.add(jLabel_name,       new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 3), 0, 0));
        this.add(domainNamePanel,         new GridBagConstraints2(1, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
        this.add(jLabel_schemaName, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 3), 0, 0));
        this.add(schemaCombo,   new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
        this.add(jLabel_path,          new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 6, 6, 3), 0, 0));
        this.add(jTF_pathName,      new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 6, 6), 0, 0));
        this.add(jBtn_browse, 		  new GridBagConstraints2(2, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 0, 6, 6), 0, 0));
        this.add(jCB_classpath,   new GridBagConstraints2(1, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
        jBtn_browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jBtn_browse_actionPerformed(e);
            }
        });
        jCB_classpath.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jCB_classpath_actionPerformed(e);
            }
        });
    }
    public c getJarFile() {
       return jarFile;
    }

    /**
     * newJarFile must be non-null, because every branch below dereferences it.
     */
    public void setJarFile(c newJarFile) {
        jarFile = newJarFile;
		schemaCombo.setSchemaItem (jarFile);
		schemaCombo.populate ();
        domainNamePanel.setDomain(jarFile);
        schemaCombo.setSelectedItem(jarFile.getSchemaName());
        if (jarFile.isAdded())
        {
            // Each setText here goes through the document's remove and insertString, whose
            // process() recomputes internal, so the explicit assignment that follows has the final
            // word.
            jTF_pathName.setText("");
            jCB_classpath.setSelected(true);
            internal = false;
        }
        else
        {
            jTF_pathName.setText(INTERNAL_MSG);
        	internal = true;
            //
            // set the jCB_classpath check box based on the content
            // of the cloudscape.database.classpath property.
            //
            String	localClassPath = (String) getDomainConnection().executeForObject (
       						"VALUES (CLASS COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.classpath')");

            // For example, with schema S and getDelimitedName() returning J, the property
            // "A.X:S.J" becomes ":A.X:S.J:" and contains ":S.J:", so the box is checked, while
            // "A.X:S.JJ" does not match.
            if (localClassPath != null && localClassPath.trim().length() > 0)
            {
                // Entries are joined by ":" and only a whole entry selects the box.
                if ((":" + localClassPath + ":").indexOf (":" + jarFile.getSchemaName () + "." + jarFile.getDelimitedName() + ":") >= 0)
                	jCB_classpath.setSelected (true);
                else
                	jCB_classpath.setSelected (false);
            }
            else
            	jCB_classpath.setSelected (false);
        }
		// Name and schema can be changed only for a newly added entry; an existing entry keeps
		// them fixed.
		domainNamePanel.setEditable(jarFile.isAdded());
        domainNamePanel.setEnabled(jarFile.isAdded());
		schemaCombo.setEditable (jarFile.isAdded());
        schemaCombo.setEnabled(jarFile.isAdded());
        if (jarFile.isAdded())
            domainNamePanel.requestFocus();
        else
            jTF_pathName.requestFocus();
    }

    public void processClasspath()
    {
		jarFile.processClasspath (jCB_classpath.isSelected());
    }

	public boolean saveFields() throws Exception
	{
		String	fileName = domainNamePanel.getName();
		String	path = jTF_pathName.getText();
		String	schemaName = (String) schemaCombo.getSelectedObjects () [0];
        // An existing entry whose name and schema are unchanged needs no new path, so only the
        // class path choice is applied, and false reports that nothing else was written.
        if ((internal)&&(fileName.equals(jarFile.getName ())) && schemaName.equals (jarFile.getSchemaName()))
		{
			processClasspath ();
			return (false);
		}

		// Otherwise the entry is marked invalid and an exception carries the message. This happens
		// when the name is blank, or when the path is blank or still the stored marker, as for an
		// existing entry renamed without choosing a new file.
		if (fileName.trim().length() == 0)
		{
			jarFile.setValid (false);
			throw (new Exception (MISSING_NAME_EXCEPTION));
		}
		else if (path.trim().length() == 0 || internal)
		{
			jarFile.setValid (false);
			throw (new Exception (MISSING_PATH_EXCEPTION));
		}
		// The fields are written only after both checks pass, and domainNamePanel.ok() commits the
		// name before the path and schema are set.
		jarFile.setValid (true);
		domainNamePanel.ok();
		jarFile.setPath(path);
		jarFile.setSchemaName(schemaName);
        
		processClasspath ();
		return (true);
	}

    public void jBtn_browse_actionPerformed(ActionEvent e)
    {
		FileDialog	fd = new FileDialog (getFrame (), p_.getTextMessage ("CV_Choo"),
										 FileDialog.LOAD);
		fd.setFilenameFilter (new JarFileFilter());
        fd.setDirectory(getLastPath());
        fd.setFile(null);
        fd.show();

		// dir receives the chosen file name and pathname its directory; both are null when the
		// dialog is cancelled, and the check below then does nothing.
		String dir = fd.getFile();
        String pathname = fd.getDirectory();

        if (dir != null && pathname != null)
        {
            setLastPath (pathname);
			jTF_pathName.setText(pathname + dir);
			// Set after setText for the same reason as in setJarFile: the document's process() has
			// just recomputed it.
			internal = false;
            if (domainNamePanel.getName ().trim ().length () == 0)
            {
				//
				// strip off the extension of the selected file, if any,
				// to guess the appropriate jar file name
				//
				int	index = dir.indexOf ('.');
				// Cuts at the first dot, so "lib.v2.jar" gives the name "lib".
				if (index >= 0)
					dir = dir.substring (0, index);
                domainNamePanel.setName (dir);
            }
        }
	}

	public void jCB_classpath_actionPerformed (ActionEvent e)
	{
		// For an entry that is not saved, toggling the box leaves the parent's edit flag alone.
		if (getJarFile ().isSaved ())
		{
			EditPanel parentPanel = getParentEditPanel ();

			if (parentPanel == null)
				return;
			parentPanel.setEdits(true);
		}
	}

	public void setEdits(boolean value)
	{
		// For an added entry, value toggles editability; for any other entry, or none, the name
		// and schema controls are disabled whatever value is.
		if ((getJarFile () != null) && getJarFile ().isAdded ())
		{
			domainNamePanel.setEditable(value);
		    schemaCombo.setEditable(value);
		}
		else
		{
			domainNamePanel.setEnabled (false);
		    schemaCombo.setEnabled(false);
		}
	}

	public void clear ()
	{
		jTF_pathName.setText ("");
	}

	public void setInternal (boolean b)
	{ internal = b; }

    public void becameVisible()
    {
        domainNamePanel.requestFocus();
        domainNamePanel.selectAll();
    }

}
