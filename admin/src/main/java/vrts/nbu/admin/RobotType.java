/*
 * Keeps a fixed table of robot types, looked up by a linear scan on either the ordinal or the
 * display name, ignoring case. Each entry lists the vendor media types and media types it accepts.
 * Only LMF lists any, so the isValid checks return false for every other type.
 */
package vrts.nbu.admin;

import vrts.nbu.VMConstants;

/**
 * A type of robot, known by its ordinal (VMConstants.RT_*) and display name, with the vendor
 * media types and media types it accepts.
 */
public class RobotType implements VMConstants {

    /**
     * The types share one empty array, so contains loops zero times over it and returns false.
     */
    private static final int[] NONE = new int[0];

    /**
     * The display names are distinct, so a lookup by name finds at most one entry.
     */
    private static final RobotType[] robotTypes_ = {
        new RobotType(RT_ACS, "ACS", NONE, NONE),
        new RobotType(RT_LMF, "LMF", new int[] { 1, 2, 3 }, new int[] { 6, 14, 24 }),
        new RobotType(RT_PCR, "PCR", NONE, NONE),
        new RobotType(RT_TL8, "TL8", NONE, NONE),
        new RobotType(RT_TLD, "TLD", NONE, NONE),
        new RobotType(RT_TLH, "TLH", NONE, NONE),
        new RobotType(RT_TLM, "TLM", NONE, NONE),
    };

    private int    ordinal_;
    private String displayName_;
    private int[]  vendorMediaTypes_;
    private int[]  mediaTypes_;

    private RobotType(int ordinal, String displayName, int[] vendorMediaTypes, int[] mediaTypes) {
        ordinal_ = ordinal;
        displayName_ = displayName;
        vendorMediaTypes_ = vendorMediaTypes;
        mediaTypes_ = mediaTypes;
    }

    /**
     * The robot type of the ordinal, or null.
     */
    public static RobotType getRobotType(int ordinal) {
        // The scan stops at the first match; for RT_TLD it passes ACS, LMF, PCR and TL8 before it
        // returns the TLD entry.
        for (int i = 0; i < robotTypes_.length; i++) {
            if (robotTypes_[i].ordinal_ == ordinal) {
                return robotTypes_[i];
            }
        }
        return null;
    }

    /**
     * The robot type of the display name, in any case, or null.
     */
    public static RobotType getRobotType(String displayName) {
        for (int i = 0; i < robotTypes_.length; i++) {
            // equalsIgnoreCase returns false for a null argument, so a null name yields null.
            if (robotTypes_[i].displayName_.equalsIgnoreCase(displayName)) {
                return robotTypes_[i];
            }
        }
        return null;
    }

    public String getDisplayName() {
        return displayName_;
    }

    public boolean isValidVendorMediaType(int ordinal) {
        return contains(vendorMediaTypes_, ordinal);
    }

    public boolean isValidMediaType(int ordinal) {
        return contains(mediaTypes_, ordinal);
    }

    /**
     * For example, LMF.isValidMediaType(14) is true and isValidMediaType(15) is false.
     */
    private static boolean contains(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }
}
