/*
 * Lists byte codes zero through three for the kind of device an image came from, and registers
 * each under a name with EnumBase when the class loads.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SourceType extends EnumBase
{
    /** 
     Others
    */
    public final static byte OTHERS = (byte)0;

    /** 
     Film scanner
    */
    public final static byte FILM_SCANNER = (byte)1;

    /** 
     Reflexion print scanner
    */
    public final static byte REFLEXION_PRINT_SCANNER = (byte)2;

    /** 
     DigitalStillCamera (DSC)
    */
    public final static byte DIGITAL_STILL_CAMERA = (byte)3;

    static 
    {
        // Registered with Byte.class to match the byte type of the constants, unlike the
        // Integer-based enums such as LatitudeReference.
        register(new SimpleEnumInfo(SourceType.class, Byte.class) 
        {
            {
            addValue("Others", OTHERS);
            addValue("FilmScanner", FILM_SCANNER);
            addValue("ReflexionPrintScanner", REFLEXION_PRINT_SCANNER);
            addValue("DigitalStillCamera", DIGITAL_STILL_CAMERA);}        });
    }

    /**
     * Private so the class only holds constants.
     */
    private SourceType(){}
}
