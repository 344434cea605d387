package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.BitSet;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.Util;
import vrts.common.utilities.resettable.ConfigDisplayerPanelAbs;
import vrts.common.utilities.resettable.ResettableControl;
import vrts.common.utilities.resettable.ResettableLabel;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotType;

/**
* This class is the information panel/display class for configuration
* details of a selected drive, as well as the display of the
* drive status and the hosts sharing the drive.
*/

class DriveDetailsPanel extends ConfigDisplayerPanelAbs
    implements DeviceMonitorConstants, LocalizedConstants
{
    private DriveDetailsModel model_;

    // Amidst all of the views of the model, define the following for use
    // by both the displays and by the standard controls ...
    private CommonLabel[] fieldLabels_ = new CommonLabel[31];
    /**
     * Slot i is shown or hidden by model_.isPropertyGroupApplicable(i): 0 is the robotic library
     * group (controls 13-15), 1 is ACS (16-19) and 2 is TLM (20).
     */
    private JPanel[]         propPanels_ = new JPanel[3];  // one panel for each group below ...

    // Panel showing the hosts that share the drive.
    private JPanel sharingHostsStatusPanel_;

    // Table of the hosts to display status for.
    private SwingTable sharingHostsStatusTable_;


    /**
     * Listeners registered here are notified at the end of every stateChanged() that gets a
     * non-null set of changed specs.
     */
    private EventListenerList   changeListeners_ = new EventListenerList();

    // These will be "references" to the current panel's controls, cast
    // as ResettableLabels, for convenience.
    // (This is just being done as an efficiency gain while painting.
    // Otherwise, the controls array would just have to be cast every
    // time it was accessed.)
    private ResettableLabel[] displayLabels_;

    // Token positions within each row of sharing hosts status.

    private final static int CONTROL_FIELD_INDEX = 0;
    /**
     * The host is the second token of each row but is shown in the first table column.
     * updateHostsStatusTable() swaps the two tokens.
     */
    private final static int HOST_FIELD_INDEX    = 1;

    // Additional debug level for hosts status specific table updates.
    private final static int DEBUG_LEVEL_HIGH = 16;


/**
<NAME>
    DriveDetailsPanel
</NAME>

<DESC>
    Constructor.
</DESC>
**/
public DriveDetailsPanel(DriveDetailsModel model)
{
    super(model, new GridBagLayout(), "DMTR2.DriveDetailsPanel-> ");
    model_ = model;

    init();
}

public void addChangeListener(ChangeListener listener)
{
    changeListeners_.add(ChangeListener.class, listener);
}

public void removeChangeListener(ChangeListener listener)
{
    changeListeners_.remove(ChangeListener.class, listener);
}


public void stateChanged(ChangeEvent chgEvt)
{
    // Read the changed specs before the superclass sees the event. On null, log and return, so
    // neither the display nor the listeners are touched.
    BitSet changedSpecs = model_.getChangedSpecs();
    if (changedSpecs == null)
    {
        errorPrint("stateChanged(): ERROR - model_.getChangedSpecs() returned null");
        return;
    }

    super.stateChanged(chgEvt);

    // Only NEW_DRIVE and DRIVE_REFRESHED re-evaluate group visibility and the drive path label. Other
    // changes leave both as they were.
    if (changedSpecs.get(NEW_DRIVE) ||
        changedSpecs.get(DRIVE_REFRESHED))
    {
        // Need to show/hide property groups based on if they're
        // valid for the info type ...
        for (int i = 0; i < 3; i++)
        {
             // Requires propPanels_ to be filled by createDrivePropertiesPanel(). A change event
             // before addControlPanels() has run would fail here.
             propPanels_[i].setVisible(model_.isPropertyGroupApplicable(i));
        }

        // Drive path label
        fieldLabels_[6].setText(getDrivePathLabel());
    }

    // Listeners hear about the change only after this panel has updated itself.
    fireChangeEvent();
}

/**
<NAME>
    addControlPanels
</NAME>

<DESC>
    Lays out the property and status columns of the panel.
</DESC>
**/
protected void addControlPanels()
{
    // Note: This assumes that the controls of this panel are all
    // ResettableLabels.  If changes are made to the superclass to
    // create them differently, then this class must be changed.
    // This is just an optimization to avoid having to cast
    // them all over the place.

    ResettableControl[] controls = getControls();

    // displayLabels_ parallels getControls() by index, so createPropertyPanel() can pair
    // fieldLabels_[i] with displayLabels_[i]. The cast fails if any control is not a
    // ResettableLabel.
    displayLabels_ = new ResettableLabel[controls.length];

    for (int i = 0; i < controls.length; i++)
    {
        displayLabels_[i] = (ResettableLabel)controls[i];
    }


    // Create the column on the left of the display.
    GUIHelper.addTo(this, createDrivePropertiesPanel(), 0, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 15), 1.0, 0.0);

    // Create the column on the right of the display.
    GUIHelper.addTo(this, createDeviceMonitorPanel(), 1, 0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, DeviceMonitorConstants.NO_INSETS, 1.0, 1.0);
}


//************************************************
// Overrides of the superclass's control hooks.
//************************************************

protected void applyValueToControl(int specIndex, int controlIndex)
{
    // The sharing hosts status control is filled in here
    // for specs NEW_DRIVE, NO_DRIVE and DRIVE_REFRESHED.
    if ((controlIndex == SHARING_HOSTS_STATUS) &&
        (specIndex == NEW_DRIVE   ||
         specIndex == NO_DRIVE   ||
         specIndex == DRIVE_REFRESHED))
    {
        // NO_DRIVE only empties the table. NEW_DRIVE and DRIVE_REFRESHED rebuild it from the model's
        // current value.
        if (specIndex == NO_DRIVE)
        {
            sharingHostsStatusTable_.removeRows();
        }
        else
        {
            updateHostsStatusTable();
        }
    }
    else
    {
        // All other spec/control pairs get the standard handling.
        super.applyValueToControl(specIndex, controlIndex);
    }
}

protected Component createControlPanel(int controlIndex,
     ResettableControl control)
{
    Component component = null;

    // The "hosts status" is a special case ...
    if (controlIndex == SHARING_HOSTS_STATUS)
    {
        // Create the sharingHostsStatusPanel_ here...
        sharingHostsStatusPanel_ = createSharingHostsStatusPanel();
        component = sharingHostsStatusPanel_;
    }
    // ... every other control gets a plain field label
    else
    {
        // fieldLabels_ has 31 slots, so controlIndex must stay within 0-29 here. Index 30 takes
        // the branch above and leaves fieldLabels_[30] null.
        fieldLabels_[controlIndex] = new CommonLabel(getControlPanelText(controlIndex));
        component = fieldLabels_[controlIndex];
    }

    return(component);
}

protected String getControlPanelText(int controlIndex)
{
    // The index ranges here must match the createPropertyPanel() calls: 0-12 drive configuration,
    // 13-15 robotic, 16-19 ACS, 20 TLM and 21-29 status.
    switch(controlIndex)
    {
        // Drive Properties
        case 0:
            return LBc_Drive_Name;

        case 1:
            return LBc_Device_Host;

        case 2:
            return LBc_Shared;

        case 3:
            return LBc_Drive_Type;

        case 4:
            return LBc_Drive_Index;

        case 5:
            return LBc_Volume_Database_Host;

        case 6:
            return LBc_Drive_Path;

        case 7:
            return LBc_Drive_Comment;

        case 8:
            return LBc_Cleaning_Frequency;

        case 9:
            return LBc_World_Wide_ID;

        case 10:
            return LBc_Serial_Number;

        case 11:
            return LBc_Inquiry_String;

        case 12:
            return LBc_Volume_Header_Device_Path;

        // Robotic Library
        case 13:
            return LBc_Robot_Type;

        case 14:
            return LBc_Robot_Number;

        case 15:
            return LBc_Robot_Drive_Number;

        // ACS Robotic Library
        case 16:
            return LBc_ACS;

        case 17:
            return LBc_LSM;

        case 18:
            return LBc_Panel;

        case 19:
            return MMLocalizedConstants.LBc_Drive;

        // TLM & Drive Extension
        case 20:
            return LBc_Vendor_Drive_Name;

    // =======> DRIVE STATUS <=======
            case 21:
                return LBc_Control;

            case 22:
                return vrts.nbu.LocalizedConstants.LBc_User;

            case 23:
                return LBc_EVSN;

            case 24:
                return LBc_RVSN;

            case 25:
                return LBc_Label;

            case 26:
                return LBc_Request_ID;

             case 27:
                 return LBc_Last_Time_Cleaned;

            case 28:
                return LBc_Writable;

            case 29:
                return LBc_Assigned_Host;

            // No label text for any other control index.
            default:
                // Index 30, the hosts table, and any unlisted index get an empty label.
                return("");
    }
}

/**
<NAME>
    getControlType
</NAME>

<DESC>
   Return the name of the control type.
</DESC>
**/
protected String getControlType(int index)
{
    // The sharing hosts status control is custom (no type);
    // every other control is a label.

    if (index == SHARING_HOSTS_STATUS)
    {
         // No standard type, because createControlPanel() builds the hosts status panel itself for
         // index 30.
         return(null);
    }

    return("LABEL");
}


/*****************************************************************************
****** PRIVATE METHODS
*****************************************************************************/
/**
<NAME>
    addTitle
</NAME>

<PARAM>
   panel  - The panel to add the title to.
   title  - The title to display for the panel.
</PARAM>

<GOAL>
   Add the title given to the panel for grouping.
</GOAL>

<DESC>
    Add a title for grouping the properties.  The standard look of
    titles for this UI is the etched border style.
</DESC>
**/
private void addTitle(JPanel panel, String title)
{
    EtchedBorder etchedBorder =
        new EtchedBorder(EtchedBorder.LOWERED);

    panel.setBorder(
        new TitledBorder(etchedBorder, title));
}

private JPanel createDrivePropertiesPanel()
{
    // The Drive Configuration sub-panel ...
    JPanel driveConfigPanel = createPropertyPanel(
         0,
         12);


    // The Robotic Library sub-panel ...
    propPanels_[0] = createPropertyPanel(
          13,
          15,
          LB_Robotic_Library);

    // Title the ACS group with the display name of the ACS robot type.
    String roboticLibDisplayName = RobotType.getRobotType(VMConstants.RT_ACS).getDisplayName();

    // The ACS Robotic Library sub-panel ...
    propPanels_[1] = createPropertyPanel(
        16,
        19,
        roboticLibDisplayName);

    // The Other Drive Properties sub-panel ...
    propPanels_[2] = createPropertyPanel(
        20,
        20,
        LB_TLM_TLH);

    JPanel drivePropertiesPanel = new JPanel(new GridBagLayout());

    int gridy = 0;
    // Leaves a 7-pixel gap below each of the first two groups.
    Insets insets = new Insets(0, 0, 7, 0);

    GUIHelper.addTo(drivePropertiesPanel, driveConfigPanel,
        0, gridy++, insets, GridBagConstraints.HORIZONTAL);

    GUIHelper.addTo(drivePropertiesPanel,
        propPanels_[0],
        0, gridy++, insets, GridBagConstraints.HORIZONTAL);

    // The ACS and TLM groups share a row.
    GUIHelper.addTo(drivePropertiesPanel,
        propPanels_[1],
        0, gridy, NO_INSETS, GridBagConstraints.HORIZONTAL);

    // gridy is incremented only after this add, so the ACS and TLM groups are placed in the same
    // cell (column 0, row 2).
    GUIHelper.addTo(drivePropertiesPanel,
        propPanels_[2],
        0, gridy++, NO_INSETS, GridBagConstraints.HORIZONTAL);


    // Add a panel with weighty sloppy so the rest of the space
    // is thrown to the bottom (no inter-component space eaten).
    GUIHelper.addTo(drivePropertiesPanel, new JPanel(),
        0, gridy++, GridBagConstraints.BOTH,
        NO_INSETS, 1.0, 1.0);

    addTitle(drivePropertiesPanel, LB_Drive_Properties);

    return(drivePropertiesPanel);
}

private JPanel createDeviceMonitorPanel()
{
    JPanel deviceMonitorPanel = new JPanel(new GridBagLayout());

    // Drive Status ...
    JPanel driveStatusPanel = createPropertyPanel(
        21,
        29,
        LB_Drive_Status);

    int gridy = 0;

    // Leaves a 15-pixel gap between the drive status group and the hosts table.
    GUIHelper.addTo(deviceMonitorPanel, driveStatusPanel,
        0, gridy++,  new Insets(0, 0, 15, 0),
        GridBagConstraints.HORIZONTAL);

    // Hosts sharing the same drive ...
    JPanel hostsStatusPanel = new JPanel(new BorderLayout());

    // Prevent the panel from resizing when the world's data changes.
    hostsStatusPanel.add(sharingHostsStatusPanel_, BorderLayout.CENTER);
    // Freezes the outer size at the inner panel's preferred size (200 x 200 from
    // createSharingHostsStatusPanel()). sharingHostsStatusPanel_ must already exist, or this
    // throws.
    hostsStatusPanel.setPreferredSize(sharingHostsStatusPanel_.getPreferredSize());


    GUIHelper.addTo(deviceMonitorPanel, hostsStatusPanel,
        0, gridy++, GridBagConstraints.BOTH,
        NO_INSETS, 1.0, 1.0);


    return(deviceMonitorPanel);

}


/**
 * Untitled variant: no etched border is drawn.
 */
private JPanel createPropertyPanel(int start, int end)
{
    return(createPropertyPanel(start, end, null));
}

/**
<NAME>
    createPropertyPanel
</NAME>

<DESC>
    Lay out the label/value rows for the controls from start
    to end (inclusive), titled if a title is given.
</DESC>
**/
private JPanel createPropertyPanel(int start, int end, String title)
{
    JPanel propertyPanel = new JPanel(new GridBagLayout());

    int gridy = 0;
    double vertWeight = 0.0;

    Insets insets = new Insets(0, 0, 0, 10);

    // end is inclusive; for example, (21, 29) lays out 9 rows.
    for (int i = start; i <= end; i++)
    {
        if (i == end)
        {
            // Only the last row takes vertical weight, so extra height goes to that row instead of
            // spreading between the rows.
            vertWeight = 1.0;
        }

        // Column 0 holds the label at its natural size. Column 1 holds the value, which stretches
        // horizontally.
        GUIHelper.addTo(propertyPanel,
            fieldLabels_[i], 0, gridy,
            GridBagConstraints.NONE, insets, 0.0, vertWeight);

        GUIHelper.addTo(propertyPanel,
            displayLabels_[i], 1, gridy++,
            GridBagConstraints.HORIZONTAL, NO_INSETS, 1.0, vertWeight);
    }

    // Set the etched border around the group only if it has a title.
    if (!Util.isBlank(title))
    {
        addTitle(propertyPanel, title);
    }

    return(propertyPanel);
}


/**
<NAME>
    createSharingHostsStatusPanel
</NAME>

<DESC>
    Create the panel listing the hosts that share the drive
    and their control status.
</DESC>
**/
private JPanel createSharingHostsStatusPanel()
{
    // Set up the hosts status table ...
    sharingHostsStatusTable_ = new SwingTable();

    String[] headers =
    {
        MMLocalizedConstants.CH_Device_Host,
        CH_Control,
    };
    sharingHostsStatusTable_.addColumns(headers);

    sharingHostsStatusTable_.setRowSelectionAllowed(false);
    sharingHostsStatusTable_.setAutoResizeAllColumns();

    try
    {
        // A failure here is only logged, and the table is still used with its default header
        // alignment.
        sharingHostsStatusTable_.setColumnHeaderAlignment(
          0, Label.CENTER);
    }
    catch (InvalidRowColumnException e)
    {
        e.printStackTrace(Debug.out);
    }

    JPanel hostsStatusPanel = new JPanel(new BorderLayout());
    CommonLabel hostsStatusLabel = new CommonLabel(LBc_Shared_Drive_Hosts);
    hostsStatusPanel.add(hostsStatusLabel, BorderLayout.NORTH);
    // createDeviceMonitorPanel() copies this size onto its wrapper panel.
    hostsStatusPanel.setPreferredSize(new Dimension(200, 200));

    hostsStatusPanel.add(sharingHostsStatusTable_, BorderLayout.CENTER);
    hostsStatusPanel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));

    // The panel starts out invisible.
    hostsStatusPanel.setVisible(false);

    return(hostsStatusPanel);
}


private void fireChangeEvent()
{
    // Guaranteed to return a non-null array
    Object[] listeners = changeListeners_.getListenerList();

    ChangeEvent changeEvent = new ChangeEvent(this);

    if(Debug.doDebug(32))
    {
        debugPrint("fireChangeEvent(): firing ChangeEvent");
    }

    // Process the listeners last to first, notifying
    // those that are interested in ChangeEvents, passing the
    // event to them.
    for (int i = listeners.length-2; i>=0; i-=2)
    {
        // getListenerList() holds (class, listener) pairs. Stepping by 2 from the end visits each
        // pair's class, with the listener at i+1.
        if (listeners[i]==ChangeListener.class)
        {
            ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
        }
    }
}

/**
<NAME>
    getDrivePathLabel
</NAME>

<DESC>
    Return the label for the drive path, based on the drive
    type and the host type.
</DESC>
**/
private String getDrivePathLabel()
{
    String drivePathLabel = null;

    DriveDetailsInfo info = (DriveDetailsInfo)getConfigInfo();

    Object driveType = info.getPropertyValue(3);

    // A null property value fails instanceof, so it falls through to the generic label.
    if (driveType instanceof DriveType)
    {
        DriveType realDriveType = (DriveType)driveType;

        if (realDriveType == null)
        {
            errorPrint("getDrivePathLabel(): ERROR - drive type is null");
        }
        else
        {
            int hostType = info.getHostType();

            // Pick the label from the drive type's alternate drive name
            // label if it has one, otherwise from its drive name label.
            if (realDriveType.hasAltDriveName(hostType))
            {
                // Only an alternate label equal to the no-rewind text maps to a specific label.
                // Any other alternate falls back to LBc_Drive_Path below.
                if (realDriveType.getAltDriveNameLabel(hostType).equals(MMLocalizedConstants.LBc_No_rewind_device))
                {
                    drivePathLabel = LBc_No_Rewind_Device;
                }
            }
            else
            {
                if (realDriveType.hasDriveName(hostType))
                {
                    // The drive name label is checked only when there is no alternate name.
                    if (realDriveType.getDriveNameLabel(hostType).equals(MMLocalizedConstants.LB_Device_name_ex))
                    {
                        drivePathLabel = LBc_Device_Name;
                    }
                }
            }
        }
    }

    // Fall back to the generic drive path label.

    if (Util.isBlank(drivePathLabel))
    {
        // Also covers a non-DriveType property value and any unmatched label.
        drivePathLabel = LBc_Drive_Path;
    }

    return(drivePathLabel);
}


/**
<NAME>
    updateHostsStatusTable
</NAME>

<DESC>
    Based on the changed drive specs, update the hosts table
    with the new information.
</DESC>
**/
private void updateHostsStatusTable()
{
    // Rows are cleared first, so every early return below leaves the table empty.
    sharingHostsStatusTable_.removeRows();

    if (Debug.doDebug(32))
    {
        debugPrint("updateHostsStatusTable(): model_.isApplicable(SHARING_HOSTS_STATUS) = " +
            model_.isApplicable(SHARING_HOSTS_STATUS));
    }

    if (!model_.isApplicable(SHARING_HOSTS_STATUS))
    {
        return;
    }

    Object tokens2DArray = model_.getCurrentValue(SHARING_HOSTS_STATUS);

    if (tokens2DArray == null)
    {
        return;
    }

    // The value for SHARING_HOSTS_STATUS must be a String[][] with one row per sharing host. Any other type
    // throws here and is not caught.
    String[][] outputTokens = (String[][])tokens2DArray;

    if (outputTokens.length == 0)
    {
        return;
    }

    boolean doHighDebug = Debug.doDebug(DEBUG_LEVEL_HIGH);

    Object[] tableRow = new Object[2];

    // A malformed row, such as a null row or one with fewer than 2 tokens, is logged and skipped;
    // later rows are still added.
    for (int row = 0; row < outputTokens.length; row++)
    {
        try
        {
            String[] tokens = outputTokens[row];

            if (doHighDebug)
            {
                debugPrint(DEBUG_LEVEL_HIGH, "updateHostsStatusTable(): outputTokens:");

                for (int i = 0; i < tokens.length; i++)
                {
                    debugPrint(DEBUG_LEVEL_HIGH, "\t<" + tokens[i] + ">");
                }
            }

            // The token order {control, host} becomes the table row {host, control}.
            tableRow[0] = tokens[HOST_FIELD_INDEX];
            tableRow[1] = tokens[CONTROL_FIELD_INDEX];

            sharingHostsStatusTable_.addRowLast(tableRow, true);
        }
        catch (Exception excp)
        {
            excp.printStackTrace(Debug.out);
        }
    }
}

}
