// Stand-in for the database engine's base class of table functions: Derby's VTITemplate.
package COM.telvarel.vti;

public abstract class VTITemplate extends org.apache.derby.vti.VTITemplate {
}
