/*
 * Integer constants naming kinds of network interface, each also registered with EnumBase under
 * its name so a value can be matched with its text. The values are sparse rather than consecutive.
 * Within this document, getInterfaceType in NetworkInterfaceInfo returns only Ppp, Loopback,
 * Ethernet or Unknown.
 */
package com.aspose.nodejs.barcode.internal.network;

/**
 * Not instantiable: only the static int fields and the static registration are used.
 */
public final class InterfaceType extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    /**
     * Unknown is 1, not 0, so no constant here has the value 0.
     */
    public static final int Unknown = 0x1;
    public static final int Ethernet = 0x6;
    public static final int TokenRing = 0x9;
    public static final int Fddi = 0xf;
    public static final int BasicIsdn = 0x14;
    public static final int PrimaryIsdn = 0x15;
    public static final int Ppp = 0x17;
    public static final int Loopback = 0x18;
    public static final int Ethernet3Megabit = 0x1a;
    public static final int Slip = 0x1c;
    public static final int Atm = 0x25;
    public static final int GenericModem = 0x30;
    public static final int FastEthernetT = 0x3e;
    public static final int Isdn = 0x3f;
    public static final int FastEthernetFx = 0x45;
    public static final int Wireless80211 = 0x47;
    public static final int AsymmetricDsl = 0x5e;
    public static final int RateAdaptDsl = 0x5f;
    public static final int SymmetricDsl = 0x60;
    public static final int VeryHighSpeedDsl = 0x61;
    public static final int IPOverAtm = 0x72;
    public static final int GigabitEthernet = 0x75;
    public static final int Tunnel = 0x83;
    public static final int MultiRateSymmetricDsl = 0x8f;
    public static final int HighPerformanceSerialBus = 0x90;

    static {
        // Each addValue repeats a field in decimal, for example Fddi 0xf as 15L and
        // GigabitEthernet 0x75 as 117L. The field and its registered number are not linked, so
        // adding or changing one means changing both to keep name lookup in step.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(InterfaceType.class, Integer.class) {
            {
                addValue("Unknown", 1L);
                addValue("Ethernet", 6L);
                addValue("TokenRing", 9L);
                addValue("Fddi", 15L);
                addValue("BasicIsdn", 20L);
                addValue("PrimaryIsdn", 21L);
                addValue("Ppp", 23L);
                addValue("Loopback", 24L);
                addValue("Ethernet3Megabit", 26L);
                addValue("Slip", 28L);
                addValue("Atm", 37L);
                addValue("GenericModem", 48L);
                addValue("FastEthernetT", 62L);
                addValue("Isdn", 63L);
                addValue("FastEthernetFx", 69L);
                addValue("Wireless80211", 71L);
                addValue("AsymmetricDsl", 94L);
                addValue("RateAdaptDsl", 95L);
                addValue("SymmetricDsl", 96L);
                addValue("VeryHighSpeedDsl", 97L);
                addValue("IPOverAtm", 114L);
                addValue("GigabitEthernet", 117L);
                addValue("Tunnel", 131L);
                addValue("MultiRateSymmetricDsl", 143L);
                addValue("HighPerformanceSerialBus", 144L);
            }
        });
    }

    /**
     * Private so the class is never instantiated.
     */
    private InterfaceType() {
    }
}
