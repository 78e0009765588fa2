/*
 * Combo box whose items mirror a domains vector in the same order, so a selected index maps back
 * to its domain. Replacing the domains removes and re-adds every item while item events are held
 * back.
 */
package c8e.cd;

import c8e.cc._a;

import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

public class n extends JComboBox {
	Vector domains;
	_a selectedDomain;
	boolean settingDomains = false;
	
	/**
	 * Starts with one placeholder item and matching domain, so the item list and vector line up
	 * from the start.
	 */
	public n() {
		super();
		addItem("temp");
		domains = new Vector();
		domains.addElement(new _a("temp"));
	}
	
	public Vector getDomains() {
		return domains;
	}
	
	/**
	 * The flag is set before removeAllItems so the item events that removal and re-adding fire are
	 * held back; a null vector leaves the box empty.
	 */
	public void setDomains(Vector passedDomains) {
		settingDomains = true;
		domains = passedDomains;
		if(getItemCount() > 0)
			removeAllItems();
		if(domains == null) {
			settingDomains = false;
			return;
		}
		Enumeration domainsEnum = domains.elements();
		while(domainsEnum.hasMoreElements()) {
			_a nextDomain = (_a)domainsEnum.nextElement();
			addItem(nextDomain);
		}
		settingDomains = false;
	}
	
	public _a getSelectedDomain() {
		setSelectedDomain();
		return selectedDomain;
	}
  
  /**
   * Looks up the selected index in the domains vector, which works only while items stay in vector
   * order.
   */
  public void setSelectedDomain() {
    if(domains.size() == 0)
      selectedDomain = null;
    else
      selectedDomain = (_a)domains.elementAt(
										getSelectedIndex());
  }
	
	public void setSelectedDomain(_a selected) {
		selectedDomain = selected;
		setSelectedItem(selectedDomain);
	}
	
	// item events are suppressed while the domains are being replaced
	protected void fireItemStateChanged(ItemEvent passedEvent) {
		// Events raised during setDomains are dropped; all others pass through.
		if(!settingDomains)
			super.fireItemStateChanged(passedEvent);
	}
}
