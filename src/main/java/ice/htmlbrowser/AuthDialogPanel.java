package ice.htmlbrowser;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/*
 * Login name and password fields of the AuthDialog; Enter in the password field is OK.
 */
class AuthDialogPanel extends Panel
{
    private TextField name = new TextField(20);
    private TextField passwd = new TextField(20);

    AuthDialogPanel(final AuthDialog dialog)
    {
        super(new GridLayout(2, 2, 4, 4));
        passwd.setEchoChar('*');
        passwd.addActionListener(e -> dialog.okSelected());
        add(new Label("Login name:"));
        add(name);
        add(new Label("Password:"));
        add(passwd);
    }

    /**
     * Returns the entered login name, not the component name.
     */
    public String getName()
    {
        return name.getText();
    }

    String getPasswd()
    {
        return passwd.getText();
    }
}
