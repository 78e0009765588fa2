package COM.telvarel.ui.panel;

/**
 * Receives the OK of a dialog panel, e.g. when Enter is pressed in a URLPanel's name field.
 */
public interface OkReceiver
{
	void ok();
}
