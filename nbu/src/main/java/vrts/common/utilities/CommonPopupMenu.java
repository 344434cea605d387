package vrts.common.utilities;

import javax.swing.JPopupMenu;

/**
 * The popup menu of the GUI's objects.
 */
public class CommonPopupMenu extends JPopupMenu {
}
