package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringExtensions;
import com.aspose.nodejs.barcode.internal.reflection.TypeExtensions;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class ExtendedCode93Encoder extends Code39 {
	public ExtendedCode93Encoder(BarcodeSettings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringExtensions.isNullOrEmpty(text))
			return null;

		// With a leading '+', the final character is treated as the check and must match the one
		// computed over the preceding text. Without it, '+' and a computed check are added. Errors
		// throw only when checksums are enabled.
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

		// The codetext includes the added '+' and check inside '*'. For example, "ABC" shows as
		// "*+ABCx*", where x is the check.
		setCodeText(StringExtensions.concatAll(new String[] { "*", text, "*" }));

		return encodedText;
	}
}
