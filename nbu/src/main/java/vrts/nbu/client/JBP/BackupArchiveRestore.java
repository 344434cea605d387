/*
 * Builds the Backup, Archive and Restore window and starts it. main first loads the master server
 * through MOM. The constructor then links a BackupTree and a BackupTable to each other, puts them
 * in a split pane with the filter field above the table, and adds the Policy Type and Help menus.
 * Selecting a folder fills the table through TreeListener. The filter field and the policy items
 * reload the table through reloadTable, which does nothing while no folder is selected.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;

/**
 * The Backup, Archive and Restore window: the client's directory tree beside the table of the
 * selected folder, the filter of the table, the policy type and the About box.
 *
 * Start: java vrts.nbu.client.JBP.BackupArchiveRestore <master folder>
 */
public class BackupArchiveRestore extends JFrame {

    BackupTable m_table = new BackupTable();
    BackupTree  m_tree;
    JTextField  m_filterTF = new JTextField("*", 20);

    public BackupArchiveRestore() {
        super(LocalizedConstants.LAB_BACKUP_ARCHIVE_RESTORE);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // The tree holds the table from its construction, so a folder selection reaches the table;
        // the table gets the tree on the next line.
        m_tree = new BackupTree(new OVConfigurationDialog(), m_table);
        m_table.setTree(m_tree);
        m_table.setFilterTF(m_filterTF);
        m_table.table.addComponentListener(new BackupTable.TableComponentAdapter(m_table));
        // Pressing Enter in the filter field reloads the table.
        m_filterTF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reloadTable();
            }
        });

        JPanel filterPanel = new JPanel(new BorderLayout(5, 0));
        filterPanel.add(new JLabel(LocalizedConstants.LAB_FILTER), BorderLayout.WEST);
        filterPanel.add(m_filterTF, BorderLayout.CENTER);
        JPanel right = new JPanel(new BorderLayout());
        right.add(filterPanel, BorderLayout.NORTH);
        right.add(m_table, BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_tree, right);
        split.setDividerLocation(250);
        getContentPane().add(split, BorderLayout.CENTER);

        JMenu policyMenu = new JMenu(LocalizedConstants.LAB_POLICY_TYPE);
        JRadioButtonMenuItem standard = new JRadioButtonMenuItem(LocalizedConstants.LAB_STANDARD, true);
        // Qualified because this package has its own LocalizedConstants, which is what the
        // unqualified name resolves to.
        JRadioButtonMenuItem lotus =
            new JRadioButtonMenuItem(vrts.dbext.LocalizedConstants.LAB_LOTUS_NOTES);
        // The group keeps one policy type chosen at a time; Standard starts selected.
        ButtonGroup group = new ButtonGroup();
        group.add(standard);
        group.add(lotus);
        policyMenu.add(standard);
        policyMenu.add(lotus);
        standard.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_table.resetFilter();
                reloadTable();
            }
        });
        lotus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_table.setLotusFilter();
                reloadTable();
            }
        });

        JMenu helpMenu = new JMenu(LocalizedConstants.LAB_HELP);
        JMenuItem about = new JMenuItem(LocalizedConstants.LAB_ABOUT);
        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new AboutDialog(BackupArchiveRestore.this,
                                AboutDialog.BACKUP_ARCHIVE_RESTORE).setVisible(true);
            }
        });
        helpMenu.add(about);

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(policyMenu);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);
        setSize(800, 550);
    }

    /**
     * The table is shown again through the filter once a folder is selected.
     */
    void reloadTable() {
        // With no folder selected nothing is reloaded; the table is filled later, when a folder
        // selection reaches TreeListener.
        if (m_tree.getTree().getSelectedNode() != null) {
            m_table.reloadTable();
        }
    }

    public static void main(String[] args) throws IOException {
        // Must come before the window is built: OVConfigurationDialog reads the server name from
        // MOM in its constructor and would otherwise get an empty name. A missing argument or
        // server.properties ends main with an exception before any window appears.
        MOM.setMasterFolder(new File(args[0]));
        new BackupArchiveRestore().setVisible(true);
    }
}
