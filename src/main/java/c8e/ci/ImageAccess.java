package c8e.ci;

import com.borland.jbcl.util.ImageLoader;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 *	This class manages images used. It can be used in 2 modes: application
 *	mode and applet mode. As an application, images are loaded as resources
 *	under "image/". As an applet, images not found as resources are loaded
 *	from the path in system property "SysVisual.imageBase", or else from the
 *	applet's code base.
 */

public class ImageAccess {

	Applet applet;
	String imagePath;
	Component component;
	/**
	 * Per-instance cache keyed by file name. A name found here is returned without loading again,
	 * so the component passed on later calls has no effect for that name.
	 */
	Hashtable accessed = new Hashtable();

	/**
	 * Shared by all instances and loaded lazily by the static getters. The component of the first
	 * call is the one used for loading.
	 */
	static ImageIcon smallDatabase;
	static ImageIcon plus;
	static ImageIcon minus;
	static ImageIcon stop;
	static ImageIcon inspect;
	static ImageIcon script;
	static ImageIcon load;
	static ImageIcon loadInterval;
	static ImageIcon saveData;
	static ImageIcon execute;
	static ImageIcon autoText;
	static ImageIcon newWithMenu;
	static ImageIcon delete;

	static ImageIcon tableWithMenu;
	static ImageIcon databaseWithMenu;
	static ImageIcon indexWithMenu;
	static ImageIcon keyWithMenu;
	static ImageIcon checkWithMenu;
	static ImageIcon viewWithMenu;
	static ImageIcon storedStatementWithMenu;
	static ImageIcon triggerWithMenu;
	static ImageIcon jarFileWithMenu;
	static ImageIcon aliasWithMenu;
	static ImageIcon publicationWithMenu;


	/**
	 * Constructs a new <code>ImageAccess</code> object.
	 * @param applet used to get applet path.
	 */
	public ImageAccess(Applet applet) {
		super();
		this.applet = applet;
	}

	public ImageAccess() {
		super();
	}
	/**
	 * Sets <code>applet</code> variable.
	 * @param applet used to get applet path.
	 */
	public void setApplet(Applet applet) {
		this.applet = applet;
	}

	/** @return Image for a database icon. */
	public Image getDatabase(Component component) {
		// The component must be stored before accessFileNamed, which uses it both to load and to
		// wait for the image.
		this.component = component;
		return accessFileNamed("database.gif");
	}

	/** @return Image for a new icon with context menu indicator. */
	public static ImageIcon getNewWithMenu(Component component) {
		// Loaded on the first call only; later calls return the same icon whatever component they
		// pass.
		if (newWithMenu == null)
			newWithMenu = getImageIcon("newWithMenu.gif", component);
		return newWithMenu;
	}

	/** @return Image for a table icon with context menu indicator. */
	public static ImageIcon getTableWithMenu(Component component) {
		if (tableWithMenu == null)
			tableWithMenu = getImageIcon("tableWithMenu.gif", component);
		return tableWithMenu;
	}

	/** @return Image for a key icon with context menu indicator. */
	public static ImageIcon getKeyWithMenu(Component component) {
		if (keyWithMenu == null)
			keyWithMenu = getImageIcon("keyWithMenu.gif", component);
		return keyWithMenu;
	}

	/** @return Image for a check icon with context menu indicator. */
	public static ImageIcon getCheckWithMenu(Component component) {
		if (checkWithMenu == null)
			checkWithMenu = getImageIcon("checkWithMenu.gif", component);
		return checkWithMenu;
	}

	/** @return Image for a database icon with context menu indicator. */
	public static ImageIcon getDatabaseWithMenu(Component component) {
		if (databaseWithMenu == null)
			databaseWithMenu = getImageIcon("databaseWithMenu.gif", component);
		return databaseWithMenu;
	}

	/** @return Image for a index icon with context menu indicator. */
	public static ImageIcon getIndexWithMenu(Component component) {
		if (indexWithMenu == null)
			indexWithMenu = getImageIcon("indexWithMenu.gif", component);
		return indexWithMenu;
	}

	/** @return Image for a publication icon with context menu indicator. */
	public static ImageIcon getPublicationWithMenu(Component component) {
		if (publicationWithMenu == null)
			publicationWithMenu = getImageIcon("publicationWithMenu.gif", component);
		return publicationWithMenu;
	}

	/** @return Image for a jarFile icon with context menu indicator. */
	public static ImageIcon getJarFileWithMenu(Component component) {
		if (jarFileWithMenu == null)
			jarFileWithMenu = getImageIcon("jarFileWithMenu.gif", component);
		return jarFileWithMenu;
	}

	/** @return Image for a jarFile (without menu) icon. */
	public Image getJarFile(Component component) {
		this.component = component;
		return accessFileNamed("jarFile.gif");
	}

	/** @return Image for a alias icon with context menu indicator. */
	public static ImageIcon getAliasWithMenu(Component component) {
		if (aliasWithMenu == null)
			aliasWithMenu = getImageIcon("aliasWithMenu.gif", component);
		return aliasWithMenu;
	}

	/** @return Image for a trigger icon with context menu indicator. */
	public static ImageIcon getTriggerWithMenu(Component component) {
		if (triggerWithMenu == null)
			triggerWithMenu = getImageIcon("triggerWithMenu.gif", component);
		return triggerWithMenu;
	}

	/** @return Image for a storedStatement icon with context menu indicator. */
	public static ImageIcon getStoredStatementWithMenu(Component component) {
		if (storedStatementWithMenu == null)
			storedStatementWithMenu = getImageIcon("storedStatementWithMenu.gif", component);
		return storedStatementWithMenu;
	}

	/** @return Image for a view icon with context menu indicator. */
	public static ImageIcon getViewWithMenu(Component component) {
		if (viewWithMenu == null)
			viewWithMenu = getImageIcon("viewWithMenu.gif", component);
		return viewWithMenu;
	}

	/** @return Delete image. */
	public static ImageIcon getDelete(Component component) {
		if (delete == null) delete = getImageIcon("delete.gif", component);
		return delete;
	}

	/** @return loadImage.*/
	public static ImageIcon getLoad(Component component) {
		if (load == null) load = getImageIcon("load.gif", component);
		return load;
	}


	/** @return loadImageInterval.*/
	public static ImageIcon getLoadInterval(Component component) {
		if (loadInterval == null)
			loadInterval = getImageIcon("loadInterval.gif", component);
		return loadInterval;
	}

	/** @return saveData image.*/
	public static ImageIcon getSaveData(Component component) {
		if (saveData == null) saveData = getImageIcon("saveData.gif", component);
		return saveData;
	}

	//------Indicative images of database objects---------------------

	/** @return Image for a + icon. */
	public static ImageIcon getPlus(Component component) {
		if (plus == null)	plus = getImageIcon("plus.gif", component);
		return plus;
	}

	public static ImageIcon getSmallDatabase(Component component) {
		// Same file as getDatabase and getSysVisualIcon, but held as a shared icon, apart from the
		// per-instance cache.
		if (smallDatabase == null)
			smallDatabase = getImageIcon("database.gif", component);
		return smallDatabase;
	}

	/** @return Image for a - icon. */
	public static ImageIcon getMinus(Component component) {
		if (minus == null) minus = getImageIcon("minus.gif", component);
		return minus;
	}


	public static ImageIcon getStop(Component component) {
		if (stop == null) stop = getImageIcon("stop.gif", component);
		return stop;
	}

	/** @return Image for an inspect icon. */
	public static ImageIcon getInspect(Component component) {
		if (inspect == null) inspect = getImageIcon("inspect.gif", component);
		return inspect;
	}

	/** @return Image for a script icon. */
	public static ImageIcon getScript(Component component) {
		if (script == null) script = getImageIcon("script.gif", component);
		return script;
	}

	public static Class getRootClass() {
		Class theClass = null;
		try {
			// Resources are resolved relative to this class. If it cannot be loaded, the stack
			// trace is printed and null is returned.
			theClass = Class.forName("c8e.ce.q");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return theClass;
	}

	public static ImageIcon getImageIcon(String gifName, Component component) {
		// Always looked up under image/, in both modes; unlike accessForApplet, there is no URL
		// fallback.
		String fullResource = "image/" + gifName;
		Image image = (Image) ImageLoader.loadFromResource(
			fullResource, component, getRootClass());
		// Waits for the image before wrapping it in the icon.
		ImageLoader.waitForImage(component, image);
		return new ImageIcon(image);
	}

	/** @return Image for a check icon. */
	public Image getCheck(Component component) {
		this.component = component;
		return accessFileNamed("check.gif");
	}

	/** @return Image for clear. */
	public Image getClear(Component component) {
		this.component = component;
		return accessFileNamed("clear.gif");
	}

	public Image getSystem(Component component) {
		this.component = component;
		return accessFileNamed("computer.gif");
	}

	/** @return Image indication of a publication.
	 */
	public Image getPublication(Component component) {
		this.component = component;
		return accessFileNamed("publication.gif");
	}

	/** @return Image indication of a table.
	 */
	public Image getTable(Component component) {
		this.component = component;
		return accessFileNamed("table.gif");
	}

	/** @return Image indication of a view.
	 */
	public Image getView(Component component) {
		this.component = component;
		return accessFileNamed("view.gif");
	}

	/** @return Image indication of a stored statement.
	 */
	public Image getStoredStatement(Component component) {
		this.component = component;
		return accessFileNamed("storedStatement.gif");
	}

	/** @return Image indication of a schema.
	 */
	public Image getSchema(Component component) {
		this.component = component;
		return accessFileNamed("schema.gif");
	}

	/** @return Image indication of a trigger.
	 */
	public Image getTrigger(Component component) {
		this.component = component;
		return accessFileNamed("trigger.gif");
	}

	/** @return save image
	 */
	public Image getSave(Component component) {
		this.component = component;
		return accessFileNamed("save.gif");
	}

	/** @return Image for a database icon. */
	public Image getMenuDatabase(Component component) {
		this.component = component;
		return accessFileNamed("menuDatabase.gif");
	}

	/** @return Image for a index icon. */
	public Image getIndex(Component component) {
		this.component = component;
		return accessFileNamed("index.gif");
	}

	/** @return Image for a key icon. */
	public Image getKey(Component component) {
		this.component = component;
		return accessFileNamed("key.gif");
	}

	/** @return Image for a new index icon. */
	public Image getNewIndex(Component component) {
		this.component = component;
		// Same file as getIndex, so both return the same cached Image.
		return accessFileNamed("index.gif");
	}

	/** @return Image for a primary key icon. */
	public Image getPrimaryKey(Component component) {
		this.component = component;
		return accessFileNamed("primaryKey.gif");
	}

	/** @return Image for a unique key icon. */
	public Image getUniqueKey(Component component) {
		this.component = component;
		return accessFileNamed("uniqueKey.gif");
	}

	/** @return Image for a foreign key icon. */
	public Image getForeignKey(Component component) {
		this.component = component;
		return accessFileNamed("foreignKey.gif");
	}

	/** @return Image for an user defined index icon. */
	public Image getUserDefinedIndex(Component component) {
		// User-defined indexes and user-defined unique indexes both show the plain index image.
		return getIndex(component);
	}

	/** @return Image for an user defined unique index icon. */
	public Image getUserDefinedUniqueIndex(Component component) {
		return getIndex(component);
	}

	/** @return A left arrowed icon. */
	public Image getBack(Component component) {
		this.component = component;
		return accessFileNamed("back.gif");
	}

	/** @return Image for a auto text icon. */
	public static ImageIcon getAutoText(Component component) {
		if (autoText == null)
			autoText = getImageIcon("autoText.gif", component);
		return autoText;
	}

	/** @return A right arrowed icon. */
	public Image getForward(Component component) {
		this.component = component;
		return accessFileNamed("forward.gif");
	}

	/** @return A closed folder icon. */
	public Image getFolder(Component component) {
		this.component = component;
		return accessFileNamed("folder.gif");
	}

	/** @return A opened folder icon. */
	public Image getFolderOpen(Component component) {
		this.component = component;
		return accessFileNamed("folderOpen.gif");
	}

	/** @return A computer icon */
	public Image getComputer(Component component) {
		this.component = component;
		// Same file as getSystem, so both share one cached Image.
		return accessFileNamed("computer.gif");
	}

	/** @return Image for a execute icon. */
	public static ImageIcon getExecute(Component component) {
		if (execute == null) {
			execute = getImageIcon("execute.gif", component);
		}
		return execute;
	}

	/** @return splash screen for this product */
	public Image getSplashScreen(Component component) {
		this.component = component;
		return accessFileNamed("splashScreen.gif");
	}

	public Image getAlias(Component component) {
		this.component = component;
		return accessFileNamed("alias.gif");
	}

	public Image getSysVisualIcon(Component component) {
		this.component = component;
		// Same file as getDatabase, so both share one cached Image.
		return accessFileNamed("database.gif");
	}

	/**
	 * @param fileName the name of the file containing image data.
	 * @return The image object
	 */
	public Image accessFileNamed(String fileName) {
		// File names are the cache keys, so "index.gif" asked for by both getIndex and getNewIndex
		// loads only once.
		Image existImage = (Image) accessed.get(fileName);
		if (existImage != null) { // already accessed
			return existImage; //return directly
		}

		Image image;
		// The mode depends only on whether an applet was given, not on how the program was
		// started.
		if (applet != null) { //run as an applet
			image = accessForApplet(fileName);
		} else { //run as an application
			image = accessForLocal(fileName);
		}
		// Waits using the component last stored by a getter. The image is cached only after the
		// wait.
		ImageLoader.waitForImage(component, image);
		accessed.put(fileName, image);
		return image;
	}

	/**
	 * The method for accessing images when run as an application.
	 * @param fileName the name of the file containing image data.
	 * @return Image <code>Image</code> object load to memory.
	 */
	public Image accessForLocal(String fileName) {
		// Example: "table.gif" becomes the resource "image/table.gif".
		String fullResource = "image/" + fileName;
		return ImageLoader.loadFromResource(fullResource, component, getRootClass());
	}

	/**
	 * The method for accessing images when run as an applet.
	 * @param fileName the name of the file containing image data.
	 * @return Image <code>Image</code> object load to memory.
	 */

	public Image accessForApplet(String fileName) {
		Image image = null;
		try {
			// First tries the bare file name as a resource, without the image/ prefix.
			image = (Image) ImageLoader.loadFromResource(fileName, component, getRootClass());
			if (image == null) {
				// Joins path and name without adding a separator, so the path must end in one. A
				// code base ending in /classes/ gives .../classes/image/table.gif. A malformed URL
				// is printed and null is returned.
				image = ImageLoader.load(
					new URL(getImagePath() + "image/" + fileName), component);
			}
		} catch (Exception e)	{
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * To get the image path. It is taken from system property
	 * "SysVisual.imageBase" if that is set by -D option when starting the
	 * program (e.g. javaw -DSysVisual.imageBase=C:\  ..... ); otherwise it is
	 * the code base of the applet passed through in constructor.
	 * @return the image path <code>imagePath</code>.
	 */
	public String getImagePath() {
		// Resolved once; later calls reuse the first result even if the property changes.
		if (imagePath == null) {
			imagePath = System.getProperty("SysVisual.imageBase");
			if (imagePath == null) {
				// Needs applet to be set, since a null applet makes the getCodeBase call throw
				// NullPointerException.
				imagePath = getAppletPath(applet);
			}
		}
		return imagePath;
	}

	/**
	 * To get the applet image path.
	 * @return applet path.
	 */
	 public static String getAppletPath(Applet app) {
		return (app.getCodeBase()).toExternalForm();
	}

	public static void centerOnScreen(Component component) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the component's current size, so call it after pack(); before that the size is 0
		// and the top-left corner lands at the screen centre. Example: a 1024x768 screen and a
		// 200x75 dialog give (412, 346). A component larger than the screen gets negative
		// coordinates.
		Dimension frameSize = component.getSize();
		component.setLocation(
			(screenSize.width - frameSize.width)/2,
			(screenSize.height - frameSize.height) /2
			);
	}
}
