/*
 * Opens a modeless dialog over the given frame that loads the URL into an embedded Browser. A
 * left-aligned row above the page holds back and forward buttons, which step through the browser's
 * own history.
 */
package c8e.ce;

import c8e.ci.ImageAccess;

import ice.htmlbrowser.Browser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Documentation viewer: shows an HTML page in the embedded browser, with back and forward
 * buttons.
 */
public class j_ extends JDialog
{
	Browser browser = new Browser();
	JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	JButton backButton = new JButton();
	JButton forwardButton = new JButton();

	public j_(Frame owner, String title, URL url)
	{
		// The false makes the dialog modeless, so the owner frame stays usable while the page is
		// open.
		super(owner, title, false);
		ImageAccess images = new ImageAccess();
		backButton.setIcon(new ImageIcon(images.getBack(this)));
		forwardButton.setIcon(new ImageIcon(images.getForward(this)));
		backButton.addActionListener(e -> browser.goBack());
		forwardButton.addActionListener(e -> browser.goForward());
		buttonPanel.add(backButton);
		buttonPanel.add(forwardButton);
		getContentPane().add(buttonPanel, BorderLayout.NORTH);
		getContentPane().add(browser, BorderLayout.CENTER);
		browser.gotoLocation(url);
	}
}
