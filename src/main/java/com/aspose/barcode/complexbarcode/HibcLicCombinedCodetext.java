package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

// Data is defined in the next order: Primary data after which is secondary

/**
 * Primary and secondary data combined in one codetext.
 *  
 */
public class HibcLicCombinedCodetext extends HibcCodetext 
{
    //#region private fields
    private LabelerProductCode primary;
    private HibcSecondaryData secondary;
    //#endregion

    //#region public properties
    
	public LabelerProductCode getPrimary() {
		return primary;
	}

	public void setPrimary(LabelerProductCode value) {
		primary = value;
	}
	
	public HibcSecondaryData getSecondary() {
		return secondary;
	}

	public void setSecondary(HibcSecondaryData value) {
		secondary = value;
	}

	@Override
	public String getConstructedCodetext() {
		final String SUPPLIER_FLAGCHAR = "+";

		// get standard primary data
		if (getPrimary() == null)
		{
			throw new BarCodeException("Primary data cannot be null in combined codetext.");
		}
		// Layout: '+', then primary, then an optional "/" plus secondary, then one check char over
		// everything before it.
		String composedCodetext = SUPPLIER_FLAGCHAR + getPrimary().toString();

		// then add secondary separated with '/'
		if (getSecondary() != null)
		{
			composedCodetext += "/" + getSecondary().toString();
		}

		// Calculating the check character
		String checkCharacter = new HibcCheckCharCalculator(composedCodetext).calculate();
		// The calculator returns null when a character outside the allowed HIBC LIC set appears.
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
			throw new BarCodeException("Codetext is too short");
		}

		if (codetext.charAt(0) != SUPPLIER_FLAGCHAR)
		{
			throw new BarCodeException("Codetext does not start with '+' symbol.");
		}

		// The check char is computed over all but the last character and compared with the last
		// character.
		String checkCharacter = new HibcCheckCharCalculator(codetext.substring(0, codetext.length() - 1)).calculate();
		// check check char
		if (checkCharacter == null || codetext.charAt(codetext.length() - 1) != checkCharacter.charAt(0))
		{
			throw new BarCodeException("Incorrect check char");
		}

		setPrimary(new LabelerProductCode());
		// The first '/' separates primary from secondary. A '/' in the last position is the check
		// char itself, so it is not treated as a separator.
		int secondaryStartLoc = StringUtil.indexOfChar(codetext, '/');
		if (secondaryStartLoc == -1 || secondaryStartLoc == codetext.length() - 1)
		{
			// Without a secondary part, primary is everything between '+' and the check char.
			getPrimary().parseCodetext(codetext.substring(1, codetext.length() - 1));
			setSecondary(null);
		}
		else
		{
			// parse primary in this case
			getPrimary().parseCodetext(codetext.substring(1, secondaryStartLoc));
			// than add secondary data
			setSecondary(new HibcSecondaryData());
			// Secondary runs from after the first '/' up to, but not including, the check char.
			getSecondary().parseCodetext(codetext.substring(secondaryStartLoc + 1, codetext.length() - 1));
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
        if (!TypeUtil.isInstanceOf(obj, HibcLicCombinedCodetext.class ))
        {
            return false;
        }

		HibcLicCombinedCodetext data = (HibcLicCombinedCodetext)obj;

		// This object's primary is dereferenced here; secondary may be null. Barcode type is not
		// compared.
		return getPrimary().equals(data.getPrimary())
				&& (getSecondary() == null ? data.getSecondary() == null : getSecondary().equals(data.getSecondary()));
	}

	@Override
	public int hashCode() {
		return ((2047351879 * -1521134295 + getBarcodeType().hashCode()) * -1521134295 + getPrimary().hashCode()) * -1521134295 + (getSecondary() == null ? 0 : getSecondary().hashCode());
	}
    //#endregion
}
