package com.aspose.nodejs.barcode.internal.jpeg;

/**
 * This class represents frame markers (SOF0 through SOF7, SOF9 to SOF11, SOF13
 * to SOF15).
 * 
 */
public final class FrameMarker extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    /**
     * The SOF0 marker.
     */
    public static final byte SOF0 = (byte) 0xC0;

    /**
     * The SOF1 marker.
     */
    public static final byte SOF1 = (byte) 0xC1;

    /**
     * The SOF2 marker.
     */
    public static final byte SOF2 = (byte) 0xC2;

    /**
     * The SOF3 marker.
     */
    public static final byte SOF3 = (byte) 0xC3;

    /**
     * The SOF4 marker.
     */
    public static final byte SOF4 = (byte) 0xC4;

    /**
     * The SOF5 marker.
     */
    public static final byte SOF5 = (byte) 0xC5;

    /**
     * The SOF6 marker.
     */
    public static final byte SOF6 = (byte) 0xC6;

    /**
     * The SOF7 marker.
     */
    public static final byte SOF7 = (byte) 0xC7;

    /**
     * The SOF9 marker.
     */
    public static final byte SOF9 = (byte) 0xC9;

    /**
     * The SOF10 marker.
     */
    public static final byte SOF10 = (byte) 0xCA;

    /**
     * The SOF11 marker.
     */
    public static final byte SOF11 = (byte) 0xCB;

    /**
     * The SOF13 marker.
     */
    public static final byte SOF13 = (byte) 0xCD;

    /**
     * The SOF14 marker.
     */
    public static final byte SOF14 = (byte) 0xCE;

    /**
     * The SOF15 marker.
     */
    public static final byte SOF15 = (byte) 0xCF;

    static {
        // Registers the names with EnumBase. A signed byte widens with its sign, so SOF0 is stored
        // as -64, not 192.
        com.aspose.nodejs.barcode.internal.math.EnumBase
                .register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(FrameMarker.class, Byte.class) {
                    {
                        this.addValue("SOF0", (long) FrameMarker.SOF0);

                        this.addValue("SOF1", (long) FrameMarker.SOF1);

                        this.addValue("SOF2", (long) FrameMarker.SOF2);

                        this.addValue("SOF3", (long) FrameMarker.SOF3);

                        this.addValue("SOF4", (long) FrameMarker.SOF4);

                        this.addValue("SOF5", (long) FrameMarker.SOF5);

                        this.addValue("SOF6", (long) FrameMarker.SOF6);

                        this.addValue("SOF7", (long) FrameMarker.SOF7);

                        this.addValue("SOF9", (long) FrameMarker.SOF9);

                        this.addValue("SOF10", (long) FrameMarker.SOF10);

                        this.addValue("SOF11", (long) FrameMarker.SOF11);

                        this.addValue("SOF13", (long) FrameMarker.SOF13);

                        this.addValue("SOF14", (long) FrameMarker.SOF14);

                        // No constants exist for 0xC8 or 0xCC, so those values have no name here.
                        this.addValue("SOF15", (long) FrameMarker.SOF15);

                    }
                });
    };

    /**
     * The class only holds constants and is never instantiated.
     */
    private FrameMarker() {
    }
}
