package COM.telvarel.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
     This utility class allows Cloudscape to load Java classes from the database.

<p>You can run the main method of a JDBC class as follows:

<pre>
java COM.telvarel.util.DBClassLoad jdbc_url class_for_main [args ...]
</pre>

<p>This loads the class from the database into the JVM,
then invokes its public static main(String[]) method.

*/
public class   DBClassLoad
{
    /**
     * These are the parameter types used to look up a main(String[]) method.
     */
    private	static	final	Class[]	stringArrayArg;

    static
    {
	String[]	stringArray = new String[ 0 ];

	// An empty String array supplies String[].class without naming the array type.
	stringArrayArg = new Class[] { stringArray.getClass() };
    }

    private DBClassLoad() {}

    /**
       <p>Driver to run the main method declared by the named class. Usage:

<pre>
java COM.telvarel.util.DBClassLoad jdbc_url class_for_main [args]
</pre>

    */
    public  static  void    main( String[] args )
	throws SQLException, ClassNotFoundException, InstantiationException, NoSuchMethodException,
	       IllegalAccessException, IllegalArgumentException, Throwable
    {
	// With fewer than two arguments, usage is printed and nothing connects.
	if ( args.length < 2 )
	{
	    System.err.println( "java COM.telvarel.util.DBClassLoad jdbc_url main_class_name [args ...]" );
	    return;  
	}

        String  jdbcURL = args[ 0 ];
        String  targetClassName = args[ 1 ];
	
	// All arguments after the class name are forwarded. With exactly two arguments, main gets an
	// empty array, not null.
	int		targetArgCount = args.length - 2;
	String[]	targetArgs = new String[ targetArgCount ];
	System.arraycopy( args, 2, targetArgs, 0, targetArgCount );

        DriverUtil.loadDriverIfKnown( jdbcURL );
        Connection  conn = DriverManager.getConnection( jdbcURL );

	// The command-line path passes true, so the connection is closed before main runs. The public
	// overload leaves it open.
	invokeMain( conn, true, targetClassName, targetArgs );
    }

    /**
       <p>Invoke a named class's main method declared to take a String[] argument and not
       return a value. This does not close the Connection after the main method starts up.

       @param conn Connection to use
       @param targetClassName Name of class whose main method is invoked
       @param targetArgs Arguments to pass into the main method

<pre>
java COM.telvarel.util.DBClassLoad jdbc_url class_for_main [args]
</pre>

*/
    public  static  void    invokeMain
	( Connection conn, String targetClassName, String[] targetArgs )
	throws SQLException, NoSuchMethodException, IllegalAccessException,
	       IllegalArgumentException, Throwable
    { invokeMain( conn, false, targetClassName, targetArgs ); }

    // Invoke the main method, optionally closing the Connection first. Internal version.
    private  static  void    invokeMain
	( Connection conn, boolean doClose, String targetClassName, String[] targetArgs )
	throws SQLException, NoSuchMethodException, IllegalAccessException,
	       IllegalArgumentException, Throwable

    {
        // The class is loaded while the connection is still open, because loading goes through a
        // query. Only a public main(String[]) is found; otherwise NoSuchMethodException is thrown
        // before any close.
        Method  method = loadClass( conn, targetClassName ).getMethod( "main", stringArrayArg );
  	Object[]        args = new Object[] { targetArgs };

	// close the Connection before running main if requested
	if ( doClose ) { try { conn.close(); }  catch (SQLException se) {} }
      
	// The null receiver works because main is static. The wrapper exception is unwrapped, so
	// callers see the exception main itself threw.
	try {  method.invoke( null, args );  }
        catch (InvocationTargetException ite) { throw ite.getTargetException(); }
    }

    /**
       <p>Instantiate the named class to create a Runnable, then invoke its run()
       method without any args.

       @param conn Connection to use
       @param className Name of class to instantiate. This must implement java.lang.Runnable.

*/
    public  static  void    invokeRun
	( Connection conn, String className )
	throws SQLException, InstantiationException, IllegalAccessException, ClassCastException
    {
        Class	clazz = loadClass( conn, className );
	// This needs an accessible no-argument constructor. A class that is not Runnable fails here
	// with ClassCastException.
	Runnable	runnable = (Runnable) clazz.newInstance();

	// run executes on the calling thread and returns when it finishes.
	runnable.run();
    }

    /**
       <p>Load a named class into the JVM and return it as a java.lang.Class.

       @param conn Connection to use
       @param className Name of class to load

*/
   public  static  Class    loadClass( Connection conn, String className )
        throws SQLException
    {
	// use a query so that the database loads the class

	PreparedStatement	ps = conn.prepareStatement
	    ( "values (CLASS java.lang.Class).forName(?)" );
	try {
	ps.setString( 1, className );

	// The single row's first column holds the Class object that the database resolved.
	ResultSet   rs = ps.executeQuery();
	try {
	rs.next();
	Class   result = (Class) rs.getObject( 1 );

	return result;
	} finally { rs.close(); }
	} finally { ps.close(); }
    }

}
