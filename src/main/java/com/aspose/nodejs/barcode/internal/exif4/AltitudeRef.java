/*
 * Defines the two byte codes used as an altitude reference and registers each one by name with
 * EnumBase. The Byte type passed at registration matches the byte fields.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

/// <summary>
/// 0: Sea level 1: Sea level reference (negative value)
/// 
/// </summary>
public final class AltitudeRef extends EnumBase {
    /**
     AboveSeaLevel = 0,
     */
    
    public static final byte AboveSeaLevel = 0;
    
    /**
     BelowSeaLevel = 1
     */
    
    public static final byte BelowSeaLevel = 1;
    static {
        // Runs once, when the class is first initialised; each addValue pairs a field name with
        // that field's number given as a long, so the two must be kept equal by hand.
        EnumBase.register(new SimpleEnumInfo(AltitudeRef.class, Byte.class) {
            {
                addValue("AboveSeaLevel", 0L);
                addValue("BelowSeaLevel", 1L);
            }
        });
    }
    
    /**
     * A private constructor stops outside code from creating instances; the class only carries
     * constants.
     */
    private AltitudeRef() {
        
    }
}
