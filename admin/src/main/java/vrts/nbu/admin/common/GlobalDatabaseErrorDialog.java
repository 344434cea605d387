package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.framework.BaseInfo;

/*
 * Dialog listing the global device database errors
 * reported for a device host.
 */
final class GlobalDatabaseErrorDialog extends CommonBaseDialog
    implements ApplicationConstants, LocalizedConstants
{
    private SwingTable table_;
    private MultilineLabel desc_;
    private String format_ = FMT_GlobalDatabaseErrorDialog_text;
    private ActionListener actionListener_ = null;
    private String deviceHostname_ = null;
    /**
     * Used both as the number of fields taken from each item and as the number of columns fitted,
     * so it must match the 3 column names.
     */
    private static final int NCOLS = 3;

/**
* Constructor
*
* @param frame
*     Main frame.
* @param listener
*     Listens for the dialogue's push buttons.
*/

public GlobalDatabaseErrorDialog(Frame frame, ActionListener listener)
{
    super(frame, listener);
    setTitle(DG_GLOBAL_DEVICE_DATABASE_ERROR);
    frame_ = frame;
    actionListener_ = listener;
    // The insets are added so the area inside the dialog border is 580 x 425.
    setSize(getInsets().left+getInsets().right+580,
            getInsets().top+getInsets().bottom+425);

    setLayout(new BorderLayout(0, 0));

    JPanel cp = new JPanel(new BorderLayout(0, 8));
    cp.setBorder(new EmptyBorder(8, 8, 8, 8));
    cp.add(createMainPanel(), BorderLayout.CENTER);
    cp.add(createButtonPanel(), BorderLayout.SOUTH);
    setContentPane(cp);
}

/**
* Initialize the dialogue
*
* @param	devHost
*		Input to format_ via MessageFormat
* @param	itemList
*		List of items that describe the errors for the dialogue.
*		Each item holds the type, device name and reason.
*
*/

public void initialize(String devHost, String [] itemList)
{
    int i=0;
    // Clearing first makes each initialize() call replace the rows instead of appending to them.
    table_.removeRows();

    deviceHostname_ = devHost;
    // devHost fills argument {0} of format_.
    desc_.setText((MessageFormat.format(format_, new String [] { devHost })));

    // Each item holds type, device name and reason
    for (i=0; i<itemList.length; ++i)
    {
        // Each item is split into NCOLS (3) fields, one for each column: type, device name,
        // reason.
        String [] items = BaseInfo.tokenize(itemList[i], NCOLS);
        table_.addRowLast(items, true);
    }
}

/**
* Called when the ok button is pressed.
*/

public void okButton_clicked()
{
    setWaitCursor(true);

    // A second click event can arrive after the dialog
    // has already been hidden; ignore it.
    if (isVisible() == false)
    {
        debugPrint("okButton_clicked() - ignoring 2nd half of click.");
        setWaitCursor(false);
    }
    else
    {
        debugPrint("okButton_clicked()");
        fireOkButtonClicked();
        setWaitCursor(false);
    }
}

/**
* Creates a JPanel that contains the Dialogue's main panel
*/

private JPanel createMainPanel()
{
    String [] colNames;
    JPanel p = new JPanel();
    p.setBorder(new EmptyBorder(8, 8, 8, 8));

    desc_ = new MultilineLabel(format_);

    JPanel variableWidthPanel = new JPanel();
    variableWidthPanel.setLayout(new StackLayout(SwingConstants.VERTICAL, 5));

    try
    {
        table_ = new SwingTable();
        colNames = new String [] {
            vrts.nbu.LocalizedConstants.CH_Type,
            CH_Device_Name,
            CH_Reason,
        };
        // The table starts with the 3 columns and 0 rows; initialize() fills the rows.
        table_.addColumnsRows(colNames, 0);
        table_.setRowSelectionAllowed(false);
        table_.setShowGrid(false);

        for(int i=0; i< NCOLS; i++)
        {
            table_.fitColumnWidthToHeaderText(i);
        }
    }
    catch (Exception excp)
    {
        // A failure while building the table is printed only at debug level 4.
        if (Debug.doDebug(4))
        {
            excp.printStackTrace(Debug.out);
        }
    }

    variableWidthPanel.add(desc_, "Top Left Wide");

    p.setLayout(new BorderLayout(5, 5));
    p.add(variableWidthPanel, BorderLayout.NORTH);
    p.add(table_, BorderLayout.CENTER);

    return (p);
}

/**
<NAME>
    getDeviceHostname
</NAME>

<DESC>
    Return the hostname that is represented by the
    current global contents of this dialog.
</DESC>
**/
public String getDeviceHostname()
{
    // null until initialize() has been called.
    return(deviceHostname_);
}

} // EoC
