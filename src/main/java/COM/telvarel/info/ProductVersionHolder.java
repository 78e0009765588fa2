package COM.telvarel.info;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Version information of one product genus, read from its properties resource
 * (see ProductGenusNames for the resource path and keys).
 */
public class ProductVersionHolder {

	private final Properties info;

	private ProductVersionHolder(Properties info) {
		this.info = info;
	}

	/** The holder of the genus, or null when its resource is not on the class path. */
	public static ProductVersionHolder getProductVersionHolderFromMyEnv(String genus) {
		InputStream in = ProductVersionHolder.class.getResourceAsStream(genus + ".properties");
		if (in == null)
			return null;
		Properties info = new Properties();
		try {
			try {
				info.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		return new ProductVersionHolder(info);
	}

	public String getProductName() {
		return info.getProperty("product.name");
	}

	public int getMajorVersion() {
		return getInt("version.major");
	}

	public int getMinorVersion() {
		return getInt("version.minor");
	}

	public int getMaintVersion() {
		return getInt("version.maint");
	}

	private int getInt(String key) {
		return Integer.parseInt(info.getProperty(key).trim());
	}
}
