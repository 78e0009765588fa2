package c8e.cd;

import c8e.cc._a;
import c8e.cc.Schema;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComboBox;

public class f_ extends JComboBox {
	c8e.cc.z schemaItem;
	
	public f_() { }
	
	public void setSchemaItem(c8e.cc.z passedSchemaItem) {
		schemaItem = passedSchemaItem;
		if(schemaItem != null) {
			// Only items not yet saved may choose a schema.
			setEnabled(schemaItem.isAdded());
 		}
 		// Runs even when schemaItem is null, leaving the box empty and not editable.
 		populate();
	}
	
 	public void populate() {
 		if(schemaItem != null) {
 			if(getModel().getSize() > 0)
 				removeAllItems();
 	 		if(schemaItem.isAdded()) {
 	 			// The list is rebuilt from the database on every call.
 	 			Hashtable schemas = schemaItem.getDatabase().getSchemas();
 	 			Enumeration schemaEnum = schemas.elements();
 	 			while(schemaEnum.hasMoreElements()) {
 	 				// remove system schemas
 	 				_a domain = (Schema)schemaEnum.nextElement();
 	 				// SYS and SYSVISUAL are system schemas and are never offered.
 	 				if (domain.getName().equals("SYS") || domain.getName().equals("SYSVISUAL"))
 	 					continue;
 	 				addItem(domain.getName());
 	 			}
 	 			// select the default "APP" schema
 	 			setSelectedItem("APP");
 			} else if(schemaItem.isSaved()) {
 				// it is saved tableItem, set but can not 
 				//    select the schema name
 				addItem(schemaItem.getSchemaName());				
 			}
 		}
 		addItemListener(new ItemListener() {
 			public void itemStateChanged(ItemEvent ie) {
 				selectionChanged(ie);				
 			}
 		});
 		if(schemaItem != null)
 			setEnabled(schemaItem.isAdded());
 		setEditable(false);
 	}
 	
 	void selectionChanged(ItemEvent ie) {
 		if(schemaItem != null) {
	 		Object[] oo = this.getSelectedObjects();
	 		// getSelectedObjects gives an empty array when nothing is selected.
	 		if(oo == null || oo.length==0) return;
	 		// Items are always the schema name strings added in populate.
	 		String selectedSchema = (String)oo[0];
	 		schemaItem.setSchemaName(selectedSchema);
	 	}
 	}
}
