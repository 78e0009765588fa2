// Stand-in for the database engine's runtime statistics of the last statement, built from the
// text of Derby's SYSCS_UTIL.SYSCS_GET_RUNTIMESTATISTICS(): one node per line, a line's children
// are the lines indented below it. showNode shows each figure as reported for its own result set;
// showTotal adds to a figure of a result set the same figures of the result sets beneath it (in
// Derby's text, the lines that follow it up to the end of its result set's section).
package c8e.l;

import COM.telvarel.types.Inspectable;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class n implements Inspectable {

    private static final Pattern FIGURE = Pattern.compile("(.*?)\\s*[=:]\\s*(-?\\d+)");

    private final String text;
    private final String label;
    private final long total;
    private final boolean[] summed;
    private final Vector children = new Vector();

    /** The statistics tree of Derby's statistics text. */
    public n(String statistics) {
        String[] lines = statistics.split("\r?\n");
        int[] indent = new int[lines.length];
        for (int i = 0; i < lines.length; i++) {
            while (indent[i] < lines[i].length() && lines[i].charAt(indent[i]) == '\t') indent[i]++;
            lines[i] = lines[i].trim();
        }
        summed = new boolean[1];
        String title = lines.length > 0 ? lines[0] : "";
        for (int i = 0; i + 1 < lines.length; i++) {
            if (lines[i].startsWith("Statement Text")) title = lines[i + 1];
        }
        text = title;
        label = null;
        total = 0;
        addChildren(this, lines, indent, 0, -1);
    }

    private n(String text, String label, long total, boolean[] summed) {
        this.text = text;
        this.label = label;
        this.total = total;
        this.summed = summed;
    }

    /** Adds the lines from start that are indented deeper than level; returns the next line. */
    private static int addChildren(n parent, String[] lines, int[] indent, int start, int level) {
        int i = start;
        while (i < lines.length && (indent[i] > level || lines[i].length() == 0)) {
            if (lines[i].length() == 0) {
                i++;
                continue;
            }
            Matcher m = FIGURE.matcher(lines[i]);
            String label = null;
            long total = 0;
            if (m.matches()) {
                label = m.group(1);
                total = Long.parseLong(m.group(2));
                int h = i;
                while (h >= 0 && !(lines[h].indexOf("ResultSet") >= 0 && indent[h] <= indent[i])) h--;
                for (int j = i + 1; h >= 0 && j < lines.length && (lines[j].length() == 0 || indent[j] >= indent[h]); j++) {
                    Matcher f = FIGURE.matcher(lines[j]);
                    if (f.matches() && f.group(1).equals(label)) total += Long.parseLong(f.group(2));
                }
            }
            n child = new n(lines[i], label, total, parent.summed);
            parent.children.addElement(child);
            i = addChildren(child, lines, indent, i + 1, indent[i]);
        }
        return i;
    }

    public Vector getInspectableChildren() {
        return children;
    }

    public String getInspectableString() {
        return summed[0] && label != null ? label + " = " + total : text;
    }

    public void showNode() {
        summed[0] = false;
    }

    public void showTotal() {
        summed[0] = true;
    }

    public String toString() {
        return getInspectableString();
    }
}
