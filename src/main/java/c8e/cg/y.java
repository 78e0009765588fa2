package c8e.cg;

/**
 *
 * A protected (string) value inspectable.
 */
public class y extends r implements v {
  public y() {
  }

  /**
   * Every instance returns this same fixed text.
   */
  public String getStringValue() {
    return "protected";
  }

}
