/*
 * Builds and drives the host-properties panel for open file backup settings: an enable checkbox, a
 * cache file path with a browse button, numeric spinners for cache sizes, cached-file count,
 * logging level and three timeouts, and radio groups for snapshot scope and error control.
 * refreshPanel copies property values from HPD into the widgets, and updateChangedProperties
 * writes them back to every host. A widget shows a value only when all selected hosts agree on it;
 * otherwise it is left blank, mixed or unselected, and that state is not written back.
 * getMyDisplayComponent must run before the other methods, because they all use the widgets it
 * creates. lastFocus chooses the single property that a non-forced refresh or resetToSaved works
 * on.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/*****************************************************************************
Represents OTM properties in Host properties
******************************************************************************/
class OTM extends ConfigObject
         implements LocalizedConstants, ItemListener, ChangeListener  {

  //~ Instance variables

  JPanel displayComponent;
  /**
   * Kept as a field so hideIrrelevantCtrlsOnNetware can hide the whole error-control box, not just
   * its three buttons.
   */
  JPanel jpErrorControl;
  /**
   * Starts as a two-state box; refreshPanel turns tri-state on and sets state 1 when hosts
   * disagree on OTM_Use, and updateChangedProperties writes nothing while it stays in state 1.
   */
  TriStateCheckBox tcbEnableOTM;
  CommonLabel      clLogging;
  CommonLabel      clFile;
  CommonLabel      clMaxSize;
  CommonLabel      clIniSize;
  CommonLabel      clCachedFiles;
  CommonLabel      clBusyFileWait;
  /**
   * Empty except when the logging spinner holds a non-blank 0, when stateChanged sets it to
   * LB_Off.
   */
  CommonLabel      clLoggingComment;

  //in seconds
  CommonLabel clBusyFileTimeOut;

  CommonLabel     clSec1;
  CommonLabel     clSec2;
  CommonLabel     clSec3;
  CommonLabel     clSyncTimeOut;
  /**
   * clMB1 and clMB2 are fixed unit labels, but clMB3 starts empty and is set by stateChanged to
   * LB_Infinite when the cached-files spinner holds a non-blank 0.
   */
  CommonLabel     clMB1;
  CommonLabel     clMB2;
  CommonLabel     clMB3;
  CommonImageButton cbBrowse;
  CommonTextField   ctfFile;

  /**
   * Each spinner can be blank, which refreshPanel uses to mean the hosts differ;
   * updateChangedProperties skips blank spinners.
   */
  AutoNumberSpinner ansLogging;
  AutoNumberSpinner ansMaxSize;
  AutoNumberSpinner ansIniSize;
  AutoNumberSpinner ansCachedFiles;
  AutoNumberSpinner ansBusyFileWait;

  //in seconds
  AutoNumberSpinner ansBusyFileTimeOut;

  AutoNumberSpinner ansSyncTimeOut;

  CommonRadioButton rbIndDrive;
  CommonRadioButton rbAbErr;
  CommonRadioButton rbDisOTM;
  CommonRadioButton rbRetOTM;

  /**
   * Invisible members of the two button groups; selecting one clears every visible button in its
   * group, which is how a mixed value is shown.
   */
  CommonRadioButton rb_hideSnapShot;
  CommonRadioButton rb_hideErrControl;
  CommonRadioButton rbGlobalDrive;

  ButtonGroup       btngrpSnapShot;
  ButtonGroup       btngrpErrControl;

  /**
   * hName is the first host name, and hNameDot is that name plus a dot, used as the key prefix for
   * per-host reads. Reading only the first host is enough because those reads happen only after
   * isPropertySame reports that all hosts agree.
   */
  String hName;
  String hNameDot;

  /**
   * Created at most once and reused by every later call of getMyDisplayComponent and by each
   * browse click.
   */
  JFileChooser m_FileChooser;

  //~ Methods

  /**
   * name of this category; differs when the clients are NetWare
   */
  String getDisplayName()
  {
	  // Picks the label from HPD.checkIfNetwareClients, the same test refreshPanel uses to relabel
	  // the checkbox.
	  if (HPD.checkIfNetwareClients())
         {
          return  SS_OpenFileBackup;
         }
         else
           return SS_OTM;

  }

  ImageIcon getImageIcon() {
    return new ImageIcon(URL_GF_OTM);
  }

  /**
   * Creates every widget the other methods rely on and registers this object as the item listener
   * of the checkbox and the change listener of the cached-files and logging spinners. Those two
   * spinners are the only sources stateChanged expects besides refreshPanel's own calls.
   */
  protected JPanel getMyDisplayComponent() {

    tcbEnableOTM = new TriStateCheckBox(BT_Enable_OTM);
    tcbEnableOTM.setTriStateBehavior( false );
    tcbEnableOTM.addItemListener(this);
    clLogging        = new CommonLabel(LB_Log_Level);
    clLoggingComment = new CommonLabel("");
    clFile           = new CommonLabel(LB_File);
    clIniSize        = new CommonLabel(LB_Ini_Size);
    clMaxSize        = new CommonLabel(LB_Max_Size);
    clCachedFiles    = new CommonLabel(LB_Cache_Files);
    clBusyFileWait     = new CommonLabel(LB_File_Wait);
    clBusyFileTimeOut  = new CommonLabel(LB_File_Timeout);
    clSec1           = new CommonLabel(LB_Sec);
    clSec2           = new CommonLabel(LB_Sec);
    clSec3           = new CommonLabel(LB_Sec);
    clMB1            = new CommonLabel(LB_MB);
    clMB2            = new CommonLabel(LB_MB);
    clMB3            = new CommonLabel("");
    clSyncTimeOut    = new CommonLabel(LB_Sync_Timeout);

    ansLogging       = new AutoNumberSpinner(5, 0, 0, 10);
    ansBusyFileWait  = new AutoNumberSpinner(5, 0, 1, 32767);
    ansBusyFileTimeOut = new AutoNumberSpinner(5, 0, 1, 32767);
    ansCachedFiles   = new AutoNumberSpinner(5, 0, 0, 32767);
    ansIniSize       = new AutoNumberSpinner(5, 0, 10, 32767);
    ansMaxSize       = new AutoNumberSpinner(5, 0, 10, 32767);
    ansSyncTimeOut   = new AutoNumberSpinner(5, 0, 0, 32767);

    ansCachedFiles.addChangeListener(this);
    ansLogging.addChangeListener(this);

    cbBrowse = new CommonImageButton(BT_ThreeDots);
    ctfFile  = new CommonTextField("", 20);

    // Passes 0 to ansMaxSize through setAllowedLongs, in addition to the 10 and 32767 given to its
    // constructor; no other spinner gets this call.
    long[] allowedLongs = new long[1];
    allowedLongs[0] = 0;
    ansMaxSize.setAllowedLongs(allowedLongs);
    Insets iRadio = new Insets(0, 5, 1, 5);
    Insets iLabel = new Insets(1, 0, 1, 0);
    Insets iCombobox = new Insets(1, 0, 1, 5);
    Insets iTextField = new Insets(0, 5, 2, 1);
    Insets iMisc = new Insets(0, 5, 0, 5);
    Insets iPanel = new Insets(0, 1, 0, 1);

    JPanel pLeft = new JPanel(new GridBagLayout());
    pLeft.setBorder(new TitledBorder(SS_OTM_Conf));

    JPanel jpCache = new JPanel(new GridBagLayout());

    /**Create Choosers
     */
    if (m_FileChooser==null)
    	m_FileChooser = new JFileChooser();

    m_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    m_FileChooser.setDialogTitle(LB_File);

    cbBrowse.addActionListener( new ActionListener()
     {
       public void actionPerformed(ActionEvent ae)
       {

         // The dialog is parented to HPD.getInstance(); only APPROVE_OPTION copies the chosen path
         // into ctfFile, so cancelling leaves the typed text unchanged.
         int returnVal = m_FileChooser.showOpenDialog(HPD.getInstance());
         if(returnVal == JFileChooser.APPROVE_OPTION)
             ctfFile.setText(m_FileChooser.getSelectedFile().getPath());
       }
     }
    );



    // The checkbox is wrapped in a left-aligned FlowLayout inside a BorderLayout, so it keeps its
    // preferred size at the left edge instead of being stretched.
    JPanel pPanel = new JPanel(new GridBagLayout());
    GUIHelper.addTo(pPanel, tcbEnableOTM, 0, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 30, 0);
    JPanel pFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pFlow.add(pPanel);
    JPanel pBorder = new JPanel(new BorderLayout(0,0));
    pBorder.add(pFlow);

    jpCache.setBorder(new TitledBorder(SS_Cache));
    // Cache grid: row 0 is the file label, row 1 the path field spanning six columns, row 2 three
    // headings, and row 3 the spinners in columns 0, 2 and 4 with their unit labels in columns 1,
    // 3 and 5.
    GUIHelper.addTo(jpCache, clFile, 0, 0, 7, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iLabel, 30, 0);

    GUIHelper.addTo(jpCache, ctfFile, 0, 1, 6, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, iLabel, 0, 0);

    GUIHelper.addTo(jpCache, clIniSize, 0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iLabel, 0, 0);
    GUIHelper.addTo(jpCache, clMaxSize, 2, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iLabel, 0, 0);
    GUIHelper.addTo(jpCache, clCachedFiles, 4, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iLabel, 70, 0);
    GUIHelper.addTo(jpCache, ansIniSize, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iCombobox, 0, 0);
    GUIHelper.addTo(jpCache, clMB1, 1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 20, 0);
    GUIHelper.addTo(jpCache, ansMaxSize, 2, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iCombobox, 0, 0);
    GUIHelper.addTo(jpCache, clMB2, 3, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 20, 0);
    GUIHelper.addTo(jpCache, ansCachedFiles, 4, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iCombobox, 0, 0);
    GUIHelper.addTo(jpCache, clMB3, 5, 3, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 20, 0);

    JPanel jpDrive = new JPanel(new GridBagLayout());
    jpDrive.setBorder(new TitledBorder(SS_Snapshot));
    rbIndDrive = new CommonRadioButton(BT_Ind_Snapshot);
    rbGlobalDrive = new CommonRadioButton(BT_Global_Snapshot);
    // hidden button, selected when the hosts' values differ
    rb_hideSnapShot = new CommonRadioButton(BT_Global_Snapshot);
    rb_hideSnapShot.setVisible(false);

    btngrpSnapShot = new ButtonGroup();
    btngrpSnapShot.add(rbIndDrive);
    btngrpSnapShot.add(rbGlobalDrive);
    btngrpSnapShot.add(rb_hideSnapShot);
    GUIHelper.addTo(jpDrive, rbIndDrive, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 35, 0);
    GUIHelper.addTo(jpDrive, rbGlobalDrive, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 0), 35, 0);

    JPanel jpRadio1 = new JPanel(new GridBagLayout());
    rbAbErr = new CommonRadioButton(BT_Abort_Err);
    rbDisOTM = new CommonRadioButton(BT_Dis_OTM);
    rbRetOTM = new CommonRadioButton(BT_Ret_OTM);
    // hidden button, selected when the hosts' values differ
    rb_hideErrControl = new CommonRadioButton();
    rb_hideErrControl.setVisible(false);

    btngrpErrControl = new ButtonGroup();
    btngrpErrControl.add(rbAbErr);
    btngrpErrControl.add(rbDisOTM);
    btngrpErrControl.add(rbRetOTM);
    btngrpErrControl.add(rb_hideErrControl);

    GUIHelper.addTo(jpRadio1, rbAbErr, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iRadio, 0, 0);
    GUIHelper.addTo(jpRadio1, rbDisOTM, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iRadio, 0, 0);
    GUIHelper.addTo(jpRadio1, rbRetOTM, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iRadio, 0, 0);
    JPanel jpFlow1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jpFlow1.add(jpRadio1);
    jpErrorControl = new JPanel(new BorderLayout(0,0));
    jpErrorControl.setBorder(new TitledBorder(SS_Err_Control));
    jpErrorControl.add(jpFlow1);

    // Right-hand column, rows 0 to 7: logging label, spinner and comment, then busy-file wait,
    // busy-file timeout and sync timeout, each as a label row above a spinner row with its seconds
    // label. The gridy values set the row, so the order of the addTo calls does not matter.
    JPanel jpRt = new JPanel(new GridBagLayout());
    GUIHelper.addTo(jpRt, clLogging, 0, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);
    GUIHelper.addTo(jpRt, ansLogging, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iTextField, 0, 0);
    GUIHelper.addTo(jpRt, clLoggingComment, 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);
    GUIHelper.addTo(jpRt, clBusyFileWait, 0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);
    GUIHelper.addTo(jpRt, clBusyFileTimeOut, 0, 4, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);
    GUIHelper.addTo(jpRt, ansBusyFileWait, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iTextField, 0, 0);
    GUIHelper.addTo(jpRt, clSec1, 1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);
    GUIHelper.addTo(jpRt, ansBusyFileTimeOut, 0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iTextField, 0, 0);
    GUIHelper.addTo(jpRt, clSec2, 1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);
    GUIHelper.addTo(jpRt, clSyncTimeOut, 0, 6, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);
    GUIHelper.addTo(jpRt, ansSyncTimeOut, 0, 7, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iTextField, 0, 0);
    GUIHelper.addTo(jpRt, clSec3, 1, 7, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, iMisc, 0, 0);

    // The cache box spans both columns at the top; the snapshot and error-control boxes stack in
    // column 0, and jpRt spans both of those rows in column 1.
    GUIHelper.addTo(pLeft, jpCache, 0, 0, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, iPanel, 0, 0);
    GUIHelper.addTo(pLeft, jpDrive, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 1, 1, 4), 0, 0);
    GUIHelper.addTo(pLeft, jpErrorControl, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 1, 4, 4), 0, 0);
    GUIHelper.addTo(pLeft, jpRt, 1, 1, 1, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, iPanel, 0, 0);

    // The enable checkbox row goes above the configuration box.
    JPanel pMain = new JPanel(new GridBagLayout());
    GUIHelper.addTo(pMain, pBorder, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, iPanel, 0, 0);
    GUIHelper.addTo(pMain, pLeft, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, iPanel, 0, 0);

    return pMain;
  }

  /**
   * Toggles every editable control except the checkbox itself and the two hidden radio buttons;
   * labels stay enabled.
   */
  void enablePanel(boolean state)
  {
    cbBrowse.setEnabled(state);
    ctfFile.setEnabled( state );
    ansLogging.setEnabled(state);
    ansMaxSize.setEnabled(state);
    ansIniSize.setEnabled(state);
    ansCachedFiles.setEnabled(state);
    ansBusyFileWait.setEnabled(state);
    ansBusyFileTimeOut.setEnabled(state);
    ansSyncTimeOut.setEnabled(state);
    rbIndDrive.setEnabled(state);
    rbAbErr.setEnabled(state);
    rbDisOTM.setEnabled(state);
    rbRetOTM.setEnabled(state);
    rbGlobalDrive.setEnabled(state);
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Only the enable checkbox is handled. SELECTED enables the controls, and any other state
    // change disables them.
    if( e.getSource() == tcbEnableOTM )
    {
      if( e.getStateChange() == ItemEvent.SELECTED )
      {
	enablePanel(true);

      }
      else
      {
  	enablePanel(false);
      }
    }
  }


  /**
   * The NetWare check and relabelling run on every call. After that, a forced call reloads every
   * widget in turn, while a non-forced call reloads only the widget that lastFocus names and then
   * returns. If lastFocus matches no widget, nothing more changes. For example, with lastFocus ==
   * ansIniSize and force false, only OTM_Cache_Size_Init is reread.
   */
  protected void refreshPanel(boolean force) {

    hName = HPD.getFirstHostName();
    hNameDot = hName + ".";
    //  when the clients are NetWare, the checkbox gets the "OpenFileBackup" text
    //  and the error controls are hidden
    if (HPD.checkIfNetwareClients())
	 {
           // Passing false hides the error-control box for NetWare clients; the else branch passes
           // true to show it again.
           hideIrrelevantCtrlsOnNetware(false);
      tcbEnableOTM.setText(BT_Enable_OpenFileBackup);
    }
  else
    {
          hideIrrelevantCtrlsOnNetware(true);
          tcbEnableOTM.setText(BT_Enable_OTM);
    }

    if( force || lastFocus == ansSyncTimeOut ) {
      // Pattern shared by the seven spinner blocks: if every host holds the same value, blanks are
      // disallowed and the first host's value is parsed into the spinner; otherwise the spinner is
      // made blankable and blanked. A value that does not parse falls back to the parsed default
      // property, and then to 0 if the default does not parse either.
      try
      {
	if(HPD.isPropertySame("OTM_Sync_Timeout"))
	{
	      ansSyncTimeOut.setAllowBlank(false);
	      ansSyncTimeOut.setCurrentValue(Integer.parseInt( HPD.getProperty(hNameDot+"OTM_Sync_Timeout" )));
	}
	else
	{
	      ansSyncTimeOut.setAllowBlank(true);
	      ansSyncTimeOut.setBlank();
	}
      }
      catch (NumberFormatException nfe)
      {
	try
	{
	      ansSyncTimeOut.setCurrentValue(Integer.parseInt( HPD.getDefaultProperty( "OTM_Sync_Timeout" )));
	}
	catch (NumberFormatException e)
	{
	  // Last-resort value used only when both the host value and the default fail to parse.
	  ansSyncTimeOut.setCurrentValue(0);
	}
      }
      // Without force, returning here keeps unsaved edits in all other widgets from being
      // overwritten by stored values.
      if(!force) return; }

    if( force || lastFocus == ansBusyFileTimeOut )
   {
      try
      {
	if(HPD.isPropertySame("OTM_Quiescent_Timeout"))
	{
	      ansBusyFileTimeOut.setAllowBlank(false);
	      ansBusyFileTimeOut.setCurrentValue(Integer.parseInt( HPD.getProperty(hNameDot+"OTM_Quiescent_Timeout" )));
	}
	else
	{
	      ansBusyFileTimeOut.setAllowBlank(true);
	      ansBusyFileTimeOut.setBlank();
	}
      }
      catch (NumberFormatException nfe)
      {
	try
	{
	      ansBusyFileTimeOut.setCurrentValue(Integer.parseInt( HPD.getDefaultProperty( "OTM_Quiescent_Timeout" )));
	}
	catch (NumberFormatException e)
	{
	  ansBusyFileTimeOut.setCurrentValue(0);
	}
      }
      if(!force) return; 
    }

    if( force || lastFocus == ansBusyFileWait ) {
      try
      {
	if(HPD.isPropertySame("OTM_Quiescent_Wait"))
	{
	      ansBusyFileWait.setAllowBlank(false);
	      ansBusyFileWait.setCurrentValue(Integer.parseInt( HPD.getProperty(hNameDot+"OTM_Quiescent_Wait" )));
	}
	else
	{
	      ansBusyFileWait.setAllowBlank(true);
	      ansBusyFileWait.setBlank();
	}
      }
      catch (NumberFormatException nfe)
      {
	try
	{
	      ansBusyFileWait.setCurrentValue(Integer.parseInt( HPD.getDefaultProperty( "OTM_Quiescent_Wait" )));
	}
	catch (NumberFormatException e)
	{
	  ansBusyFileWait.setCurrentValue(0);
	}
      }
      if(!force) return; }

    if( force || lastFocus == ansCachedFiles ) {
      try
      {
	if(HPD.isPropertySame("OTM_Cache_Control"))
	{
	      ansCachedFiles.setAllowBlank(false);
	      ansCachedFiles.setCurrentValue(Integer.parseInt( HPD.getProperty( hNameDot+"OTM_Cache_Control" )));
	}
	else
	{
	      ansCachedFiles.setAllowBlank(true);
	      ansCachedFiles.setBlank();
	}
      }
      catch (NumberFormatException nfe)
      {
	try
	{
	      ansCachedFiles.setCurrentValue(Integer.parseInt( HPD.getDefaultProperty( "OTM_Cache_Control" )));
	}
	catch (NumberFormatException e)
	{
	  ansCachedFiles.setCurrentValue(0);
	}
      }
      if(!force) return;
    }

    if( force || lastFocus == ansIniSize ) {
      try
      {
	if(HPD.isPropertySame("OTM_Cache_Size_Init"))
	{
	      ansIniSize.setAllowBlank(false);
	      ansIniSize.setCurrentValue(Integer.parseInt( HPD.getProperty(hNameDot+"OTM_Cache_Size_Init" )));
	}
	else
	{
	      ansIniSize.setAllowBlank(true);
	      ansIniSize.setBlank();
	}
      }
      catch (NumberFormatException nfe)
      {
	try
	{
	      ansIniSize.setCurrentValue(Integer.parseInt( HPD.getDefaultProperty( "OTM_Cache_Size_Init" )));
	}
	catch (NumberFormatException e)
	{
	  ansIniSize.setCurrentValue(0);
	}
      }
      if(!force) return;
    }

    if( force || lastFocus == ansMaxSize ) {
      try
      {
	if(HPD.isPropertySame("OTM_Cache_Size_Max"))
	{
	      ansMaxSize.setAllowBlank(false);
	      ansMaxSize.setCurrentValue(Integer.parseInt( HPD.getProperty(hNameDot+"OTM_Cache_Size_Max" )));
	}
	else
	{
	      ansMaxSize.setAllowBlank(true);
	      ansMaxSize.setBlank();
	}
      }
      catch (NumberFormatException nfe)
      {
	try
	{
	      ansMaxSize.setCurrentValue(Integer.parseInt( HPD.getDefaultProperty( "OTM_Cache_Size_Max" )));
	}
	catch (NumberFormatException e)
	{
	  ansMaxSize.setCurrentValue(0);
	}
      }
      if(!force) return;
    }

    if( force || lastFocus == ansLogging ) {
      try
      {
	if(HPD.isPropertySame("OTM_Logging"))
	{
	      ansLogging.setAllowBlank(false);
	      ansLogging.setCurrentValue(Integer.parseInt( HPD.getProperty(hNameDot+"OTM_Logging" )));
	}
	else
	{
	      ansLogging.setAllowBlank(true);
	      ansLogging.setBlank();
	}
      }
      catch (NumberFormatException nfe)
      {
	try
	{
	      ansLogging.setCurrentValue(Integer.parseInt( HPD.getDefaultProperty( "OTM_Logging" )));
	}
	catch (NumberFormatException e)
	{
	  ansLogging.setCurrentValue(0);
	}
      }
      if(!force) return;
    }

    // The path is shown as text with no parsing; when hosts differ the field is emptied, and
    // focusGained then shows LB_DIFFERENT in the status text to tell this apart from a really
    // empty path.
    if( force || lastFocus == ctfFile ) {
      if( HPD.isPropertySame( "OTM_Cache_File" ) )
      {
        ctfFile.setText( HPD.getProperty( hNameDot+"OTM_Cache_File" ));
      }
      else
      {
        ctfFile.setText( "" );
      }
      if(!force) return;
    }

    if( force || lastFocus == tcbEnableOTM ) {
      if( HPD.isPropertySame( "OTM_Use" ) )
      {
	tcbEnableOTM.setTriStateBehavior( false );
	// Only the exact, case-sensitive string YES selects the box; any other agreed value leaves it
	// unselected.
	tcbEnableOTM.setSelected( HPD.getProperty( hNameDot+"OTM_Use" ).equals("YES" ));
      }
      else
      {
	// State 1 is the mixed state, which updateChangedProperties treats as "do not write OTM_Use".
	tcbEnableOTM.setTriStateBehavior( true );
	tcbEnableOTM.setState(1);
      }
      if(!force) return;
    }

    if( force || lastFocus == rbIndDrive || lastFocus == rbGlobalDrive ) {
      if( HPD.isPropertySame( "OTM_Current" ) )
      {
        // YES selects the individual-drive button and any other agreed value selects the global
        // one; disagreement selects the hidden button so neither shows as selected.
        if( HPD.getProperty( hNameDot+"OTM_Current" ).equals("YES" ) )
	     rbIndDrive.setSelected(true);
        else
             rbGlobalDrive.setSelected(true);
      }
      else  rb_hideSnapShot.setSelected(true);
      if(!force) return;
    }

    if( force || lastFocus == rbAbErr || lastFocus == rbDisOTM || lastFocus == rbRetOTM ) {
      if( HPD.isPropertySame( "OTM_Error_Control" ) )
      {
        // Agreed value "0" selects abort, "1" selects disable, and anything else, including "2",
        // selects retry; this matches the 0/1/2 that updateChangedProperties writes.
        if( HPD.getProperty( hNameDot+"OTM_Error_Control" ).equals("0" ) )
	 rbAbErr.setSelected(true);
        else if( HPD.getProperty( hNameDot+"OTM_Error_Control" ).equals("1" ) )
             rbDisOTM.setSelected(true);
        else rbRetOTM.setSelected(true);
      }
      else  rb_hideErrControl.setSelected(true);
      if(!force) return;
    }

    // Only a forced refresh updates the two hint labels here, by calling stateChanged directly
    // with each spinner as the event source.
    if( force ) {
      stateChanged(new ChangeEvent(ansCachedFiles) );
      stateChanged(new ChangeEvent(ansLogging) ); }

  }
 /**
  * true shows the error-control buttons and their box, and false hides them.
  */
 private void hideIrrelevantCtrlsOnNetware(boolean state)
	 {
              rbAbErr.setVisible(state);
              rbDisOTM.setVisible(state);
              rbRetOTM.setVisible(state);
              jpErrorControl.setVisible(state);
	 }
  /**
   * The cast assumes the source is one of the two spinners registered in getMyDisplayComponent. A
   * non-blank 0 shows the hint, while a blank spinner or any other value clears it. For example,
   * cached files at 0 shows LB_Infinite, and at 5 shows nothing.
   */
  public void stateChanged(ChangeEvent val)
  {
    AutoNumberSpinner ans = (AutoNumberSpinner)val.getSource();
    int num = ans.getCurrentValue();
    if(( ans == ansCachedFiles ))
    {
      if( (!ans.isBlank()) && num == 0 )
	clMB3.setText(LB_Infinite);
      else
	clMB3.setText("");

    }
    else if(( ans == ansLogging ))
    {
      if( (!ans.isBlank()) && num == 0 )
	clLoggingComment.setText(LB_Off);
      else
	clLoggingComment.setText("");

    }

  }

  /**
   * Writes each setting to all hosts, leaving out any widget that is in its mixed state so that
   * hosts which differ keep their own values. For example, a sync timeout spinner holding 30
   * stores the string "30".
   */
  String updateChangedProperties() {

    if( !ansSyncTimeOut.isBlank() )
    {
      int ynum = ansSyncTimeOut.getCurrentValue();
      HPD.setPropertyForAllHosts( "OTM_Sync_Timeout", ynum + "" );
    }

    if( !ansBusyFileTimeOut.isBlank() )
    {
      int ynum = ansBusyFileTimeOut.getCurrentValue();
      HPD.setPropertyForAllHosts( "OTM_Quiescent_Timeout", ynum + "" );
    }

    if( !ansBusyFileWait.isBlank() )
    {
      int ynum = ansBusyFileWait.getCurrentValue();
      HPD.setPropertyForAllHosts( "OTM_Quiescent_Wait", ynum + "" );
    }

    if( !ansCachedFiles.isBlank() )
    {
      int ynum = ansCachedFiles.getCurrentValue();
      HPD.setPropertyForAllHosts( "OTM_Cache_Control", ynum + "" );
    }

    if( !ansIniSize.isBlank() )
    {
      int ynum = ansIniSize.getCurrentValue();
      HPD.setPropertyForAllHosts( "OTM_Cache_Size_Init", ynum + "" );
    }

    if( !ansMaxSize.isBlank() )
    {
      int ynum = ansMaxSize.getCurrentValue();
      HPD.setPropertyForAllHosts( "OTM_Cache_Size_Max", ynum + "" );
    }

    if( !ansLogging.isBlank() )
    {
      int ynum = ansLogging.getCurrentValue();
      HPD.setPropertyForAllHosts( "OTM_Logging", ynum + "" );
    }

    // An empty path is written only when hosts already agreed, because after a mixed refresh an
    // empty field means "different" rather than "clear it". Any non-empty trimmed path is always
    // written.
    String str = ctfFile.getText().trim();
    if( str.length() == 0 )
    {
      if( HPD.isPropertySame("OTM_Cache_File") ) {
	    HPD.setPropertyForAllHosts( "OTM_Cache_File", str); }
    }
    else
       HPD.setPropertyForAllHosts( "OTM_Cache_File", str);

    // Skipped while the hidden snapshot button is selected, that is, while hosts still differ and
    // the user has chosen nothing.
    if( rbIndDrive.isSelected() || rbGlobalDrive.isSelected())
    {
    HPD.setPropertyForAllHosts( "OTM_Current", getYesNo( rbIndDrive.isSelected() ));
    }

    // Writes 0 for abort, 1 for disable and 2 for retry; skipped while only the hidden button is
    // selected.
    if( rbAbErr.isSelected() || rbDisOTM.isSelected() || rbRetOTM.isSelected())
    {
	if(rbAbErr.isSelected())
     	   HPD.setPropertyForAllHosts( "OTM_Error_Control", "0" );
        else if(rbDisOTM.isSelected())
             HPD.setPropertyForAllHosts( "OTM_Error_Control", "1" );
        else HPD.setPropertyForAllHosts( "OTM_Error_Control", "2" );
    }

    // State 1 is the mixed state set by refreshPanel, so OTM_Use is written only after the user
    // picks a definite value.
    if( tcbEnableOTM.getState() != 1 )
    HPD.setPropertyForAllHosts( "OTM_Use", getYesNo( tcbEnableOTM.isSelected() ));

    // Always returns null.
    return( null );
  }

  /**
   * Resets only the property behind the widget named by lastFocus; the two snapshot buttons share
   * OTM_Current and the three error buttons share OTM_Error_Control. Nothing is reset when
   * lastFocus matches none of them.
   */
  protected void resetToSaved() {

    if( lastFocus == ctfFile ) {
      HPD.resetPropertyForAllHosts( "OTM_Cache_File"); }

    else if( lastFocus == ansSyncTimeOut ) {
      HPD.resetPropertyForAllHosts( "OTM_Sync_Timeout"); }

    else if( lastFocus == ansBusyFileTimeOut ) {
      HPD.resetPropertyForAllHosts( "OTM_Quiescent_Timeout"); }

    else if( lastFocus == ansBusyFileWait ) {
      HPD.resetPropertyForAllHosts( "OTM_Quiescent_Wait"); }

    else if( lastFocus == ansCachedFiles ) {
      HPD.resetPropertyForAllHosts( "OTM_Cache_Control"); }

    else if( lastFocus == ansIniSize ) {
      HPD.resetPropertyForAllHosts( "OTM_Cache_Size_Init"); }

    else if( lastFocus == ansMaxSize ) {
      HPD.resetPropertyForAllHosts( "OTM_Cache_Size_Max"); }

    else if( lastFocus == ansLogging ) {
      HPD.resetPropertyForAllHosts( "OTM_Logging"); }

    else if( lastFocus == rbIndDrive || lastFocus == rbGlobalDrive) {
      HPD.resetPropertyForAllHosts( "OTM_Current"); }

    else if( lastFocus == rbAbErr || lastFocus == rbDisOTM || lastFocus == rbRetOTM) {
      HPD.resetPropertyForAllHosts( "OTM_Error_Control"); }

    else if( lastFocus == tcbEnableOTM ) {
      HPD.resetPropertyForAllHosts( "OTM_Use"); }
  }

  /**
   * Resets all eleven keys this panel edits; like resetToDefaults, it does not update the widgets
   * itself.
   */
  protected void resetAllToSaved()
  {
      HPD.resetPropertyForAllHosts( "OTM_Cache_File");
      HPD.resetPropertyForAllHosts( "OTM_Sync_Timeout");
      HPD.resetPropertyForAllHosts( "OTM_Quiescent_Timeout");
      HPD.resetPropertyForAllHosts( "OTM_Quiescent_Wait");
      HPD.resetPropertyForAllHosts( "OTM_Cache_Control");
      HPD.resetPropertyForAllHosts( "OTM_Cache_Size_Init");
      HPD.resetPropertyForAllHosts( "OTM_Cache_Size_Max");
      HPD.resetPropertyForAllHosts( "OTM_Logging");
      HPD.resetPropertyForAllHosts( "OTM_Current");
      HPD.resetPropertyForAllHosts( "OTM_Error_Control");
      HPD.resetPropertyForAllHosts( "OTM_Use");
  }

   protected void resetToDefaults() {
      HPD.resetToDefaultForAllHosts( "OTM_Cache_File");
      HPD.resetToDefaultForAllHosts( "OTM_Sync_Timeout");
      HPD.resetToDefaultForAllHosts( "OTM_Quiescent_Timeout");
      HPD.resetToDefaultForAllHosts( "OTM_Quiescent_Wait");
      HPD.resetToDefaultForAllHosts( "OTM_Cache_Control");
      HPD.resetToDefaultForAllHosts( "OTM_Cache_Size_Init");
      HPD.resetToDefaultForAllHosts( "OTM_Cache_Size_Max");
      HPD.resetToDefaultForAllHosts( "OTM_Logging");
      HPD.resetToDefaultForAllHosts( "OTM_Current");
      HPD.resetToDefaultForAllHosts( "OTM_Error_Control");
      HPD.resetToDefaultForAllHosts( "OTM_Use");
   }

  protected int getNodeID() {
    return ( 25 );
  }

  /**
   * For every source the status text is replaced, with an empty string except when ctfFile gains
   * focus with an empty field while hosts disagree on OTM_Cache_File; that case shows
   * LB_DIFFERENT. The method does nothing when HPD.getShowStatusText is false.
   */
  public void focusGained(FocusEvent evt) {
        super.focusGained(evt);

        if( HPD.getShowStatusText() ) {
            Object src = evt.getSource();
            String str = "";

            if((src == ctfFile)) {
                if(ctfFile.getText().trim().length() == 0 &&
                HPD.isPropertySame("OTM_Cache_File") == false)
                    str = LB_DIFFERENT;
            }

            HPD.setStatusText(str);
        }
    }
}
