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
        EnumBase.register(new SimpleEnumInfo(FlashMode.class, Integer.class) {
            {
                addConstant("Noflash", 0L);
                addConstant("Fired", 1L);
                addConstant("FiredReturnLightNotDetected", 5L);
                addConstant("FiredReturnLightDetected", 7L);
                addConstant("YesCompulsory", 9L);
                addConstant("YesCompulsoryReturnLightNotDetected", 13L);
                addConstant("YesCompulsoryReturnLightDetected", 15L);
                addConstant("NoCompulsory", 16L);
                addConstant("NoDidNotFireReturnLightNotDetected", 20L);
                addConstant("NoAuto", 24L);
                addConstant("YesAuto", 25L);
                addConstant("YesAutoReturnLightNotDetected", 29L);
                addConstant("YesAutoReturnLightDetected", 31L);
                addConstant("NoFlashFunction", 32L);
            }
        });
    }
    
    private FlashMode() {
        
    }
}
