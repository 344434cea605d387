/*
 * Draws tree cells so that a SelectableTreeNode shows its selection mark ahead of the icon the
 * default renderer chose, while any other value is drawn as a plain DefaultTreeCellRenderer cell.
 * createMarkIcon wraps the mark and that icon into one composite icon, built each time a cell is
 * rendered.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a SelectableTreeNode with its mark (an empty, grey or checked box) before its icon.
 */
public class SelectableTreeNodeRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
        // The superclass call must come first, because it sets the text, the colours and the icon
        // that createMarkIcon then wraps.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof SelectableTreeNode) {
            setIcon(createMarkIcon(((SelectableTreeNode) value).getSelectionState(), getIcon()));
        }
        return this;
    }

    /**
     * An icon 16 pixels wide holding the mark of the selection state, its box from x 3 to 12,
     * followed by the given icon (which may be null).
     */
    public static Icon createMarkIcon(final int state, final Icon icon) {
        return new Icon() {
            public int getIconWidth() {
                return 16 + (icon == null ? 0 : icon.getIconWidth());
            }

            public int getIconHeight() {
                return Math.max(16, icon == null ? 0 : icon.getIconHeight());
            }

            public void paintIcon(Component c, Graphics g, int x, int y) {
                // Centres the box vertically: at height 16, top is y + 3, so the drawn box spans y
                // + 3 to y + 12.
                int top = y + getIconHeight() / 2 - 5;
                g.setColor(Color.white);
                g.fillRect(x + 3, top, 9, 9);
                g.setColor(Color.darkGray);
                g.drawRect(x + 3, top, 9, 9);
                // State 1 fills a grey inner square, and state 2 draws a tick whose two legs are
                // each doubled to be 2 pixels thick. Any other value leaves the box empty.
                if (state == 1) {
                    g.setColor(Color.gray);
                    g.fillRect(x + 5, top + 2, 6, 6);
                } else if (state == 2) {
                    g.drawLine(x + 5, top + 4, x + 7, top + 6);
                    g.drawLine(x + 5, top + 5, x + 7, top + 7);
                    g.drawLine(x + 7, top + 6, x + 10, top + 3);
                    g.drawLine(x + 7, top + 7, x + 10, top + 4);
                }
                if (icon != null) {
                    // The wrapped icon starts after the 16-pixel mark column and is centred within
                    // the taller of the two heights.
                    icon.paintIcon(c, g, x + 16, y + (getIconHeight() - icon.getIconHeight()) / 2);
                }
            }
        };
    }
}
