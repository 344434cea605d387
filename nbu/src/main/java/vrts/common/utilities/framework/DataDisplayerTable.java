package vrts.common.utilities.framework;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.utilities.SwingTable;

/**
 * A table of TableRowObjects under a title: column 0 shows each row's label and small image,
 * the columns after it its content columns. The headers come from getTableColumnHeader.
 */
public abstract class DataDisplayerTable extends SwingTable {

    public DataDisplayerTable(String sectionName, int columnCount) {
        addTableTitleBar(sectionName);
        String[] headers = new String[columnCount];
        for (int i = 0; i < columnCount; i++) {
            headers[i] = getTableColumnHeader(i);
        }
        addColumns(headers);
        getRealTable().getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            protected void setValue(Object value) {
                TableRowObject row = (TableRowObject) value;
                setText(row.getRowLabel());
                setIcon(row.getSmallImage() == null ? null : new ImageIcon(row.getSmallImage()));
            }
        });
    }

    public void addLastRow(TableRowObject row) {
        Object[] content = row.getContentColumns();
        Object[] values = new Object[content.length + 1];
        values[0] = row;
        System.arraycopy(content, 0, values, 1, content.length);
        addRowLast(values, row, true);
    }

    public abstract String getTableColumnHeader(int column);
}
