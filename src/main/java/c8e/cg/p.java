package c8e.cg;

/**
 * Class name helpers.
 */
public class p {
  /** The class name without its package. */
  public static String getShortClassName(Class c) {
    String name = c.getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }
}
