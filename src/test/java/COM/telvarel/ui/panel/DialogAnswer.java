package COM.telvarel.ui.panel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Answers the modal dialogs the program shows while a test runs, so that none blocks: keeps the
 * texts each dialog shows and presses its button of the given text, or closes it when it has none.
 */
class DialogAnswer extends Thread
{
	final Pattern buttons;
	final boolean titled;
	final List<String> texts = new ArrayList<String>();
	volatile boolean stop;

	DialogAnswer(String button)
	{
		this(button == null ? null : Pattern.compile(Pattern.quote(button)), false);
	}

	/**
	 * Presses the button whose text matches the pattern (none when it is null); titled, the texts
	 * kept of a dialog start with its title and a colon.
	 */
	DialogAnswer(Pattern buttons, boolean titled)
	{
		this.buttons = buttons;
		this.titled = titled;
		setDaemon(true);
		start();
	}

	public void run()
	{
		while (!stop)
		{
			for (Window window : Window.getWindows())
				if (window instanceof Dialog && window.isShowing())
					answer((Dialog) window);
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	void answer(final Dialog dialog)
	{
		StringBuilder shown = titled ? new StringBuilder(dialog.getTitle()).append(':') : new StringBuilder();
		final AbstractButton[] press = new AbstractButton[1];
		collect(dialog, shown, press);
		synchronized (texts)
		{
			texts.add(shown.toString());
		}
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				if (press[0] != null)
					press[0].doClick();
				else
					dialog.dispose();
			});
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	void collect(Container container, StringBuilder shown, AbstractButton[] press)
	{
		for (Component child : container.getComponents())
		{
			if (child instanceof JLabel)
				shown.append(((JLabel) child).getText()).append('\n');
			else if (child instanceof JTextComponent)
				shown.append(((JTextComponent) child).getText()).append('\n');
			else if (child instanceof AbstractButton && buttons != null && ((AbstractButton) child).getText() != null
				&& buttons.matcher(((AbstractButton) child).getText()).matches())
				press[0] = (AbstractButton) child;
			if (child instanceof Container)
				collect((Container) child, shown, press);
		}
	}

	/** Gives the texts of the dialogs answered since the last call, one a line group, and goes on answering. */
	String shown()
	{
		synchronized (texts)
		{
			String shown = String.join("|", texts);
			texts.clear();
			return shown;
		}
	}

	/** Stops answering and gives the texts of the dialogs answered since the last shown(), one a line group. */
	String finish()
	{
		stop = true;
		return shown();
	}
}
