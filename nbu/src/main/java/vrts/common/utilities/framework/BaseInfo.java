package vrts.common.utilities.framework;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base of the information objects that the applications show, with helpers to read their
 * values from text.
 */
public abstract class BaseInfo {

    /**
     * The number in the text, or the default when the text is not one.
     */
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Splits the line at white space into at most maxFields fields; the last takes the rest of
     * the line. For example "DRIVE tape1 no such path" in 3 fields is "DRIVE", "tape1" and
     * "no such path".
     */
    public static String[] tokenize(String line, int maxFields) {
        Vector fields = new Vector();
        String rest = line.trim();
        while (rest.length() > 0) {
            StringTokenizer st = new StringTokenizer(rest);
            String field = st.nextToken();
            if (fields.size() == maxFields - 1) {
                field = rest;
            }
            fields.addElement(field);
            rest = rest.substring(field.length()).trim();
        }
        String[] result = new String[fields.size()];
        fields.copyInto(result);
        return result;
    }
}
