package c8e.ca;

/**
 * A panel that the toolbar's Action, New and Delete buttons act on; it receives the items of its
 * node's popup menu.
 */
public interface ToolBarOwner extends d
{
}
