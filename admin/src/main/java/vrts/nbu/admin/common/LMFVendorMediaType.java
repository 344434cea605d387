package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
* LMFVendorMediaType contains information about a specific
* LMF vendor specific media type.
*/

public class LMFVendorMediaType extends VendorMediaType implements VMConstants,
                                                                   MMLocalizedConstants
{

/***************************************************************************
****** CONSTRUCTORS
***************************************************************************/

/**
<NAME>
    LMFVendorMediaType
</NAME>

<PARAM>
    ordinal - The unique integer ID for this media type.
    displayName - The String displayed in the GUI for this object.
    vMgrOptName - The String used as the vmgr option when creating
                  media for this vendor specific media type.
    robotType - the robot type for which this media type will be valid
</PARAM>

<GOAL>
    Initialize this object with the passed in information and
    perform validation.
</GOAL>

<DESC>
    Initialize this object with the passed in information and
    perform validation.
</DESC>
**/

public LMFVendorMediaType(int ordinal, String displayName,
                          String vMgrOptName, RobotType robotType)
{
    // The superclass is always initialized first. The early returns below only skip choosing a
    // default media type.
    super(ordinal, displayName, vMgrOptName, robotType);

    // Without a robot type no default media type can be chosen.

    if (robotType == null)
    {
        debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
        return;
    }

    // If this is a valid vendor media type, set the
    // defaultMMMediaTypeOrdinal_ instance variable to the first
    // media type valid for the robot type, in order of precedence:
    //
    //   ordinals 1 and 2:  6, 14, 24
    //   ordinal 3:         14, 6, 24
    //
    // If none of them is valid for the RobotType, leave
    // defaultMMMediaTypeOrdinal_ unchanged.

    if (! robotType.isValidVendorMediaType(ordinal)) return;

    // Ordinals other than 1-3 leave the default unchanged. Example: if the robot accepts only 14
    // and 24, ordinals 1, 2 and 3 all get 14; if it accepts only 6 and 24, all three get 6.
    switch(ordinal)
    {
        case 1:
        case 2 :
            if (robotType.isValidMediaType(6))
            {
                defaultMMMediaTypeOrdinal_ = 6;
            }
            else if (robotType.isValidMediaType(14))
            {
                defaultMMMediaTypeOrdinal_ = 14;
            }
            else if (robotType.isValidMediaType(24))
            {
                defaultMMMediaTypeOrdinal_ = 24;
            }

            break;

        case 3:

            if (robotType.isValidMediaType(14))
            {
                defaultMMMediaTypeOrdinal_ = 14;
            }
            else if (robotType.isValidMediaType(6))
            {
                defaultMMMediaTypeOrdinal_ = 6;
            }
            else if (robotType.isValidMediaType(24))
            {
                defaultMMMediaTypeOrdinal_ = 24;
            }

            break;
    }
}


/***************************************************************************
****** PUBLIC METHODS
***************************************************************************/

/**
<NAME>
    getVendorMediaTypes
</NAME>

<PARAM>
    robotType  -  The RobotType to construct the vendor media
                  types for.
</PARAM>

<GOAL>
    Return the array of LMFVendorMediaType objects.
</GOAL>

<DESC>
    Return the array of all LMFVendorMediaType objects that are predefined
    in this class.  Note that not all of the elements in this
    array are necessarily valid for the RobotType argument.  Each
    LMFVendorMediaType object must be validated separately.
</DESC>

**/

public static VendorMediaType[] getVendorMediaTypes(RobotType robotType)
{
    // The array length is 4 so that each element's index equals its ordinal. Slot 0 is never
    // filled, so callers must expect a null element.
    LMFVendorMediaType[] vendorMediaTypeArray = new LMFVendorMediaType[4];

    debugPrint("getVendorMediaTypes()");

    // The creation order (3, 1, 2) does not affect the result, because each object goes into the
    // slot matching its ordinal.
    vendorMediaTypeArray[3] = new LMFVendorMediaType(
        3,
        LB_Unknown,
        "-lmf_unknown",
        robotType);

    vendorMediaTypeArray[1] = new LMFVendorMediaType(
        1,
        "18/36TRK",
        "-lmf_36trk",
        robotType);

    vendorMediaTypeArray[2] = new LMFVendorMediaType(
        2,
        "128TRK",
        "-lmf_128trk",
        robotType);

    return(vendorMediaTypeArray);

}

/**
<NAME>
    getValidVendorMediaTypes
</NAME>

<PARAM>
    robotType the robot type to get the valid vendor media types for
</PARAM>

<GOAL>
    Return an array of LMFVendorMediaType objects that are valid
    for a specific robot type.
</GOAL>

<DESC>
    Return an array containing only those vendor media type objects that
    are valid for the robotType argument, or null if robotType is null.
</DESC>

**/

public static VendorMediaType[] getValidVendorMediaTypes(RobotType robotType)
{
    if (robotType == null)
    {
        debugPrint("getValidVendorMediaTypes(): ERROR  null RobotType arg.");
        // With no robot type nothing can be validated, so null is returned instead of an empty
        // array.
        return(null);
    }

    // Create an array containing every LMFVendorMediaType object.
    VendorMediaType[] allVendorMediaTypes = getVendorMediaTypes(robotType);

    // Extract out of the array those VendorMediaType objects that are
    // valid for the RobotType.
    VendorMediaType[] validVendorMediaTypes =
        VendorMediaType.getValidVendorMediaTypes(allVendorMediaTypes, robotType);

    // Only the entries that VendorMediaType's filter accepts for robotType are kept.
    return(validVendorMediaTypes);

}


/**
<NAME>
    getValidVendorMediaTypes
</NAME>

<PARAM>
    robotHostname  -  hostname of the robot machine
</PARAM>

<GOAL>
    Return an array of VendorMediaType objects that are valid for the
    LMF robotType "obtained" from the hostname.
</GOAL>

<DESC>
    See the description in the superclass, VendorMediaType.
    Returns null if the robot type cannot be obtained.
</DESC>

**/
public static VendorMediaType[] getValidVendorMediaTypes(String robotHostname)
{
    RobotType robotType = null;

    // Find the RobotType for the hostname.  Need to use the
    // getRobotType() method from OVMedia ...
    try
    {
        // The robot type is looked up by hostname for the "lmf" robot kind. A null result or an
        // empty cache both give null.
        robotType = OVMedia.getRobotType(robotHostname, "lmf");

        if (robotType == null)
        {
            debugPrint("getValidVendorMediaTypes(" + robotHostname +
                "): ERROR - Unable to get LMF robot type.");

            return(null);
        }
    }
    catch (EmptyCacheException excp)
    {
        debugPrint("getValidVendorMediaTypes(" + robotHostname +
            "): ERROR - EmptyCacheException while trying to retrieve LMF RobotType");

        return(null);
    }

    // ... then continue processing using the obtained RobotType
    try
    {
        // An EmptyCacheException while filtering also returns null instead of propagating to the
        // caller.
        return(getValidVendorMediaTypes(robotType));
    }
    catch (EmptyCacheException excp)
    {
        debugPrint("getValidVendorMediaTypes(" + robotHostname +
            "): ERROR - EmptyCacheException while trying to get valid" +
            " vendor media types for the LMF robot type");

        return(null);
    }
}


/***************************************************************************
****** PROTECTED METHODS -- Debugging
***************************************************************************/

/**
<NAME>
    debugPrint
</NAME>

<PARAM>
    message - The message to print.
</PARAM>

<GOAL>
    Prints the specified string.
</GOAL>

<DESC>
    Prints the input message, prefaced with the string
    "MM.LMFVendorMediaType-> " (without the quotes).
</DESC>
**/
protected static void debugPrint(String message)
{
    // Printed only at debug level 4, with a prefix naming this class.
    Debug.println(4, "MM.LMFVendorMediaType-> " + message, true);
}

}
