package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Base class for other HIBC codetexts
 *  
 */
public abstract class HibcCodetext implements ComplexBarcodeData 
{
    //#region Static
	
	@Override
	public abstract String getConstructedCodetext();

	@Override
	public abstract void initFromString(String codetext);
	
   //#endregion
	
   //#region private fields
    private EncodeType barcodeType = BarcodeType.HIBC_CODE39_LIC;
    //#endregion
    
    //#region public properties
    
    /**
     * Barcode type used in barcode construction process. Should be one of HIBC LIC standard types.
     *  
     */
	public void setBarcodeType(EncodeType value) 
    {
    	// Only the five HIBC LIC types (ids 68 to 72) are accepted. Any other value, including
    	// null, throws and keeps the previous type.
    	if (value != BarcodeType.HIBC_CODE39_LIC && value != BarcodeType.HIBC_CODE128_LIC && value != BarcodeType.HIBC_AZTEC_LIC
    		&& value != BarcodeType.HIBC_DATA_MATRIX_LIC && value != BarcodeType.HIBC_QR_LIC)
        {
            throw new BarCodeException("Encode type is not supported.");
        }
        this.barcodeType = value;
    }
	
    @Override
    public EncodeType getBarcodeType() 
    {
        return barcodeType;
    }
    //#endregion
    
    //#region [internal] methods

    /**
     * Creates HIBC codetext with correct type from codetext.
     *  
     */
    static HibcCodetext createForCodetext(String codetext) 
    {
        // At least two characters are needed because the subtype is decided by the character after
        // the flag. The flag itself is checked later, in initFromString.
        if (StringUtil.isNullOrEmpty(codetext) || codetext.length() < 2)
        {
            throw new BarCodeException("Codetext is too short");
        }
        HibcCodetext result;
        int secondaryLoc = StringUtil.indexOfChar(codetext, '/');

        // A digit or '$' after the flag means secondary data. An upper-case letter means primary,
        // or combined when a '/' appears before the last position. Anything else is rejected.
        if (CharUtils.isDecimalDigit(codetext.charAt(1)) || codetext.charAt(1) == '$')
        {
            result = new HibcSecondaryCodetext();
        }
        else if (CharUtils.isUpperCase(codetext.charAt(1)) && (secondaryLoc == -1 || secondaryLoc == codetext.length() - 1))
        {
            result = new HibcPrimaryCodetext();
        }
        else if (CharUtils.isUpperCase(codetext.charAt(1)) && secondaryLoc != -1 && secondaryLoc != codetext.length() - 1)
        {
            result = new HibcLicCombinedCodetext();
        }
        else
        {
            throw new BarCodeException("Codetext is not HIBC LIC codetext");
        }
        return result;
    }
    //#endregion
}
