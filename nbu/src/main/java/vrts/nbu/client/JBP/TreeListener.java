package vrts.nbu.client.JBP;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

import vrts.common.utilities.CommonTreeNode;

/**
 * Carries the directory tree's events to its panel: a node about to expand is loaded through
 * loadChildren, and a selected folder is shown in the table.
 */
public class TreeListener implements TreeWillExpandListener, TreeSelectionListener {

    private BaseTree m_treePanel;

    public TreeListener(BaseTree treePanel) {
        m_treePanel = treePanel;
    }

    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
        CommonTreeNode node = (CommonTreeNode) e.getPath().getLastPathComponent();
        if (!m_treePanel.loadChildren(m_treePanel.getTree(), node)) {
            throw new ExpandVetoException(e);
        }
    }

    public void treeWillCollapse(TreeExpansionEvent e) {
    }

    public void valueChanged(TreeSelectionEvent e) {
        BRTreeNode node = (BRTreeNode) m_treePanel.getTree().getSelectedNode();
        if (node != null && m_treePanel.getTable() != null) {
            m_treePanel.getTable().loadTable(node);
        }
        m_treePanel.updateButtons();
    }
}
