package vrts.common.utilities;

/**
 * Loads the children of a tree node when the tree expands it.
 */
public interface CommonTreeNodeLoader {

    /**
     * @return true if the node's children are loaded, false to stop the expansion
     */
    boolean loadChildren(CommonTree tree, CommonTreeNode currentNode);
}
