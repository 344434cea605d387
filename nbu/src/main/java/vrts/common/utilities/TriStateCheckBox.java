package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box with a third, mixed state: 0 unchecked, 1 mixed, 2 checked. The mixed state is
 * only taken with tri-state behaviour on; it shows as an empty box with a bar and ends at the
 * first click, which checks the box. With tri-state behaviour off it is a plain check box.
 * A new box starts checked, so that loading an unchecked value reaches its item listeners.
 */
public class TriStateCheckBox extends JCheckBox {

    private boolean triState_ = false;
    private boolean mixed_ = false;

    public TriStateCheckBox(String text) {
        super(text, true);
        final Icon box = UIManager.getIcon("CheckBox.icon");
        setIcon(new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                box.paintIcon(c, g, x, y);
                if (mixed_) {
                    g.setColor(getForeground());
                    g.fillRect(x + getIconWidth() / 4, y + getIconHeight() / 2 - 1,
                               getIconWidth() / 2, 3);
                }
            }

            public int getIconWidth() {
                return box.getIconWidth();
            }

            public int getIconHeight() {
                return box.getIconHeight();
            }
        });
        addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                mixed_ = false;
                repaint();
            }
        });
    }

    public void setTriStateBehavior(boolean triState) {
        triState_ = triState;
        mixed_ = mixed_ && triState;
        repaint();
    }

    public void setState(int state) {
        setSelected(state == 2);
        mixed_ = triState_ && state == 1;
        repaint();
    }

    public int getState() {
        return mixed_ ? 1 : isSelected() ? 2 : 0;
    }
}
