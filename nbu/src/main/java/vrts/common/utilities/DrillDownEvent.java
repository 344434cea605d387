package vrts.common.utilities;

import java.awt.Point;
import java.util.EventObject;

/**
 * A double click on a SwingTable: the selected cells, each a Point of (column, row).
 */
public class DrillDownEvent extends EventObject {

    private Point[] cells;

    public DrillDownEvent(Object source, Point[] cells) {
        super(source);
        this.cells = cells;
    }

    public Point[] getCells() {
        return cells;
    }
}
