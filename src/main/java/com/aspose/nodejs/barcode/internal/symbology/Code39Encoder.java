package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringExtensions;
import com.aspose.nodejs.barcode.internal.reflection.TypeExtensions;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;

public class Code39Encoder extends Code128Barcode {

	public Code39Encoder(Code128Settings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringExtensions.isNullOrEmpty(text))
			return null;

		// Input starting with '+' must already end in its check character, which is compared with
		// the check computed over the rest. Otherwise '+' is added in front and the check is
		// appended. Failures throw only with checksums enabled.
		if (text.charAt(0) == '+') {
			String checkCode = new HibcCheckCharCalculator(StringExtensions.substring(text, 0, text.length() - 1)).calculate();

			if ((null == checkCode || checkCode.charAt(0) != text.charAt(text.length() - 1)) && getOptions().isChecksumEnabled()) {
				throw new BarCodeException("Incorrect checksum.");
			}
		} else {
		    
			text = StringExtensions.concat(new Object[] { TypeExtensions.toString('+'), text });

			String checkCode = new HibcCheckCharCalculator(text).calculate();

			if (null == checkCode && getOptions().isChecksumEnabled())
				throw new BarCodeException("Incorrect checksum.");

			text = StringExtensions.concat(text, checkCode);
		}

		String encodedText = super.encode(text);

		// The displayed codetext holds the '+', the data and the check, wrapped in '*'. "ABC"
		// shows as "*+ABCx*", where x is the check.
		setCodeText(StringExtensions.concatAll(new String[] { "*", text, "*" }));

		return encodedText;
	}
}
