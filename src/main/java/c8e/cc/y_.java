/*
 * Publication entry for a single stored statement. The name, the published object and the ADD and
 * DROP STATEMENT fragments all come from the wrapped StoredStatement. Its tree group is the
 * publication's stored statements group.
 */
package c8e.cc;

import c8e.ca.cu;

import java.util.Vector;

public class y_ extends w_{

  StoredStatement statement;


  public StoredStatement getStoredStatement() {
    return statement;
  }

  public void setStoredStatement(StoredStatement s) {
    statement = s;
  }


  /**
   * A saved entry offers only its own statement, while an unsaved one offers whatever the
   * publication lists as available.
   */
  public Vector getAvailableStoredStatements() {
	if(isSaved()) {
	  Vector result = new Vector();
	  result.addElement(getStoredStatement());
	  return result;
	} else {  
	  s pub = getPublication();
	  return pub.getAvailableStoredStatements();
	}  
  }


  public c8e.ca.PopupMenuBase getMenu() {
    return (new cu(this));
  }

  public _a getTreeGroup() {
    return getPublication().getStoredStatementsGroup();
  }

  public String getName() {
    return statement.getName();
  }

  public String toString() {
    return getName();
  }

  /**
   * Both fragments start with a newline and a three-space indent, and the name follows w_'s schema
   * rules.
   */
  public String getShortDropString() {
    StringBuffer result = new StringBuffer("");
    result.append("\n   DROP STATEMENT ");
    result.append(getDelimitedNameWithSchema());
    return result.toString();
  }
  public String getShortCreateString() {
    StringBuffer result = new StringBuffer("");
    result.append("\n   ADD STATEMENT ");
    result.append(getDelimitedNameWithSchema());
    return result.toString();
  }

  public z getPublishedObject() {
    return getStoredStatement();
  }

}
