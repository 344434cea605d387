package vrts.common.utilities;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a CommonTree.
 */
public class CommonTreeNode extends DefaultMutableTreeNode {

    public CommonTreeNode(Object userObject) {
        super(userObject);
    }
}
