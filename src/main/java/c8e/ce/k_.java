package c8e.ce;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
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
			if (c instanceof AbstractButton)
				shift += Math.max(0, c.getPreferredSize().width - c.getWidth());
		if (shift == 0)
			return;
		int x = style == 0 ? -shift : 0;
		for (Component c : cs)
		{
			Rectangle r = c.getBounds();
			r.x += x;
			if (c instanceof AbstractButton)
			{
				int grow = Math.max(0, c.getPreferredSize().width - r.width);
				r.width += grow;
				x += grow;
			}
			place(c, r);
		}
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
			for (Component f : cs)
			{
				Rectangle b = f.getBounds();
				if (f != l && b.x >= r.x + r.width && b.y < r.y + r.height && r.y < b.y + b.height)
					place(f, new Rectangle(b.x + grow, b.y, Math.max(0, b.width - grow), b.height));
			}
			place(l, new Rectangle(r.x, r.y, r.width + grow, r.height));
		}
	}

	/** Moves a component, also in the constraints of an XYLayout, so that a later layout keeps it. */
	static void place(Component c, Rectangle r)
	{
		Container parent = c.getParent();
		if (parent.getLayout() instanceof XYLayout)
		{
			Insets in = parent.getInsets();
			int index = Arrays.asList(parent.getComponents()).indexOf(c);
			parent.add(c, new XYConstraints(r.x - in.left, r.y - in.top, r.width, r.height), index);
		}
		c.setBounds(r);
	}
}
