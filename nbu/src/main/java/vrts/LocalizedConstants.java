package vrts;

/**
 * Texts shared by every application.
 */
public interface LocalizedConstants {

    String ST_Word_On = "on";

    // Util.showHelpTopic: no help content ships, so the topic is only named
    String DG_Help = "Help";
    String FMT_No_Help_Content = "No help content is installed. Help topic: {0}";
}
