package vrts.nbu.client.JBP;

import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;

/**
 * The directory tree of the client's folders for backup, with the Mark and Unmark buttons of
 * the selected folder. Its roots are the client's file-system roots.
 */
public class BackupTree extends BaseTree {

    private BackupTable m_table;
    private JButton     m_markButton = new JButton(LocalizedConstants.LAB_MARK);
    private JButton     m_unmarkButton = new JButton(LocalizedConstants.LAB_UNMARK);

    public BackupTree(OVConfigurationDialog ovcd, BackupTable table) {
        super(ovcd);
        m_table = table;

        CommonTreeNode root = tree.getRootNode();
        File[] roots = File.listRoots();
        for (int i = 0; i < roots.length; i++) {
            root.add(new BRTreeNode(this, roots[i]));
        }
        tree.nodeStructureChanged(root);

        treeListener = new TreeListener(this);
        tree.getRealTree().addTreeWillExpandListener(treeListener);
        tree.getRealTree().addTreeSelectionListener(treeListener);
        tree.getRealTree().addMouseListener(new MyMouseAdapter(this));

        m_markButton.addActionListener(markSelectedListener);
        m_unmarkButton.addActionListener(unmarkSelectedListener);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(m_markButton);
        buttons.add(m_unmarkButton);
        add("South", buttons);
        updateButtons();
    }

    /**
     * Lists the folder, which makes its subfolders its children.
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode currentNode) {
        ((BRTreeNode) currentNode).getNodeSTOArray();
        return true;
    }

    public BaseTable getTable() {
        return m_table;
    }

    /**
     * Mark is enabled while the selected folder is not fully marked, Unmark while it holds a
     * mark.
     */
    public void updateButtons() {
        BRTreeNode node = (BRTreeNode) tree.getSelectedNode();
        m_markButton.setEnabled(node != null && node.getSelectionState() != 2);
        m_unmarkButton.setEnabled(node != null && node.getSelectionState() != 0);
    }

    public void selectNode(BRTreeNode node, boolean expandGoal) {
        JTree realTree = tree.getRealTree();
        TreePath path = new TreePath(node.getPath());
        if (expandGoal) {
            realTree.expandPath(path);
        }
        realTree.setSelectionPath(path);
        realTree.scrollPathToVisible(path);
    }
}
