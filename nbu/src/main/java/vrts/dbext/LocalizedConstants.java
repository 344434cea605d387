package vrts.dbext;

/**
 * Texts of the database extensions.
 */
public interface LocalizedConstants {

    String LAB_LOTUS_NOTES = "Lotus Notes";
}
