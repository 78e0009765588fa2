/*
 * Passes matrix-model changes to the TableEditPanel it holds. A content change flags edits, and a
 * structure change goes to a handler whose switch has only a default case that breaks.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.model.MatrixModelAdapter;
import com.borland.jbcl.model.MatrixModelEvent;

class TableEditPanel_keysContainer_modelAdapter extends MatrixModelAdapter {
	TableEditPanel adaptee;

	TableEditPanel_keysContainer_modelAdapter(TableEditPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void modelContentChanged(MatrixModelEvent e) {
		adaptee.keysContainer_modelContentChanged(e);
	}
	public void modelStructureChanged(MatrixModelEvent e) {
		adaptee.keysContainer_modelStructureChanged(e);
	}
}
