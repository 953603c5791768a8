/*
 * Prepares a VIN for the Code39 encoder. The text is filtered against the VIN alphabet with a
 * length of 17, and I, O and Q are replaced by '0'. A computed check character is placed at index
 * 8. The result, prefixed with "I", is passed to Code39.encode, which adds the start and stop
 * characters and skips its own checksum for VIN.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class Code39Vin extends Code39
{
	public Code39Vin(BarcodeSettings settings)
	{
		super(settings);
	}

	@Override
	public String encode(String text)
	{
		text = CodeTables.filter(text, CodeTables.VIN_ALPHABET, 17);
		text = StringUtil.replaceText(text, "I", "0");
		text = StringUtil.replaceText(text, "O", "0");
		text = StringUtil.replaceText(text, "Q", "0");
		String normalizedCode = text;
		//generate checksum
		Checksum checksum = new ChecksumFactory().createGenerationCalculator(this.getOptions().getSymbology(), normalizedCode);
		if (checksum != null)
		{
			String check = checksum.calculate();
			if (check != null)
			{
				setChecksum(check);
				// the check digit replaces the character at position 8
				normalizedCode = StringUtil.removeRange(normalizedCode, 8, 1);
				normalizedCode = StringUtil.insertAt(normalizedCode, 8, check);
			}
		}
		setCodeText(normalizedCode);
		// Code39.encode stores its argument as the codetext, so the value set above is replaced by
		// this prefixed text.
		normalizedCode = StringUtil.concatAll("I", normalizedCode);
		return super.encode(normalizedCode);
	}

}
