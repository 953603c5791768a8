/*
 * Puts a check-character step in front of AztecEncoder's encode. Input beginning with '+' is
 * checked: its last character must equal what HibcCheckCharCalculator computes over the rest. Any
 * other input is completed instead. The result is encoded by the base class and stored between '*'
 * marks as the code text.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.AztecSettings;

public class Code93Encoder extends AztecEncoder {
	public Code93Encoder(AztecSettings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringUtil.isNullOrEmpty(text))
			return null;

		if (text.charAt(0) == '+') {
			String checkCode = new HibcCheckCharCalculator(StringUtil.substring(text, 0, text.length() - 1)).calculate();

			if ((null == checkCode || checkCode.charAt(0) != text.charAt(text.length() - 1)) && getOptions().isValidationEnabled())
				throw new BarCodeException("Incorrect checksum.");
		} else {
			// Example: "ABC" becomes "+ABC", and the character the calculator returns for "+ABC"
			// is appended to it.
			text = StringUtil.concat(new Object[] { TypeUtil.charToString('+'), text });

			String checkCode = new HibcCheckCharCalculator(text).calculate();

			if (null == checkCode && getOptions().isValidationEnabled())
				throw new BarCodeException("Incorrect checksum.");

			text = StringUtil.concat(text, checkCode);
		}

		String encodedText = super.encode(text);

		setCodeText(StringUtil.concatAll(new String[] { "*", text, "*" }));

		return encodedText;
	}
}
