package c8e.cd;

import com.borland.jbcl.control.GridControl;

/** 
 * This class is the same as GridControl, except that
 * setOpaque method is turned off.
 */
public class k_ extends GridControl {
	public k_()
	{
		super();
	}
	
	/**
	 * Opacity stays as GridControl sets it; calls here change nothing.
	 */
	public void setOpaque(boolean passedOpaque) {
		// opacity changes are ignored
	}
}
