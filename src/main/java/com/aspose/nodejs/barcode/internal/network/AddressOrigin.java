package com.aspose.nodejs.barcode.internal.network;

/**
 * Integer codes for where an address came from. It is registered as a simple enum, and each
 * addValue must keep the same number as its constant.
 */
public final class AddressOrigin extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    // <summary>The origin of the address cannot be determined.</summary>
    public static final int Other = 0x0;
    // <summary>The address was added manually.</summary>
    public static final int Manual = 0x1;
    // <summary>The address was derived from a well known prefix combined with a portion of the interface identifier.</summary>
    public static final int WellKnown = 0x2;
    // <summary>The address was assigned by a DHCP service.</summary>
    public static final int Dhcp = 0x3;
    // <summary>The address was assigned by an IPV6 router discovery message.</summary>
    public static final int RouterAdvertisement = 0x4;

    static {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(AddressOrigin.class, Integer.class) {
            {
                addValue("Other", 0L);
                addValue("Manual", 1L);
                addValue("WellKnown", 2L);
                addValue("Dhcp", 3L);
                addValue("RouterAdvertisement", 4L);
            }
        });
    }

    /**
     * The class only holds constants and cannot be instantiated.
     */
    private AddressOrigin() {
    }
}
