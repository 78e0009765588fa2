package ice.htmlbrowser;

/**
 * The MouseOverLinkEvent class defines the state change in mouse events 
 * as seen in the HTMLBrowser. For example, when a user clicks on an anchor in the HTMLBrowser,
 * a MouseOverLinkEvent is generated.
 */

public class MouseOverLinkEvent
{
  /**
   * The mouse was clicked on a link.
   */
  public static final int MOUSE_CLICKED = 1;

  /**
   * The mouse moved over a link.
   */
  public static final int MOUSE_MOVED = 2;

  /**
   * The mouse moved into a link.
   */
  public static final int MOUSE_ENTERED = 3;

  /**
   * The mouse moved out of a link.
   */
  public static final int MOUSE_EXITED = 4;

  /**
   * Expected to hold one of the MOUSE_ constants. The constructor does not check it.
   */
  private int id;
  private String link;
  private String targetFrame;
  private String outputString;

  MouseOverLinkEvent(int id, String link, String targetFrame, String outputString)
  {
    this.id = id;
    this.link = link;
    this.targetFrame = targetFrame;
    this.outputString = outputString;
  }

/**
 * Returns the id value of the mouse event.
 * This can be one of MouseOverLinkEvent.MOUSE_CLICKED,
 * MouseOverLinkEvent.MOUSE_ENTERED, MouseOverLinkEvent.MOUSE_EXITED,
 * and MouseOverLinkEvent.MOUSE_MOVED.
 */
  public int getID()
  {
    return id;
  }

/**
 * Returns the url of the anchor where the mouse event occurred.
 */
  public String getLink()
  {
    return link;
  }

/**
 * Returns the target frame of the anchor where the mouse event occurred.
 * This method may return null if there was no target frame specified for the anchor.
 */
  public String getTargetFrame()
  {
    return targetFrame;
  }

/**
 * Returns the string value specified in the anchor where the mouse event occurred.
 * This method may return null if there was no text associated with the anchor.
 */
  public String getOutputString()
  {
    return outputString;
  }

  /**
   * A null target frame prints as "null" inside the brackets. For example: "a.html [null] Home".
   */
  public String toString()
  {
    if (outputString != null)
      return link + " [" + targetFrame + "] " + outputString;
    else
      return link + " [" + targetFrame + "]";
  }
}
