package c8e.ce;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Layout tuning for panels with fixed coordinates, called from their componentResized handlers:
 * labels and buttons are widened to fit their (localized) text.
 */
public class k_
{
	/**
	 * Widens the buttons of a row to their preferred widths, keeping their order and gaps. A row of
	 * style 0 keeps its right edge; the others keep their left edge.
	 */
	public static void tuneHorizontalButtons(Container row, int style)
	{
		Component[] cs = row.getComponents();
		Arrays.sort(cs, Comparator.comparingInt(Component::getX));
		int shift = 0;
		for (Component c : cs)
		{
			Rectangle r = c.getBounds();
			r.x += shift;
			if (c instanceof AbstractButton)
			{
				int grow = Math.max(0, c.getPreferredSize().width - r.width);
				r.width += grow;
				shift += grow;
			}
			c.setBounds(r);
		}
		if (style == 0)
			for (Component c : cs)
				c.setLocation(c.getX() - shift, c.getY());
	}

	public static void tuneLabelFieldBoxes(Container panel)
	{
		fitLabels(panel);
	}

	public static void tuneLabelFieldBoxes(Container panel, Container other)
	{
		fitLabels(panel);
		fitLabels(other);
	}

	public static void tuneLabelFieldPair(JLabel label, Component field)
	{
		fitLabels(label.getParent());
	}

	/**
	 * Widens each label to its preferred width and moves what stands to its right on the same line
	 * by as much, keeping that component's right edge.
	 */
	static void fitLabels(Container panel)
	{
		Component[] cs = panel.getComponents();
		for (Component l : cs)
		{
			if (!(l instanceof JLabel))
			{
				if (l instanceof Container)
					fitLabels((Container) l);
				continue;
			}
			Rectangle r = l.getBounds();
			int grow = l.getPreferredSize().width - r.width;
			if (grow <= 0)
				continue;
			l.setSize(r.width + grow, r.height);
			for (Component f : cs)
			{
				Rectangle b = f.getBounds();
				if (f != l && b.x >= r.x + r.width && b.y < r.y + r.height && r.y < b.y + b.height)
					f.setBounds(b.x + grow, b.y, Math.max(0, b.width - grow), b.height);
			}
		}
	}
}
