/*
 * A form entry with one fixed name and value: it reports a single value, ignores the index, and
 * has nothing to restore on reset.
 */
package ice.htmlbrowser;

class FormInputHidden implements FormEntry {
  protected FormInfo form;
  private String name;
  private String value;

  FormInputHidden(FormInfo form, String name, String value) {
    this.form = form;
    this.name = name;
    this.value = value;
  }

  public int getNumValues() { return 1; }

  public String getName(int valueIndex) { return name; }

  public String getValue(int valueIndex) { return value; }

  public void reset() { }
}
