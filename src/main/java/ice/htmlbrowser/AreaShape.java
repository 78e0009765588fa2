/*
 * Base for clickable image-map regions, holding a link and its target frame for subclasses to
 * report.
 */
package ice.htmlbrowser;

abstract class AreaShape
{
    private String  link;
    private String  linkTargetFrame;

    AreaShape(String link, String linkTargetFrame)
    {
        super();
        this.link = link;
        this.linkTargetFrame = linkTargetFrame;
    }

    /**
     * Default reports no hit unless a subclass overrides it.
     */
    boolean isInside(int x, int y, int width, int height)
    {
        return false;
    }

    String getLink()
    {
        return link;
    }

    String getLinkTargetFrame()
    {
        return linkTargetFrame;
    }

}
