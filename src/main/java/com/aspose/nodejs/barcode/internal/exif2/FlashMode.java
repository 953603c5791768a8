package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 This enum specifies flash mode.
*/
public final class FlashMode extends EnumBase
{
    /** 
     No flash
    */
    public final static int NO_FLASH = 0;

    /** 
     Fired
    */
    public final static int FIRED = 1;

    /** 
     Fired, Return light not detected
    */
    public final static int FIRED_RETURN_LIGHT_NOT_DETECTED = 5;

    /** 
     Fired, Return light  detected
    */
    public final static int FIRED_RETURN_LIGHT_DETECTED = 7;

    /** 
     On, Compulsoryfiring
    */
    public final static int YES_COMPULSORY = 9;

    /** 
     On, Compulsory   Return light not detected
    */
    public final static int YES_COMPULSORY_RETURN_LIGHT_NOT_DETECTED = 13;

    /** 
     On, Compulsory   Return light detected
    */
    public final static int YES_COMPULSORY_RETURN_LIGHT_DETECTED = 15;

    /** 
     Off, Compulsory
    */
    public final static int NO_COMPULSORY = 16;

    /** 
     Off, Did not fire    Return light not detected
    */
    public final static int NO_DID_NOT_FIRE_RETURN_LIGHT_NOT_DETECTED = 20;

    /** 
     Auto, off
    */
    public final static int NO_AUTO = 24;

    /** 
     Auto, on
    */
    public final static int YES_AUTO = 25;

    /** 
     Auto, on  Return light not detected
    */
    public final static int YES_AUTO_RETURN_LIGHT_NOT_DETECTED = 29;

    /** 
     Auto, on  Return light detected
    */
    public final static int YES_AUTO_RETURN_LIGHT_DETECTED = 31;

    /** 
     No flash function
    */
    public final static int NO_FLASH_FUNCTION = 32;

    static 
    {
        register(new SimpleEnumInfo(FlashMode.class, Integer.class) 
        {
            {
            addValue("Noflash", NO_FLASH);
            addValue("Fired", FIRED);
            addValue("FiredReturnLightNotDetected", FIRED_RETURN_LIGHT_NOT_DETECTED);
            addValue("FiredReturnLightDetected", FIRED_RETURN_LIGHT_DETECTED);
            addValue("YesCompulsory", YES_COMPULSORY);
            addValue("YesCompulsoryReturnLightNotDetected", YES_COMPULSORY_RETURN_LIGHT_NOT_DETECTED);
            addValue("YesCompulsoryReturnLightDetected", YES_COMPULSORY_RETURN_LIGHT_DETECTED);
            addValue("NoCompulsory", NO_COMPULSORY);
            addValue("NoDidNotFireReturnLightNotDetected", NO_DID_NOT_FIRE_RETURN_LIGHT_NOT_DETECTED);
            addValue("NoAuto", NO_AUTO);
            addValue("YesAuto", YES_AUTO);
            addValue("YesAutoReturnLightNotDetected", YES_AUTO_RETURN_LIGHT_NOT_DETECTED);
            addValue("YesAutoReturnLightDetected", YES_AUTO_RETURN_LIGHT_DETECTED);
            addValue("NoFlashFunction", NO_FLASH_FUNCTION);}        });
    }

    private FlashMode(){}
}
