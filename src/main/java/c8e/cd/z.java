package c8e.cd;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that disposes whichever window is closing, freeing its resources.
 */
public class z extends WindowAdapter {
  
	public z() {		
	}
			
	public void windowClosing(WindowEvent e) {
	  e.getWindow().dispose();
	}
}
