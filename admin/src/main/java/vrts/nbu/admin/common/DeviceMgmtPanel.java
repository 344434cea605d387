/*
 * Shows the device hosts from the device database as child nodes under a category node in a tree,
 * the drives of the current host in a table, and the selected drive in a details panel fed by a
 * DriveDetailsModel. refreshDisplay reads the hosts; it can rebuild the host nodes and can relist
 * the drives of the host held in host_. A host becomes current through tree selection or its
 * baseInfoSelected callback, and Enter or a double-click calls its doAction. Selecting a drive row
 * hands that row's DriveDetailsInfo to the model. host_, the drive rows and the model's drive form
 * the shared state that the category node's deactivate clears.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdom.Element;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.HostInfo;

/**
 * The media and device management panel: the device hosts of the device database as a tree
 * under one category node, the drives of the selected host, and the details of the selected
 * drive. It is the host nodes' management interface and the listener of their selection.
 */
public class DeviceMgmtPanel extends JPanel
    implements BaseMgmtInterface, BaseInfoListener, ActionListener, TreeSelectionListener,
               ListSelectionListener, ApplicationConstants, LocalizedConstants {

    /**
     * Supplies the frame for the cache-error dialog and for the errors dialog.
     */
    private UIArgumentSupplier argumentSupplier_;

    // The category node: leaving the host layer for it shows no host
    private BaseWrapper category_ = new BaseWrapper() {
        public String getDisplayName() {
            return LB_Device_Hosts;
        }

        public void deactivate(boolean activated) {
            host_ = null;
            drivesTable_.removeRows();
            driveModel_.setDrive(null);
        }
    };

    /**
     * The category node is the root, and every child of it is a node holding a HostWrapper.
     */
    private DefaultMutableTreeNode root_ = new DefaultMutableTreeNode(category_);
    private CommonPopupMenu        hostMenu_ = new CommonPopupMenu();
    /**
     * The last host shown; it stays null until a host node is selected or acted on.
     */
    HostWrapper                    host_ = null;
    JTree                          tree_ = new JTree(root_);
    SwingTable                     drivesTable_ = new SwingTable();
    DriveDetailsModel              driveModel_ = new DriveDetailsModel();
    /**
     * Created on its first use and reused after that.
     */
    GlobalDatabaseErrorDialog      errorDialog_ = null;

    public DeviceMgmtPanel(UIArgumentSupplier argumentSupplier) {
        super(new BorderLayout());
        argumentSupplier_ = argumentSupplier;

        // A JMenuItem's action command defaults to its text, which is how actionPerformed tells
        // Refresh from the errors item.
        String[] items = { MI_Refresh, MI_Global_Device_Database_Errors };
        for (int i = 0; i < items.length; i++) {
            JMenuItem item = new JMenuItem(items[i]);
            item.addActionListener(this);
            hostMenu_.add(item);
        }

        tree_.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                    boolean expanded, boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, focus);
                Object wrapper = ((DefaultMutableTreeNode) value).getUserObject();
                // Host nodes draw their wrapper's icon; the category node keeps the renderer's
                // default icon.
                if (wrapper instanceof HostWrapper) {
                    setIcon(((HostWrapper) wrapper).getImageIcon());
                }
                return this;
            }
        });
        tree_.addTreeSelectionListener(this);
        // Pressed, released and clicked are all routed to treeMouseEvent, because the popup
        // trigger comes on press on some platforms and on release on others.
        tree_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                treeMouseEvent(e);
            }

            public void mouseReleased(MouseEvent e) {
                treeMouseEvent(e);
            }

            public void mouseClicked(MouseEvent e) {
                treeMouseEvent(e);
            }
        });
        tree_.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Enter acts on host_, the host last shown, and does nothing while no host has
                // been shown.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && host_ != null) {
                    host_.doAction(SELECT_ACTION);
                }
            }
        });

        // The two columns match the two cells that listDrives adds, drive property 0 (name) and 3
        // (drive type).
        drivesTable_.addColumns(new String[] { CH_Drive_Name, vrts.nbu.LocalizedConstants.CH_Type });
        drivesTable_.getRealTable().getSelectionModel().addListSelectionListener(this);

        JSplitPane drivesPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, drivesTable_,
                                               new JScrollPane(new DriveDetailsPanel(driveModel_)));
        // The drives table gets the top 150 pixels and the details get the rest.
        drivesPane.setDividerLocation(150);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree_), drivesPane),
            BorderLayout.CENTER);

        // At start only the host tree is built; no drives are listed until a host is current.
        BitSet regenSet = new BitSet();
        regenSet.set(REGEN_HOSTS);
        refreshDisplay(regenSet, false);
    }

    /**
     * The host menu (HOST_POPUP_MENU): Refresh and the host's global device database errors.
     */
    public CommonPopupMenu getPopupMenu(int mode) {
        // Any mode other than HOST_POPUP_MENU gets null.
        return (mode == HOST_POPUP_MENU) ? hostMenu_ : null;
    }

    /**
     * Reads the device hosts from the device database; REGEN_HOSTS rebuilds the host tree,
     * REGEN_DRIVES lists the selected host's drives, with keepSelection showing the same drive
     * refreshed.
     */
    public void refreshDisplay(BitSet regenSet, boolean keepSelection) {
        HostInfo[] hosts;
        try {
            hosts = OVMedia.getDeviceHosts();
        } catch (EmptyCacheException e) {
            // When the host cache is empty, its message is shown and the tree, table and details
            // are left as they were.
            new AttentionDialog(argumentSupplier_.getFrame(), e.getMessage(), LB_Device_Hosts, true)
                .setVisible(true);
            return;
        }

        if (regenSet.get(REGEN_HOSTS)) {
            // Fresh wrappers replace the old nodes each time, so host_ still refers to an old
            // wrapper afterwards; the REGEN_DRIVES step matches it by name.
            root_.removeAllChildren();
            for (int i = 0; i < hosts.length; i++) {
                HostWrapper wrapper = new HostWrapper(hosts[i]);
                wrapper.deviceMgmtInf_ = this;
                wrapper.baseInfoListener_ = this;
                // Each host node is wired to this panel as both its management interface and its
                // selection listener, with the category node as its parent.
                wrapper.parent_ = category_;
                root_.add(new DefaultMutableTreeNode(wrapper));
            }
            ((DefaultTreeModel) tree_.getModel()).reload();
        }

        if (regenSet.get(REGEN_DRIVES) && host_ != null) {
            for (int i = 0; i < hosts.length; i++) {
                // Matches the current host to the new data by host name. With no match, host_
                // keeps its old HostInfo; with duplicate names, the last one wins.
                if (hosts[i].getHostname().equals(host_.getDisplayName())) {
                    host_.setHostInfo(hosts[i]);
                }
            }
            listDrives(keepSelection);
        }
    }

    /**
     * A host node's action: shows the host's drives.
     */
    public void baseInfoSelected(BaseInfoSelectionEvent evt) {
        // Only host wrappers are given this listener, in refreshDisplay, so the source is always a
        // HostWrapper.
        showHost((HostWrapper) evt.getSource());
    }

    /**
     * The host menu's items, and OK of the errors dialog, which hides it.
     */
    public void actionPerformed(ActionEvent e) {
        // An event whose source is the errors dialog, raised by its OK, only hides it.
        if (e.getSource() == errorDialog_) {
            errorDialog_.setVisible(false);
        } else if (MI_Refresh.equals(e.getActionCommand())) {
            BitSet regenSet = new BitSet();
            // Refresh rereads only the current host's drives, keeping the shown drive if it is
            // still there; the host tree is not rebuilt.
            regenSet.set(REGEN_DRIVES);
            refreshDisplay(regenSet, true);
        } else {
            // Any other command is the errors item. It relies on host_ being set: treeMouseEvent
            // selects the host node before it shows the menu, and that selection sets host_
            // through valueChanged.
            if (errorDialog_ == null) {
                errorDialog_ = new GlobalDatabaseErrorDialog(argumentSupplier_.getFrame(), this);
            }
            // The reused dialog is filled again on each showing, so it lists the errors of the
            // current host.
            errorDialog_.initialize(host_.getDisplayName(), host_.getHostInfo().getErrors());
            errorDialog_.setLocationRelativeTo(this);
            errorDialog_.setVisible(true);
        }
    }

    /**
     * Tree selection: a host node is activated; leaving the host layer deactivates it.
     */
    public void valueChanged(TreeSelectionEvent e) {
        // A cleared selection gives a null path and so a null wrapper, which counts as leaving the
        // host layer.
        BaseWrapper wrapper = getWrapper(e.getNewLeadSelectionPath());
        if (wrapper instanceof HostWrapper) {
            showHost((HostWrapper) wrapper);
        } else if (host_ != null) {
            host_.deactivate(true);
        }
    }

    /**
     * Drive selection: the selected drive is shown in the details.
     */
    public void valueChanged(ListSelectionEvent e) {
        int row = drivesTable_.getRealTable().getSelectedRow();
        // This skips the -1 row left when the selection is cleared, for example after removeRows,
        // and skips events while a drag is still adjusting.
        if (row < 0 || e.getValueIsAdjusting()) {
            return;
        }
        try {
            // The row object is the DriveDetailsInfo that listDrives stored with the row.
            driveModel_.setDrive((DriveDetailsInfo) drivesTable_.getRowObject(row));
        } catch (InvalidRowColumnException excp) {
            // A row that is no longer valid is only logged; the details keep the previous drive.
            excp.printStackTrace(Debug.out);
        }
    }

    private void showHost(HostWrapper wrapper) {
        // host_ is set first, so it already names the new host while activate runs.
        host_ = wrapper;
        wrapper.activate(true);
    }

    /**
     * Lists the drives of the selected host; keepDrive selects the one of the same name as the
     * drive shown, else no drive is shown.
     */
    private void listDrives(boolean keepDrive) {
        // The shown drive is read before the rows are removed, since the rebuilt table no longer
        // refers to it.
        DriveDetailsInfo shown = driveModel_.getDrive();
        HostInfo host = host_.getHostInfo();
        List drives = host.getDriveElements();
        // -1 means no row matched the shown drive.
        int keep = -1;
        drivesTable_.removeRows();
        for (int i = 0; i < drives.size(); i++) {
            DriveDetailsInfo drive = new DriveDetailsInfo(host, (Element) drives.get(i));
            drivesTable_.addRowLast(new Object[] { drive.getPropertyValue(0), drive.getPropertyValue(3) },
                                    drive, true);
            // Drives are matched by name only. For example, with tape1 shown and rows tape0 and
            // tape1, keep becomes 1; selecting row 1 then reaches setDrive, which reports
            // DRIVE_REFRESHED because the name and host are equal.
            if (keepDrive && shown != null && shown.getPropertyValue(0).equals(drive.getPropertyValue(0))) {
                keep = i;
            }
        }
        if (keep < 0) {
            // With no match, or with keepDrive false, the details are cleared, which reports
            // NO_DRIVE.
            driveModel_.setDrive(null);
        } else {
            drivesTable_.getRealTable().setRowSelectionInterval(keep, keep);
        }
    }

    private void treeMouseEvent(MouseEvent e) {
        TreePath path = tree_.getPathForLocation(e.getX(), e.getY());
        // Clicks on empty space (a null path) or on the category node are ignored.
        if (!(getWrapper(path) instanceof HostWrapper)) {
            return;
        }
        HostWrapper wrapper = (HostWrapper) getWrapper(path);
        if (e.isPopupTrigger()) {
            // The node is selected before its menu is shown, so host_ is that host when a menu
            // item runs.
            tree_.setSelectionPath(path);
            wrapper.getPopupMenu().show(tree_, e.getX(), e.getY());
        } else if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2) {
            wrapper.doAction(SELECT_ACTION);
        }
    }

    private static BaseWrapper getWrapper(TreePath path) {
        // A null path gives null; otherwise the result is the node's wrapper, either the category
        // or a host.
        return (path == null) ? null
            : (BaseWrapper) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }
}
