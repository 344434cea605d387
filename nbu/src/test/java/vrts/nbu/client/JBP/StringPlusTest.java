/*
 * Checks that StringPlus.findString matches wildcard patterns against the whole name, with '*' for
 * any run, '?' for one character, and a flag choosing whether case is ignored.
 */
package vrts.nbu.client.JBP;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringPlusTest {

    @Test
    public void wildcardsMatchTheWholeName() {
        assertTrue(new StringPlus("notes.nsf").findString("*.nsf", true));
        // A trailing ".bak" makes the match fail, so the pattern must cover the name to its end.
        assertFalse(new StringPlus("notes.nsf.bak").findString("*.nsf", true));
        assertTrue(new StringPlus("a.txt").findString("?.txt", true));
        assertFalse(new StringPlus("ab.txt").findString("?.txt", true));
        assertTrue(new StringPlus("aXbYbZc").findString("a*b*c", true));
        assertTrue(new StringPlus("").findString("*", true));
        // With the flag false, "MAIL.NSF" no longer matches "*.nsf".
        assertTrue(new StringPlus("MAIL.NSF").findString("*.nsf", true));
        assertFalse(new StringPlus("MAIL.NSF").findString("*.nsf", false));
    }
}
