package com.aspose.barcode.complexbarcode;

/**
 * Parser for parsing codetexts of different barcodes used in 2D composite ecosystems
 *  
 */
public final class ComplexBarcodeParser 
{
    //#region Ctor

    private ComplexBarcodeParser()
    {
    }
    //#endregion

    //#region public [methods]
    
    /**
     * Try to parse QR complex codetext and return it, if succeeded or null if not
     */
    public static QrComplexCodetext tryParseStandard(String codetext)
    {
        // Each call works on a fresh instance. Any parse failure becomes null, so callers test for
        // null instead of catching.
        QrComplexCodetext result = new QrComplexCodetext();
        try
        {
        	// initFromString declares no checked exceptions, so catching RuntimeException here
        	// covers the same failures as the Exception catches below. Errors still propagate.
        	result.initFromString(codetext);
        }
        catch (RuntimeException ex)
        {
            result = null;
        }
        return result;
    }
    
    /**
     * Try to parse Mailmark DataMatrix codetext and return it, if succeeded or null if not
     */
    public static MailmarkDataMatrix tryParseSupplementary(String codetext)
    {
        MailmarkDataMatrix result = new MailmarkDataMatrix();
        try
        {
            result.initFromString(codetext);
        }
        catch (Exception ex)
        {
            result = null;
        }
        return result;
    }

    /**
     * Try to parse Mailmark 4 state codetext and return it, if succeeded or null if not
     */
    public static Mailmark4StateCodetext tryParseExtended(String codetext)
    {
        Mailmark4StateCodetext result = new Mailmark4StateCodetext();
        try
        {
            result.initFromString(codetext);
        }
        catch (Exception ex)
        {
            result = null;
        }
        return result;
    }

    /**
     * Try to parse Maxicode barcode and return it, if succeeded or null if not
     * @param mode mode of barcode which determines the basic content
     */
    public static MaxiCodeBase parseMaxiCode(int mode, String codetext)
    {
        MaxiCodeBase result;
        // Modes 2 and 3 have dedicated classes. Every other number, including out-of-range ones,
        // goes to MaxiCodeStandard with the mode stored before parsing.
        switch (mode)
        {
            case 2:
                result = new MaxiCodeCodetextMode2();
                break;
            case 3:
                result = new MaxiCodeCodetextMode3();
                break;
            default:
                MaxiCodeStandard standard = new MaxiCodeStandard();
                standard.setMode(mode);
                result = standard;
                break;
        }

        try
        {
            result.initFromString(codetext);
        }
        catch (Exception ex)
        {
            result = null;
        }
        return result;
    }
    
    /**
     * Try to parse HIBC codetext which can be {@link HibcPrimaryCodetext}, {@link HibcSecondaryCodetext}, 
     * {@link HibcLicCombinedCodetext} depending on input string. If input string is not HIBC LIC codetext or invalid
     * null is returned.
     */
    public static HibcCodetext parseHibcCodetext(String codetext)
    {
        HibcCodetext result = null;
        try
        {
            // The subclass is chosen from the second character and the position of '/'. If the
            // input is not HIBC LIC, the exception is caught below and null is returned.
            result = HibcCodetext.createForCodetext(codetext);
            result.initFromString(codetext);
            return result;
        }
        catch (RuntimeException ex)
        {
            result = null;
        }
        return result;
    }

    /**
     * Try to parse {@link HibcPasCodetext} from input string. If input string is not HIBC PAS codetext or invalid
     * null is returned.
     */
    public static HibcPasCodetext parseHibcPas(String codetext)
    {
        // A string that does not start with "+/" fails inside initFromString and yields null.
        HibcPasCodetext result = new HibcPasCodetext();
        try
        {
            result.initFromString(codetext);
        }
        catch (RuntimeException ex)
        {
            result = null;
        }
        return result;
    }

    //#endregion
}
