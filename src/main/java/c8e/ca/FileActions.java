/*
 * Declares four no-argument file callbacks: new, open, save and save-as.
 */
package c8e.ca;

public interface FileActions extends d
{
	public void fileNew();
	public void fileOpen();
	public void fileSave();
	public void fileSaveAs();
  }
