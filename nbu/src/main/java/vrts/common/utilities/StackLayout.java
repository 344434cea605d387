package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Stacks components from the top down (SwingConstants.VERTICAL, the orientation its users
 * give), each at its preferred height and the gap apart. The constraint string of a component
 * sets its width: "Wide" fills the container's width (and so adds nothing to the width the
 * container asks for), "Width=N" makes it N pixels wide, and otherwise ("Top Left", or no
 * constraint) it keeps its preferred width at the left edge.
 */
public class StackLayout implements LayoutManager2 {

    private int       gap;
    private Hashtable widths = new Hashtable(); // component -> Integer, -1 for "Wide"

    public StackLayout(int orientation) {
        this(orientation, 0);
    }

    public StackLayout(int orientation, int gap) {
        this.gap = gap;
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        if (!(constraints instanceof String)) {
            return;
        }
        StringTokenizer st = new StringTokenizer((String) constraints);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.equalsIgnoreCase("Wide")) {
                widths.put(comp, new Integer(-1));
            } else if (token.toLowerCase().startsWith("width=")) {
                widths.put(comp, Integer.valueOf(token.substring(6)));
            }
        }
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        widths.remove(comp);
    }

    private int getWidth(Component comp, int wide) {
        Integer w = (Integer) widths.get(comp);
        if (w == null) {
            return comp.getPreferredSize().width;
        }
        return (w.intValue() < 0) ? wide : w.intValue();
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int width = 0;
        int height = 0;
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++) {
            Dimension d = comps[i].getPreferredSize();
            width = Math.max(width, getWidth(comps[i], 0));
            height += d.height + (i > 0 ? gap : 0);
        }
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int wide = parent.getWidth() - in.left - in.right;
        int y = in.top;
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++) {
            int height = comps[i].getPreferredSize().height;
            comps[i].setBounds(in.left, y, Math.min(getWidth(comps[i], wide), wide), height);
            y += height + gap;
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0f;
    }

    public void invalidateLayout(Container target) {
    }
}
