/*
 * Lets the user name a class and run it against the jar object in one of four modes chosen by
 * radio buttons. Choosing a mode asks jarFile for the matching SQL built from the class name and
 * shows it read-only. The execute button then does one of three things: it starts the class
 * through DBClassLoad.invokeMain, runs the shown SQL and reports which class loader it returned,
 * or runs the shown SQL as a query. setJarFile must be called before any radio button is clicked,
 * because the radio handler uses jarFile directly.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.util.DBClassLoad;

import c8e.cc.c;
import c8e.cd.MenuTextField;
import c8e.cd.MenuTextArea;
import c8e.cd.i;
import c8e.ch.l;
import c8e.ci.ImageAccess;
import c8e.e.p_;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class JarFileExecutePanel extends EditPanel
{
	/**
	 * Source of every generated SQL string and of the database used to run it; stays null until
	 * setJarFile is called.
	 */
	c jarFile;

	JLabel jLabel_class = new JLabel();
	MenuTextField jTF_class = new MenuTextField(new ConfigurableTextDocument(this));
	i executeButton = new i();
	ImageIcon executeIcon = ImageAccess.getExecute( this );
	JLabel jLabel_sql = new JLabel();
	JScrollPane jSP_sql = new JScrollPane();
	/**
	 * Holds the SQL that the class-loader and query modes actually run, so what is shown is
	 * exactly what executes.
	 */
	MenuTextArea jTA_sql = new MenuTextArea();
	GridBagLayout gridBagLayout = new GridBagLayout();
	JRadioButton jRB_application = new JRadioButton();
	JRadioButton jRB_classLoader = new JRadioButton();
	JRadioButton jRB_staticMethod = new JRadioButton();
	JRadioButton jRB_newInstance = new JRadioButton();

	/**
	 * If jbInit throws, the stack trace is printed and the panel stays partly built rather than
	 * failing construction.
	 */
	public JarFileExecutePanel()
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
		// Grid rows: 0 holds the class label and field, 1 the execute button, 2 to 5 the radio
		// buttons, 6 the SQL label, and 7 the SQL pane spanning both columns.
		setLayout(gridBagLayout);
		jLabel_class.setText(p_.getTextMessage("CV_ClasName_303"));
		jLabel_sql.setText("SQL:");
		executeButton.setText(p_.getTextMessage("CV_Exec_305"));
		// The user cannot edit the SQL; it only changes when jRB_actionPerformed or setJarFile
		// regenerates it.
		jTA_sql.setEditable(false);
		Dimension dim = new Dimension(100,15);
		jLabel_sql.setMinimumSize(dim);
		jLabel_sql.setPreferredSize(dim);

		jRB_application.setText(p_.getTextMessage("CV_StarAppl"));
		jRB_classLoader.setText(p_.getTextMessage("CV_TestClasLoad"));
		jRB_newInstance.setText(p_.getTextMessage("CV_CreaNewInst"));
		jRB_staticMethod.setText(p_.getTextMessage("CV_CallStatMethExam"));
		executeButton.setIcon( executeIcon );
		executeButton.setLabel(p_.getTextMessage("CV_Exec_305"));
		executeButton.setToolTipText(p_.getTextMessage("CV_Exec_305"));
		add(jLabel_class, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 3), 0, 0));
		add(jTF_class, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 6), 0, 0));
		add(jRB_application, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));
		add(jRB_classLoader, new GridBagConstraints2(1, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));
		add(executeButton, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 6), 0, 0));
		add(jLabel_sql, new GridBagConstraints2(0, 6, 1, 1, 0.0, 0.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 6, 0, 3), 0, 0));
		// The only weighty cell on both axes, so the SQL pane takes up all spare space when the
		// panel is resized.
		add(jSP_sql, new GridBagConstraints2(0, 7, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 6, 6, 6), 0, 0));
		jSP_sql.getViewport().add(jTA_sql, null);
		add(jRB_newInstance, new GridBagConstraints2(1, 4, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));
		add(jRB_staticMethod, new GridBagConstraints2(1, 5, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 6), 0, 0));

		executeButton.addActionListener(
			new java.awt.event.ActionListener()
	{
		public void actionPerformed(java.awt.event.ActionEvent evt)
		{
			executeButton_actionPerformed(evt);
		}
	});

	jRB_application.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRB_actionPerformed(evt);
			}
		});

	jRB_classLoader.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRB_actionPerformed(evt);
			}
		});

		// Grouping makes the four modes mutually exclusive, so exactly one is* method returns
		// true.
		ButtonGroup bg = new ButtonGroup();

	jRB_newInstance.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRB_actionPerformed(evt);
			}
		});

	jRB_staticMethod.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jRB_actionPerformed(evt);
			}
		});

		bg.add( jRB_application );
		bg.add( jRB_classLoader );
		bg.add( jRB_staticMethod );
		bg.add( jRB_newInstance );
		// setSelected fires no action event, so no SQL is generated here; the first text appears
		// when setJarFile runs in application mode.
		jRB_application.setSelected(true);
	}

	/**
	 * The SQL is generated from the class field before the field is cleared, so it reflects the
	 * name typed before the clear.
	 */
	public void setJarFile(c file)
	{
		jarFile = file;

		if (isApplication())
		{
			jTA_sql.setText( jarFile.getDBClassLoadStr(jTF_class.getText()) );
			jTA_sql.setCaretPosition(0);
		}
		jTF_class.setText("");
	}

	/**
	 * A null, empty or whitespace-only name such as "   " (trim length 0) shows a dialog and
	 * returns false.
	 */
	public boolean checkFields()
	{
		String className = jTF_class.getText();
		if ( className == null || className.trim().length() == 0 )
		{
			JOptionPane.showMessageDialog(
				  this
				, p_.getTextMessage("CV_PleaEnteAClasName")
				, p_.getTextMessage("CV_Clou")
				, JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Regenerates the SQL from the current class name, so editing the name later leaves the shown
	 * SQL stale until a mode is clicked again.
	 */
	public void jRB_actionPerformed(ActionEvent evt)
	{
		setStatusText("");
		if ( isApplication() )
		{
			jTA_sql.setText( jarFile.getDBClassLoadStr(jTF_class.getText() ) );
			jTA_sql.setCaretPosition(0);
			executeButton.setEnabled(true);
		}
		else if (isTestClassLoader() )
		{
			jTA_sql.setText( jarFile.getClassLoaderStr(jTF_class.getText() ) );
			jTA_sql.setCaretPosition(0);
			executeButton.setEnabled(true);
		}
		else if ( isCreateNewInstance() )
		{
			jTA_sql.setText( jarFile.getNewClassInstanceStr( jTF_class.getText() ) );
			jTA_sql.setCaretPosition(0);
			executeButton.setEnabled(true);
		}
		else
		{
			jTA_sql.setText( jarFile.getStaticMethodCallStr( jTF_class.getText() ) );
			jTA_sql.setCaretPosition(0);
			// Static-method mode only displays its SQL; disabling the button keeps
			// executeButton_actionPerformed from reaching its final branch in this mode.
			executeButton.setEnabled(false);
		}
	}

	public void executeButton_actionPerformed(ActionEvent e)
	{
		setStatusText("");
		if (!checkFields())
			return;

		try
		{
			String clsName = jTF_class.getText();
			if ( isApplication() )
			{
				DBClassLoad.invokeMain(
					getDomainConnection().getConnection()
					, clsName
					, null
				);
				setStatusText( p_.getTextMessage("CV_ApplStar", clsName) );
			}
			else if ( isTestClassLoader() )
			{
				// Runs the displayed SQL expecting a single object; anything that is not a
				// ClassLoader fails the cast and is caught below.
				ClassLoader loader = (ClassLoader)
					jarFile.getDatabase()
						.getDomainConnection()
							.executeForObject_noCatch(jTA_sql.getText());
				if ( loader != null )
				{
					String clLoaderClsName = loader.getClass().getName();
					// Class loaders whose class name starts with either package prefix get the
					// first message; any other loader gets a warning naming its class.
					if ( clLoaderClsName.startsWith("COM.telvarel")
						 || clLoaderClsName.startsWith("c8e") )
						showMsgDialog( p_.getTextMessage("CV_InstWoulBeCreaByClou", clsName) );
					else
						showMsgDialog(
							p_.getTextMessage("CV_WarnInstCreaByNonClo", clsName, clLoaderClsName)
						);
				}
			}
			else
			{
				// Reached in new-instance mode (and static-method mode if the button were
				// enabled); runs the displayed SQL and reports nothing on success.
				jarFile.getDatabase().executeQuery_noCatch( jTA_sql.getText() );
			}
		}
		catch( Throwable t )
		{
			l exceptionViewer = new l(getFrame(),t);
		}
	}

	void showMsgDialog( String msg )
	{
		// Dialogs are parented on the visual database panel rather than on this panel.
		JOptionPane.showMessageDialog(
			  getVisualDatabasePanel()
			, msg
			, p_.getTextMessage("CV_Clou")
			, JOptionPane.INFORMATION_MESSAGE
		);
	}

	public boolean isApplication()
	{
		return jRB_application.isSelected();
	}

	public boolean isTestClassLoader()
	{
		return jRB_classLoader.isSelected();
	}

	public boolean isCallStaticMethod()
	{
		return jRB_staticMethod.isSelected();
	}

	public boolean isCreateNewInstance()
	{
		return jRB_newInstance.isSelected();
	}
}
