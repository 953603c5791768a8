package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

// the primary data contain labeler's code and the rest of the data
// example +H521415BTS104/400017, Labeler Identification Code: "H521", Product or Catalog Number: "415BTS1", Check Character: "/", 
//Expiration Date: "04/00", Lot Number: "00017"

/**
 * Primary data of HIBC LIC
 *  
 */
public class HibcPrimaryCodetext extends HibcCodetext 
{
	//#region private fields
    private LabelerProductCode primary = new LabelerProductCode();
    //#endregion
    
    //#region Ctor

    public HibcPrimaryCodetext()
    {
    }
    //#endregion

    //#region Properties
    
    /**
     * Primary data
     *  
     */
	public LabelerProductCode getPrimary() {
		return primary;
	}

	public void setPrimary(LabelerProductCode value) {
		primary = value;
	}

    //#endregion
    
    //#region Public methods
    @Override
    public String getConstructedCodetext() {
		// Layout: '+', then primary, then one check char over everything before it.
		final String SUPPLIER_FLAGCHAR = "+";

		// get standard primary data
		String composedCodetext = SUPPLIER_FLAGCHAR + getPrimary().toString();

		// Calculating the check character
		String checkCharacter = new HibcCheckCharCalculator(composedCodetext).calculate();

		// Null means a character outside the HIBC LIC set appeared in the primary data.
		if (checkCharacter == null)
		{
			throw new BarCodeException("Can not calculcate checkchar. Only numbers, capital letters and '-', '.', ' ', '$', '/', '+', '%' symbols are allowed in HIBC LIC.");
		}
		composedCodetext += checkCharacter;

		return composedCodetext;
	}

	@Override
	public void initFromString(String codetext)
	{
		final char SUPPLIER_FLAGCHAR = '+';

		// get standard primary data
		if (StringUtil.isNullOrEmpty(codetext))
		{
			throw new BarCodeException("Codetext is empty.");
		}
		if (codetext.length() < 2)
		{
			throw new BarCodeException("Codetext is too short.");
		}

		if (codetext.charAt(0) != SUPPLIER_FLAGCHAR)
		{
			throw new BarCodeException("Incorrectly encoded HIBC Supplier Labeling Flag Character '+'.");
		}
		// The check char is computed over all but the last character, then compared with the last
		// character.
		String checkCharacter = new HibcCheckCharCalculator(StringUtil.substring(codetext, 0, codetext.length() - 1)).calculate();

		// check check char
		if (checkCharacter == null || codetext.charAt(codetext.length() - 1) != checkCharacter.charAt(0))
		{
			throw new BarCodeException("Incorrect check char");
		}

		setPrimary(new LabelerProductCode());
		// The third argument is a length, as in the other parsers. For a 10-character codetext
		// this takes 8 characters from index 1: everything between '+' and the check char.
		getPrimary().parseCodetext(StringUtil.substring(codetext, 1, codetext.length() - 2));
	}
    //#endregion
    
    //#region System methods
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
        if (!TypeUtil.isInstanceOf(obj, HibcPrimaryCodetext.class ))
        {
            return false;
        }

		HibcPrimaryCodetext data = (HibcPrimaryCodetext)obj;

		// Only primary data is compared; barcode type is ignored.
		return getPrimary().equals(data.getPrimary());
	}

	@Override
	public int hashCode() {
		return (-318392964 * -1521134295 + getBarcodeType().hashCode()) * -1521134295 + getPrimary().hashCode();
	}
	//#endregion
}
