/*
 * Defines fourteen int codes for flash states and registers them with EnumBase under the Integer
 * type. The fields are written in hexadecimal while the registration uses decimal longs. Each pair
 * must still match: for example, YesCompulsoryReturnLightDetected is 0x000f in its field and 15L
 * at registration. The codes are not contiguous, so a value such as 2 or 3 has no registered name.
 */
package com.aspose.nodejs.barcode.internal.exif4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo;

public final class FlashMode extends EnumBase {
    /**
     no flash
     */
    
    public static final int Noflash = 0x0000;
    
    /**
     fired
     */
    
    public static final int Fired = 0x0001;
    
    /**
     Fired, Return not detected
     */
    
    public static final int FiredReturnLightNotDetected = 0x0005;
    
    /**
     Fired, Return detected
     */
    
    public static final int FiredReturnLightDetected = 0x0007;
    
    /**
     On, compulsory
     */
    
    public static final int YesCompulsory = 0x0009;
    
    /**
     On, Return not detected
     */
    
    public static final int YesCompulsoryReturnLightNotDetected = 0x000d;
    
    /**
     On, Return detected
     */
    
    public static final int YesCompulsoryReturnLightDetected = 0x000f;
    
    /**
     - Off, Did not fire
     */
    
    public static final int NoCompulsory = 0x0010;
    
    /**
     No, Did not fire, Return not detected
     */
    
    public static final int NoDidNotFireReturnLightNotDetected = 0x0014;
    
    /**
     No, Auto
     */
    
    public static final int NoAuto = 0x0018;
    
    /**
     Yes, Auto
     */
    
    public static final int YesAuto = 0x0019;
    
    /**
     Yes, Auto, Return not detected
     */
    
    public static final int YesAutoReturnLightNotDetected = 0x001d;
    
    /**
     Yes, Auto, Return detected
     */
    
    public static final int YesAutoReturnLightDetected = 0x001f;
    
    /**
     No flash function
     */
    
    public static final int NoFlashFunction = 0x0020;
    static {
        // Integer.class matches the int fields here, whereas AltitudeRef and CameraSourceType
        // register as Byte; a value above 127, which a byte cannot hold, would need this wider
        // type.
        EnumBase.register(new SimpleEnumInfo(FlashMode.class, Integer.class) {
            {
                addValue("Noflash", 0L);
                addValue("Fired", 1L);
                // 0x0005 and 0x0007 become 5 and 7; the values 2, 3, 4 and 6 are skipped.
                addValue("FiredReturnLightNotDetected", 5L);
                addValue("FiredReturnLightDetected", 7L);
                addValue("YesCompulsory", 9L);
                addValue("YesCompulsoryReturnLightNotDetected", 13L);
                addValue("YesCompulsoryReturnLightDetected", 15L);
                // 0x0010 is 16 and 0x0014 is 20, the first codes above 15.
                addValue("NoCompulsory", 16L);
                addValue("NoDidNotFireReturnLightNotDetected", 20L);
                addValue("NoAuto", 24L);
                addValue("YesAuto", 25L);
                addValue("YesAutoReturnLightNotDetected", 29L);
                addValue("YesAutoReturnLightDetected", 31L);
                // 0x0020 is 32, the largest code registered for this type.
                addValue("NoFlashFunction", 32L);
            }
        });
    }
    
    /**
     * Private, so the class is never created from outside; it only carries constants.
     */
    private FlashMode() {
        
    }
}
