package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringExtensions;
import com.aspose.nodejs.barcode.internal.reflection.TypeExtensions;
import com.aspose.nodejs.barcode.internal.settings.AztecSettings;

public class Code93Encoder extends AztecEncoder {
	public Code93Encoder(AztecSettings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringExtensions.isNullOrEmpty(text))
			return null;

		// A leading '+' means the last character is a check, verified against everything before
		// it. Otherwise '+' is prefixed and the computed check appended. A mismatch or a null
		// check throws only when checksums are enabled.
		if (text.charAt(0) == '+') {
			String checkCode = new HibcCheckCharCalculator(StringExtensions.substring(text, 0, text.length() - 1)).calculate();

			if ((null == checkCode || checkCode.charAt(0) != text.charAt(text.length() - 1)) && getOptions().isChecksumEnabled())
				throw new BarCodeException("Incorrect checksum.");
		} else {
			text = StringExtensions.concat(new Object[] { TypeExtensions.toString('+'), text });

			String checkCode = new HibcCheckCharCalculator(text).calculate();

			if (null == checkCode && getOptions().isChecksumEnabled())
				throw new BarCodeException("Incorrect checksum.");

			text = StringExtensions.concat(text, checkCode);
		}

		String encodedText = super.encode(text);

		// The shown text keeps the prefix and check. For example, "ABC" becomes "*+ABCx*", where x
		// is the computed check.
		setCodeText(StringExtensions.concatAll(new String[] { "*", text, "*" }));

		return encodedText;
	}
}
