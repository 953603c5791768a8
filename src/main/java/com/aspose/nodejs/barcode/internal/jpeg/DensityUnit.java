/*
 * Holds the three JPEG density unit codes as byte constants and, when the class loads, registers
 * each name with its value in the EnumBase registry as a Byte-backed enum.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

/**
 * Describes the density unit.
 * 
 */
public final class DensityUnit extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    /**
     * All coordinates are dimensionless.
     */
    public static final byte NoUnits = 0;

    /**
     * Pixels per inch.
     */
    public static final byte PixelsPerInch = 1;

    /**
     * Pixels per centimeter.
     */
    public static final byte PixelsPerCm = 2;

    static {
        // Each value is widened to long; all three are non-negative, so the widening keeps them
        // unchanged.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(
                new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(DensityUnit.class, Byte.class) {
                    {
                        this.addValue("NoUnits", (long) DensityUnit.NoUnits);

                        this.addValue("PixelsPerInch", (long) DensityUnit.PixelsPerInch);

                        this.addValue("PixelsPerCm", (long) DensityUnit.PixelsPerCm);

                    }
                });
    };

    private DensityUnit() {
    }
}
