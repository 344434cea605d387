/*
 * Tests BackupTable and BackupTree joined together over a temporary client folder, with a server
 * name written to a temporary master folder. Each test starts from setUp, which builds the folder
 * and selects its tree node, so the table already lists that folder. The tests check filtering,
 * drilling down into a folder, marks passing between table rows and tree nodes, and the error text
 * shown when a folder cannot be listed.
 */
package vrts.nbu.client.JBP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.AboutDialogTest;
import vrts.nbu.MOM;

public class BackupTableTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BackupTable table;
    private BackupTree  tree;
    private JTextField  filterTF = new JTextField("*");
    private BRTreeNode  node;

    /**
     * Writes the file's own name as its contents, so "a.txt" is 5 bytes long, which is the size
     * the first test expects.
     */
    private void write(File f) throws Exception {
        FileWriter w = new FileWriter(f);
        w.write(f.getName());
        w.close();
    }

    /**
     * Points MOM at a fresh folder whose server.properties gives the server name; an empty name is
     * used to reach the message for a missing server.
     */
    private void setServer(String name) throws Exception {
        File master = tmp.newFolder();
        FileWriter w = new FileWriter(new File(master, "server.properties"));
        w.write("name = " + name + "\n");
        w.close();
        MOM.setMasterFolder(master);
    }

    /**
     * Creates three files and a folder "sub" holding x.txt, so the table shows four rows: a.txt,
     * b.nsf, c.box, sub.
     */
    @Before
    public void setUp() throws Exception {
        setServer("master1");
        File dir = tmp.newFolder("client");
        write(new File(dir, "a.txt"));
        write(new File(dir, "b.nsf"));
        write(new File(dir, "c.box"));
        new File(dir, "sub").mkdir();
        write(new File(dir, "sub/x.txt"));

        // joined as BackupArchiveRestore joins them
        table = new BackupTable();
        tree = new BackupTree(new OVConfigurationDialog(), table);
        table.setTree(tree);
        table.setFilterTF(filterTF);
        node = new BRTreeNode(tree, dir);
        tree.getTree().getRootNode().add(node);
        tree.getTree().nodeStructureChanged(tree.getTree().getRootNode());
        tree.selectNode(node, true);
    }

    /**
     * Joins the display names of all rows with single spaces; an empty table gives "".
     */
    private String names() throws Exception {
        String names = "";
        for (int i = 0; i < table.table.getRowCount(); i++) {
            names += ((SelectableTableObject) table.table.getRowObject(i)).getDisplayName() + " ";
        }
        return names.trim();
    }

    private int state(int row) throws Exception {
        return ((SelectableTableObject) table.table.getRowObject(row)).getSelectionState();
    }

    @Test
    public void listsFiltersAndDrillsDown() throws Exception {
        assertEquals("a.txt b.nsf c.box sub", names());
        // Column 1 of row 0 holds 5, the length of "a.txt"; the folder row 3 has no value there.
        assertEquals(new Long(5), table.table.getRealTable().getValueAt(0, 1));
        assertNull(table.table.getRealTable().getValueAt(3, 1));

        // A filter of "*.txt;*.nsf" drops c.box but still lists the folder sub.
        filterTF.setText("*.txt;*.nsf");
        table.reloadTable();
        assertEquals("a.txt b.nsf sub", names());
        table.setLotusFilter();
        table.reloadTable();
        assertEquals("b.nsf c.box sub", names());
        // The filter text after resetFilter is the one typed before setLotusFilter, and an empty
        // filter then lists every row again.
        table.resetFilter();
        assertEquals("*.txt;*.nsf", filterTF.getText());
        filterTF.setText("");
        table.reloadTable();
        assertEquals("a.txt b.nsf c.box sub", names());

        // The point names the fourth row, sub, so drilling down selects that child node and lists
        // only x.txt.
        table.processDrillDownEvent(new DrillDownEvent(this, new Point[] { new Point(0, 3) }));
        assertEquals("sub", tree.getTree().getSelectedNode().toString());
        assertEquals("x.txt", names());
    }

    @Test
    public void marksPropagateBetweenTableAndTree() throws Exception {
        table.table.getRealTable().setRowSelectionInterval(0, 0);
        table.markRow();
        assertEquals(2, state(0));
        assertEquals(1, node.getSelectionState());

        // A click with 20 as its last argument leaves the mark, while one with 5 clears both the
        // row and the folder node.
        table.processRowClickedEvent(new RowClickedEvent(this, 0, 20));
        assertEquals(2, state(0));
        table.processRowClickedEvent(new RowClickedEvent(this, 0, 5));
        assertEquals(0, state(0));
        assertEquals(0, node.getSelectionState());

        table.setSelection(true);
        assertEquals(2, node.getSelectionState());
        BRTreeNode sub = (BRTreeNode) node.getChildAt(0);
        assertEquals(2, sub.getSelectionState());

        // Unmarking row 3 clears sub, and the parent drops from 2 to 1.
        table.table.getRealTable().setRowSelectionInterval(3, 3);
        table.unmarkMI.doClick();
        assertEquals(0, sub.getSelectionState());
        assertEquals(1, node.getSelectionState());

        ((java.awt.event.ActionListener) tree.markSelectedListener).actionPerformed(null);
        assertEquals(2, sub.getSelectionState());
        assertEquals(2, state(1));

        // Ends with the row, sub's state and its cumulative state all at 0.
        node.selectNodeFromTree();
        assertEquals(0, state(3));
        assertEquals(0, sub.getSelectionState());
        assertEquals(0, sub.getCumulativeState());
    }

    @Test
    public void unlistableFolderShowsTheErrorWithClientAndServer() throws Exception {
        JFrame frame = new JFrame();
        frame.getContentPane().add(tree);
        // The folder "gone" is never created, so listing it gives no entries and opens an
        // AttentionDialog.
        BRTreeNode gone = new BRTreeNode(tree, new File(tmp.getRoot(), "gone"));
        assertEquals(0, gone.getNodeSTOArray().length);
        String shown = null;
        // Keeps the text of the last visible AttentionDialog found, and disposes the frame before
        // asserting.
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof AttentionDialog && windows[i].isVisible()) {
                shown = AboutDialogTest.textOf((AttentionDialog) windows[i]);
            }
        }
        frame.dispose();
        assertEquals("Unable to list the files of client " + InetAddress.getLocalHost().getHostName()
                     + " from server master1.\n(exit status 1)", shown);

        assertEquals("boom\n(exit status 5)", tree.getErrorMessage(new ServerRequestPacket(5, "boom")));
        // A new BackupTree is built after the blank name is set, and it returns ERR_NBSERVER in
        // place of the packet text.
        setServer("");
        assertEquals(LocalizedConstants.ERR_NBSERVER,
                     new BackupTree(new OVConfigurationDialog(), table)
                         .getErrorMessage(new ServerRequestPacket(5, "boom")));
    }
}
