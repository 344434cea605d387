package vrts.common.utilities;

/**
 * A row of a table that can be marked (selection state 0, 1 or 2, as SelectableTreeNode). A
 * container row, such as a folder, stands for a tree node.
 */
public class SelectableTableObject {

    private String         displayName;
    private Object[]       rowObjects;
    private boolean        container;
    private CommonTreeNode treeNode;
    private int            selectionState = 0;

    /**
     * @param rowObjects the values of the row's columns, the first being the display name
     * @param treeNode   the tree node a container stands for, else null
     */
    public SelectableTableObject(String displayName, Object[] rowObjects, boolean container,
                                 CommonTreeNode treeNode) {
        this.displayName = displayName;
        this.rowObjects = rowObjects;
        this.container = container;
        this.treeNode = treeNode;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The values of the row's columns. With selectable, the first holds this object instead of
     * its name, so that the column's renderer can draw the mark.
     */
    public Object[] getRowObjects(boolean selectable) {
        Object[] row = rowObjects.clone();
        if (selectable) {
            row[0] = this;
        }
        return row;
    }

    public boolean isContainer() {
        return container;
    }

    public CommonTreeNode getTreeNode() {
        return treeNode;
    }

    public boolean isSelectable() {
        return true;
    }

    public int getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(int state) {
        selectionState = state;
    }

    public String toString() {
        return displayName;
    }
}
