/*
 * Loads the vault configuration file into a JDOM document once, mirrors each ROBOT child of the
 * root as a RobotInfo in robots_, in document order, and keeps the two in step. Every change edits
 * the document and the list together, then rewrites the whole file through writeXMLFile. Robots
 * are found by robot number. A write error is shown in a dialog and not thrown, so the in-memory
 * change stays even when the file was not written.
 */
package vrts.nbu.admin.bpvault;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Reads the vault configuration (the ROBOT and VAULT elements of vault.xml), changes it and
 * writes it back.
 */
public class VaultInfoAgent implements VaultConstants, LocalizedConstants {

    /**
     * Supplies the frame that owns the write-error dialog and gives that dialog its title.
     */
    UIArgumentSupplier argumentSupplier_ = null;

    private File     file_;
    private Document document_;
    /**
     * Holds one RobotInfo per ROBOT element, in the same order as the document; every edit must
     * update both.
     */
    private Vector   robots_ = new Vector();

    public VaultInfoAgent(UIArgumentSupplier argumentSupplier, File file) throws JDOMException {
        argumentSupplier_ = argumentSupplier;
        file_ = file;
        // A file that cannot be parsed ends construction with the JDOMException, so no agent
        // exists without a document.
        document_ = new SAXBuilder().build(file);
        Iterator it = document_.getRootElement().getChildren(ROBOT_ELEMENT).iterator();
        while (it.hasNext()) {
            robots_.addElement(new RobotInfo((Element) it.next(), this));
        }
    }

    public RobotInfo[] getRobotsInfo() {
        // Returns a new array on each call, so callers can reorder or drop entries without
        // touching robots_; the RobotInfo objects themselves are shared.
        RobotInfo[] robots = new RobotInfo[robots_.size()];
        robots_.copyInto(robots);
        return robots;
    }

    /**
     * The robot of that number, or null.
     */
    private RobotInfo getRobot(int robotNumber) {
        // A linear scan; if two robots share a number, the earlier one is returned.
        for (int i = 0; i < robots_.size(); i++) {
            RobotInfo robot = (RobotInfo) robots_.elementAt(i);
            if (robot.getRobotNumber() == robotNumber) {
                return robot;
            }
        }
        return null;
    }

    public boolean isRobotUnique(int robotNumber) {
        return getRobot(robotNumber) == null;
    }

    public void createNewRobot(int robotNumber, String robotName, String robotType,
                               String robotControlHost, String volumeDBHost) {
        // The number is stored as decimal text, so 3 becomes "3". No uniqueness check is made
        // here; isRobotUnique answers that beforehand.
        Element robot = new Element(ROBOT_ELEMENT)
            .addAttribute("Name", robotName)
            .addAttribute("RobotType", robotType)
            .addAttribute("RoboticControlHost", robotControlHost)
            .addAttribute("VolDbHost", volumeDBHost)
            .addAttribute("RobotNumber", Integer.toString(robotNumber));
        // The new element is appended after the existing children, so the new robot comes last
        // both in the file and in robots_.
        document_.getRootElement().addContent(robot);
        robots_.addElement(new RobotInfo(robot, this));
        writeXMLFile();
    }

    /**
     * Changes the robot of the old number, its vaults kept.
     */
    public void changeRobotInfo(int oldRobotNumber, int robotNumber, String robotName,
                                String robotType, String robotControlHost, String volumeDBHost) {
        RobotInfo robot = getRobot(oldRobotNumber);
        if (robot != null) {
            robot.changeInfo(robotNumber, robotName, robotType, robotControlHost, volumeDBHost);
            writeXMLFile();
        }
    }

    /**
     * Removes the robot of that number with its vaults.
     */
    public void deleteRobot(int robotNumber) {
        RobotInfo robot = getRobot(robotNumber);
        if (robot != null) {
            // Removing the ROBOT element also removes its child elements, and so its vaults, from
            // the document.
            document_.getRootElement().removeContent(robot.robotElement_);
            robots_.removeElement(robot);
            writeXMLFile();
        }
    }

    /**
     * Writes the configuration to its file; a failure is shown in a message box.
     */
    void writeXMLFile() {
        XMLOutputter outputter = new XMLOutputter("  ", true);
        outputter.setTextNormalize(true);
        outputter.setLineSeparator("\n");
        try {
            OutputStream out = new FileOutputStream(file_);
            try {
                outputter.output(document_, out);
            } finally {
                // The stream is closed in finally, so the file handle is released even when output
                // throws.
                out.close();
            }
        } catch (IOException e) {
            AttentionDialog.showMessageDialog(argumentSupplier_.getFrame(),
                                              Util.format(ST_WRITE_FAILED, e.getMessage()),
                                              argumentSupplier_.getFrame().getTitle(),
                                              JOptionPane.ERROR_MESSAGE);
        }
    }
}
