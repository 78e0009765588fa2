/*
 * Base for a published item with an included flag, true by default, and a schema-aware qualified
 * name for the object it publishes.
 */
package c8e.cc;

public class w_ extends f_ implements u{

  boolean included = true;


  public boolean getIncluded() {
    return included;
  }

  public void setIncluded(boolean b) {
    included = b;
  }

  /**
   * Returns an empty string when nothing is published. If the object's schema matches the
   * publication's, the object's own form is used, which leaves out an APP schema; otherwise the
   * name is always schema-qualified.
   */
  public String getDelimitedNameWithSchema() {
	if(getPublishedObject() == null)	  
      return "";
    if(getPublication().getSchemaName().equals(getPublishedObject().getSchemaName())) {
      return getPublishedObject().getDelimitedNameWithSchema();
    } else {
      return getPublishedObject().getSchemaAndDelimitedName();
    }
  }


  /**
   * Subclasses such as w and y_ override this to return their object.
   */
  public z getPublishedObject() {
    return null;
  }

}
