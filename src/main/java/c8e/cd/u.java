/*
 * Text caret that ignores mouse presses and drags made with the right button, so they leave the
 * caret and selection alone.
 */
package c8e.cd;

import java.awt.event.MouseEvent;

import javax.swing.text.DefaultCaret;

public class u extends DefaultCaret {
	
	public void mousePressed(MouseEvent e) {
		if(e.isMetaDown()) return;
		super.mousePressed(e);
	}
	
	public void mouseDragged(MouseEvent e) {
		if(e.isMetaDown()) return;
		super.mouseDragged(e);
	}
}
