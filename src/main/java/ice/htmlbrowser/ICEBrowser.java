/*
 * Wraps a Browser component in an applet with a toolbar, a location field and a status label, and
 * can also run on its own inside a Frame. Button presses and Enter in the two text fields arrive
 * at actionPerformed, which forwards each to a Browser call. The Browser reports back through
 * property-change events that refresh the status label, the location field and the frame title.
 * The toolbar and the status label can be detached and reattached at run time, tracked by two
 * flags. Externalization stores size, toolbar visibility, current location and component name in a
 * fixed order, which readExternal reads back before loading the saved location.
 */
package ice.htmlbrowser;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URL;
import java.util.Properties;

public class ICEBrowser extends Applet implements Externalizable, WindowListener, ActionListener, PropertyChangeListener {

    private Browser browser;
    private Frame frame;
    private TextField locationField;
    private TextField encodingField;
    private Label statusLabel;
    private Panel controlPanel;
    /**
     * True while controlPanel is attached to this container; setVisibleControl compares against it
     * so the panel is added or removed only once per change.
     */
    private boolean controlVisible;
    /**
     * Same role as controlVisible, for statusLabel.
     */
    private boolean statusVisible;
    /**
     * Start URL given to the constructor, replaced by the location read in readExternal.
     */
    private String startLocation;
    /**
     * Handed to each getPrintJob request; starts empty.
     */
    private Properties printProperties;

    /**
     * Standalone entry point: the first argument, if any, is the start URL, otherwise the built-in
     * default is loaded; the frame is 400 by 600 pixels.
     */
    public static void main(String[] args) {
        String defaultUrl = new String("http://www.browser-home.example");

        Frame frame = new Frame();
        Applet browser = null;
        if (args.length >= 1) {
            browser = new ICEBrowser(args[0], frame);
        } else {
            browser = new ICEBrowser(defaultUrl, frame);
        }
        frame.add(browser);
        frame.setSize(400, 600);
        frame.setVisible(true);
    }

    /**
     * Public no-argument constructor, needed for applet loading and by Externalizable; it builds
     * the UI with no frame and loads no page.
     */
    public ICEBrowser() {
        this(null, null);
    }

    /**
     * Builds the whole UI; url may be null to start blank, and frame may be null, in which case no
     * window listener, icon or title updates are set up.
     */
    public ICEBrowser(String url, Frame frame) {
        controlVisible = true;
        statusVisible = true;
        printProperties = new Properties();
        startLocation = url;
        this.frame = frame;
        setLayout(new BorderLayout());
        if (frame != null) {
            frame.addWindowListener(this);
        }
        if (frame != null) {
            // Larger icon on systems with '/' as the file separator
            URL iconURL = null;
            if (File.separatorChar == '/') {
                iconURL = getClass().getResource("ibicon48.gif");
            } else {
                iconURL = getClass().getResource("ibicon32.gif");
            }
            // getResource gives null when the icon image is not on the class path; the frame then
            // keeps its default icon.
            if (iconURL != null) {
                Image image = getToolkit().getImage(iconURL);
                frame.setIconImage(image);
            }
        }
        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.setFont(new Font("SansSerif", Font.BOLD, 14));
        // Each button's label is also its action command, which actionPerformed matches by string,
        // so renaming a label breaks its action.
        Button backButton = new Button("Back");
        backButton.addActionListener(this);
        buttonPanel.add(backButton);
        Button forwardButton = new Button("Forward");
        forwardButton.addActionListener(this);
        buttonPanel.add(forwardButton);
        Button reloadButton = new Button("Reload");
        reloadButton.addActionListener(this);
        buttonPanel.add(reloadButton);
        Button stopButton = new Button("Stop");
        stopButton.addActionListener(this);
        buttonPanel.add(stopButton);
        Button scrollButton = new Button("Scroll");
        scrollButton.addActionListener(this);
        buttonPanel.add(scrollButton);
        Button printButton = new Button("Print");
        printButton.addActionListener(this);
        buttonPanel.add(printButton);
        // Pressing Enter here passes the field's text, initially the word "encoding", to
        // Browser.setEncoding.
        encodingField = new TextField("encoding", 15);
        encodingField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        encodingField.addActionListener(this);
        buttonPanel.add(encodingField);
        Panel panel = new Panel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        locationField = new TextField(80);
        locationField.addActionListener(this);
        panel.add(locationField);
        controlPanel = new Panel();
        controlPanel.setLayout(new BorderLayout());
        controlPanel.setBackground(Color.lightGray);
        controlPanel.add("North", buttonPanel);
        controlPanel.add("South", panel);
        statusLabel = new Label("ICE Browser " + Document.theVersion, Label.CENTER);
        add("North", controlPanel);
        add("South", statusLabel);
        browser = new Browser();
        // Listening before the first gotoLocation lets the status, location and title events from
        // the initial load reach this shell.
        browser.addPropertyChangeListener(this);
        add("Center", browser);
        setSize(300, 400);
        if (url != null) {
            browser.gotoLocation(url, "_top", null);
        }
    }

    public Browser getBrowser() {
        return browser;
    }

    public void init() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void actionPerformed(ActionEvent actionEvent) {
        String actionCommand = actionEvent.getActionCommand();
        // Text fields are matched by source before any command string, because a TextField's
        // default action command is its text; typing "Back" into the location field would
        // otherwise run the Back branch.
        if (actionEvent.getSource() == locationField) {
            browser.gotoLocation(locationField.getText());
            return;
        }
        if (actionEvent.getSource() == encodingField) {
            browser.setEncoding(encodingField.getText());
            return;
        }
        // Flips the Browser between its two scroll-pane modes on each press.
        if (actionCommand.equals("Scroll")) {
            browser.setScrollPaneMode(!browser.isScrollPaneMode());
            return;
        }
        if (actionCommand.equals("Back")) {
            browser.goBack();
            return;
        }
        if (actionCommand.equals("Forward")) {
            browser.goForward();
            return;
        }
        if (actionCommand.equals("Reload")) {
            browser.reload();
            return;
        }
        if (actionCommand.equals("Stop")) {
            browser.htmlInterrupt();
            return;
        }
        if (actionCommand.equals("Print")) {
            printDoc();
        }
    }

    private void printDoc() {
        // getPrintJob returns null when the print dialog is cancelled; only a non-null job is
        // printed and then ended.
        PrintJob printJob = getToolkit().getPrintJob(frame, "ICE Browser", printProperties);
        if (printJob != null) {
            browser.printDoc(printJob);
            printJob.end();
        }
    }

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        // Events from other sources are ignored; the title branch needs a frame, so inside a page
        // only the status and location update.
        if (propertyChangeEvent.getSource() == browser) {
            String s = propertyChangeEvent.getPropertyName();
            if (s.equals("statusString")) {
                statusLabel.setText((String)propertyChangeEvent.getNewValue());
                return;
            }
            if (s.equals("documentBase")) {
                locationField.setText((String)propertyChangeEvent.getNewValue());
                return;
            }
            if (s.equals("documentTitle") && frame != null) {
                frame.setTitle(new StringBuffer("ICE Browser - [").append(propertyChangeEvent.getNewValue()).append("]").toString());
            }
        }
    }

    public void windowClosing(WindowEvent windowEvent) {
        // Ends the whole JVM, not just this window; this listener is registered only when a frame
        // was passed to the constructor.
        System.exit(0);
    }

    public void windowClosed(WindowEvent windowEvent) {
    }

    public void windowOpened(WindowEvent windowEvent) {
    }

    public void windowIconified(WindowEvent windowEvent) {
    }

    public void windowDeiconified(WindowEvent windowEvent) {
    }

    public void windowActivated(WindowEvent windowEvent) {
    }

    public void windowDeactivated(WindowEvent windowEvent) {
    }

    public String getVersion() {
        return Document.theVersion;
    }

    /**
     * Accepts and ignores the value; the version always comes from Document.theVersion.
     */
    public void setVersion(String s) {
    }

    public String getCurrentLocation() {
        // Selects the top frame before reading the location and does not restore the earlier
        // selection afterwards.
        browser.setCurrentFrame("_top");
        return browser.getCurrentLocation();
    }

    public void setCurrentLocation(String s) {
        browser.gotoLocation(s);
    }

    public void setVisibleStatus(boolean flag) {
        // Acts only on a real change; validate re-lays out so the center browser area takes up the
        // freed space or gives it back to the label.
        if (statusVisible && !flag) {
            statusVisible = false;
            remove(statusLabel);
            validate();
            return;
        }
        if (!statusVisible && flag) {
            statusVisible = true;
            add("South", statusLabel);
            validate();
        }
    }

    public boolean isVisibleStatus() {
        return statusVisible;
    }

    public void setVisibleControl(boolean flag) {
        // Same pattern as setVisibleStatus, moving controlPanel in and out of the North slot.
        if (controlVisible && !flag) {
            controlVisible = false;
            remove(controlPanel);
            validate();
            return;
        }
        if (!controlVisible && flag) {
            controlVisible = true;
            add("North", controlPanel);
            validate();
        }
    }

    public boolean isVisibleControl() {
        return controlVisible;
    }

    /**
     * Writes four objects in the order readExternal expects: size, toolbar flag, current location,
     * component name; status-label visibility is not saved. IOException is wrapped because this
     * override declares no checked exceptions.
     */
    public void writeExternal(ObjectOutput objectOutput) {
        try {
            objectOutput.writeObject(getSize());
            objectOutput.writeObject(new Boolean(isVisibleControl()));
            objectOutput.writeObject(getCurrentLocation());
            objectOutput.writeObject(getName());
        } catch (IOException ioexception) {
            throw new RuntimeException("ICE Browser: cannot serialize", ioexception);
        }
    }

    public void readExternal(ObjectInput objectinput) {
        try {
            // All four objects are read before any is applied, so a stream that fails part-way
            // changes at most startLocation.
            Dimension dimension = (Dimension)objectinput.readObject();
            Boolean visibleControl = (Boolean)objectinput.readObject();
            startLocation = (String)objectinput.readObject();
            String s = (String)objectinput.readObject();
            setSize(dimension);
            setName(s);
            setVisibleControl(visibleControl.booleanValue());
            // A null saved location restores the layout without loading a page.
            if (startLocation != null) {
                browser.gotoLocation(startLocation, "_top", null);
            }
            // invalidate forces validate to lay out again with the restored size and toolbar
            // state.
            invalidate();
            validate();
        } catch (Exception exception) {
            throw new RuntimeException("ICE Browser: cannot deserialize", exception);
        }
    }
}
