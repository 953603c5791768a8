/*
 * Encodes digit text through the inherited Code39 bar encoding. normalize reduces the text to
 * digits, and encode adds a generated checksum. It then records the readable text with a "PZN-"
 * prefix and passes a dash-prefixed string wrapped in '*' to encodeBars.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

import java.util.Objects;

public class PznBarcode extends Code39
{
	public PznBarcode(BarcodeSettings settings)
	{
		super(settings);
	}
	
	@Override
	protected String normalize(String text)
	{
		String startText;
		// Inputs with up to six digits are filtered to a length of six, and longer ones to seven.
		if(CodeTables.filter(text, CodeTables.DIGITS).length() <= 6)
		{
			startText = CodeTables.filter(text, CodeTables.DIGITS, 6);
		}
		else 
		{
			startText = CodeTables.filter(text, CodeTables.DIGITS, 7);
		}
		// Any change made by filtering is rejected only when validation is enabled; otherwise the
		// filtered text is used without error.
		if(!Objects.equals(startText, text) && this.getOptions().isValidationEnabled())
		{
			throw new BarCodeException(this.getInvalidMessage());
		}
		return startText;
	}

	@Override
	public String encode(String text)
	{
		text = this.normalize(text);
		Checksum checksum = (new ChecksumFactory()).createGenerationCalculator(this.getOptions()
				.getSymbology(), text);
		// The checksum is stored only when both a calculator and its result are non-null;
		// otherwise setChecksum is not called here.
		if(checksum != null)
		{
			String ch = checksum.calculate();
			if (ch != null)
			{
				this.setChecksum(ch);
			}
		}
		this.setCodeText("PZN-" + text + this.getChecksum());
		return encodeBars("*-" + text + this.getChecksum() + "*");
	}
}
