package vrts.common.utilities;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.LocalizedConstants;

/**
 * Static helpers of the GUI.
 */
public class Util {

    /**
     * Fills the {0}, {1}... placeholders of the pattern with the arguments.
     */
    public static String format(String pattern, Object[] args) {
        return MessageFormat.format(pattern, args);
    }

    public static String format(String pattern, String arg) {
        return format(pattern, new Object[] { arg });
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The URL of a resource on the class path, such as "vrts/common/utilities/images/bar.gif",
     * or null when there is none.
     */
    public static URL getURL(String path) {
        return Util.class.getClassLoader().getResource(path);
    }

    public static Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    /**
     * The Frame that holds the component, or null when there is none.
     */
    public static Frame getFrame(Component c) {
        while (c != null && !(c instanceof Frame)) {
            c = c.getParent();
        }
        return (Frame) c;
    }

    /**
     * The component itself when it is a window, else the window that holds it.
     */
    public static Window getWindow(Component c) {
        if (c instanceof Window) {
            return (Window) c;
        }
        return SwingUtilities.getWindowAncestor(c);
    }

    /**
     * Shows the help topic of an application. No help content ships, so a message box says so
     * and names the topic.
     */
    public static void showHelpTopic(int app, String topic, boolean modal, Window parent) {
        JOptionPane pane = new JOptionPane(format(LocalizedConstants.FMT_No_Help_Content, topic),
                                           JOptionPane.INFORMATION_MESSAGE);
        JDialog dlg = pane.createDialog(parent, LocalizedConstants.DG_Help);
        dlg.setModal(modal);
        dlg.setVisible(true);
    }
}
