package vrts.nbu.admin.bpvault;

/**
 * Names of the vault configuration file and its elements.
 */
public interface VaultConstants {

    String VAULT_CONFIG_FILE = "vault.xml";
    String ROBOT_ELEMENT = "ROBOT";
}
