package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Adds components to containers laid out by GridBagLayout.
 */
public class GUIHelper {

    public static void addTo(Container container, Component component, int gridx, int gridy,
                             int gridwidth, int gridheight, double weightx, double weighty,
                             int anchor, int fill, Insets insets, int ipadx, int ipady) {
        container.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                                                        weightx, weighty, anchor, fill, insets,
                                                        ipadx, ipady));
    }

    /**
     * One cell with the given anchor, fill, insets and weights.
     */
    public static void addTo(Container container, Component component, int gridx, int gridy,
                             int anchor, int fill, Insets insets, double weightx, double weighty) {
        addTo(container, component, gridx, gridy, 1, 1, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    /**
     * One cell anchored west that takes the spare width.
     */
    public static void addTo(Container container, Component component, int gridx, int gridy,
                             Insets insets, int fill) {
        addTo(container, component, gridx, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, fill,
              insets, 0, 0);
    }

    /**
     * One cell anchored west with the given fill, insets and weights.
     */
    public static void addTo(Container container, Component component, int gridx, int gridy,
                             int fill, Insets insets, double weightx, double weighty) {
        addTo(container, component, gridx, gridy, 1, 1, weightx, weighty, GridBagConstraints.WEST,
              fill, insets, 0, 0);
    }
}
