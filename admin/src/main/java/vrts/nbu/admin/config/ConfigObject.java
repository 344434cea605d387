package vrts.nbu.admin.config;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.AutoNumberSpinner;

/**
 * One category of the host properties dialog. It builds its panel of controls, loads them from
 * the hosts of the open HPD and puts them back. It hears the focus of its controls and keeps the
 * last one in lastFocus; Escape on the panel puts that control's property back to the saved value.
 */
abstract class ConfigObject extends FocusAdapter {

    protected Object lastFocus = null;

    abstract String getDisplayName();

    abstract ImageIcon getImageIcon();

    protected abstract JPanel getMyDisplayComponent();

    /**
     * Loads every control when force is true, else only the control in lastFocus.
     */
    protected abstract void refreshPanel(boolean force);

    /**
     * Puts the values of the decided controls to all hosts.
     */
    abstract String updateChangedProperties();

    protected abstract void resetToSaved();

    protected abstract void resetAllToSaved();

    protected abstract void resetToDefaults();

    public void focusGained(FocusEvent evt) {
        lastFocus = evt.getSource();
    }

    static String getYesNo(boolean yes) {
        return yes ? "YES" : "NO";
    }

    /**
     * Builds the panel, hears its controls and loads them.
     */
    JPanel getDisplayComponent() {
        JPanel panel = getMyDisplayComponent();
        listenTo(panel);
        panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "resetToSaved");
        panel.getActionMap().put("resetToSaved", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                resetToSaved();
                refreshPanel(false);
            }
        });
        refreshPanel(true);
        return panel;
    }

    /**
     * A spinner reports its own focus, so its parts are not heard.
     */
    private void listenTo(Component c) {
        c.addFocusListener(this);
        if (c instanceof Container && !(c instanceof AutoNumberSpinner)) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                listenTo(children[i]);
            }
        }
    }
}
