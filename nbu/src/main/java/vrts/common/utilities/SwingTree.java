package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A scrolled tree of CommonTreeNodes under a hidden root, with an optional title bar.
 */
public class SwingTree extends JPanel implements CommonTree {

    private CommonTreeNode   rootNode = new CommonTreeNode("");
    private DefaultTreeModel model = new DefaultTreeModel(rootNode);
    private JTree            realTree = new JTree(model);

    public SwingTree(TreeCellRenderer renderer) {
        super(new BorderLayout());
        realTree.setRootVisible(false);
        realTree.setShowsRootHandles(true);
        realTree.setCellRenderer(renderer);
        realTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        add(new JScrollPane(realTree), BorderLayout.CENTER);
    }

    /**
     * Sets the look of the tree itself.
     */
    public void setUI(TreeUI ui) {
        realTree.setUI(ui);
    }

    public void addTreeTitleBar(String title) {
        JLabel bar = new JLabel(title);
        bar.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(bar, BorderLayout.NORTH);
    }

    public JTree getRealTree() {
        return realTree;
    }

    /**
     * The hidden root; the nodes added to it are the top level of the tree.
     */
    public CommonTreeNode getRootNode() {
        return rootNode;
    }

    /**
     * The node whose row lies under the point of the tree, or null.
     */
    public CommonTreeNode getNodeAtPoint(int x, int y) {
        TreePath path = realTree.getPathForLocation(x, y);
        return (path == null) ? null : (CommonTreeNode) path.getLastPathComponent();
    }

    /**
     * The bounds of the row under the mouse, or null.
     */
    public Rectangle getBoundsForLocation(MouseEvent me) {
        TreePath path = realTree.getPathForLocation(me.getX(), me.getY());
        return (path == null) ? null : realTree.getPathBounds(path);
    }

    public CommonTreeNode getSelectedNode() {
        TreePath path = realTree.getSelectionPath();
        return (path == null) ? null : (CommonTreeNode) path.getLastPathComponent();
    }

    public void nodeStructureChanged(CommonTreeNode node) {
        model.nodeStructureChanged(node);
    }
}
