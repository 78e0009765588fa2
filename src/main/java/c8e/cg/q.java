package c8e.cg;

/**
 * An inspector node for any object, shown by its string form and without children.
 */
public class q extends r {
  protected Object object;

  public q() {
  }

  public q(Object object) {
    this.object = object;
  }

  public String getStringValue() {
    return String.valueOf(object);
  }
}
