package vrts.common.utilities.framework;

import java.util.BitSet;

import vrts.common.utilities.CommonPopupMenu;

/**
 * The management panel of an application part, as the objects it shows see it: it gives their
 * popup menus and redisplays the parts they ask for.
 */
public interface BaseMgmtInterface {

    /**
     * The popup menu of the given mode, or null when the panel has none of that mode.
     */
    CommonPopupMenu getPopupMenu(int mode);

    /**
     * Reads again and redisplays the parts whose bits are set in regenSet; with keepSelection
     * the object shown before stays shown when it still exists.
     */
    void refreshDisplay(BitSet regenSet, boolean keepSelection);
}
