/*
 * Adapts a vault RobotInfo to the TableRowObject interface so that RobotTable can show it as a
 * row. The robot name is the row label, and getContentColumns supplies the remaining cells in
 * header order. All rows share one icon, loaded once for the class. Each getter reads the wrapped
 * RobotInfo at call time, so the values reflect its state at that moment.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Image;
import java.beans.PropertyChangeListener;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.TableRowObject;

// This class wraps a robot for display as a row of the robot table.
public class RobotInfoTableRowWrapper implements TableRowObject, LocalizedConstants {
	// ==========================================================================
	// BEGIN FIELDS
	// ==========================================================================
	private static final Image image_ = 
		Util.getImage(LocalizedConstants.URL_GF_Vlt_Rbt);
	
	/**
	 * Set once by the constructor; getRobotInfo lets package code get from a table row back to its
	 * robot.
	 */
	private RobotInfo robotInfo_ = null;
	// ==========================================================================
	// END FIELDS
	// ==========================================================================
	
	// ==========================================================================
	// BEGIN CONSTRUCTORS
	// ==========================================================================
	RobotInfoTableRowWrapper(RobotInfo robotInfo) {
		robotInfo_ = robotInfo;
	}
	// ==========================================================================
	// END CONSTRUCTORS
	// ==========================================================================
	
	// ==========================================================================
	// BEGIN PACKAGE METHODS
	// ==========================================================================
	RobotInfo getRobotInfo() {
		return robotInfo_;
	}
	// ==========================================================================
	// END PACKAGE METHODS
	// ==========================================================================
	
	// ==========================================================================
	// BEGIN TableRowObject INTERFACE METHODS
	// ==========================================================================
	public String getRowLabel() {
		// The label fills column 0, which RobotTable headers as the robot name.
		return robotInfo_.getRobotName();
	}
	public Image getSmallImage() {
		return image_;
	}
	
	/**
	 * Both sizes return the same shared image.
	 */
	public Image getLargeImage() {
		return getSmallImage();
	}
	
	public Object[] getContentColumns() {
		// The order must match RobotTable's headers 1 to 4: type, number, volume DB host, control
		// host. The number is boxed as an Integer.
		Object[] stringSet = new Object[4];

		stringSet[0] = robotInfo_.getRobotType();
		stringSet[1] = new Integer(robotInfo_.getRobotNumber());
		stringSet[2] = robotInfo_.getVolumeDBHost();
		stringSet[3] = robotInfo_.getRobotControlHost();
		return stringSet;
	}
	
	public void addTableDataChangeListener(PropertyChangeListener pcl) {
	}
	
	public void removeTableDataChangeListener(PropertyChangeListener pcl) {
	}
        
	public boolean isEnabled(){
		return true;
	}
	// ==========================================================================
	// END TableRowObject INTERFACE METHODS
	// ==========================================================================
}
