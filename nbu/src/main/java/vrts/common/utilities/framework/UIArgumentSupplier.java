package vrts.common.utilities.framework;

import java.awt.Frame;

/**
 * Supplies what the parts of an application need of its main window.
 */
public interface UIArgumentSupplier {

    Frame getFrame();
}
