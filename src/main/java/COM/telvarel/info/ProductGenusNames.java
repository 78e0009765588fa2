package COM.telvarel.info;

/**
 * Names of the product genera whose version information ProductVersionHolder reads.
 *
 * Resource convention: the version information of genus G is the class-path resource
 * /COM/telvarel/info/G.properties (so "tools.properties" and "dbms.properties"), a properties
 * file with the keys
 *   product.name    the product's name
 *   version.major   major version (integer)
 *   version.minor   minor version (integer)
 *   version.maint   maintenance version (integer)
 * The tools' file ships under src/main/java; the engine's (DBMS) comes with the engine stand-in
 * under stubs/.
 */
public interface ProductGenusNames {
	String TOOLS = "tools";
	String DBMS = "dbms";
}
