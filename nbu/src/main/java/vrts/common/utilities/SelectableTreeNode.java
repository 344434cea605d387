package vrts.common.utilities;

/**
 * A tree node that can be marked: selection state 0 is unmarked, 1 partly marked (some of what
 * it holds is marked) and 2 marked.
 */
public class SelectableTreeNode extends CommonTreeNode {

    protected int selectionState = 0;

    public SelectableTreeNode(Object userObject) {
        super(userObject);
    }

    public boolean isSelectable() {
        return true;
    }

    public int getSelectionState() {
        return selectionState;
    }
}
