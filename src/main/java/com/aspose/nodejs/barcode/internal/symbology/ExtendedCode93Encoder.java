/*
 * Wraps Code39's encode with a check-character step. When the text opens with '+', its final
 * character is compared with HibcCheckCharCalculator's result for the preceding characters. When
 * it does not, '+' is prefixed and the calculated character appended. The base class encodes the
 * result, and the same text between '*' marks becomes the code text.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class ExtendedCode93Encoder extends Code39 {
	public ExtendedCode93Encoder(BarcodeSettings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringUtil.isNullOrEmpty(text))
			return null;

		if (text.charAt(0) == '+') {
			String checkCode = new HibcCheckCharCalculator(StringUtil.substring(text, 0, text.length() - 1)).calculate();

			// This fails only when validation is enabled; with it disabled, even a wrong or
			// missing check character passes through to the base encoder.
			if ((null == checkCode || checkCode.charAt(0) != text.charAt(text.length() - 1)) && getOptions().isValidationEnabled())
				throw new BarCodeException("Incorrect checksum.");
		} else {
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
