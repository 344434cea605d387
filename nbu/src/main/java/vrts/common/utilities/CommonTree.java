package vrts.common.utilities;

/**
 * A tree of CommonTreeNodes, as its CommonTreeNodeLoader sees it.
 */
public interface CommonTree {

    /**
     * Tells the tree that the children of the node have changed.
     */
    void nodeStructureChanged(CommonTreeNode node);
}
