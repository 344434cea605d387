package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;

/**
 * Base panel for the backup, archive, restore window.  It holds the
 * selectable directory tree.
 *
 */
public abstract class BaseTree extends JPanel 
    implements LocalizedConstants, ClientConstants, vrts.dbext.LocalizedConstants,
               BRTreeNodeArgSupplier, CommonTreeNodeLoader {

    /**
     * Composition objects
     */
    protected SwingTree         tree = null;
    protected TreeListener      treeListener = null;
    protected String            m_fileSeparator;
    protected OVConfigurationDialog m_ovcd               = null;

    protected String LOTUS_LIB = "libvnbln.so";
    protected String PC_LOTUS_LIB = "NbLotusNotes.dll";

    /**
     * Starts as an empty array rather than null, so callers can iterate it directly.
     */
    protected String[]          fixedDrives = new String[0]; // list of fixed drive letters

    private AttentionDialog    noFilesDlg = null;
    private AttentionDialog    errorDlg = null;

    MarkSelectedListener markSelectedListener = new MarkSelectedListener();
    UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();

    /**
     * ovcd is dereferenced by isPC and getErrorMessage, so it must not be null. If tree setup
     * fails, the stack trace is printed and the panel is left without a tree.
     */
    public BaseTree(OVConfigurationDialog ovcd) {
				super();
				setBackground(Color.white);
				setLayout(new BorderLayout(0, 0));
        m_ovcd = ovcd;

        m_fileSeparator = 
            OVConfigurationDialog.getFileSeparator();

				try {
            SelectableTreeNodeRenderer ctnRenderer = 
                new SelectableTreeNodeRenderer();
            tree = new SwingTree(ctnRenderer);
            tree.setUI(new JBPTreeUI());
            // make tree visual background color match hierarchy panel,
            // otherwise you see the expand/collapse boxes touching
            tree.setBackground(Color.white);
                
            tree.addTreeTitleBar(LocalizedConstants.LAB_DIRSTR);
            // Keypad minus unmarks and keypad plus marks the selected node, but only while the
            // tree has focus.
            tree.getRealTree().registerKeyboardAction( unmarkSelectedListener,
                                                       KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0 /* modifier */),
                                                       JComponent.WHEN_FOCUSED);
            tree.getRealTree().registerKeyboardAction( markSelectedListener,
                                                       KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0 /* modifier */),
                                                       JComponent.WHEN_FOCUSED);
            add("Center", tree);
        } catch (Exception e) { e.printStackTrace(); }
    }
        
    /**
     * This is called when the tree node has been expanded and
     * the tree needs to load the tree node with child nodes
     *
     * @param tree Tree recieving tree expand event
     * @param currentNode Node being expanded
     * @return true if tree nodes loaded, false if loading aborted
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode currentNode) {
        // Loads nothing and always reports success.
        return true;
    }

    public OVConfigurationDialog getOVConfigurationDialog() {
	    return m_ovcd;
    }

    public Frame getGuiFrame() {
	return Util.getFrame(this);
    }
    public String getCommandString() {
	return "commandString";
    }
    public SwingTree getTree() {
	return tree;
    }
    public BaseTable getTable() {
	return null;
    }

    public boolean isPC() {
      return m_ovcd.getPC();
    }
    public String [] getFixedDrives() {
        return fixedDrives;
    }

    /**
     * Needed for Tree Event Listener interface.
     *
     * @return tree panel
     */
    public BaseTree getTreePanel() {
	return this;
    }

    /**
     * Abstract method to update the mark/unmark button states.
     */
    abstract public void updateButtons();
    
    /**
     * Set the focus to the previously selected node in the tree.
     */
    public void setFocusToPreviousSelection() {
    }
    
    /**
     * Popup a no files found dialog.
     */
    public void showNoFilesDialog() {
	// Created on first use and then reused. When no Frame encloses this panel, nothing is shown.
	if (noFilesDlg == null) {
	    noFilesDlg = createDialog(LocalizedConstants.BPLIST_UPDATE_NO_FILES, true /* modal */);
	    if (noFilesDlg == null) {
		return;
	    }
	} else {
	    // A request is dropped while the dialog is already visible.
	    if (noFilesDlg.isVisible()) {
		// some other messagebox is already displayed
		return;
	    }
	}
	noFilesDlg.setVisible(true);
    }
    
    /**
     * Popup the error dialog with the supplied message.
     *
     * @param msg message to display
     */
    public void showErrorDlg(String msg) {
	// The first message is used at creation. Later messages replace the text only while the dialog
	// is hidden, and are dropped while it is visible.
	if (errorDlg == null) {
	    errorDlg = createDialog(msg, false /* non-modal */);
	    if (errorDlg == null) {
		return;
	    }
	} else {
	    if (errorDlg.isVisible()) {
		// some other messagebox is already displayed
		return;
	    }
	    errorDlg.setText(msg);
	}
	errorDlg.setVisible(true);
    }

    /**
     * Creates the message box dialog of the appropriate modality.
     *
     * @param msg message for dialog
     * @param isModal true for modal, false for non-modal
     * @return message box, or null if cannot be created
     */
    private AttentionDialog createDialog(String msg, boolean isModal) {
	AttentionDialog dlg = null;
	// Null when this panel is not inside a Frame.
	Frame f = Util.getFrame(this);
	if (f != null) {
	    dlg = new AttentionDialog(f, msg, LocalizedConstants.LAB_MSGBOX, isModal);
	    AttentionDialog.resizeDialog(dlg);
	}
	return dlg;
    }

    /**
     * Processes an error returned from the server request to get an error
     * message, including server and client names.
     *
     * @param p ServerRequestPacket for failed operation - error message is
     *     in the object if there is one
     * @return error message from server with info on the sever/client added
     */
    public String getErrorMessage(ServerRequestPacket p) {
	// A missing server or client returns a fixed message without the exit status.
	String server = m_ovcd.getServerName();
	String client = m_ovcd.getClient();
	if (server == null || server.trim().equals("")) {
	    return LocalizedConstants.ERR_NBSERVER;
	}
	if (client == null || client.trim().equals("")) {
	    return LocalizedConstants.ERR_SRC_CLNT;
	}
	
	String errorMessage;
	// A blank server message is replaced with one naming the client and the server.
	if (p.errorMessage == null || p.errorMessage.trim().equals("")) {
	    String[] varray = new String[2];
	    varray[0] = client;
	    varray[1] = server;
	    errorMessage = Util.format(LocalizedConstants.BPLIST_ERR, varray);
	} else {
	    errorMessage = p.errorMessage;
	}

	Object[] args = new Object[2];
	args[0] = errorMessage;
	args[1] = new Integer(p.statusCode);
	// The message and the status code are combined through ERR_EXIT_STATUS.
	return(Util.format(LocalizedConstants.ERR_EXIT_STATUS, args));
    }

    /**
     * Abstract method to select a given node in the tree.
     */
    abstract public void selectNode(BRTreeNode node, boolean expandGoal);

    /**
     * Reacts only to presses over a node's checkbox image. Other presses are left to the tree.
     */
    protected static class MyMouseAdapter extends MouseAdapter {

        private final BaseTree baseTree;
        
        protected MyMouseAdapter(BaseTree incomingBt) {
            baseTree = incomingBt;
        }

        /**
         * Event handler to manage clicking on the checkbox.  This is used to
         * put the state of the directory as a whole instead of directories below
         * it.  This way, selection states of child directories can be resolved
         * directly (and you also get the status of the child relative to its parent).
         * But this allows a directory itself to get selected.
         *
         * The event occured anywhere over the tree, so only handle the event
         * if we detect the click happened over the images.  In other words,
         * if the click is anywhere but the image of the node, just return and
         * don't handle it.
         */
        public void mousePressed(MouseEvent me) {
	    
            int x = me.getX();
            int y = me.getY();
            
            BRTreeNode node = (BRTreeNode)baseTree.tree.getNodeAtPoint(x, y);

            Rectangle nodeBounds = baseTree.tree.getBoundsForLocation(me);
            
            if (nodeBounds != null && node != null) { // handle node not being found
                // ensure the node is selectable
                if (!node.isSelectable()) {
                    // nothing to do
                } else {
                    // in order to calculate the vertical position
                    // we have to keep in mind that the node highlited rectangle has a
                    // constant size (node height) wherease the selection jbox has not
                    int verticalCenter = nodeBounds.y + (nodeBounds.height / 2); // the select box is in the center
                    // now we translate the mouse click with respect to the bounding
                    // nodeBounds
                    int horizontalTrans = x - nodeBounds.x;
                    // Measured from the row's vertical center, since the row height can differ
                    // from the checkbox size.
                    int verticalTrans = y - verticalCenter;

                    // Accepted offsets are 3 to 13 horizontally and -4 to 4 vertically. For
                    // example, with bounds x=40, y=100 and height 18 the center is 109, so a press
                    // at (45, 107) gives offsets 5 and -2 and counts as a hit.
                    int directoryClickStart = 2;
                    int directoryClickEnd = 14;

                    // note these are ranges for translated location
                    if (horizontalTrans > directoryClickStart
                            && horizontalTrans < directoryClickEnd
                            && verticalTrans >= -4
                            && verticalTrans <= 4) {
                        // handle selection
                        node.selectNodeFromTree();
                        // Buttons must follow the new selection state.
                        baseTree.updateButtons();
                    }
                }
            }
        } // mouse pressed
    } // mouse adapter

    /**
     * Acts only on the selected node, and only when it is selectable. 2 marks and 0 unmarks, the
     * same values BackupTable uses.
     */
    private void setNodeSelection(int selectionState) {
        // get the selected node
        BRTreeNode node = (BRTreeNode)tree.getSelectedNode();
        if (node != null) {
            if (node.isSelectable()) {
                node.selectNodeFromTree(selectionState);
                updateButtons();
            }
        }
    }

    private class MarkSelectedListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            setNodeSelection(2);
        }
    }

    private class UnmarkSelectedListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            setNodeSelection(0);
        }
    }
}
