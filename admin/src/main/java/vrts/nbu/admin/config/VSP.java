/*
 * Builds and drives a Swing form for a group of VSP_* properties shared by several hosts.
 * getMyDisplayComponent creates the widgets and must run before refreshPanel,
 * updateChangedProperties and the listeners, which read those fields. refreshPanel copies values
 * from HPD into the widgets, updateChangedProperties writes edited widgets back with
 * setPropertyForAllHosts, and the reset methods restore saved or default values by key. Where
 * hosts disagree, a field shows blank, empty, in the middle check-box state or with a hidden radio
 * button selected, and the write-back then skips that property. The inherited lastFocus field
 * picks the single field that refreshPanel and resetToSaved act on.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Acts as the ItemListener of the enable check box and the ChangeListener of the logging spinner;
 * getMyDisplayComponent registers it on those two components only.
 */
class VSP extends ConfigObject implements LocalizedConstants, ItemListener, ChangeListener {
    JPanel displayComponent;

    String title = SS_VSP;
    
    /**
     * tri-state checkbox: to enable VSP.
     */
    TriStateCheckBox tcbEnableVSP; 


    /**
     * labels in this panel
     */
    CommonLabel clLogging; 
    CommonLabel clFile; 
    CommonLabel clExclude; 
    CommonLabel clMaxSize;
    CommonLabel clIniSize;
    CommonLabel clBusyFileWait; 
    CommonLabel clLoggingComment;
    CommonLabel clBusyFileTimeOut; 
    CommonLabel clSec1; 
    CommonLabel clSec2; 
    CommonLabel clSec3; 
    CommonLabel clSyncTimeOut; 
    CommonLabel clMB1; 
    CommonLabel clMB2; 

    /**
     * text fields in this panel 
     */
    CommonTextField ctfFile; 
    CommonTextField ctfExclude; 

    /**
     * number fields in this panel
     */
    AutoNumberSpinner ansLogging; 
    AutoNumberSpinner ansMaxSize; 
    AutoNumberSpinner ansIniSize; 
    AutoNumberSpinner ansBusyFileWait; 
    AutoNumberSpinner ansBusyFileTimeOut; 
    AutoNumberSpinner ansSyncTimeOut; 

    /**
     * all radio buttons in this panel
     */
    CommonRadioButton rbIndDrive; 
    CommonRadioButton rbAbErr; 
    CommonRadioButton rbDisVSP; 
    CommonRadioButton rbRetVSP; 
    CommonRadioButton rb_hideSnapShot; 
    CommonRadioButton rb_hideErrControl; 
    CommonRadioButton rbGlobalDrive; 

    /**
     * button group for snapshot settings: 
     */
    ButtonGroup btngrpSnapShot; 

    /**
     * button group for error control settings
     */
    ButtonGroup btngrpErrControl; 

    /**
     * strings for node names
     */
    String hName; 
    /**
     * Prefix for host-qualified keys, rebuilt on each refreshPanel call: a first host named alpha
     * gives "alpha.", so the logging value is read from alpha.VSP_Logging.
     */
    String hNameDot; 

    /**
     * returns a identifier for this panel
     */
    String getDisplayName() {
	return title;
    }				// getDisplayName

    ImageIcon getImageIcon() {
	// A new ImageIcon is built on every call rather than cached.
	return (new ImageIcon(URL_GF_OTM));
    }

    protected JPanel getMyDisplayComponent(){

	// the tri-state checkbox
	tcbEnableVSP = new TriStateCheckBox(BT_Enable_VSP);
        // Starts as a plain two-state box; refreshPanel switches it to tri-state only when the
        // hosts disagree on VSP_Use.
        tcbEnableVSP.setTriStateBehavior(false);
	// Toggling this box drives itemStateChanged, which enables or disables the rest of the form.
	tcbEnableVSP.addItemListener(this);


	clLogging = new CommonLabel(LB_Log_Level); 
	// Starts empty; stateChanged fills it with LB_Off whenever a non-blank logging level is 0.
	clLoggingComment = new CommonLabel("");
	clFile = new CommonLabel(LB_Cache_File_Volume_List); 
	clExclude = new CommonLabel(LB_VSP_Volume_Exclude_List); 
	clIniSize = new CommonLabel(LB_Ini_Cache_Size); 
	clMaxSize = new CommonLabel(LB_Max_Cache_Size); 
	clBusyFileWait = new CommonLabel(LB_File_Wait); 
	clBusyFileTimeOut = new CommonLabel(LB_File_Timeout); 
	clSec1 = new CommonLabel(LB_Sec); 
	clSec2 = new CommonLabel(LB_Sec); 
	clSec3 = new CommonLabel(LB_Sec); 
	clMB1 = new CommonLabel(LB_MB); 
	clMB2 = new CommonLabel(LB_MB); 
	clSyncTimeOut = new CommonLabel(LB_Sync_Timeout); 

	ansLogging = new AutoNumberSpinner(5,0,0,10);
	ansBusyFileWait = new AutoNumberSpinner(5, 0, 1, 32767);
	ansBusyFileTimeOut = new AutoNumberSpinner(5, 0, 1, 32767);
	ansIniSize = new AutoNumberSpinner(5, 0, 0, 32767);
	ansMaxSize = new AutoNumberSpinner(5, 0, 0, 32767);
	ansSyncTimeOut = new AutoNumberSpinner(5, 0, 0, 32767);
	// Only the logging spinner reports changes, so the comment beside it stays current; the other
	// spinners are read only when values are written back.
	ansLogging.addChangeListener(this);

	ctfFile = new CommonTextField("", 20);
	ctfExclude = new CommonTextField("", 20);

	// A one-entry list holding 0 is passed to setAllowedLongs for the maximum cache size spinner
	// alone; no other spinner gets such a list.
	long [] iValues = new long[1];
	iValues[0] = 0;
	ansMaxSize.setAllowedLongs(iValues);

	Insets nsInsets = new Insets(1,0,1,0);
	Insets topExInsets = new Insets(1,0,5,5);
	Insets ansTopButInsets = new Insets(1,5,5,5);
	Insets topButInsets = new Insets(1,5,1,5);
	Insets ldInsets = new Insets(0,1,0,1); // left/right inset

	/*
	 ***************************************************
	 * main panel:
	 *
	 *******************   ***********************
	 * top panel         |   |log panel	   |
	 *******************   |		   |
	 *******************   |		   |  
	 * snapshot panel	 ***********************
	 * 
	 *******************   
	 * errcontrol panel	 
	 *
	 *
	 ***********************************************************
	*/
	// top panel --------------------------
	JPanel vspPanel = new JPanel(new GridBagLayout()); 
	JPanel topPanel = new JPanel(new GridBagLayout()); 

	// top panel components ------
	int y = 0; 
	// Rows of topPanel: the check box at row 0, exclude label and field at rows 1 and 2, cache
	// volume label and field at rows 3 and 4, each spanning all four columns.
	GUIHelper.addTo(topPanel, tcbEnableVSP, 0, y, 4, 1, 
	      	     0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topExInsets, 0, 0);
	GUIHelper.addTo(topPanel, clExclude, 0, ++y, 4, 1, 
	      0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, nsInsets, 0, 0);
	GUIHelper.addTo(topPanel, ctfExclude, 0, ++y, 4, 1, 0, 0.0, 
	      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, topExInsets, 0, 0);
	GUIHelper.addTo(topPanel, clFile, 0, ++y, 4, 1, 
	      0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, nsInsets, 30, 0);
	GUIHelper.addTo(topPanel, ctfFile, 0, ++y, 4, 1, 0, 0.0, 
	      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, topExInsets, 0, 0);

	// The initial-size label goes to row 5 across two columns, then its spinner to row 6, column
	// 0, with the MB label in column 1.
	GUIHelper.addTo(topPanel, clIniSize, 0, ++y, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, nsInsets, 0, 0);
	GUIHelper.addTo(topPanel, ansIniSize, 0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topExInsets, 0, 0);
	GUIHelper.addTo(topPanel, clMB1, 1, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
	      new Insets(1,0,1,5), 20, 0);

	// max size sits in the same rows as the initial size
	y = y - 2;
	// y is 6 after the initial-size rows, so y - 2 and ++y put this label at row 5, column 2, and
	// the spinner and second MB label at row 6, columns 2 and 3, beside the initial-size pair.
	GUIHelper.addTo(topPanel, clMaxSize, 2, ++y, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, nsInsets, 0, 0);
	GUIHelper.addTo(topPanel, ansMaxSize, 2, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topExInsets, 0, 0);
	GUIHelper.addTo(topPanel, clMB2, 3, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
	      new Insets(1,0,1,0), 0, 0);

	// snapshot panels ---------------
	JPanel snapPanel = new JPanel(new GridBagLayout()); 
	snapPanel.setBorder(new TitledBorder(SS_Snapshot));
	y = 0;
	rbIndDrive = new CommonRadioButton(BT_Ind_Snapshot);
	rbGlobalDrive = new CommonRadioButton(BT_Global_Snapshot);
	// This button is never added to snapPanel; it is in the group only so that selecting it leaves
	// neither visible snapshot choice selected, which updateChangedProperties reads as no choice.
	rb_hideSnapShot = new CommonRadioButton
	    (BT_Global_Snapshot); // hidden, selected when the hosts differ
	rb_hideSnapShot.setVisible(false);
	btngrpSnapShot = new ButtonGroup(); 
	btngrpSnapShot.add(rbIndDrive);
	btngrpSnapShot.add(rbGlobalDrive);
	btngrpSnapShot.add(rb_hideSnapShot); 

	GUIHelper.addTo(snapPanel, rbIndDrive, 0, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
	      new Insets(0, 0, 1, 0), 35, 0);
	GUIHelper.addTo(snapPanel, rbGlobalDrive, 0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
	      new Insets(0, 0, 1, 0), 35, 0);

	// error control panel ---------------
	JPanel errControlButtons = new JPanel(new GridBagLayout()); 
	rbAbErr = new CommonRadioButton(BT_Abort_Err);
	rbDisVSP = new CommonRadioButton(BT_Dis_VSP);
	rbRetVSP = new CommonRadioButton(BT_Ret_VSP);
	rb_hideErrControl = new CommonRadioButton();  // hidden, selected when the hosts differ
	rb_hideErrControl.setVisible(false);
	y = 0;
	btngrpErrControl = new ButtonGroup(); 
	btngrpErrControl.add(rbAbErr);
	btngrpErrControl.add(rbDisVSP);
	btngrpErrControl.add(rbRetVSP);
	// As with the snapshot group, the hidden member is never laid out; while it is selected none
	// of the three visible buttons is, and no VSP_Error_Control value is written.
	btngrpErrControl.add(rb_hideErrControl);
	GUIHelper.addTo(errControlButtons, rbAbErr, 0, y, 1, 1, 
	      0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 0);
	GUIHelper.addTo(errControlButtons, rbDisVSP, 0, ++y, 1, 1, 
	      0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 0);
	GUIHelper.addTo(errControlButtons, rbRetVSP, 0, ++y, 1, 1, 
	      0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 0);

	// Wrapping the button grid in a left-aligned FlowLayout keeps it at its preferred size on the
	// left, rather than stretched by the BorderLayout center of the titled panel.
	JPanel errControlPass = new JPanel(new FlowLayout(FlowLayout.LEFT));
	errControlPass.add(errControlButtons);
	JPanel errControlPanel = new JPanel(new BorderLayout(0, 0)); 
	errControlPanel.setBorder(new TitledBorder(SS_Err_Control));
	errControlPanel.add(errControlPass);

	// log level options ---------------------
	JPanel logPanel = new JPanel(new GridBagLayout()); 
	y = 0;
	GUIHelper.addTo(logPanel, clLogging, 0, y, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      topButInsets, 0, 0);
	GUIHelper.addTo(logPanel, ansLogging, 0, ++y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      ansTopButInsets, 0, 0);
	GUIHelper.addTo(logPanel, clLoggingComment, 1, y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      topButInsets, 0, 0);

	// y is 2 from here on, so logPanel rows are: level label 0, level spinner and comment 1, wait
	// label 2, wait spinner 3, timeout label 4, timeout spinner 5, sync label 6, sync spinner 7;
	// each seconds label sits in column 1 beside its spinner.
	GUIHelper.addTo(logPanel, clBusyFileWait, 0, ++y, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      topButInsets, 0, 0);
	GUIHelper.addTo(logPanel, clBusyFileTimeOut, 0, y+2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      topButInsets, 0, 0);
	GUIHelper.addTo(logPanel, ansBusyFileWait, 0, y+1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      ansTopButInsets, 0, 0);
	GUIHelper.addTo(logPanel, clSec1, 1, y+1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topButInsets, 
	      0, 0);
	GUIHelper.addTo(logPanel, ansBusyFileTimeOut, 0, y+3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      ansTopButInsets, 0, 0);
	GUIHelper.addTo(logPanel, clSec2, 1, y+3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topButInsets, 
	      0, 0);

	GUIHelper.addTo(logPanel, clSyncTimeOut, 0, y+4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      topButInsets, 0, 0);
	GUIHelper.addTo(logPanel, ansSyncTimeOut, 0, y+5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      ansTopButInsets, 0, 0);
	GUIHelper.addTo(logPanel, clSec3, 1, y+5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, topButInsets, 
	      0, 0);

	// topPanel spans both columns at row 0; the snapshot and error-control panels stack in column
	// 0 at rows 2 and 3, and logPanel fills column 1 across both of those rows with a grid height
	// of 2. Row 1 holds nothing.
	GUIHelper.addTo(vspPanel, topPanel, 0, 0, 2, 1, 0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, ldInsets, 0, 0);
	GUIHelper.addTo(vspPanel, snapPanel, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
	new Insets(1,1,1,4), 0, 0);
	GUIHelper.addTo(vspPanel, errControlPanel, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
	new Insets(1,1,4,4), 0, 0);
	GUIHelper.addTo(vspPanel, logPanel, 1, 2, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, ldInsets, 0, 0);

	return vspPanel;
    }				// getMyDisplayComponent

    /**
     * Covers every visible editor except tcbEnableVSP itself, which must stay usable so the form
     * can be switched back on; the hidden radio buttons are left alone.
     */
    void enablePanel(boolean c) { 
	ctfFile.setEnabled(c);
	ctfExclude.setEnabled(c);
	ansLogging.setEnabled(c);
	ansMaxSize.setEnabled(c);
	ansIniSize.setEnabled(c);
	ansBusyFileWait.setEnabled(c);
	ansBusyFileTimeOut.setEnabled(c);
	ansSyncTimeOut.setEnabled(c);
	rbIndDrive.setEnabled(c);
	rbAbErr.setEnabled(c);
	rbDisVSP.setEnabled(c);
	rbRetVSP.setEnabled(c);
	rbGlobalDrive.setEnabled(c);
    }

    /**
     * Events from any source other than the enable check box are ignored.
     */
    public void itemStateChanged(ItemEvent e)
    {
	// The fields are enabled only on a select event; a deselect event disables them.
	if (e.getSource() == tcbEnableVSP) {
	    if (e.getStateChange() == ItemEvent.SELECTED) {
		enablePanel(true);
	    }
	    else 
		enablePanel(false);
	}
    }

    /**
     * For example, with check false and lastFocus == ansIniSize, the first three blocks are
     * skipped, VSP_Cache_Size_Init is reloaded and the method returns. If lastFocus matches no
     * widget and check is false, nothing is reloaded and the logging comment is not recomputed.
     */
    protected  void refreshPanel(boolean check){
	/**
	 * if check, every field is refreshed; otherwise only the field
	 * that last had the focus.
	 */
	hName = HPD.getFirstHostName();
	hNameDot = hName + ".";

	if (check || super.lastFocus == ansSyncTimeOut) 
	    {
		// Each numeric block follows one pattern: when the hosts agree, the spinner may not be
		// blank and gets the parsed property; otherwise it may be blank and is blanked. A value
		// that Integer.parseInt rejects falls back to the parsed default, then to 0.
		try {
		    if(HPD.isPropertySame("VSP_Sync_Timeout")){
			ansSyncTimeOut.setAllowBlank(false);
			ansSyncTimeOut.setCurrentValue(Integer.parseInt
						       (HPD.getProperty(hNameDot + 
									"VSP_Sync_Timeout")));
		    }else {
			ansSyncTimeOut.setAllowBlank(true);
			ansSyncTimeOut.setBlank();
		    } }catch (NumberFormatException nfe) {
			// setAllowBlank(false) has already run here, because the parse fails after it, so the
			// fallback is shown as a real value and not as a blank.
			try {
			    ansSyncTimeOut.setCurrentValue
				(Integer.parseInt(HPD.getDefaultProperty
						  ("VSP_Sync_Timeout")));
			}catch (NumberFormatException nfe1) {
			    ansSyncTimeOut.setCurrentValue(0);
			}}
		// Returning here leaves every other widget as the user left it when only the focused field
		// is refreshed.
		if (!check)
		    return;
	    }
	
	if (check || super.lastFocus == ansBusyFileTimeOut) 
	    {
		try {
		if(HPD.isPropertySame("VSP_Quiescent_Timeout")){
		    ansBusyFileTimeOut.setAllowBlank(false);
		    ansBusyFileTimeOut.setCurrentValue
			(Integer.parseInt(HPD.getProperty(hNameDot + 
							  "VSP_Quiescent_Timeout")));
		}else {
		    ansBusyFileTimeOut.setAllowBlank(true);
		    ansBusyFileTimeOut.setBlank();
		} }catch (NumberFormatException nfe) {
		    try {
			ansBusyFileTimeOut.setCurrentValue
			    (Integer.parseInt(HPD.getDefaultProperty
					      ("VSP_Quiescent_Timeout")));
		    }catch (NumberFormatException nfe1) {
			ansBusyFileTimeOut.setCurrentValue(0);
		    }}
		if (!check)
		    return;
	    }
	if (check || super.lastFocus == ansBusyFileWait) 
	    {
		try {
		if(HPD.isPropertySame("VSP_Quiescent_Wait")){
		    ansBusyFileWait.setAllowBlank(false);
		    ansBusyFileWait.setCurrentValue(Integer.parseInt
						(HPD.getProperty(hNameDot + 
								 "VSP_Quiescent_Wait")));
		}else {
		    
		    ansBusyFileWait.setAllowBlank(true);
		    ansBusyFileWait.setBlank();
		} }catch (NumberFormatException nfe) {
		    try {
			ansBusyFileWait.setCurrentValue
			    (Integer.parseInt(HPD.getDefaultProperty
					      ("VSP_Quiescent_Wait")));
		    }catch (NumberFormatException nfe1) {
			ansBusyFileWait.setCurrentValue(0);
		    }}
		if (!check)
		    return;
	    }
	if (check || super.lastFocus == ansIniSize) 
	    {
		try {
		if(HPD.isPropertySame("VSP_Cache_Size_Init")){
		    ansIniSize.setAllowBlank(false);
		    ansIniSize.setCurrentValue(Integer.parseInt
					       (HPD.getProperty(hNameDot + 
								"VSP_Cache_Size_Init")));
		}else {
		    ansIniSize.setAllowBlank(true);
		    ansIniSize.setBlank();
		} }catch (NumberFormatException nfe) {
		    try {
			ansIniSize.setCurrentValue
			    (Integer.parseInt(HPD.getDefaultProperty
					      ("VSP_Cache_Size_Init")));
		    }catch (NumberFormatException nfe1) {
			ansIniSize.setCurrentValue(0);
		    }}
		if (!check)
		    return;
	    }
	if (check || super.lastFocus == ansMaxSize) 
	    {
		try {
		if(HPD.isPropertySame("VSP_Cache_Size_Max")){
		    ansMaxSize.setAllowBlank(false);
		    ansMaxSize.setCurrentValue(Integer.parseInt
					       (HPD.getProperty(hNameDot + 
								"VSP_Cache_Size_Max")));
		}else {
		    ansMaxSize.setAllowBlank(true);
		    ansMaxSize.setBlank();
		} }catch (NumberFormatException nfe) {
		    try {
			ansMaxSize.setCurrentValue
			    (Integer.parseInt(HPD.getDefaultProperty
					      ("VSP_Cache_Size_Max")));
		    }catch (NumberFormatException nfe1) {
			ansMaxSize.setCurrentValue(0);
		    }}
		if (!check)
		    return;
	    }
	
	if (check || super.lastFocus == ansLogging) 
	    {
		try {
		if(HPD.isPropertySame("VSP_Logging")){
		    ansLogging.setAllowBlank(false);
		    ansLogging.setCurrentValue(Integer.parseInt
					       (HPD.getProperty(hNameDot + 
								"VSP_Logging")));
		}else {
		    ansLogging.setAllowBlank(true);
		    ansLogging.setBlank();
		} }catch (NumberFormatException nfe) {
		    try {
			ansLogging.setCurrentValue
			    (Integer.parseInt(HPD.getDefaultProperty
					      ("VSP_Logging")));
		    }catch (NumberFormatException nfe1) {
			ansLogging.setCurrentValue(0);
		    }}
		if (!check)
		    return;
	    }
	

	// Text fields have no blank state, so differing hosts show an empty field;
	// updateChangedProperties and focusGained re-check isPropertySame to tell that case from a
	// value that really is empty.
	if (check || super.lastFocus == ctfFile) 
	    {
		
		if(HPD.isPropertySame("VSP_CacheVols")){
		    ctfFile.setText(HPD.getProperty(hNameDot + "VSP_CacheVols"));
		}else {
		    
		    ctfFile.setText("");
		}
		if (!check)
		    return;
	    }

	if (check || super.lastFocus == ctfExclude) 
	    {
		
		if(HPD.isPropertySame("VSP_Exclude")){
		    ctfExclude.setText(HPD.getProperty(hNameDot + "VSP_Exclude"));
		}else {
		    
		    ctfExclude.setText("");
		}
		if (!check)
		    return;
	    }

	if (check || super.lastFocus == tcbEnableVSP) 
	    {
		
		// Only an exact "YES" checks the box; any other stored value leaves it unchecked.
		if(HPD.isPropertySame("VSP_Use")){
		   tcbEnableVSP.setTriStateBehavior(false);
		    tcbEnableVSP.setSelected
			(HPD.getProperty(hNameDot + "VSP_Use").equals("YES"));
		}else {
		   // State 1 is the middle state; updateChangedProperties skips VSP_Use while the box is
		   // in it, so the values of hosts that disagree are not overwritten.
		   tcbEnableVSP.setTriStateBehavior(true);
		    tcbEnableVSP.setState(1);
		}
		if (!check)
		    return;
	    }

	if (check || (super.lastFocus == rbIndDrive ||
		       super.lastFocus == rbGlobalDrive)) 
	    {
		
		// "YES" selects the individual-drive button and any other value selects the global one.
		if(HPD.isPropertySame("VSP_Current")){
		    if (HPD.getProperty(hNameDot +
					"VSP_Current").equals("YES")) {
			rbIndDrive.setSelected(true);
		    } else {
			rbGlobalDrive.setSelected(true);
		    }
		}else {
		    rb_hideSnapShot.setSelected(true);
		}
		if (!check)
		    return;
	    }

	if (check || (super.lastFocus == rbAbErr ||
		      super.lastFocus == rbDisVSP ||
		      super.lastFocus == rbRetVSP)) 
	    {
		
		// "0" maps to abort, "1" to disable and any other value to retry, matching the 0, 1 and 2
		// written by updateChangedProperties.
		if(HPD.isPropertySame("VSP_Error_Control")){
		    if (HPD.getProperty(hNameDot +
					"VSP_Error_Control").equals("0")) {
			rbAbErr.setSelected(true);
		    } else if (
			       HPD.getProperty(hNameDot + 
					       "VSP_Error_Control").equals("1")) {
			rbDisVSP.setSelected(true);
		    } else {
			rbRetVSP.setSelected(true);
		    }
		}else {
		    
		    rb_hideErrControl.setSelected(true);
		}
		if (!check)
		    return;
	    }

	// The full refresh may have changed the logging spinner, so the comment is recomputed by
	// calling the listener directly with ansLogging as the source.
	if (check) 
	    stateChanged(new ChangeEvent(ansLogging)); 
    
	return;
    }

    /** ChangeListener implementation... 
     *
     * Shows the "off" label next to the logging level when it is zero.
     */
    public void stateChanged(ChangeEvent e) 
    {
	// The cast requires the source to be an AutoNumberSpinner; both callers in this class, the
	// listener on ansLogging and refreshPanel, pass that spinner.
	AutoNumberSpinner source = (AutoNumberSpinner)e.getSource(); 
	int lev = source.getCurrentValue();
	if (source == ansLogging) 
	    {
		// A blank spinner, used when hosts disagree, gets no comment even if getCurrentValue reads
		// 0.
		if(!source.isBlank() && lev == 0) 
		    {clLoggingComment.setText(LB_Off);}
		else {clLoggingComment.setText("");}
	    }
    }				// stateChanged

    /**
     * Always returns null. Spinner values are written as decimal strings, so a sync timeout of 300
     * is stored as "300"; the initial -1 in ivalue is never written because each write follows a
     * fresh assignment.
     */
    String updateChangedProperties(){
	/**
	 * get information from all the components (number spinners, radio buttons
	 * and text fields) and set it for all hosts.
	 * Blank or undecided components are left alone.
	 */
	int ivalue=-1;
	if (!ansSyncTimeOut.isBlank()) {
	    ivalue = ansSyncTimeOut.getCurrentValue();
	    HPD.setPropertyForAllHosts("VSP_Sync_Timeout",
				       ivalue + "");
	}
	if (!ansBusyFileTimeOut.isBlank()) {
	    ivalue = ansBusyFileTimeOut.getCurrentValue();
	    HPD.setPropertyForAllHosts("VSP_Quiescent_Timeout",
				       ivalue + "");
	}
	if (!ansBusyFileWait.isBlank()) {
	    ivalue = ansBusyFileWait.getCurrentValue();
	    HPD.setPropertyForAllHosts("VSP_Quiescent_Wait",
				       ivalue + "");
	}
	if (!ansIniSize.isBlank()) {
	    ivalue = ansIniSize.getCurrentValue();
	    HPD.setPropertyForAllHosts("VSP_Cache_Size_Init",
				       ivalue + "");
	}

	if (!ansMaxSize.isBlank()) {
	    ivalue = ansMaxSize.getCurrentValue();
	    HPD.setPropertyForAllHosts("VSP_Cache_Size_Max",
				       ivalue + "");
	}

	if (!ansLogging.isBlank()) {
	    ivalue = ansLogging.getCurrentValue();
	    HPD.setPropertyForAllHosts("VSP_Logging",
				       ivalue + "");
	}

	    String altName = ctfFile.getText().trim(); 
	    // An empty field is ambiguous, since refreshPanel also empties it when hosts differ; only
	    // when they agree does empty mean the user cleared the value. The exclude list below
	    // follows the same rule.
	    if (altName.length() == 0){
		// an empty field clears the value only when all hosts agree
		if (HPD.isPropertySame("VSP_CacheVols")) {
		    HPD.setPropertyForAllHosts("VSP_CacheVols", altName); 
		}
	    }else {
		HPD.setPropertyForAllHosts("VSP_CacheVols", altName); 
	    }

	    String altNameE = ctfExclude.getText().trim(); 
	    if (altNameE.length() == 0){
		// an empty field clears the value only when all hosts agree
		if (HPD.isPropertySame("VSP_Exclude")) {
		    HPD.setPropertyForAllHosts("VSP_Exclude", altNameE); 
		}
	    }else {
		HPD.setPropertyForAllHosts("VSP_Exclude", altNameE); 
	    }
	    
	// Only a visible selection is written; while the hidden button is selected, VSP_Current keeps
	// each host's own value.
	if(rbIndDrive.isSelected() || 
	   rbGlobalDrive.isSelected()) {	
	    HPD.setPropertyForAllHosts("VSP_Current", ConfigObject.getYesNo ( rbIndDrive.isSelected() ) );
	}
	// Error control is likewise written only for a visible selection, as 0, 1 or 2 in the order
	// the buttons are laid out.
	if(rbAbErr.isSelected() ||
	   rbDisVSP.isSelected() ||
	   rbRetVSP.isSelected()) {
	    if (rbAbErr.isSelected()) {
		HPD.setPropertyForAllHosts("VSP_Error_Control", "0");
	    }
	    else if (rbDisVSP.isSelected()) {
		HPD.setPropertyForAllHosts("VSP_Error_Control", "1");
	    }
	    else HPD.setPropertyForAllHosts("VSP_Error_Control", "2");
	}

	// VSP_Use is skipped while the box is in middle state 1 set by refreshPanel; otherwise the
	// checked state is written through getYesNo.
	if (tcbEnableVSP.getState() != 1) {
	    HPD.setPropertyForAllHosts("VSP_Use", ConfigObject.getYesNo (tcbEnableVSP.isSelected()));
	}
	return null;
    }

    /**
     * Resets the one property tied to lastFocus, with the same component-to-key mapping that
     * refreshPanel uses. The ctfFile test stands apart from the else-if chain, but since lastFocus
     * holds a single object, at most one reset runs.
     */
    protected void resetToSaved() {
	if (super.lastFocus == ctfFile){
	    HPD.resetPropertyForAllHosts("VSP_CacheVols");
	}
	if (super.lastFocus == ctfExclude){
	    HPD.resetPropertyForAllHosts("VSP_Exclude");
	} else if (super.lastFocus == ansSyncTimeOut) {
	    HPD.resetPropertyForAllHosts("VSP_Sync_Timeout");
	} else if (super.lastFocus == ansBusyFileTimeOut) {
	    HPD.resetPropertyForAllHosts("VSP_Quiescent_Timeout");
	} else if (super.lastFocus == ansBusyFileWait) {
	    HPD.resetPropertyForAllHosts("VSP_Quiescent_Wait");
	} else if (super.lastFocus == ansIniSize) {
	    HPD.resetPropertyForAllHosts("VSP_Cache_Size_Init");
	} else if (super.lastFocus == ansMaxSize) {
	    HPD.resetPropertyForAllHosts("VSP_Cache_Size_Max");
	} else if (super.lastFocus == ansLogging) {
	    HPD.resetPropertyForAllHosts("VSP_Logging");
	} else if (super.lastFocus == rbIndDrive ||
		   super.lastFocus == rbGlobalDrive) {
	    HPD.resetPropertyForAllHosts("VSP_Current");
	} else if (super.lastFocus == rbAbErr ||
		   super.lastFocus == rbDisVSP ||
		   super.lastFocus == rbRetVSP) {
	    HPD.resetPropertyForAllHosts("VSP_Error_Control");
	} else if (super.lastFocus == tcbEnableVSP) {
	    HPD.resetPropertyForAllHosts("VSP_Use");
	}
    } // resetToSaved

    /**
     * Resets the same eleven keys that refreshPanel reads, whatever has the focus.
     */
    protected void resetAllToSaved() {

	HPD.resetPropertyForAllHosts("VSP_CacheVols");
	HPD.resetPropertyForAllHosts("VSP_Exclude");
	HPD.resetPropertyForAllHosts("VSP_Sync_Timeout");
	HPD.resetPropertyForAllHosts("VSP_Quiescent_Timeout");
	HPD.resetPropertyForAllHosts("VSP_Quiescent_Wait");
	HPD.resetPropertyForAllHosts("VSP_Cache_Size_Init");
	HPD.resetPropertyForAllHosts("VSP_Cache_Size_Max");
	HPD.resetPropertyForAllHosts("VSP_Logging");
	HPD.resetPropertyForAllHosts("VSP_Current");
	HPD.resetPropertyForAllHosts("VSP_Error_Control");
	HPD.resetPropertyForAllHosts("VSP_Use");
    } // resetAllToSaved

    /**
     * Covers the same eleven keys as resetAllToSaved, but through resetToDefaultForAllHosts; the
     * widgets are not reloaded in this method.
     */
    protected void resetToDefaults() {

	HPD.resetToDefaultForAllHosts("VSP_CacheVols");
	HPD.resetToDefaultForAllHosts("VSP_Exclude");
	HPD.resetToDefaultForAllHosts("VSP_Sync_Timeout");
	HPD.resetToDefaultForAllHosts("VSP_Quiescent_Timeout");
	HPD.resetToDefaultForAllHosts("VSP_Quiescent_Wait");
	HPD.resetToDefaultForAllHosts("VSP_Cache_Size_Init");
	HPD.resetToDefaultForAllHosts("VSP_Cache_Size_Max");
	HPD.resetToDefaultForAllHosts("VSP_Logging");
	HPD.resetToDefaultForAllHosts("VSP_Current");
	HPD.resetToDefaultForAllHosts("VSP_Error_Control");
	HPD.resetToDefaultForAllHosts("VSP_Use");
    } // resetToDefaults

    protected int getNodeID() {
	return 35;
    }

    /**
     * super.focusGained runs first. When status text is on, an empty cache or exclude field whose
     * hosts disagree shows LB_DIFFERENT, and any other focused component sets an empty status,
     * clearing the earlier message.
     */
    public void focusGained(FocusEvent evt){
	super.focusGained(evt);

	if (HPD.getShowStatusText()) {
	    Object src = evt.getSource();
	    String status = "";

	    if (src == ctfFile) {
		if (ctfFile.getText().trim().length() == 0) {
		    if( !(HPD.isPropertySame("VSP_CacheVols")))
			status = LB_DIFFERENT;
		}
	    }
	    else if (src == ctfExclude) {
		if (ctfExclude.getText().trim().length() == 0) {
		    if( !(HPD.isPropertySame("VSP_Exclude")))
			status = LB_DIFFERENT;
		}
	    }
	    HPD.setStatusText(status);
	}
    }
} // VSP
