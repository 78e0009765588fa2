/*
 * Holds the clickable regions of one image (rectangles, circles and polygons) in insertion order
 * and finds which one a point hits. A polygon is built by startPoly, any number of addVertex
 * calls, then endPoly, which stores it. find keeps the first matching region, and getLink and
 * getTarget read from it, so they need a prior find that returned true.
 */
package ice.htmlbrowser;

import java.net.URL;
import java.util.Vector;

class ImageMap
{
	private AreaPoly polygon;
	private AreaShape hitShape;
	private Vector shapes;
	private URL url;
	ImageMap(URL url) {
		this.url = url;
		shapes = new Vector();
	}
	URL getURL() {
		return url;
	}
	void addRect(int x1, int y1, int x2, int y2, String link, String target) {
		AreaRect areaRect = new AreaRect(x1, y1, x2, y2, link, target);
		shapes.addElement(areaRect);
	}
	void addCircle(int cx, int cy, int radius, String link, String target) {
		AreaCircle areaCircle = new AreaCircle(cx, cy, radius, link, target);
		shapes.addElement(areaCircle);
	}
	void startPoly(String link, String target) {
		polygon = new AreaPoly(link, target);
	}
	void addVertex(int x, int y) {
		if (polygon != null) {
			polygon.addVertex(x, y);
		}
	}
	void endPoly() {
		if (polygon != null) {
			shapes.addElement(polygon);
		}
		polygon = null;
	}
	boolean find(int x, int y, int width, int height) {
		int n = shapes.size();
		for (int n2 = 0; n2 < n; ++n2) {
			AreaShape areaShape = (AreaShape)shapes.elementAt(n2);
			if (areaShape.isInside(x, y, width, height)) {
				hitShape = areaShape;
				return true;
			}
		}
		// A failed find leaves any earlier hit in hitShape unchanged.
		return false;
	}
	String getLink() {
		return hitShape.getLink();
	}
	String getTarget() {
		return hitShape.getLinkTargetFrame();
	}
}
