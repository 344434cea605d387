package vrts.nbu.client.JBP;

import javax.swing.table.TableCellRenderer;

/**
 * The columns of a BaseTable: header text, cell renderer (null for the default) and preferred
 * width of each.
 */
public class TableHeader {

    String[]            headers;
    TableCellRenderer[] renderers;
    int[]               preferredSize;

    TableHeader(int columns) {
        headers = new String[columns];
        renderers = new TableCellRenderer[columns];
        preferredSize = new int[columns];
    }
}
