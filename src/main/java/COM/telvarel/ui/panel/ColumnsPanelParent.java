package COM.telvarel.ui.panel;

import com.borland.jbcl.control.StatusBar;

/**
 * Owner of a ColumnsPanel: it adds and deletes the columns and lends its status bar.
 */
public interface ColumnsPanelParent
{
	StatusBar getStatusBar();
	void newColumn();
	void deleteColumn();
}
