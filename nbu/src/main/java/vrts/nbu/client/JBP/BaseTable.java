package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTable;

/**
 * Base panel for the file tables of the window: a SwingTable whose popup menu marks and unmarks
 * the selected rows or all rows, and whose space key toggles the mark of the selected row.
 */
public abstract class BaseTable extends JPanel implements SwingTable.RowListener {

    /**
     * Draws a SelectableTableObject as its mark, its file or folder icon and its name.
     */
    static TableCellRenderer selectableColumnRenderer = new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean sel,
                                                       boolean focus, int row, int col) {
            super.getTableCellRendererComponent(t, value, sel, focus, row, col);
            if (value instanceof SelectableTableObject) {
                SelectableTableObject sto = (SelectableTableObject) value;
                setIcon(SelectableTreeNodeRenderer.createMarkIcon(sto.getSelectionState(),
                    UIManager.getIcon(sto.isContainer() ? "FileView.directoryIcon"
                                                        : "FileView.fileIcon")));
            }
            return this;
        }
    };

    /**
     * Draws a Date in the default date and time format.
     */
    static TableCellRenderer dateRenderer = new DefaultTableCellRenderer() {
        protected void setValue(Object value) {
            setText((value instanceof Date)
                    ? DateFormat.getDateTimeInstance().format((Date) value) : "");
        }
    };

    protected SwingTable table = new SwingTable();
    protected JMenuItem  markMI = new JMenuItem(LocalizedConstants.LAB_MARK);
    protected JMenuItem  unmarkMI = new JMenuItem(LocalizedConstants.LAB_UNMARK);

    public BaseTable() {
        super(new BorderLayout());
        table.setRowListener(this);
        add(table, BorderLayout.CENTER);

        JMenuItem markAllMI = new JMenuItem(LocalizedConstants.LAB_MARK_ALL);
        JMenuItem unmarkAllMI = new JMenuItem(LocalizedConstants.LAB_UNMARK_ALL);
        markMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setMarked(2);
            }
        });
        unmarkMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setMarked(0);
            }
        });
        markAllMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelection(true);
            }
        });
        unmarkAllMI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelection(false);
            }
        });
        JPopupMenu popup = new JPopupMenu();
        popup.add(markMI);
        popup.add(unmarkMI);
        popup.addSeparator();
        popup.add(markAllMI);
        popup.add(unmarkAllMI);
        table.getRealTable().setComponentPopupMenu(popup);

        table.getRealTable().registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                markRow();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), JComponent.WHEN_FOCUSED);
    }

    /**
     * Replaces the columns with those of the header.
     */
    public void changeHeaders(TableHeader header) throws InvalidRowColumnException {
        table.addColumns(header.headers);
        for (int i = 0; i < header.headers.length; i++) {
            if (header.renderers[i] != null) {
                table.getRealTable().getColumnModel().getColumn(i).setCellRenderer(header.renderers[i]);
            }
            table.setColumnPreferredWidth(i, header.preferredSize[i]);
        }
    }

    /**
     * Shows the contents of the tree node.
     */
    public abstract void loadTable(BRTreeNode node);

    /**
     * Sets the mark of the selected rows: 2 marked, 0 unmarked.
     */
    abstract void setMarked(int mark_state);

    /**
     * Toggles the mark of the first selected row.
     */
    public abstract void markRow();

    /**
     * Marks (true) or unmarks (false) every row.
     */
    public abstract void setSelection(boolean selectMode);
}
