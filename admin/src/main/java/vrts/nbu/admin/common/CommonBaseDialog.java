package vrts.nbu.admin.common;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;

/**
 * Base of the administration dialogs: a button panel of OK, Cancel and Help. OK and Help call
 * okButton_clicked and helpButton_clicked, Cancel hides the dialog. A dialog given a listener
 * is modeless and tells the listener when OK is done; one given a title is modal.
 */
public abstract class CommonBaseDialog extends JDialog {

    protected Frame frame_ = null;

    private ActionListener listener_ = null;
    private Hashtable      buttons_ = new Hashtable();

    public CommonBaseDialog(Frame frame, String title) {
        super(frame, title, true);
        frame_ = frame;
    }

    public CommonBaseDialog(Frame frame, ActionListener listener) {
        super(frame, false);
        frame_ = frame;
        listener_ = listener;
    }

    /**
     * The OK, Cancel and Help buttons, right-aligned.
     */
    protected JPanel createButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        String[] names = { "OK", "Cancel", "Help" };
        for (int i = 0; i < names.length; i++) {
            JButton button = new JButton(names[i]);
            button.setActionCommand(names[i]);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getActionCommand().equals("OK")) {
                        okButton_clicked();
                    } else if (e.getActionCommand().equals("Help")) {
                        helpButton_clicked();
                    } else {
                        setVisible(false);
                    }
                }
            });
            buttons_.put(names[i], button);
            panel.add(button);
        }
        return panel;
    }

    /**
     * The button of that name ("OK", "Cancel" or "Help") once the button panel exists.
     */
    public JButton getButton(String name) {
        return (JButton) buttons_.get(name);
    }

    public void setDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }

    public abstract void okButton_clicked();

    /**
     * Shows the help topic named by the dialog's title.
     */
    public void helpButton_clicked() {
        Util.showHelpTopic(AboutDialog.NETBACKUP_ADMIN, getTitle(), true, this);
    }

    /**
     * Tells the listener that OK was clicked.
     */
    protected void fireOkButtonClicked() {
        if (listener_ != null) {
            listener_.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "OK"));
        }
    }

    public void displayErrorMessage(String message) {
        JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    public void setWaitCursor(boolean wait) {
        setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    protected void debugPrint(String message) {
        Debug.println(4, getClass().getName() + "-> " + message, true);
    }
}
