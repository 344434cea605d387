package vrts.nbu.client.JBP;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * A folder of the client in the directory tree. It is listed once, when first expanded or
 * shown: its subfolders become its child nodes and every entry a row of the table, and marks
 * live on those rows and nodes.
 */
public class BRTreeNode extends SelectableTreeNode implements ClientConstants {

    private BRTreeNodeArgSupplier   m_args;
    private File                    m_file;
    private SelectableTableObject   m_sto = null;      // this folder's row in its parent's list
    private SelectableTableObject[] m_stoArray = null; // the listing, once made

    public BRTreeNode(BRTreeNodeArgSupplier args, File file) {
        super(file.getName().length() > 0 ? file.getName() : file.getPath());
        m_args = args;
        m_file = file;
    }

    /**
     * A folder is a leaf once it is known to hold no subfolders.
     */
    public boolean isLeaf() {
        return m_stoArray != null && getChildCount() == 0;
    }

    /**
     * The folder's files and subfolders as table rows (name, size, modified date), listed on the
     * first call. A folder that can't be listed shows the tree's error dialog and gives no rows;
     * an empty one shows the no files dialog.
     */
    public SelectableTableObject[] getNodeSTOArray() {
        if (m_stoArray != null) {
            return m_stoArray;
        }
        File[] files = m_file.listFiles();
        BaseTree treePanel = m_args.getTreePanel();
        if (files == null) {
            treePanel.showErrorDlg(treePanel.getErrorMessage(
                new ServerRequestPacket(STATUS_LIST_FAILED, "")));
            return new SelectableTableObject[0];
        }
        Arrays.sort(files);
        // new rows take the folder's mark; a partly marked folder's unseen entries are unmarked
        int state = (selectionState == 2) ? 2 : 0;
        m_stoArray = new SelectableTableObject[files.length];
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            boolean dir = f.isDirectory();
            Object[] row = { f.getName(), dir ? null : new Long(f.length()), new Date(f.lastModified()) };
            BRTreeNode child = null;
            if (dir) {
                child = new BRTreeNode(m_args, f);
                child.selectionState = state;
                add(child);
            }
            m_stoArray[i] = new SelectableTableObject(f.getName(), row, dir, child);
            m_stoArray[i].setSelectionState(state);
            if (dir) {
                child.m_sto = m_stoArray[i];
            }
        }
        m_args.getTree().nodeStructureChanged(this);
        if (files.length == 0) {
            treePanel.showNoFilesDialog();
        }
        return m_stoArray;
    }

    /**
     * Sets this folder's mark, in the tree and on its row in the parent's list.
     */
    public void setNodeImage(int state) {
        selectionState = state;
        if (m_sto != null) {
            m_sto.setSelectionState(state);
        }
        m_args.getTree().repaint();
    }

    /**
     * Sets this folder's mark and the marks of the folders above it.
     */
    public void setNodeSelection(int state) {
        setNodeImage(state);
        propagateSelectionsUpward();
    }

    /**
     * Gives a marked or unmarked folder's mark to everything listed below it.
     */
    public void propagateSelectionsDownward() {
        if (selectionState == 1 || m_stoArray == null) {
            return;
        }
        for (int i = 0; i < m_stoArray.length; i++) {
            m_stoArray[i].setSelectionState(selectionState);
            BRTreeNode child = (BRTreeNode) m_stoArray[i].getTreeNode();
            if (child != null) {
                child.selectionState = selectionState;
                child.propagateSelectionsDownward();
            }
        }
    }

    /**
     * Sets each folder above this one to the cumulative state of what it holds.
     */
    public void propagateSelectionsUpward() {
        if (getParent() instanceof BRTreeNode) {
            BRTreeNode parent = (BRTreeNode) getParent();
            parent.setNodeImage(parent.getCumulativeState());
            parent.propagateSelectionsUpward();
        }
    }

    /**
     * 2 when every listed entry is marked, 0 when none is, else 1. A folder not listed yet, or
     * empty, keeps its own state.
     */
    public int getCumulativeState() {
        if (m_stoArray == null || m_stoArray.length == 0) {
            return selectionState;
        }
        boolean allMarked = true;
        boolean noneMarked = true;
        for (int i = 0; i < m_stoArray.length; i++) {
            int s = m_stoArray[i].getSelectionState();
            allMarked = allMarked && s == 2;
            noneMarked = noneMarked && s == 0;
        }
        return allMarked ? 2 : (noneMarked ? 0 : 1);
    }

    /**
     * Toggles the mark from the tree: an unmarked folder is marked, any other unmarked.
     */
    public void selectNodeFromTree() {
        selectNodeFromTree(selectionState == 0 ? 2 : 0);
    }

    /**
     * Sets the mark from the tree, below and above this folder, and redraws the table.
     */
    public void selectNodeFromTree(int state) {
        setNodeImage(state);
        propagateSelectionsDownward();
        propagateSelectionsUpward();
        BaseTable table = m_args.getTable();
        if (table != null) {
            table.table.refreshColumn(0);
        }
    }
}
