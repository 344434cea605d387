package vrts.nbu.client.JBP;

import vrts.common.utilities.SwingTree;

/**
 * What a BRTreeNode needs of the window that shows it.
 */
public interface BRTreeNodeArgSupplier {

    BaseTree getTreePanel();

    SwingTree getTree();

    BaseTable getTable();
}
