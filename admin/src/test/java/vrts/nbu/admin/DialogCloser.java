/*
 * A daemon thread starts itself on construction and, every 20 ms, searches the showing JDialogs
 * for a JOptionPane. It records the message of each pane it finds and disposes that pane's dialog,
 * so a test that opens a modal message box goes on instead of waiting for a click.
 */
package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Closes the message boxes that a test opens, keeping their messages.
 */
public class DialogCloser extends Thread {

    /**
     * A Vector, whose methods are synchronized, because this thread adds to it while the test
     * thread reads and clears it; a message that is not text is kept as its String.valueOf.
     */
    public Vector messages = new Vector();

    public DialogCloser() {
        setDaemon(true);
        start();
    }

    /**
     * Searches depth first and returns the first pane it meets.
     */
    private static JOptionPane find(Container c) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            JOptionPane p = (children[i] instanceof JOptionPane) ? (JOptionPane) children[i]
                : (children[i] instanceof Container) ? find((Container) children[i]) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    public void run() {
        while (true) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                JOptionPane pane = (windows[i] instanceof JDialog && windows[i].isShowing())
                    ? find(((JDialog) windows[i]).getContentPane()) : null;
                if (pane != null) {
                    messages.addElement(String.valueOf(pane.getMessage()));
                    windows[i].dispose();
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
