/*
 * Publication target-database property that renders itself as SQL, giving an add statement when it
 * holds a value and a drop statement when it holds none. getTargetProperties builds a fixed set of
 * four for a database and publication and sorts them.
 */
package c8e.cc;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

/* Stores the target database properties of a publication.
 */

public class TargetProperty extends DatabaseProperty
{

	/**
	 * Publication whose name appears in the generated statements.
	 */
	s publication;
	  
	public TargetProperty()
	{}
	
	public TargetProperty(Database database, s publication,String aName, String aCaption, String aType,String defaultValue, String [] values)
	{
		super(database, aName, aCaption, aType,defaultValue, values);
		this.publication = publication;
	}	

	public static Vector getTargetProperties(Database database, s publication)
        {
			Vector parameters = new Vector();
			// We probably need to query the database to find out what all properties
			// are available.
			parameters.addElement(new TargetProperty(database, publication,"cloudscape.database.readAccessTarget","readAccessTarget","target", "false",new String[]{"true", "false"}));
			parameters.addElement(new TargetProperty(database, publication,"cloudscape.database.sourceUser","sourceUser","target", "false",null));
			parameters.addElement(new TargetProperty(database, publication,"cloudscape.DataCom.url","url","target", "false",new String[]{"true", "false"}));
			parameters.addElement(new TargetProperty(database, publication,"cloudscape.synchronization.workUnitOnly","workUnitOnly","target", "false",new String[]{"true", "false"}));
      // The four entries are sorted through a JGL vector adapter with the LessString predicate,
      // and the sorted vector is returned.
      VectorArray array =new VectorArray(parameters);
      Sorting.sort(array, new LessString());
      parameters = array.get();                        
    		return parameters;

        }
        
        public s getPublication()
        {
        	return publication;
        }
  
        public String getQueryString()
        {
					// A null value means the property is being removed, so the drop statement is
					// given; otherwise the full add statement is returned.
					return value == null ? getDropString() : getTargetQueryString();
	      }
	      
	  	public String getTargetQueryString()
		  {
		  	if (value == null)
		  		return "";
		  	return "ALTER PUBLICATION " + publication.getName() + '\n'
		  		 + "ADD TARGET DATABASE PROPERTY" + '\n'
		  		 +"   "+this.getName() +"=" +this.getValueString() +'\n';
		  }
		  public String getShortTargetQueryString()
		  {
		  	if (value == null)
		  		return "";
		  	// Short form for inclusion in a larger publication statement, with no ALTER
		  	// PUBLICATION prefix and deeper indentation.
		  	return "\n   ADD TARGET DATABASE PROPERTY " + '\n'
		  		 +"      "+this.getName() +"=" +this.getValueString() +'\n';
		  }
	  	public String getDropString()
	  	{
	  		return "ALTER PUBLICATION " + publication.getName() + '\n'
	  		+ "DROP TARGET DATABASE PROPERTY"+ '\n'
	  		+"   "+this.getName();
	  	}
		  
		public boolean needsDrop()
		{
			// True when the database reports a value for this property.
			return (database.getDatabasePropValue(this) != null);
		}

}
