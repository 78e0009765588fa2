package c8e.cj;

import c8e.bx.k;
import c8e.bx.q;
import c8e.bx.s;
import c8e.bx.t;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

public class VisualUtilMain extends k 
{
	public VisualUtilMain(int dialectType, c8e.e.b watcher) throws q {
		super (dialectType, watcher, null);
	}

	public VisualUtilMain(int dialectType, c8e.e.b watcher, Hashtable parameterHash) throws q {
		super (dialectType, watcher, parameterHash);
	}


	public k getUtilMain() {
		return this;
	}

	/**
	  *	set this connection up for running cursor operations
	  */
	public	Statement	createStatement( Connection conn, int resultSetType ) throws SQLException
	{
		Statement retVal;

		try 
		{
			// Only read-only cursors are requested. A driver without this two-argument call falls
			// back to its default statement, so resultSetType is then not applied.
			retVal = conn.createStatement( resultSetType, ResultSet.CONCUR_READ_ONLY );
		} 
		catch (AbstractMethodError ame) // work around drivers not supporting the above call.
		{
			retVal = conn.createStatement();
		}
		

		return	retVal;
	}

	/**
	  *	Move to an absolute row number in the scan.
	  */
	public	s	absolute( ResultSet cursor, int row ) throws SQLException
	{
		boolean isForwardOnly;
		try 
		{
			// A driver that cannot report the result set type is treated as forward-only, so
			// scrolling is refused rather than attempted. Every movement method repeats this
			// check.
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;	
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;	
		}
		
		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "ABSOLUTE" )	;
		}

		// Zero is rejected before reaching the driver. Under JDBC, negative rows count back from
		// the end, so -1 is the last row.
		if ( row == 0 )
		{
			throw c8e.bx.a.zeroInvalidForAbsolute();
		}
		
		// The wrapper keeps the cursor together with the driver's answer on whether it now sits on
		// a row.
		return new t( cursor, cursor.absolute( row ) );
	}

	/**
	  *	Move to a relative row number in the scan.
	  */
	public	s	relative( ResultSet cursor, int relativeRow ) throws SQLException
	{
		boolean isForwardOnly;
		try 
		{
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;
		}

		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "RELATIVE" );
		}

		// Unlike absolute, a relative move of 0 is passed to the driver.
		return new t( cursor, cursor.relative( relativeRow ) );
	}

	/**
	  *	Move to the row before the first row.
	  */
	public	s	beforeFirst( ResultSet cursor ) throws SQLException
	{
		boolean isForwardOnly;
		try 
		{
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;	
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;	
		}

		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "BEFORE FIRST" );
		}

		cursor.beforeFirst();
		
		// The cursor sits outside the rows, so the result is always false.
		return new t( cursor, false );
	}

	/**
	  *	Move to the first row.
	  */
	public	s	first( ResultSet cursor ) throws SQLException
	{
		boolean isForwardOnly;

		try 
		{
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;	
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;	
		}

		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "FIRST" );
		}

		return new t( cursor, cursor.first() );
	}

	/**
	  *	Move to the row after the last row.
	  */
	public	s	afterLast( ResultSet cursor ) throws SQLException
	{
		boolean isForwardOnly;
		try 
		{
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;	
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;	
		}

		
		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "AFTER LAST" );
		}

		cursor.afterLast();
		
		return new t( cursor, false );
	}

	/**
	  *	Move to the last row.
	  */
	public	s	last( ResultSet cursor ) throws SQLException
	{
		boolean isForwardOnly;
		try 
		{
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;	
		}
		
		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "LAST" );
		}

		return new t( cursor, cursor.last() );
	}

	/**
	  *	Move to the previous row.
	  */
	public	s	previous( ResultSet cursor ) throws SQLException
	{
		boolean isForwardOnly;		
		try 
		{
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;	
		}

		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "PREVIOUS" );
		}
	
		return new t( cursor, cursor.previous() );
	}
	
	/**
	  *	Find out the row number of the current row.
	  */
	public	int	getCurrentRowNumber( ResultSet cursor ) throws SQLException
	{
		boolean isForwardOnly;
		try 
		{
			isForwardOnly = cursor.getStatement().getResultSetType() == ResultSet.TYPE_FORWARD_ONLY;	
		}
		catch (AbstractMethodError ame) // work around for drivers not supporting this call.
		{
			isForwardOnly = true;	
		}
		
		if (isForwardOnly)
		{
			throw c8e.bx.a.forwardOnlyCursor( "GETCURRENTROWNUMBER" );
		}

		// Under JDBC this returns 0 when there is no current row.
		return cursor.getRow();
	}


}
