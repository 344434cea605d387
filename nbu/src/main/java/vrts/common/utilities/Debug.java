package vrts.common.utilities;

import java.io.PrintStream;
import java.util.Date;

/**
 * Debug output by level. The levels are bits; those set in the system property vrts.debug are
 * printed (for example -Dvrts.debug=516 prints levels 4 and 512).
 */
public class Debug {

    public static PrintStream out = System.err;

    private static int level = Integer.getInteger("vrts.debug", 0).intValue();

    public static boolean doDebug(int mask) {
        return (level & mask) != 0;
    }

    /**
     * Prints the message when its level is on, after the time when withTime is true.
     */
    public static void println(int mask, String message, boolean withTime) {
        if (doDebug(mask)) {
            out.println(withTime ? new Date() + " " + message : message);
        }
    }
}
