/*
 * Edits a connection's URL prefix, host, port, attributes, driver class, user name and password.
 * Choosing a prefix runs prefixSelected, which fills in the host, port and driver fields and
 * enables or disables them. Each key press and each prefix change reports an edit to the owning
 * SystemEditPanel. ok() saves the values through SysVisualConfig and writes them to the connection
 * source taken from SystemEditPanel. cancel() reloads the fields from that source. That source
 * must already be available when the constructor reaches postInit.
 */
package COM.telvarel.ui.panel;

import c8e.cd.MenuTextField;
import c8e.ce.m;
import c8e.ce.SysVisualConfig;
import c8e.ce.k_;
import c8e.e.p_;

import com.borland.dx.sql.dataset.Database;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

public class ConnectionPanel extends CloudscapePanel
{
    /**
     * The owner: it receives every setEdits call and supplies the connection source through
     * getConnectionSource.
     */
    SystemEditPanel systemEditPanel;

    XYLayout xYLayout1 = new XYLayout();
    GroupBox groupBox1 = new GroupBox();
    JLabel prefixLabel = new JLabel();
    XYLayout xYLayout2 = new XYLayout();
    JLabel hostLabel = new JLabel();
    JLabel portLabel = new JLabel();
    JLabel attributesLabel = new JLabel();
    JComboBox urlPrefixCombo = new JComboBox();
    MenuTextField hostField = new MenuTextField();
    MenuTextField portField = new MenuTextField();
    MenuTextField attributesField = new MenuTextField();
    GroupBox groupBox2 = new GroupBox();
    JLabel classLabel = new JLabel();
    XYLayout xYLayout3 = new XYLayout();
    MenuTextField driverClassField = new MenuTextField();
    Database database1 = new Database();
    GroupBox groupBox3 = new GroupBox();
    XYLayout xYLayout4 = new XYLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    MenuTextField userNameField = new MenuTextField();
    JPasswordField passwordField = new JPasswordField();

    public ConnectionPanel(SystemEditPanel systemEditPanel)
    {
        this.systemEditPanel = systemEditPanel;
        try
        {
            jbInit();
            postInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void jbInit() throws Exception
    {
        xYLayout1.setWidth(435);
        xYLayout1.setHeight(356);
        groupBox1.setLayout(xYLayout2);
        groupBox1.setLabel( p_.getTextMessage( "CV_Url" )  );
        prefixLabel.setText(  p_.getTextMessage( "CV_Pref" ) );
        hostLabel.setText( p_.getTextMessage( "CV_Host" )  );
        portLabel.setText( p_.getTextMessage( "CV_Port" ) );
        attributesLabel.setText(  p_.getTextMessage( "CV_Attr" ) );
        urlPrefixCombo.setEditable(true);
        hostField.addKeyListener(new ConnectionPanel_hostField_keyAdapter(this));
        portField.addKeyListener(new ConnectionPanel_portField_keyAdapter(this));
        attributesField.addKeyListener(new ConnectionPanel_attributesField_keyAdapter(this));
        urlPrefixCombo.addItemListener(new ConnectionPanel_urlPrefixCombo_itemAdapter(this));
        groupBox2.setLayout(xYLayout3);
        groupBox2.setLabel(p_.getTextMessage( "CV_Driv"));
        classLabel.setText( p_.getTextMessage( "CV_Clas" ));
        groupBox3.setLayout(xYLayout4);
        groupBox3.setLabel(p_.getTextMessage( "CV_LogIn" ));
        jLabel1.setText(p_.getTextMessage( "CV_UserName" ));
        jLabel2.setText(p_.getTextMessage( "CV_Pass" ));
        jLabel2.addComponentListener(new ConnectionPanel_jLabel2_componentAdapter(this));
        userNameField.addKeyListener(new ConnectionPanel_userNameField_keyAdapter(this));
        passwordField.addKeyListener(new ConnectionPanel_passwordField_keyAdapter(this));
        // Any key press in the driver class field marks the panel as edited, the same effect as
        // the named adapter classes used for the other fields.
        driverClassField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                driverClassField_keyPressed(e);
            }
        });

        this.setLayout(xYLayout1);
        // On screen the URL group is at the top (y 0 to 150), the login group is below it (154 to
        // 246) and the driver group is at the bottom (252 to 327), although the driver group is
        // added before the login group.
        this.add(groupBox1,       new XYConstraints(0, 0, 375, 150));
        groupBox1.add(prefixLabel,       new XYConstraints(0, 7, 75, -1));
        groupBox1.add(hostLabel,       new XYConstraints(0, 37, 75, -1));
        groupBox1.add(portLabel,      new XYConstraints(0, 66, 75, -1));
        groupBox1.add(attributesLabel,      new XYConstraints(0, 96, 75, -1));
        groupBox1.add(urlPrefixCombo,      new XYConstraints(80, 7, 256, -1));
        groupBox1.add(hostField,     new XYConstraints(80, 37, 256, -1));
        groupBox1.add(portField,      new XYConstraints(80, 66, 256, -1));
        groupBox1.add(attributesField,      new XYConstraints(80, 96, 256, -1));
        this.add(groupBox2,       new XYConstraints(0, 252, 375, 75));
        groupBox2.add(classLabel,        new XYConstraints( -1, 8, 75, -1));
        groupBox2.add(driverClassField,   new XYConstraints(80, 6, 256, -1));
        this.add(groupBox3,       new XYConstraints(0, 154, 375, 92));
        groupBox3.add(jLabel1,      new XYConstraints(0, 7, 75, -1));
        groupBox3.add(jLabel2,      new XYConstraints(0, 37, 75, -1));
        groupBox3.add(userNameField,      new XYConstraints(80, 5, 256, -1));
        groupBox3.add(passwordField,       new XYConstraints(80, 35, 256, -1));
    }
    /**
     * The combo is editable, so other prefixes can be typed; prefixSelected's last branch handles
     * them. The item listener is already registered by now, so adding the first item to the empty
     * combo can select it and run urlPrefixCombo_itemStateChanged, which calls setEdits(true).
     */
    public void postInit()
    {
        urlPrefixCombo.addItem("jdbc:cloudscape:");
        urlPrefixCombo.addItem("jdbc:cloudscape:weblogic:");
        urlPrefixCombo.addItem("jdbc:cloudscape:weblogic-ssl:");
        urlPrefixCombo.addItem("jdbc:cloudscape:rmi://localhost:1099/" );

        // Runs after the items are added, so a saved prefix equal to one of the four is selected
        // as that list entry.
        resetToLastSave();
    }
    /**
     * prefixSelected runs before the host, port and driver fields are set, because it overwrites
     * them with defaults that the saved values then replace. For example, a saved second prefix
     * with host "db1" and port "8001": prefixSelected writes localhost and 7001, then the next
     * lines put db1 and 8001 back. The user name and password fields are not reloaded here.
     */
    public void resetToLastSave()
    {
        // A change of selection also fires the item listener, which runs prefixSelected and
        // setEdits(true) before the explicit call below.
        urlPrefixCombo.setSelectedItem( getConnectionSource().getURLPrefix() );
        prefixSelected();
        hostField.setText( getConnectionSource().getHost()  );
        portField.setText( getConnectionSource().getPort()  );
        attributesField.setText(  getConnectionSource().getAttributes());
        driverClassField.setText( getConnectionSource().getDriverClassName()  );
    }
    public void setEdits( boolean b )
    {
        systemEditPanel.setEdits( b );
    }
    /**
     * prefixSelected is called explicitly because selecting the item that is already selected
     * fires no item event, and the fields still need to be updated.
     */
    public void setPrefix( String prefix )
    {
        urlPrefixCombo.setSelectedItem( prefix );
        prefixSelected();
    }
    /**
     * Requires a non-null selected item, because prefix.equals is called on it directly. Each of
     * the four listed prefixes gets a fixed driver class in a disabled field. The second and third
     * enable host and port with localhost and 7001 or 7002. The first and fourth blank out host
     * and port and disable them. Any other text blanks and disables host and port and enables the
     * driver field.
     */
    public void prefixSelected()
    {
        String prefix;
        prefix = (String) urlPrefixCombo.getSelectedItem();
        if( prefix.equals( "jdbc:cloudscape:" ) )
        {
            driverClassField.setText( "COM.telvarel.core.JDBCDriver" );
            driverClassField.setEnabled( false );
            hostField.setText( "" );
            hostField.setEnabled( false );
            hostLabel.setEnabled( false );
            portField.setText( "");
            portField.setEnabled( false );
            portLabel.setEnabled( false );
        }
        else if( prefix.equals( "jdbc:cloudscape:weblogic:" ) )
        {
            driverClassField.setText( "COM.telvarel.core.WebLogicDriver" );
            driverClassField.setEnabled( false );
            hostField.setText( "localhost" );
            hostField.setEnabled( true );
            hostLabel.setEnabled( true );
            portField.setText( "7001");
            portField.setEnabled( true );
            portLabel.setEnabled( true );
        }
        else if( prefix.equals( "jdbc:cloudscape:weblogic-ssl:" ) )
        {
            driverClassField.setText( "COM.telvarel.core.WebLogicDriver" );
            driverClassField.setEnabled( false );
            hostField.setText( "localhost" );
            hostField.setEnabled( true );
            hostLabel.setEnabled( true );
            portField.setText( "7002");
            portField.setEnabled( true );
            portLabel.setEnabled( true );
        }
        else if( prefix.equals( "jdbc:cloudscape:rmi://localhost:1099/") )
        {
            driverClassField.setText( "COM.telvarel.core.RmiJdbcDriver" );
            driverClassField.setEnabled( false );
            hostField.setText( "" );
            hostField.setEnabled( false );
            hostLabel.setEnabled( false );
            portField.setText( "");
            portField.setEnabled( false );
            portLabel.setEnabled( false );
        }
        else
        {
            hostField.setText( "" );
            hostField.setEnabled( false );
            hostLabel.setEnabled( false );
            portField.setText( "");
            portField.setEnabled( false );
            portLabel.setEnabled( false );
            // The driver field is cleared only when it was disabled, which means a fixed class
            // name from a listed prefix is left in it. A class name already typed for a custom
            // prefix stays when another custom prefix is chosen. For example, typing "x.Driver",
            // then changing the prefix text, keeps "x.Driver".
            if( driverClassField.isEnabled() == false )
                driverClassField.setText( "");
            driverClassField.setEnabled( true );
        }
    }
    /**
     * The user name and password are saved first, then the five URL values. The same values are
     * then written to the live connection source, so the saved settings and the current settings
     * match.
     */
    public void ok()
    {
        String prefix = (String) urlPrefixCombo.getSelectedItem();
        String host = hostField.getText();
        String port = portField.getText();
        String attrs = attributesField.getText();
        String className = "";
        // Only the first two listed prefixes send an empty class name. With the other two listed
        // prefixes, the class name filled in by prefixSelected is passed on.
        if(  prefix.equals( "jdbc:cloudscape:" ) == false &&
           prefix.equals( "jdbc:cloudscape:weblogic:") == false)
        {
            className = driverClassField.getText();
        }
        SysVisualConfig.saveUserNamePassword(
                        userNameField.getText(),
                        passwordField.getText() );
        SysVisualConfig.saveConnection( prefix, host, port, attrs, className );

        getConnectionSource().setURLValues( prefix, host, port, attrs, className );
    }
    /**
     * Reverts only what resetToLastSave reloads; the user name and password fields keep what was
     * typed.
     */
    public void cancel()
    {
        resetToLastSave();
    }
    /**
     * Asks the owning panel on each call, so whatever source it holds at that moment is used.
     */
    public m getConnectionSource() { return systemEditPanel.getConnectionSource(); }
    void urlPrefixCombo_itemStateChanged(ItemEvent e)
    {
        prefixSelected();
        setEdits( true );
    }
    /**
     * keyPressed also fires for keys that change no text, such as arrow keys, so these handlers
     * can flag an edit without an actual change.
     */
    void attributesField_keyPressed(KeyEvent e)
    {
        setEdits( true );

    }
    void portField_keyPressed(KeyEvent e)
    {
        setEdits( true );
    }
    void hostField_keyPressed(KeyEvent e)
    {
        setEdits( true );
    }
    void driverClassField_keyPressed(KeyEvent e)
    {
            setEdits( true );
    }
    void passwordField_keyPressed(KeyEvent e)
    {
            setEdits( true );
    }
    void userNameField_keyPressed(KeyEvent e)
    {
            setEdits( true );
    }
    /**
     * Runs on each resize of the password label and passes this whole panel to
     * k_.tuneLabelFieldBoxes.
     */
    void jLabel2_componentResized(ComponentEvent e)
    {
        k_.tuneLabelFieldBoxes( this );
    }
}
