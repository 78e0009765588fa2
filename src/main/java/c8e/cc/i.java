package c8e.cc;

public class i
	extends w_
	{
	_b column;
	public _b getColumn()
		{
		return column;
		}

    public void setColumn(_b newColumn )
		{
		column = newColumn;
		}
	/**
	 * Both name getters read from the column, so setColumn must be called first.
	 */
	public String getName()
		{
		return column.getName();
		}
	public String getDelimitedName( c8e.ci.b factory )
		{
		return column.getDelimitedName( factory );
		}
	}
