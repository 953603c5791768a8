package com.aspose.nodejs.barcode.internal.network;

/**
 * Integer constants stand in for enum members. The registration below repeats each name with the
 * same number, so a value must change in both places.
 */
public final class IpAddressState extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    // <summary>The address is not valid.</summary>
    public static final int Invalid = 0x0;
    // <summary>The address is not preferred, and might not be used except for those applications that are explicitly bound to it. While verifying that the address is unique or not, the IP address is characterized as tentative</summary>
    public static final int Tentative = 0x1;
    // <summary>The address is not valid because it appears in more than one network.</summary>
    public static final int Duplicate = 0x2;
    // <summary>The address is valid but it will be valid only until it is declared invalid and no longer be assigned to any network interface. This state indicates that the address has been replaced by another address.</summary>
    public static final int Deprecated = 0x3;
    // <summary>The address is a valid IP address.</summary>
    public static final int Preferred = 0x4;

    static {
        // Registered through SimpleEnumInfo, not FlagEnumInfo as PermissionMode is, so these
        // values are separate states rather than combinable bits.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(IpAddressState.class, Integer.class) {
            {
                addValue("Invalid", 0L);
                addValue("Tentative", 1L);
                addValue("Duplicate", 2L);
                addValue("Deprecated", 3L);
                addValue("Preferred", 4L);
            }
        });
    }

    /**
     * The class only holds constants and cannot be instantiated.
     */
    private IpAddressState() {
    }
}
