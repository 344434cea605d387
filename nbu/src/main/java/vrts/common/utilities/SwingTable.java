/*
 * Keeps the table's data in parallel lists: the column names, one value array per row, and the
 * object each row stands for at the same index. The anonymous model reads these lists directly, so
 * each change must fire the matching model event before the JTable redraws. Clicks on the table
 * reach the single RowListener as RowClickedEvent or DrillDownEvent. The column helpers check an
 * index and throw InvalidRowColumnException when it is out of range.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A scrolled, read-only table with an optional title bar. Each row holds its column values and
 * the object it stands for. A single click on a row gives a RowClickedEvent and a double click a
 * DrillDownEvent to the RowListener.
 */
public class SwingTable extends JPanel {

    /**
     * Hears the clicks on the rows of the table.
     */
    public interface RowListener {
        /**
         * Receives a single click, with x given relative to the clicked cell.
         */
        void processRowClickedEvent(RowClickedEvent evt);

        /**
         * Receives a double click, with one cell for each selected row.
         */
        void processDrillDownEvent(DrillDownEvent evt);
    }

    private Vector      columnNames = new Vector();
    /**
     * Each element is an Object[]. rows and rowObjects grow and clear together, so index i in both
     * lists refers to the same row.
     */
    private Vector      rows = new Vector();
    private Vector      rowObjects = new Vector();
    private RowListener rowListener = null;

    /**
     * Cells stay read-only because isCellEditable keeps AbstractTableModel's default of false. The
     * column count comes from the names, not from the rows.
     */
    private AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return columnNames.size();
        }

        public String getColumnName(int column) {
            return (String) columnNames.elementAt(column);
        }

        public Object getValueAt(int row, int column) {
            Object[] values = (Object[]) rows.elementAt(row);
            // A row shorter than the column count shows empty cells: a row of 2 values in a
            // 3-column table gives null in column 2.
            return (column < values.length) ? values[column] : null;
        }
    };

    private JTable realTable = new JTable(model);

    public SwingTable() {
        super(new BorderLayout());
        // With reordering off, a view column index, as used by the click handler and getColumn,
        // stays the same as the model column index.
        realTable.getTableHeader().setReorderingAllowed(false);
        realTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
                int row = realTable.rowAtPoint(me.getPoint());
                int column = realTable.columnAtPoint(me.getPoint());
                // A click outside any cell gives -1 and is dropped. Every click is dropped while
                // no listener is set.
                if (rowListener == null || row < 0 || column < 0) {
                    return;
                }
                // Swing reports the first click of a double click with a count of 1, so a
                // RowClickedEvent always comes before the DrillDownEvent. A drill-down covers
                // every selected row, each paired with the clicked column (Point x is the column,
                // y the row), and the array is empty when nothing is selected.
                if (me.getClickCount() == 2) {
                    int[] selected = realTable.getSelectedRows();
                    Point[] cells = new Point[selected.length];
                    for (int i = 0; i < selected.length; i++) {
                        cells[i] = new Point(column, selected[i]);
                    }
                    rowListener.processDrillDownEvent(new DrillDownEvent(SwingTable.this, cells));
                } else if (me.getClickCount() == 1) {
                    // The x passed on is relative to the cell: if the cell starts at 120 and the
                    // click is at 135, the event carries 15.
                    Rectangle cell = realTable.getCellRect(row, column, false);
                    rowListener.processRowClickedEvent(
                        new RowClickedEvent(SwingTable.this, column, me.getX() - cell.x));
                }
            }
        });
        add(new JScrollPane(realTable), BorderLayout.CENTER);
    }

    public JTable getRealTable() {
        return realTable;
    }

    public void setRowListener(RowListener listener) {
        rowListener = listener;
    }

    public void addTableTitleBar(String title) {
        JLabel bar = new JLabel(title);
        bar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(bar, BorderLayout.NORTH);
    }

    public void addColumns(String[] names) {
        for (int i = 0; i < names.length; i++) {
            columnNames.addElement(names[i]);
        }
        // A structure change makes the JTable rebuild its columns from the names, which drops
        // widths and renderers set before. Columns must therefore be added before they are
        // customized.
        model.fireTableStructureChanged();
    }

    /**
     * Adds the columns and the given number of empty rows.
     */
    public void addColumnsRows(String[] names, int rowCount) {
        addColumns(names);
        for (int i = 0; i < rowCount; i++) {
            // Each empty row holds one null per column, and each row fires its own insert event.
            addRowLast(new Object[names.length], true);
        }
    }

    public void addRowLast(Object[] values, boolean refresh) {
        addRowLast(values, null, refresh);
    }

    /**
     * Adds a row at the end; with refresh the view shows it at once.
     */
    public void addRowLast(Object[] values, Object rowObject, boolean refresh) {
        // The array is cloned, so later changes to the caller's array do not change the table. The
        // clone is shallow.
        rows.addElement(values.clone());
        rowObjects.addElement(rowObject);
        if (refresh) {
            // Without refresh the row is in the model, but no insert event reaches the view.
            model.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        }
    }

    public void removeRows() {
        rows.removeAllElements();
        rowObjects.removeAllElements();
        model.fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getRowObject(int row) throws InvalidRowColumnException {
        // The bounds come from rowObjects, which is always the same size as rows.
        if (row < 0 || row >= rowObjects.size()) {
            throw new InvalidRowColumnException("row " + row);
        }
        return rowObjects.elementAt(row);
    }

    public int[] getSelectedRows() {
        return realTable.getSelectedRows();
    }

    public void refreshColumn(int column) {
        for (int row = 0; row < rows.size(); row++) {
            // Fires one event per row, so a table of n rows gets n events.
            model.fireTableCellUpdated(row, column);
        }
    }

    public void refreshCell(int row, int column) {
        model.fireTableCellUpdated(row, column);
    }

    public void setRowSelectionAllowed(boolean allowed) {
        realTable.setRowSelectionAllowed(allowed);
    }

    public void setMultipleSelectionAllowed(boolean allowed) {
        realTable.setSelectionMode(allowed ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                           : ListSelectionModel.SINGLE_SELECTION);
    }

    public void setShowGrid(boolean show) {
        realTable.setShowGrid(show);
    }

    public void setAutoResizeAllColumns() {
        realTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }

    public void setColumnWidth(int column, int width) throws InvalidRowColumnException {
        getColumn(column).setWidth(width);
    }

    public void setColumnPreferredWidth(int column, int width) throws InvalidRowColumnException {
        getColumn(column).setPreferredWidth(width);
    }

    /**
     * Widens the column to the width of its header text.
     */
    public void fitColumnWidthToHeaderText(int column) throws InvalidRowColumnException {
        TableColumn col = getColumn(column);
        Component c = realTable.getTableHeader().getDefaultRenderer()
            .getTableCellRendererComponent(realTable, col.getHeaderValue(), false, false, -1, column);
        // The header renderer's preferred width plus 10 pixels of padding: a header 54 wide gives
        // 64. Row -1 marks a header cell.
        col.setPreferredWidth(c.getPreferredSize().width + 10);
    }

    /**
     * Aligns the header text of a column: java.awt.Label.LEFT, CENTER or RIGHT.
     */
    public void setColumnHeaderAlignment(int column, int alignment) throws InvalidRowColumnException {
        // This fresh renderer replaces the look-and-feel header renderer, so it copies the header
        // font and border itself and ignores selection and focus.
        DefaultTableCellRenderer header = new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean sel,
                                                           boolean focus, int row, int col) {
                super.getTableCellRendererComponent(t, value, false, false, row, col);
                setFont(t.getTableHeader().getFont());
                setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                return this;
            }
        };
        // Any alignment other than Label.CENTER or Label.RIGHT falls back to left.
        header.setHorizontalAlignment((alignment == Label.CENTER) ? SwingConstants.CENTER
            : (alignment == Label.RIGHT) ? SwingConstants.RIGHT : SwingConstants.LEFT);
        getColumn(column).setHeaderRenderer(header);
    }

    private TableColumn getColumn(int column) throws InvalidRowColumnException {
        // Checked against the JTable's view column count.
        if (column < 0 || column >= realTable.getColumnCount()) {
            throw new InvalidRowColumnException("column " + column);
        }
        return realTable.getColumnModel().getColumn(column);
    }
}
