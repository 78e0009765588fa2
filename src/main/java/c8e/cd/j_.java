package c8e.cd;

import com.borland.jbcl.control.TreeControl;

/** 
 * This class is the same as TreeControl, except that
 * setOpaque method is turned off.
 */
public class j_ extends TreeControl {
	public j_()
	{
		super();
	}
	
	/**
	 * Opacity stays as TreeControl sets it; calls here change nothing.
	 */
	public void setOpaque(boolean passedOpaque) {
		// opacity changes are ignored
	}
}
