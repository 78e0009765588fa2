package COM.telvarel.ui.panel;

import c8e.ce.SysVisualConfig;
import c8e.e.p_;

import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.view.TreeEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Folder chooser: a tree of the file system roots whose folders are read when a node is opened.
 * getDirectory gives the chosen folder, or null after Cancel.
 */
public class DirectoryPanel extends CloudscapePanel
{
	String directory;
	String selectedDirectory;
	GraphLocation subfocus;
	BasicTreeContainer treeContainer = new BasicTreeContainer();
	TreeControl treeControl1 = new TreeControl();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	public DirectoryPanel(String directory)
	{
		try
		{
			jbInit();
			fillTree(directory);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		okButton.setText(p_.getTextMessage("CV_Ok"));
		cancelButton.setText(p_.getTextMessage("CV_Canc"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		treeControl1.setPreferredSize(new Dimension(320, 300));
		treeControl1.setModel(treeContainer);
		treeControl1.addKeyListener(new DirectoryPanel_treeControl1_keyAdapter(this));
		treeControl1.addMouseListener(new DirectoryPanel_treeControl1_mouseAdapter(this));
		treeControl1.addSelectionListener(new DirectoryPanel_treeControl1_selectionAdapter(this));
		treeControl1.addTreeListener(new DirectoryPanel_treeControl1_treeAdapter(this));
		this.add(treeControl1, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
	}

	/**
	 * The roots are the nodes under the tree's root; the folders leading to the start directory
	 * are read and its node becomes the subfocus.
	 */
	void fillTree(String start)
	{
		GraphLocation root = treeContainer.setRoot("");
		// The drives setting, when present, lists the roots to show instead of all of them.
		String drives = SysVisualConfig.getDrives();
		if (drives != null)
			for (StringTokenizer tokens = new StringTokenizer(drives, ",; "); tokens.hasMoreTokens(); )
				addFolder(root, tokens.nextToken());
		else
			for (int i = 0; i < File.listRoots().length; i++)
				addFolder(root, File.listRoots()[i].getPath());
		subfocus = root;
		if (start == null)
			return;
		File startFile = new File(start).getAbsoluteFile();
		String startPath = startFile.getPath();
		GraphLocation location = root;
		boolean found = true;
		while (found)
		{
			found = false;
			GraphLocation[] children = location.getChildren();
			for (int i = 0; i < children.length; i++)
			{
				String path = getPath(children[i]);
				if (startPath.equals(path) || startPath.startsWith(path.endsWith(File.separator) ? path : path + File.separator))
				{
					location = children[i];
					subfocus = location;
					found = !startPath.equals(path);
					if (found)
						readFolders(location);
					break;
				}
			}
		}
	}

	/**
	 * A folder gets an empty placeholder child, so it can be opened before it has been read.
	 */
	void addFolder(GraphLocation parent, String name)
	{
		treeContainer.addChild(treeContainer.addChild(parent, name), "");
	}

	void readFolders(GraphLocation location)
	{
		treeContainer.removeChildren(location);
		String[] names = new File(getPath(location)).list();
		if (names == null)
			return;
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++)
			if (new File(getPath(location), names[i]).isDirectory())
				addFolder(location, names[i]);
	}

	/**
	 * The path of a node joins the names from its root folder down.
	 */
	String getPath(GraphLocation location)
	{
		if (location == null || location.getParent() == null)
			return null;
		String name = (String) treeContainer.get(location);
		String parentPath = getPath(location.getParent());
		return parentPath == null ? name : new File(parentPath, name).getPath();
	}

	public void scrollSubfocus()
	{
		treeControl1.setSubfocus(subfocus);
	}

	public String getDirectory()
	{
		return directory;
	}

	void ok()
	{
		if (selectedDirectory == null)
			return;
		directory = selectedDirectory;
		setLastPath(directory);
		((JDialog) getTopLevelAncestor()).dispose();
	}

	void cancel()
	{
		directory = null;
		((JDialog) getTopLevelAncestor()).dispose();
	}

	void treeControl1_keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			ok();
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			cancel();
	}

	void treeControl1_mousePressed(MouseEvent e)
	{
		if (e.getClickCount() == 2)
			ok();
	}

	void treeControl1_selectionChanged(GraphSelectionEvent e)
	{
		selectedDirectory = getPath(e.getLocation());
	}

	/**
	 * Only a folder not read yet, whose one child is the placeholder, is read.
	 */
	void treeControl1_nodeExpanded(TreeEvent e)
	{
		GraphLocation[] children = e.getLocation().getChildren();
		if (children.length == 1 && "".equals(treeContainer.get(children[0])))
			readFolders(e.getLocation());
	}
}
