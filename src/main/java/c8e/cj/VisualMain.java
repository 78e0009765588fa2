package c8e.cj;

import COM.telvarel.tools.ijImpl.Main;

import c8e.bx.k;

import java.io.IOException;

/**
 *  c8e.cj.VisualMain is a sub-class of COM.telvarel.tools.ijImpl.Main.
 *  There it inherits all the functionality of Main.java.
 *  It supplies its own instances of Main and of the util main.
 */

public	class	VisualMain extends Main
{

	/**
	  *	The main program. It calls mainCore() with a new instance of this class.
	  *
	  *	@param	args	->	the command line arguments.
	  */
	public	static	void	main ( String[] args ) throws IOException
	{
		// The command-line entry point always starts with logging enabled.
		mainCore( args, new VisualMain(true) );
	}

	//
	//	CONSTRUCTOR
	//

	public	VisualMain ()
	{
		// With a null watcher, this behaves as the watcher constructor.
		this( null );
	}
	public	VisualMain ( c8e.e.b watcher )
	{
		super( watcher );
	}


	public VisualMain( boolean loggingEnabled)
	{
		super(loggingEnabled);	
	}

    /**
     * This returns this class's own types, so instances built through Main are VisualMain and
     * VisualUtilMain.
     */
    public Main getMain(c8e.e.b watcher) {
        return new VisualMain(watcher);
    }


    public k getutilMain(int dialectType, c8e.e.b watcher) {
        return new VisualUtilMain(dialectType, watcher);
    }


}
