package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

// Constructed codetext is "+<secondary data><link character><check character>"

/**
 * Secondary data of HIBC LIC
 *  
 */
public class HibcSecondaryCodetext extends HibcCodetext 
{
    //#region fields
    private HibcSecondaryData secondary = new HibcSecondaryData();
    private char linkCharacter = '\u0001';
    //#endregion

    //#region Properties
    
    /**
     *  Secondary data
     *  
     */
	public HibcSecondaryData getSecondary() {
		return secondary;
	}

	public void setSecondary(HibcSecondaryData value) {
		secondary = value;
	}
	
    /**
    *  Link character which links Primary and Secondary data.
    *  Link character for secondary data must be equal to check character for primary data.
    *
    *  
    */
	public char getLinkCharacter() {
		return linkCharacter;
	}

	public void setLinkCharacter(char value) {
		linkCharacter = value;
	}
	
	//#endregion
	
	//#region Public methods

	@Override
	public String getConstructedCodetext() {
		final String SUPPLIER_FLAGCHAR = "+";

		// get standard secondary data
		String composedCodetext = SUPPLIER_FLAGCHAR + getSecondary().toString();
		if (getLinkCharacter() == '\u0001')
		{
			throw new BarCodeException("Link character is not specified. Link character for secondary data must be equal to check character for primary data.");
		}
		else
		{
			composedCodetext += getLinkCharacter();
		}
		// Calculating the check character
		String checkCharacter = new HibcCheckCharCalculator(composedCodetext).calculate();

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

		// get standard secondary data
		if (StringUtil.isNullOrEmpty(codetext))
		{
			throw new BarCodeException("Codetext is empty.");
		}
		if (codetext.length() < 3)
		{
			throw new BarCodeException("Codetext is too short.");
		}

		if (codetext.charAt(0) != SUPPLIER_FLAGCHAR)
		{
			throw new BarCodeException("Incorrectly encoded HIBC Supplier Labeling Flag Character '+'.");
		}   
		// check check char
		String checkCharacter = new HibcCheckCharCalculator(StringUtil.substring(codetext, 0, codetext.length() - 1)).calculate();
		if (checkCharacter == null || codetext.charAt(codetext.length() - 1) != checkCharacter.charAt(0))
		{
			throw new BarCodeException("Incorrect check char");
		}
		setLinkCharacter(codetext.charAt(codetext.length() - 2));
		setSecondary(new HibcSecondaryData());
		getSecondary().parseCodetext(StringUtil.substring(codetext, 1, codetext.length() - 3));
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
        if (!TypeUtil.isInstanceOf(obj, HibcSecondaryCodetext.class ))
        {
            return false;
        }
 
		HibcSecondaryCodetext data = (HibcSecondaryCodetext)obj;

		return getSecondary().equals(data.getSecondary()) && getLinkCharacter() == data.getLinkCharacter();
	}

	@Override
	public int hashCode() {
		return ((-349306120 * -1521134295 + getBarcodeType().hashCode()) * -1521134295 + getSecondary().hashCode()) * -1521134295 + CharUtils.toHash(getLinkCharacter());
	}
	//#endregion
}
