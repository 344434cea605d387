package vrts.common.utilities.framework;

import java.awt.Image;
import java.beans.PropertyChangeListener;

/**
 * An object shown as a row of a DataDisplayerTable: a label with an image, then its content
 * columns.
 */
public interface TableRowObject {

    String getRowLabel();

    Image getSmallImage();

    Image getLargeImage();

    Object[] getContentColumns();

    void addTableDataChangeListener(PropertyChangeListener pcl);

    void removeTableDataChangeListener(PropertyChangeListener pcl);

    boolean isEnabled();
}
