/*
 * Lets callers check alreadyOpen by path before passing a Database to addDatabase.
 */
package COM.telvarel.ui.panel;

import c8e.cc.Database;

public interface ReceiverPanel {

	public boolean alreadyOpen(String path);

	public void addDatabase(Database db);
}
