package vrts.nbu.admin.bpvault;

import org.jdom.Element;

/**
 * A vault under a robot of the vault configuration, kept in step with its VAULT element.
 */
public class VaultInfo {

    // reference to element in XML file. Used for changing info when required.
    Element vaultElement_ = null;

    VaultInfo(Element vaultElement, VaultInfoAgent vaultInfoAgent, RobotInfo robotInfo) {
        vaultElement_ = vaultElement;
    }

    public String getVaultName() {
        return vaultElement_.getAttributeValue("Name");
    }

    public String getVendor() {
        return vaultElement_.getAttributeValue("Vendor");
    }

    public String getRobotVolumeGroup() {
        return vaultElement_.getAttributeValue("RobotVolumeGroup");
    }

    public String getOffsiteVolumeGroup() {
        return vaultElement_.getAttributeValue("OffsiteVolumeGroup");
    }

    public String getVaultSeed() {
        return vaultElement_.getAttributeValue("VaultSeed");
    }

    /**
     * Replaces the attributes of the VAULT element; the caller writes the file.
     */
    void changeInfo(String vaultName, String vendor, String robotVolumeGroup,
                    String offsiteVolGroup, String vaultSeed) {
        String[] names = { "Name", "Vendor", "RobotVolumeGroup", "OffsiteVolumeGroup", "VaultSeed" };
        String[] values = { vaultName, vendor, robotVolumeGroup, offsiteVolGroup, vaultSeed };
        for (int i = 0; i < names.length; i++) {
            vaultElement_.removeAttribute(names[i]);
            vaultElement_.addAttribute(names[i], values[i]);
        }
    }
}
