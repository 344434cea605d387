package vrts.nbu.client.JBP;

/**
 * A string that can be matched against a wildcard pattern.
 */
public class StringPlus {

    private String m_string;

    public StringPlus(String s) {
        m_string = s;
    }

    /**
     * True if the whole string matches the pattern, where '*' stands for any run of characters
     * and '?' for any one character.
     */
    public boolean findString(String pattern, boolean ignoreCase) {
        String s = m_string;
        if (ignoreCase) {
            s = s.toLowerCase();
            pattern = pattern.toLowerCase();
        }
        int si = 0;
        int pi = 0;
        int star = -1;      // position of the last '*' in the pattern
        int starMatch = 0;  // where the string stood when that '*' was met
        while (si < s.length()) {
            if (pi < pattern.length()
                && (pattern.charAt(pi) == '?' || pattern.charAt(pi) == s.charAt(si))) {
                si++;
                pi++;
            } else if (pi < pattern.length() && pattern.charAt(pi) == '*') {
                star = pi++;
                starMatch = si;
            } else if (star >= 0) {
                // let the last '*' take one more character
                pi = star + 1;
                si = ++starMatch;
            } else {
                return false;
            }
        }
        while (pi < pattern.length() && pattern.charAt(pi) == '*') {
            pi++;
        }
        return pi == pattern.length();
    }
}
