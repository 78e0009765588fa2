/*
 * Text editor whose getValue shows a message and then returns the object stored by startEdit
 * unchanged, so edits are discarded.
 */
package c8e.cb;

import c8e.e.p_;

import com.borland.jbcl.control.Message;

import java.awt.Frame;

public class d extends g {
	public d(Frame frame) {
		this.frame = frame;
	}

	public Object getValue() {
		Message tmpMessage = new Message(this.frame, p_.getTextMessage("CV_Mess_166"), p_.getTextMessage("CV_AJavaObjeCannBeEditH"));
		tmpMessage.show();
		return this.data;
	}

	Frame frame;
}
