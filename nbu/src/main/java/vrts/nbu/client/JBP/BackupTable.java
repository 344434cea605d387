package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.StringTokenizer;

import javax.swing.JTextField;

import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.SelectableTableObject;

/**
 * This extends BaseTable to provide a table for the files and directories.
 *
 */
public class BackupTable extends BaseTable {

    private BaseTree baseTree = null;
    private BRTreeNode m_node = null; // parent node of the table

    private                  JTextField filterTF;
    private String           m_strNormalFilter;
    private String           m_strLotusFilter = "*.nsf;*.ntf;*.box";
    private boolean          m_bDoingLotus = false;

    /**
     * Static and rebuilt by every constructor, so all instances return the header of the most
     * recently constructed table.
     */
    static TableHeader defaultTableHeader = null;

    /**
     * This constructor comment constructs the TablePanel that is used for the
     * Backup, Archive, and Restore window.
     */
    public BackupTable() {
	super();

	defaultTableHeader = new TableHeader(3);
	defaultTableHeader.headers[0] = LocalizedConstants.LAB_NAME_C;
	defaultTableHeader.headers[1] = LocalizedConstants.LAB_SIZE_C;
	defaultTableHeader.headers[2] = LocalizedConstants.LAB_MOD_C;
	// case 1, file names indicate selection status in tree
	defaultTableHeader.renderers[0] = BaseTable.selectableColumnRenderer;
	// The size column has no renderer of its own.
	defaultTableHeader.renderers[1] = null;
	defaultTableHeader.renderers[2] = BaseTable.dateRenderer;

	// These widths must match the ones TableComponentAdapter sets. Change both together.
	defaultTableHeader.preferredSize[0] = 175;
	defaultTableHeader.preferredSize[1] = 60;
	defaultTableHeader.preferredSize[2] = 150;

        // If the title bar or headers fail, the table is still created, just without them.
        try {
                super.table.addTableTitleBar(LocalizedConstants.LAB_FILES);
                changeHeaders(defaultTableHeader);
        } catch (Exception e){;}
    }

    public void setTree(BaseTree tree) {
	baseTree = tree;
    }

    public void loadTable(BRTreeNode node) {
        super.markMI.setEnabled(false);
        super.unmarkMI.setEnabled(false);

	// Must be set before reloadTable, which reads m_node.
	m_node = node;
	reloadTable();
    }

    public TableHeader getDefaultTableHeader() {
	return defaultTableHeader;
    }

    public void clearTable() {
	super.table.removeRows();
        
        super.markMI.setEnabled(false);
        super.unmarkMI.setEnabled(false);
    }

    /**
     * This sets the table data in the proper STO structure to the table.  The
     * default table header is used.
     */
    public void reloadTable() {

				// Needs loadTable to have set m_node and setFilterTF to have set filterTF.
				// Otherwise a NullPointerException follows.
				SelectableTableObject[] stoArray;
		
        // get the sto array to add to the whole table
        stoArray = m_node.getNodeSTOArray();
        super.table.removeRows();

				// filtering stuff
				String filterStr = filterTF.getText();
				StringTokenizer st = new StringTokenizer(filterStr, ";");
				String[] a = null;
				// Filtering is off for "*" or empty text. For example, "*.nsf;*.ntf" gives two
				// patterns.
				boolean bFiltering = filterStr.equals("*") || (filterStr.length() <= 0) ?
					false : true;
				// StringTokenizer skips empty tokens, so ";;" yields zero patterns. No file is
				// then rejected, because the match loop never runs and bAdd stays true.
				int matchCount = st.countTokens();
				if (matchCount > 0) {
					a = new String[matchCount];
					for (int i = 0; i < matchCount; ++i) {
						a[i] = st.nextToken();
					}
				}
				    
				// have the default table header, have the sto array
				try {
					for (int i = 0; i < stoArray.length; ++i) {
						boolean bAdd = true;

						boolean bIsDirectory = false;
						
						if (stoArray[i].isContainer() == true) {
							bIsDirectory = true;
						}
						// Directories are never filtered out. Only files are matched against the
						// patterns.
						if (bFiltering == true && bIsDirectory == false) {
							StringPlus filename = 
								new StringPlus(stoArray[i].getDisplayName());
							// A file is kept if any pattern matches. bAdd ends false only after
							// every pattern has missed.
							for (int j = 0; j < matchCount; ++j) {
								if (filename.findString(a[j], true) == true) {
									bAdd = true;
									break;
								}
								bAdd = false;
							}
						}
						
						if (bAdd) {
							// An exception stops the fill, and rows added up to that point stay in
							// the table.
							super.table.addRowLast(stoArray[i].getRowObjects(true), stoArray[i], true);
						} 
					}
				}  catch (Exception e) {
				}

        super.markMI.setEnabled(super.table.getRowCount() > 0);
        super.unmarkMI.setEnabled(super.table.getRowCount() > 0);

    }

    /**
     * Goes through each row and refreshes the date columns.  This would be
     * caused by a change in the date/time column.
     */
    public void refreshDateColumns() {
        super.table.refreshColumn(2);
    }

    /**
     * Sets the selection on/off of all items, recursively.
     */
    public void setSelection(boolean selectMode) {

		int				newSelectionState;   // state to set - 2 for on, 0 for off
		SelectableTableObject  sto;  // temp, table object of a row
        
		newSelectionState = 0;
		if (selectMode) {
			newSelectionState = 2;
		}
		
		// for each row in the table, apply the selection
		for (int row = 0; row < super.table.getRowCount(); ++row) {
			try {

				sto = (SelectableTableObject)super.table.getRowObject(row);
                
				if (sto.isSelectable()) {
					// if it's a selectable table object, it has images
					sto.setSelectionState(newSelectionState);

					if (sto.isContainer()) {
						// selecting a directory
						BRTreeNode node = (BRTreeNode)sto.getTreeNode();
						// set the tree image only if it isn't already set
						if (node.getSelectionState() != newSelectionState) {
              node.setNodeImage(newSelectionState);	                          
              node.propagateSelectionsDownward();
						}
					}
				}
			} catch (InvalidRowColumnException e) {            
			}
		}
		
		// update image in table
    super.table.refreshColumn(0);
		// update the parent
		int parentSelectionState = m_node.getCumulativeState();
		// Recomputed from the cumulative state only after every row has changed, so the parent
		// reflects the final mix of marks.
		m_node.setNodeSelection(parentSelectionState);

    // update the buttons
    baseTree.updateButtons();
    }

    public void setFilterTF(JTextField tf) {
	filterTF = tf;
    }

    // Switches the filter field to the Lotus Notes file patterns, keeping
    // the normal filter so that resetFilter can restore it.
    public void setLotusFilter() {
			// Guarded so a second call cannot overwrite the saved normal filter with the Lotus
			// patterns.
			if (m_strNormalFilter == null) {
				m_strNormalFilter = filterTF.getText();
				filterTF.setText(m_strLotusFilter);
				m_bDoingLotus = true;
			}
    }
    public void resetFilter() {
			// Does nothing unless setLotusFilter saved a filter.
			if (m_strNormalFilter != null) {
				filterTF.setText(m_strNormalFilter);
				m_strNormalFilter = null;
				m_bDoingLotus = false;
			}
    }

    void setMarked(int mark_state) {
	int[] rows = super.table.getSelectedRows();
	
	changeRowsStates(rows, mark_state);
    }

    /**
     * Handle row clicked event to toggle state.
     */
    public void processRowClickedEvent(RowClickedEvent evt) {
	int[] rows = super.table.getSelectedRows();
        super.markMI.setEnabled(rows.length > 0);
        super.unmarkMI.setEnabled(rows.length > 0);

	int   x;
	int   column;
		
	x = evt.getX();
	column = evt.getColumn();
	
	// Toggles only when exactly one row is selected and the click lands in column 0 at x 0 to 16
	// inclusive. Any other click just changes the row selection.
	if (rows.length == 1 && column == 0 && x >= 0 && x <= 16) {
	    // change the selectedness of the row(s)
	    changeRowsStates(rows, -1 /* toggle */);
	}
    }

    /**
     * For the first selected row (if there is a selected row), toggle its
     * mark: a marked row gets unmarked, an unmarked row gets marked.
     */
    public void markRow() {
	int[] rows = super.table.getSelectedRows();

        if (rows.length > 0) {
	        int[] singleRow = new int[1];
      	  singleRow[0] = rows[0];
        
	        // Only the first selected row is toggled, even when several rows are selected.
	        changeRowsStates(singleRow, -1 /* toggle */);
        }
    }

    /**
     * mark_state -1 toggles: 0 becomes 2, and any other state becomes 0.
     */
    private void changeRowsStates(int[] rows, int mark_state) {
	int row;
	BRTreeNode node;
	
	for (int i=0; i < rows.length; i++) {
	    row = rows[i];

	    try {
		SelectableTableObject sto = (SelectableTableObject)super.table.getRowObject(row);
		if (sto.isSelectable()) {
		    if (mark_state == -1) {
			if (sto.getSelectionState() == 0) {
			    sto.setSelectionState(2);
			} else {
			    sto.setSelectionState(0);
			}
		    } else {
			sto.setSelectionState(mark_state);
		    }
		    
		    super.table.refreshCell(row, 0);
		    
		    // A directory updates its own tree node both up and down. A file only refreshes the
		    // parent node from its cumulative state.
		    if (sto.isContainer()) {
			// first deal with the tree
			node = (BRTreeNode)sto.getTreeNode();
			node.setNodeImage(sto.getSelectionState());
			node.propagateSelectionsUpward();
			node.propagateSelectionsDownward();
		    } else {
			// update the parent node
			m_node.setNodeImage(m_node.getCumulativeState());
			m_node.propagateSelectionsUpward();
		    }
		}
	    } catch (InvalidRowColumnException e) {
	    }
	}

    // Buttons are updated once, after all rows have changed.
    baseTree.updateButtons();
    }

    /**
     * Handle drill down event to open a directory.
     */
    public void processDrillDownEvent(DrillDownEvent evt) {
	Point[] drillP;
	Point   drillDownCell;
	int     row;
	
	drillP = evt.getCells();
	// Only the first drilled cell is used, and Point.y holds its row. Non-directories are ignored.
	if (drillP.length > 0) {
	    drillDownCell = drillP[0];
	    row = drillDownCell.y;
	    try {
		SelectableTableObject sto = (SelectableTableObject)super.table.getRowObject(row);
		if (sto.isContainer()) {
		    baseTree.selectNode((BRTreeNode)sto.getTreeNode(),
					  true /* expand */);
		}
	    } catch (Exception e) {
	    }
	}
    }
    
    /**
     * This class sets fixed default column widths once the table has a size.
     */
    static class TableComponentAdapter extends ComponentAdapter {
        
        private final BackupTable backupTable;
        
        /**
         * Constructor to set the table.
         * @param table table to adjust
         */
        TableComponentAdapter(BackupTable table) {
            backupTable = table;
        }
        
        /**
         * Handles resize of table.
         */
        public void componentResized(ComponentEvent evt) {
            // A zero width means the table has not been laid out yet. componentShown removes this
            // listener, so the widths are set only once.
            if (backupTable.table.getSize().width > 0) {
                componentShown(evt);
            }
        }

        /**
         * Handles the first time showing of the table.  Have to do it here
         * because the size is unknown in the constructor.
         */
        public void componentShown(ComponentEvent evt) {

            // remove the listener -- we don't want resizing to be in effect here
            ((Component)(evt.getSource())).removeComponentListener(this);
    
            // set the default header widths so it doesn't move all over
            try {
                // Same widths as defaultTableHeader.preferredSize.
                backupTable.table.setColumnWidth(0, 175);
                backupTable.table.setColumnPreferredWidth(0, 175);
                backupTable.table.setColumnWidth(1, 60);
                backupTable.table.setColumnPreferredWidth(1, 60);
                backupTable.table.setColumnWidth(2, 150);
                backupTable.table.setColumnPreferredWidth(2, 150);
            } catch (InvalidRowColumnException e) {
            }
        } // table resized
        
    }
}
