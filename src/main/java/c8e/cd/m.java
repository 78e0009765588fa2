/*
 * Choice list with one selected entry, used as the cell value of dropdown columns in the column
 * table models.
 */
package c8e.cd;

import java.util.Vector;

public class m {
	private Vector elements;
	private Object selected;
	
	/**
	 * The passed vector is stored as is, so adding elements changes the caller's vector too.
	 */
	public m(Vector allElements) {
		elements = allElements;
	}
	
	public void addElement(Object passedElement) {
		elements.addElement(passedElement);
	}
	
	public int size() {
		return elements.size();
	}
	
	public Object elementAt(int count) {
		return (Object)elements.elementAt(count);
	}
	
	/**
	 * A value not found in the list (compared with equals) is ignored, leaving the earlier
	 * selection, null at first.
	 */
	public void setSelectedElement(Object passedSelected) {
		if(elements.contains(passedSelected))
			selected = passedSelected;
	}
	
	public void setSelectedElement(int index) {
		setSelectedElement(elements.elementAt(index));
	}
	
	public Object getSelectedElement() {
		return selected;
	}
}
