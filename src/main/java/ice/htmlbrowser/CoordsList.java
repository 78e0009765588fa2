/*
 * Parses a comma- or whitespace-separated list of numbers into parallel value and unit arrays, one
 * entry per token, which are read back by index.
 */
package ice.htmlbrowser;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class CoordsList  {

    private int value, unit, values[], units[];

    CoordsList(String v) {
        StringTokenizer t = new StringTokenizer(v, " \t\n\r,");
        int siz = t.countTokens();
        values = new int[siz];
        units = new int[siz];
        int i = 0;
        try  {
            while (t.hasMoreElements())  {
                parseToken(t.nextToken());
                values[i] = value;
                units[i++] = unit;
            }
        } catch (NoSuchElementException e)  {
            System.out.println(e);
        }
    }

    /**
     * Sets value and unit for one token: unit 1 if it contains %, else 2 if it contains *, else 0.
     * The % test comes first, and a * token parsed as 0 is raised to 1.
     */
    private void parseToken(String t)  {
        value = Tag.parseDecimal(t);
        if (t.indexOf("%") != -1)  {
            unit = 1;
            return;
        }
        if (t.indexOf("*") != -1)  {
            unit = 2;
            if (value == 0)  {
                value++;
                return;
            }
        }  else
            unit = 0;
    }


    int[] getValues() {
        return values;
    }

    int[] getUnits() {
        return units;
    }

    int getValue(int i) {
        return values[i];
    }

    int getUnit(int i) {
        return units[i];
    }

    int size() {
        return values.length;
    }
}
