/*
 * Defines four package-private int codes for a speed unit and registers them with EnumBase under
 * the Integer type. Three codes are neighbouring values, 0x004B, 0x004D and 0x004E, and Unknown is
 * 0.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

final class SpeedUnit2 extends EnumBase {
    /**
     Km/h
     */
    
    public static final int Kilometers = 0x004B;
    
    /**
     mph
     */
    
    public static final int Miles = 0x004D;
    
    /**
     knots
     */
    
    public static final int Knots = 0x004E;
    
    /**
     Unknown = 0x0000
     */
    
    public static final int Unknown = 0x0000;
    static {
        EnumBase.register(new SimpleEnumInfo(SpeedUnit2.class, Integer.class) {
            {
                // The numbers 75, 77 and 78 are the decimal forms of the Kilometers, Miles and
                // Knots fields.
                addValue("", 75L);
                addValue("", 77L);
                addValue("", 78L);
                // Unknown is registered last even though its value, 0, is the smallest.
                addValue("Unknown", 0L);
            }
        });
    }
    
    /**
     * Private constructor; only the constants are used.
     */
    private SpeedUnit2() {
        
    }
}
