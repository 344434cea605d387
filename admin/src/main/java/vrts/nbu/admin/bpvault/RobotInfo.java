package vrts.nbu.admin.bpvault;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.jdom.Element;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;

/**
 * This class is used to hold all information about robot. It has robot name, robot type etc. It also contains vault's information
 */

public class RobotInfo extends vrts.common.utilities.framework.BaseInfo implements VaultConstants, LocalizedConstants
{
    
    // Name of the robot.
    String robotName_ = "";
    // Type of robot. robottype is display string.
    String robotType_ = "";
    // Robot control hostname.
    String robotControlHost_ = "";
    // Volume database hostname.
    String volumeDBHost_ = "";
    // Robot number.
    private int robotNumber_ = -1;
    private Vector vaultInfo_ = null;

    // reference to element in XML file. Used for changing info when required.
    Element robotElement_ = null;
    // reference to root element vaultinfoagent. created in ctor
    VaultInfoAgent vaultInfoAgent_ = null;

    RobotInfo(Element robotElement, VaultInfoAgent vaultInfoAgent)
    {

        vaultInfoAgent_ = vaultInfoAgent;
        robotElement_ = robotElement;
        robotName_ = robotElement.getAttributeValue( "Name" );
        robotType_ = robotElement.getAttributeValue( "RobotType" );
        robotControlHost_ = robotElement.getAttributeValue( "RoboticControlHost" );
        volumeDBHost_ = robotElement.getAttributeValue( "VolDbHost" );
        robotNumber_ = parseInt(robotElement.getAttributeValue( "RobotNumber" ),-1);
        createVaultsInfo(robotElement);
    }

    /**
     * Builds one VaultInfo per VAULT child, in document order, each pointing back to this robot.
     */
    void createVaultsInfo(Element robotElement)
    {
        // get the number of VAULT documents
        List vaultElements = robotElement.getChildren( "VAULT" );

        vaultInfo_ = new Vector( vaultElements.size() );

        Iterator vaultIterator = vaultElements.iterator();
        Element vElement;

        // create vaultinfo objects for specified vault and save it in vector
        while ( vaultIterator.hasNext() )
        {
            vElement = (Element)vaultIterator.next();
            vaultInfo_.addElement( new VaultInfo( vElement, vaultInfoAgent_, this ) );
        }

    }

    /* robot public methods */
    public String getRobotName()
    { 
		return robotName_; 
	}
    
	public String getRobotType()
    {
		return robotType_; 
	}
    
	public int getRobotNumber()
    { 
		return robotNumber_; 
	}

    public String getRobotControlHost()
    { 
		return robotControlHost_; 
	}
    
	public String getVolumeDBHost()
    { 
		return volumeDBHost_; 
	}
    
	/**
	 * Returns a fresh array each call, so changing it does not affect vaultInfo_.
	 */
	public VaultInfo[] getVaultInfo()
    {
        Object[] ts = vaultInfo_.toArray();
        VaultInfo[] vi = new VaultInfo[ts.length];
        for ( int ii = 0 ; ii < ts.length ; ii++ )
            vi[ii] = (VaultInfo)ts[ii];
        return vi;
    }

    /**
     * Updates both the XML element and the cached fields. Unlike the vault methods, it does not
     * call writeXMLFile itself.
     */
    public void changeInfo(int robotNumber, String robotName, String robotType, String robotControlHost, String volumeDBHost)
    {

        // replace the current attributes with new ones
        robotElement_.removeAttribute( "Name" );
        robotElement_ = robotElement_.addAttribute( "Name", robotName );
        robotElement_.removeAttribute( "RobotType" );
        robotElement_ = robotElement_.addAttribute( "RobotType", robotType );
        robotElement_.removeAttribute( "RoboticControlHost" );
        robotElement_ = robotElement_.addAttribute( "RoboticControlHost", robotControlHost );
        robotElement_.removeAttribute( "VolDbHost" );
        robotElement_ = robotElement_.addAttribute( "VolDbHost", volumeDBHost);
        robotElement_.removeAttribute( "RobotNumber" );
        robotElement_ = robotElement_.addAttribute( "RobotNumber", Integer.toString(robotNumber));
       
		// set the internal state as well....
        robotName_ = robotName;
        robotType_ = robotType;
        robotControlHost_ = robotControlHost;
        volumeDBHost_ = volumeDBHost;
        robotNumber_ = robotNumber;
    }

	/**
	 * Searches the vaults of every robot, not only this one, and the match is case-sensitive. On a
	 * clash it shows a dialog naming the robot that already holds the name.
	 */
	boolean isVaultUnique(String vaultName)
	{
		RobotInfo infos[] = vaultInfoAgent_.getRobotsInfo();
		for (int ii=0;ii<infos.length;ii++)
		{
			String rName = infos[ii].getRobotName();
			vrts.nbu.admin.bpvault.VaultInfo sinfo[] = infos[ii].getVaultInfo();
			for(int jj=0;jj<sinfo.length;jj++)
			{
				if(vaultName.equals(sinfo[jj].getVaultName()) )
				{
					AttentionDialog.showMessageDialog(vaultInfoAgent_.argumentSupplier_.getFrame(),
														Util.format(LocalizedConstants.FMT_VAULT_NAME_NOT_UNIQUE, rName),
														vaultInfoAgent_.argumentSupplier_.getFrame().getTitle(), 
														JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		return true;

	}
    /*
     * Adds new vault under specified robot. Creates element in xml object and
     * adds element in vector. Also writes information in xml files.
     */
    void createNewVault( String vaultName, String vaultOperator, String robotVolumeGroup, String offsiteVolGroup,
                        String vaultSeed)
    {
        // Create the VAULT element

        Element vElement = new Element( "VAULT" );

        vElement.addAttribute( "Name", vaultName);
        vElement.addAttribute( "Vendor", vaultOperator);
        vElement.addAttribute( "VaultSeed", vaultSeed );
        vElement.addAttribute( "RobotVolumeGroup", robotVolumeGroup );
        vElement.addAttribute( "OffsiteVolumeGroup", offsiteVolGroup );

        // The element is attached and the file written before the VaultInfo joins the vector, so
        // the vector never holds a vault missing from the XML.
        robotElement_ = robotElement_.addContent( vElement );

        vaultInfoAgent_.writeXMLFile();

        VaultInfo vault = new VaultInfo( vElement, vaultInfoAgent_, this );

        vaultInfo_.addElement( vault );

    }

    // deletes the vault info from xml and removes in vector also.
    void deleteVault(String vaultName)
    {

        // Stops at the first name match. Names are expected unique across robots (see
        // isVaultUnique); an unknown name changes nothing.
        for ( int ii = 0 ; ii < vaultInfo_.size() ; ii++ )
        {
            VaultInfo vinfo = (VaultInfo)vaultInfo_.elementAt( ii );
            if ( vaultName.equals( vinfo.getVaultName() ) )
            {
                robotElement_.removeContent( vinfo.vaultElement_ );
                vaultInfoAgent_.writeXMLFile();
                vaultInfo_.removeElementAt( ii );
                break;
            }
            continue;
        }
    }

    // changes vault's info...dosent shuffle the vault.
    void changeVaultInfo(String selectedVaultName, String vaultName, String vendor, String robotVolumeGroup, String offsiteVolGroup,
                        String vaultSeed)
    {

        for ( int ii = 0 ; ii < vaultInfo_.size() ; ii++ )
        {
            VaultInfo vinfo = (VaultInfo)vaultInfo_.elementAt( ii );
            
			if ( selectedVaultName.equals( vinfo.getVaultName() ))
            {
                // The vault is edited in place, so its position in the vector and the XML stays
                // the same.
                vinfo.changeInfo(vaultName, vendor, robotVolumeGroup, offsiteVolGroup, vaultSeed);
                vaultInfoAgent_.writeXMLFile();
                return;
            }
            continue;
        }
    }
    /**
     * Overloads rather than overrides equals(Object). Any other BaseInfo type makes the cast
     * throw. It is true only for the same instance, so the number test never changes the result.
     */
    public boolean equals(BaseInfo bInfo)
	{
		if((robotNumber_ == (((RobotInfo)bInfo).getRobotNumber()) )
		&&( this == bInfo))
			return true;
		else 
			return false;
	}

    public String toString() {
        return(robotName_);
	}
}
