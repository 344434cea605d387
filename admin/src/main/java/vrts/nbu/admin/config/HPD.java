package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * The host properties dialog: the categories on the left, the chosen category's panel on the
 * right, a status line and the Defaults, OK, Apply and Cancel buttons. It edits the settings of
 * the hosts it is opened for. The hosts and their platforms are listed in hosts.properties of the
 * master folder, and each host's settings sit in hosts/<name>.conf as KEY = VALUE lines; a key
 * left out of a file has its default value. The static calls act on the dialog opened last.
 */
public class HPD extends JDialog implements LocalizedConstants, ActionListener {

    private static HPD        instance_ = null;
    private static Properties defaults_ = null;

    private String[]     hostNames_;
    private boolean      netware_ = true;
    private Hashtable    headers_ = new Hashtable(); // host -> Vector of the comment lines atop its file
    private Hashtable    saved_ = new Hashtable();   // host -> Properties as its file holds them
    private Hashtable    values_ = new Hashtable();  // host -> Properties being edited
    private JPanel       cards_ = new JPanel(new CardLayout());
    private ConfigObject current_;
    CommonLabel          status_ = new CommonLabel("");
    ConfigObject[]       categories_;

    public HPD(Frame owner, String[] hostNames) {
        super(owner, true);
        instance_ = this;
        hostNames_ = hostNames;
        Properties platforms = readHosts();
        String names = "";
        for (int i = 0; i < hostNames.length; i++) {
            names += (i > 0 ? ", " : "") + hostNames[i];
            netware_ = netware_ && "NetWare".equalsIgnoreCase(platforms.getProperty(hostNames[i], "").trim());
            read(hostNames[i]);
        }
        setTitle(Util.format(FMT_Host_Properties, names));

        categories_ = new ConfigObject[] { new OTM(), new VSP() };
        for (int i = 0; i < categories_.length; i++) {
            cards_.add(categories_[i].getDisplayComponent(), String.valueOf(i));
        }
        final JList list = new JList(categories_);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object value, int index,
                                                          boolean selected, boolean focus) {
                ConfigObject c = (ConfigObject) value;
                super.getListCellRendererComponent(l, c.getDisplayName(), index, selected, focus);
                setIcon(c.getImageIcon());
                return this;
            }
        });
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                current_ = (ConfigObject) list.getSelectedValue();
                ((CardLayout) cards_.getLayout()).show(cards_, String.valueOf(list.getSelectedIndex()));
            }
        });
        list.setSelectedIndex(0);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        String[] buttonNames = { BT_Defaults, BT_OK, BT_Apply, BT_Cancel };
        for (int i = 0; i < buttonNames.length; i++) {
            JButton button = new JButton(buttonNames[i]);
            button.addActionListener(this);
            buttons.add(button);
        }
        JPanel south = new JPanel(new BorderLayout());
        south.add(status_, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.EAST);
        JPanel main = new JPanel(new BorderLayout(5, 5));
        main.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        main.add(new JScrollPane(list), BorderLayout.WEST);
        main.add(cards_, BorderLayout.CENTER);
        main.add(south, BorderLayout.SOUTH);
        setContentPane(main);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * The names of the hosts of the master folder, sorted.
     */
    public static String[] getHostNames() {
        Vector names = new Vector(readHosts().keySet());
        Collections.sort(names);
        return (String[]) names.toArray(new String[names.size()]);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals(BT_Defaults)) {
            current_.resetToDefaults();
            current_.refreshPanel(true);
        } else if (command.equals(BT_Cancel)) {
            for (int i = 0; i < categories_.length; i++) {
                categories_[i].resetAllToSaved();
            }
            dispose();
        } else if (apply() && command.equals(BT_OK)) {
            dispose();
        }
    }

    /**
     * Every category puts its values to the hosts, then each host's file is written. False when
     * a file could not be written.
     */
    boolean apply() {
        for (int i = 0; i < categories_.length; i++) {
            categories_[i].updateChangedProperties();
        }
        for (int i = 0; i < hostNames_.length; i++) {
            try {
                write(hostNames_[i]);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, Util.format(FMT_Cannot_Save,
                    new Object[] { hostNames_[i], e.getMessage() }), getTitle(), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    public static HPD getInstance() {
        return instance_;
    }

    static String getFirstHostName() {
        return instance_.hostNames_[0];
    }

    /**
     * True when every host holds the same value of the key.
     */
    static boolean isPropertySame(String key) {
        String first = instance_.value(getFirstHostName(), key);
        for (int i = 1; i < instance_.hostNames_.length; i++) {
            if (!first.equals(instance_.value(instance_.hostNames_[i], key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The value of "host.KEY": that host's value of KEY.
     */
    static String getProperty(String hostKey) {
        int dot = hostKey.lastIndexOf('.');
        return instance_.value(hostKey.substring(0, dot), hostKey.substring(dot + 1));
    }

    static String getDefaultProperty(String key) {
        if (defaults_ == null) {
            defaults_ = load(HPD.class.getClassLoader().getResourceAsStream(
                "vrts/nbu/admin/config/defaults.properties"), "defaults");
        }
        return defaults_.getProperty(key);
    }

    static void setPropertyForAllHosts(String key, String value) {
        for (int i = 0; i < instance_.hostNames_.length; i++) {
            ((Properties) instance_.values_.get(instance_.hostNames_[i])).put(key, value);
        }
    }

    /**
     * Every host gets back the value its file holds.
     */
    static void resetPropertyForAllHosts(String key) {
        for (int i = 0; i < instance_.hostNames_.length; i++) {
            Properties values = (Properties) instance_.values_.get(instance_.hostNames_[i]);
            Object saved = ((Properties) instance_.saved_.get(instance_.hostNames_[i])).get(key);
            if (saved == null) {
                values.remove(key);
            } else {
                values.put(key, saved);
            }
        }
    }

    static void resetToDefaultForAllHosts(String key) {
        setPropertyForAllHosts(key, getDefaultProperty(key));
    }

    /**
     * True when every host of the dialog is a NetWare host.
     */
    static boolean checkIfNetwareClients() {
        return instance_.netware_;
    }

    /**
     * True while the dialog, and so its status line, is on screen.
     */
    static boolean getShowStatusText() {
        return instance_.isShowing();
    }

    static void setStatusText(String text) {
        instance_.status_.setText(text);
    }

    private String value(String host, String key) {
        return ((Properties) values_.get(host)).getProperty(key, getDefaultProperty(key));
    }

    private static File hostFile(String host) {
        return new File(new File(MOM.getMasterFolder(), "hosts"), host + ".conf");
    }

    /**
     * The hosts of the master folder, each with its platform.
     */
    private static Properties readHosts() {
        try {
            return load(new FileInputStream(new File(MOM.getMasterFolder(), "hosts.properties")), "hosts");
        } catch (IOException e) {
            Debug.println(4, "HPD-> cannot read the hosts: " + e, true);
            return new Properties();
        }
    }

    private static Properties load(InputStream in, String what) {
        Properties p = new Properties();
        try {
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Debug.println(4, "HPD-> cannot read the " + what + ": " + e, true);
        }
        return p;
    }

    /**
     * Reads the host's file by lines, so that back slashes stay as they are; a host whose file
     * cannot be read has the default values.
     */
    private void read(String host) {
        Vector header = new Vector();
        Properties p = new Properties();
        try {
            BufferedReader in = new BufferedReader(new FileReader(hostFile(host)));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    int eq = line.indexOf('=');
                    if (line.trim().startsWith("#")) {
                        if (p.isEmpty()) {
                            header.addElement(line);
                        }
                    } else if (eq > 0) {
                        p.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Debug.println(4, "HPD-> cannot read the properties of " + host + ": " + e, true);
        }
        headers_.put(host, header);
        saved_.put(host, p);
        values_.put(host, p.clone());
    }

    /**
     * Writes the host's values as KEY = VALUE lines under the comment its file had; they are then
     * the saved values.
     */
    private void write(String host) throws IOException {
        Properties p = (Properties) values_.get(host);
        Vector lines = new Vector((Vector) headers_.get(host));
        Vector keys = new Vector(p.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            lines.addElement((keys.elementAt(i) + " = " + p.get(keys.elementAt(i))).trim());
        }
        BufferedWriter out = new BufferedWriter(new FileWriter(hostFile(host)));
        try {
            for (int i = 0; i < lines.size(); i++) {
                out.write((String) lines.elementAt(i));
                out.newLine();
            }
        } finally {
            out.close();
        }
        saved_.put(host, p.clone());
    }
}
