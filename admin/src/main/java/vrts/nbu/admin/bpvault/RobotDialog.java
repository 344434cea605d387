/*
 * Lets the user pick a robot and add it to, change it in, or delete it from the vault
 * configuration, depending on the mode string "new", "change" or "delete". The constructor builds
 * the widgets first, then initialize fills them: in delete mode from the selected vault robot
 * alone, otherwise by loading eligible device robots into robotdata_ and the combo box. Picking a
 * combo entry copies that robot's row into the text fields through actionPerformed.
 * okButton_clicked validates the choice, may show a warning for the robot type, hands the field
 * values to the VaultInfoAgent and refreshes the view. When no robots load, isDialogValid is
 * cleared, which disables OK and stops setVisible from showing the dialog.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.AboutDialog;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.GlobalDeviceInfo;

public class RobotDialog extends CommonBaseDialog implements VaultConstants,LocalizedConstants, ActionListener
{
	
	/**
	 * Compared with "new", "change" and "delete" in initialize, okButton_clicked and
	 * validateDialog; it must not be null, since equals is called on it.
	 */
	String             mode_ ;
	CommonLabel        robotNumLabel_;
	LightComboBox      robotComboBox_;
	CommonLabel        robotNameLabel_;
	CommonTextField    robotName_;
	CommonLabel        robotTypeLabel_;
	CommonTextField    robotType_;
	CommonLabel        robotControlLabel_;
	CommonTextField    robotControl_;
	CommonLabel        robotVolumeDBLabel_;
	CommonTextField    robotVolumeDB_;
	
	UIArgumentSupplier argumentSupplier_;

	/**
	 * One row per eligible robot, in combo-box order: [0] robot number string, [1] name, [2] type,
	 * [3] control host, [4] volume database host. It stays null in delete mode and when the load
	 * is interrupted.
	 */
	String robotdata_[][] = null;

	VaultBaseMgmt vaultBaseMgmt_;
    /**
     * Set to the edited robot's number in change mode and -1 otherwise; validateDialog compares it
     * with the chosen number, so keeping the same number skips the uniqueness check.
     */
    int oldRobotNumber_ = -1;
    /**
     * Cleared only when no robots are found; it then disables OK and makes setVisible ignore every
     * call.
     */
    boolean isDialogValid = true;
	/**
	 * Assigned only outside delete mode; while it is null, checkMapRobot skips the hasMAPs query.
	 */
	VaultDataManager vdm_ = null;
	
	

	public RobotDialog(String dialogTitle_,VaultBaseMgmt vaultBaseMgmt_,String mode_)
	{
		super(vaultBaseMgmt_.getFrame(),dialogTitle_);
		this.mode_ = mode_;
		this.argumentSupplier_ = vaultBaseMgmt_.getUIArgumentSupplier();
		this.vaultBaseMgmt_ = vaultBaseMgmt_;
		// addComponents must run first, because initialize fills the combo box and text fields it
		// creates.
		addComponents();
		initialize();
	}

	private void addComponents()
	{
		 
		setLayout( new BorderLayout() );
		JPanel lowerButtonPanel = createButtonPanel();		
		JPanel space                = new JPanel();
		lowerButtonPanel.setBorder(BorderFactory.createEmptyBorder( 0, 10, 10, 10  ));
		space.setPreferredSize(new Dimension(150,1));
		
		lowerButtonPanel.add(space);
		add(lowerButtonPanel, BorderLayout.SOUTH);
		setDefaultButton(getButton("OK"));
		
		
		robotNumLabel_ = new CommonLabel(LBc_ROBOT_NUMBER);
		robotComboBox_ = new LightComboBox();
		robotNameLabel_     = new CommonLabel(LBc_ROBOT_NAME);
		robotName_          = new CommonTextField(80);
		robotName_.setMargin(new Insets(2, 3,2, 3));
		// Name, type and volume DB host are read-only, so the user can change only the robot
		// number (through the combo) and the control host.
		robotName_.setEditable(false);
		robotTypeLabel_     = new CommonLabel(LBc_ROBOT_TYPE);
		robotType_          = new CommonTextField(80);
		robotType_.setMargin(new Insets(2, 3,2, 3));
		robotType_.setEditable(false);
		robotControlLabel_     = new CommonLabel(LBc_ROBOT_CONTROL);
		robotControl_          = new CommonTextField(80);
		robotControl_.setMargin(new Insets(2, 3,2, 3));
		
		// The control host is the one editable text field, so it is the one that gets a hostname
		// validator.
		robotControl_.addValidator( new HostnameValidator() );
		robotVolumeDBLabel_     = new CommonLabel(LBc_ROBOT_VOLUMEDB);
		robotVolumeDB_          = new CommonTextField(80);
		robotVolumeDB_.setMargin(new Insets(2, 3,2, 3));
		robotVolumeDB_.setEditable(false);
      	
		
		JPanel mainPanel              = new JPanel();
		JPanel t_leftPanel          = new JPanel();
		JPanel t_rightPanel          = new JPanel();
		JPanel t_rightSubPanel1          = new JPanel();
		JPanel t_rightSubPanel2          = new JPanel();

		
		
		mainPanel.setLayout(new StackLayout(SwingConstants.VERTICAL));
		mainPanel.setBorder(BorderFactory.createEmptyBorder( 10, 10,10,10  ) );
	
		t_leftPanel.setLayout( new StackLayout(SwingConstants.VERTICAL));
		t_leftPanel.setBorder(BorderFactory.createEmptyBorder(  0, 0,0,0 ));
		
		// Two equal columns with a 5-pixel gap: name above control host on the left, type above
		// volume DB host on the right.
		t_rightPanel.setLayout( new GridLayout(1,2,5,0));
		t_rightPanel.setBorder(BorderFactory.createEmptyBorder(  0, 0,0,0 ));

		t_rightSubPanel1.setLayout( new StackLayout(SwingConstants.VERTICAL));
		t_rightSubPanel1.setBorder(BorderFactory.createEmptyBorder(  0, 0,0,0 ));

		t_rightSubPanel2.setLayout( new StackLayout(SwingConstants.VERTICAL));
		t_rightSubPanel2.setBorder(BorderFactory.createEmptyBorder(  0, 0,0,0 ));

		//adding stuff
		t_leftPanel.add(robotNumLabel_, "Top Left");
		t_leftPanel.add(robotComboBox_, "Top Left Width=100 ");




		t_rightSubPanel1.add(robotNameLabel_, "Top Left");
		t_rightSubPanel1.add(robotName_, "Top Wide");
		t_rightSubPanel1.add(Box.createRigidArea(new Dimension(1,3)));
		t_rightSubPanel1.add(robotControlLabel_, "Top Left");
		t_rightSubPanel1.add(robotControl_, "Top Wide"); 
		
		t_rightSubPanel2.add(robotTypeLabel_, "Top Left");
		t_rightSubPanel2.add(robotType_, "Top Wide");
		t_rightSubPanel2.add(Box.createRigidArea(new Dimension(1,3)));
		t_rightSubPanel2.add(robotVolumeDBLabel_, "Top Left");
		t_rightSubPanel2.add(robotVolumeDB_,      "Top Wide");
		
		t_rightPanel.add(t_rightSubPanel1);
		t_rightPanel.add(t_rightSubPanel2);
		
		mainPanel.add(t_leftPanel,"Top Wide");
		mainPanel.add(t_rightPanel,"Top Wide");
		this.add(mainPanel,BorderLayout.CENTER);
		
		pack();
		
	}


	 private void initialize()
	 {

		// Delete mode returns here, so vdm_ and robotdata_ are never set and the combo listener is
		// never added.
		if (mode_.equals("delete")) 
		{
			initalizeDelete();
			return;
		}

		vdm_ = vaultBaseMgmt_.getVaultDataManager();
		
		
	 	vrts.nbu.admin.icache.RobotInfo[] robotArray = vdm_.getCondensedRobotInfo(false);
		
		//check for VM load interrupt...
	    if(vdm_.getLoadInterrupted())
		   return;
		
		// Two passes over the same filter: the first counts rows to size robotdata_ and the second
		// fills them. For example, four robots with one unconfigured and one of type PCR give
		// count 2, a 2x5 array, and indx running 0 to 1.
		int count = 0;
		if((robotArray!=null)&&(robotArray.length > 0))
		{
			for (int ii = 0; ii<robotArray.length; ii++ )
			{
				if(( !robotArray[ii].isRobotConfigured())
				|| (!isValidRobotType(robotArray[ii].getPrimaryRobotTypeDisplayName())))
					continue;
                count++;
		   
			}
		    robotdata_ =  new String[count][5];

			int indx = 0;
			for (int ii = 0; ii<robotArray.length; ii++ )
			{
				if(( !robotArray[ii].isRobotConfigured())
					|| (!isValidRobotType(robotArray[ii].getPrimaryRobotTypeDisplayName())))
				continue;
		    
				robotdata_[indx][0] = ((GlobalDeviceInfo)robotArray[ii]).getRobotNumberString();
				robotdata_[indx][1] = robotArray[ii].getPrimaryViewDisplayName();
				robotdata_[indx][2] = robotArray[ii].getPrimaryRobotTypeDisplayName();
				// Items are added in the same order as the rows, so a combo index is also a
				// robotdata_ row index, which actionPerformed relies on.
				robotComboBox_.addItem(robotdata_[indx][0]);
				robotdata_[indx][3] = getRobotControlHost(robotArray[ii]);
				robotdata_[indx][4] = ((GlobalDeviceInfo)robotArray[ii]).getVolumeDatabaseHost();
				indx++;
			}

			// A new robot starts out showing the first row's details; if every robot was filtered
			// out, the fields stay empty.
			if(mode_.equals("new"))
			{
				if(robotdata_.length > 0)
				{
					robotName_.setText(robotdata_[0][1]);
					robotType_.setText(robotdata_[0][2]);
					robotControl_.setText(robotdata_[0][3]);
					robotVolumeDB_.setText(robotdata_[0][4]);
				}

			}
			else if(mode_.equals("change"))
			{
				// Matches the selected vault robot by number but fills the fields from its stored
				// values rather than the device row. If no row matches, the fields stay empty.
				RobotInfo robotInfo = (RobotInfo)vaultBaseMgmt_.getSelectedObject();
				oldRobotNumber_ = robotInfo.getRobotNumber();
				for(int ii = 0; ii< robotdata_.length; ii++)
				{
					if (robotInfo.getRobotNumber() == Integer.parseInt(robotdata_[ii][0]))
					{
						robotComboBox_.setSelectedIndex(ii);
						robotName_.setText(robotInfo.getRobotName());
						robotType_.setText(robotInfo.getRobotType());
						robotControl_.setText(robotInfo.getRobotControlHost());
						robotVolumeDB_.setText(robotInfo.getVolumeDBHost());

					}
				}
				
			}
			pack();
			// The listener is added after the initial selection, so the setSelectedIndex call in
			// change mode does not overwrite the stored values with device data.
			robotComboBox_.addActionListener(this);
		 }
		 else
		 {
			 // A null or empty robot list leads to two messages in turn: no robots, then not
			 // enough information.
			 displayErrorMessage(ST_NO_ROBOTS);
			 isDialogValid = false;
		 }
		 
		 if(!isDialogValid)
		 {
			 displayErrorMessage(ST_ERROR_NOT_ENOUGH_INFO);
			 getButton("OK").setEnabled(false);
		 }

	 }

	 /**
	  * Only type PCR, in any case, is rejected; roboType must not be null.
	  */
	 private boolean isValidRobotType(String roboType)
	 {
			boolean ret = false;
			if(!roboType.equalsIgnoreCase("PCR"))
			{
				ret = true;
			}
			return ret;
	 }

	 /**
	  * Picks the control host to show for the robot type. For LMF, TLD, TL8 and TLH it uses the
	  * device's control hostname and falls back to the robot host display name when that is empty;
	  * for example, a TLD with "" as its control hostname shows the robot host. Every other type
	  * uses the robot host display name directly.
	  */
	 private String getRobotControlHost(vrts.nbu.admin.icache.RobotInfo robotInfo)
	 {
		//get robot control Host 
		String robotControlHost = new String();
		String robotType = robotInfo.getPrimaryRobotTypeDisplayName();
		if ( robotType.equalsIgnoreCase("LMF") || robotType.equalsIgnoreCase("TLD") || 
			 robotType.equalsIgnoreCase("TL8") || robotType.equalsIgnoreCase("TLH")  )
		{
			robotControlHost = ((GlobalDeviceInfo)robotInfo).getRobotControlHostname();
			if(robotControlHost.equals(""))
			{
				robotControlHost = robotInfo.getRobotHostDisplayName();
			}
		}
		else
		if ( (robotType.equalsIgnoreCase("TLM")) || (robotType.equalsIgnoreCase("ACS")) )
		{
				robotControlHost = robotInfo.getRobotHostDisplayName();
		}
		else
		{
			robotControlHost = robotInfo.getRobotHostDisplayName();

		}
		return robotControlHost;
	 }

	 public void actionPerformed(ActionEvent e)
	 {
		 // Copies the chosen row into all four text fields, replacing any control host the user
		 // has typed.
		 if(e.getSource() == robotComboBox_)
		 {
			 int index = robotComboBox_.getSelectedIndex();
			 robotName_.setText(robotdata_[index][1]);
			 robotType_.setText(robotdata_[index][2]);
			 robotControl_.setText(robotdata_[index][3]);
			 robotVolumeDB_.setText(robotdata_[index][4]);
		 }
	 }

	 public void okButton_clicked()
	 {
		 VaultInfoAgent vaultInfoAgent = vaultBaseMgmt_.getVaultInfoAgent();
		 String robotNumberStr = (String)robotComboBox_.getSelectedItem();
		 // A blank selection, for example an empty combo after an interrupted load, ends the
		 // method without doing anything.
		 if(Util.isBlank(robotNumberStr))//protect for spurious ok button pressing 
			  return;
		 
		 int robotNumber = Integer.parseInt(robotNumberStr);
		 //if ok pressed in "DELETE" mode. simply call deleteRobot in VaultInfoAgent
		 if (mode_.equals("delete"))
		 {
			 vaultInfoAgent.deleteRobot(robotNumber);
			 setVisible(false);
			 vaultBaseMgmt_.initializeView();
			 return;
		 }
		 // A failed check returns before setVisible, so the dialog stays open for correction.
		 if(!validateDialog(robotNumber,robotNumberStr,vaultInfoAgent))
			 return;

		 //if ok pressed in "NEW" mode. simply call createNewRobot in VaultInfoAgent
		 if (mode_.equals("new"))
		 {
			 vaultInfoAgent.createNewRobot(robotNumber,robotName_.getText(),robotType_.getText(),robotControl_.getText(),robotVolumeDB_.getText());
		     setVisible(false);
			 vaultBaseMgmt_.initializeView();
		 }
		 if (mode_.equals("change"))
		 {
			 vaultInfoAgent.changeRobotInfo(oldRobotNumber_,robotNumber,robotName_.getText(),robotType_.getText(),robotControl_.getText(),robotVolumeDB_.getText());
			 setVisible(false);
			 vaultBaseMgmt_.initializeView();
		 }
		 
	}

	 private boolean validateDialog(int robotNumber, String robotNumberStr, VaultInfoAgent vaultInfoAgent)
	 {

		 // The uniqueness check runs for a new robot, or for a change that alters the number. For
		 // example, editing robot 2 and keeping 2 skips it; switching to 3 checks whether robot 3
		 // already exists.
		 if((mode_.equals("new"))||((mode_.equals("change"))&&(oldRobotNumber_!= robotNumber)))
		 {
			 if(!vaultInfoAgent.isRobotUnique(robotNumber))
			 {
				 displayErrorMessage(ST_ROBOT_ALREADY_EXISTS);
				 return false;
			 }
			 // checkMapRobot only shows messages; validateDialog still returns true after it.
			 checkMapRobot(robotNumberStr);
		 }
		 return true;
	 }

	 private void checkMapRobot(String robotNumberStr)
	 {
		 String robotType = robotType_.getText();
		 // Uses the type shown in the field. TLD and TL8 query hasMAPs: an interrupted load or a
		 // result of -1 shows the interrupted message, and a result of 1 shows the no-map warning.
		 // TLM, ACS and TLH show nothing, and any other type always gets the warning.
		 if ( robotType.equalsIgnoreCase("TLD") || robotType.equalsIgnoreCase("TL8") || 
				 robotType.equalsIgnoreCase("TLM") || robotType.equalsIgnoreCase("ACS") || 
				 robotType.equalsIgnoreCase("TLH") )
		 {
			if(robotType.equalsIgnoreCase("TLD") || robotType.equalsIgnoreCase("TL8"))
			if(vdm_!= null)
			{
					int result = vdm_.hasMAPs(false,robotNumberStr);
					if (vdm_.getLoadInterrupted())
					{
						displayErrorMessage(ST_VMCHANGE_INTRUPTED);
						return;
					}
					if(result == -1)
				     	displayErrorMessage(ST_VMCHANGE_INTRUPTED);
					if(result ==1)
					displayErrorMessage(ST_NOMAP_WARNING);
			}
		 }
		 else
			 displayErrorMessage(ST_NOMAP_WARNING);

	 }
    /**
     * Shows only the selected robot's number and disables the combo, so the robot being deleted
     * cannot be changed; the other fields come from its stored values.
     */
    void  initalizeDelete()
	{
		
		RobotInfo robotInfo = (RobotInfo)vaultBaseMgmt_.getSelectedObject();
		robotComboBox_.addItem(Integer.toString(robotInfo.getRobotNumber()));
		robotComboBox_.setEnabled(false);
		robotName_.setText(robotInfo.getRobotName());
		robotType_.setText(robotInfo.getRobotType());
		robotControl_.setText(robotInfo.getRobotControlHost());
		robotVolumeDB_.setText(robotInfo.getVolumeDBHost());
		pack();
		
	}
	
	public void helpButton_clicked() {
		Util.showHelpTopic(AboutDialog.NETBACKUP_ADMIN, "HVIDD_ROBOT", true,
				Util.getWindow(this));
	}
	/**
	 * While the dialog is invalid, both showing and hiding are ignored.
	 */
	public void setVisible(boolean vis) {
		if (isDialogValid)
			super.setVisible(vis);
	}

}
