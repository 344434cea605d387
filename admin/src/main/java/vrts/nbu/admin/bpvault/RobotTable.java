/*
 * Shows vault robots as rows of a DataDisplayerTable. addObject wraps each RobotInfo in a
 * RobotInfoTableRowWrapper and appends it as the last row. getTableColumnHeader names the columns
 * in the order the wrapper supplies its label and content cells.
 */
package vrts.nbu.admin.bpvault;

import vrts.common.utilities.framework.DataDisplayerTable;

/**
 * Table listing the configured robots.
 */

public class RobotTable extends DataDisplayerTable implements VaultConstants, LocalizedConstants {

	// ==========================================================================
	// BEGIN CONSTRUCTORS
	// ==========================================================================
	public RobotTable(String sectionName) throws ClassCastException,
			InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		// The 5 matches the five headers from getTableColumnHeader, and more than one robot can be
		// selected at a time.
		super(sectionName, 5);
		setMultipleSelectionAllowed(true);

	}
	// ==========================================================================
	// END CONSTRUCTORS
	// ==========================================================================

	// ==========================================================================
	// BEGIN PUBLIC METHODS
	// ==========================================================================
	public void addObject(Object objectToAdd) {
		// Any object that is not a RobotInfo causes a ClassCastException here.
		RobotInfo robotInfo = (RobotInfo) objectToAdd;
		addLastRow(new RobotInfoTableRowWrapper(robotInfo));

	}

	public void removeObjects(Object[] objectsToRemove) {

	}

	/**
	 * returns column headers...
	 */
	public String getTableColumnHeader(int column) {
		// Column 0 is the wrapper's row label, and columns 1 to 4 match getContentColumns indexes
		// 0 to 3; any other column gets a single space.
		switch (column) {
		case 0:

			return CH_Robot_Name;
		case 1:
			return CH_Robot_Type;
		case 2:
			return CH_Robot_Number;
		case 3:
			return CH_Robot_Volume_DB_Host;
		case 4:
			return CH_Robot_Control_Host;
		default:
			return " ";
		}

	}
}
