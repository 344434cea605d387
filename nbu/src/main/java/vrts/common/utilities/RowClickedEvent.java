package vrts.common.utilities;

import java.util.EventObject;

/**
 * A single click on a row of a SwingTable: the column, and x measured from the left edge of the
 * clicked cell.
 */
public class RowClickedEvent extends EventObject {

    private int column;
    private int x;

    public RowClickedEvent(Object source, int column, int x) {
        super(source);
        this.column = column;
        this.x = x;
    }

    public int getColumn() {
        return column;
    }

    public int getX() {
        return x;
    }
}
