package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringExtensions;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class ExtendedCode93MacroEncoder extends Code39 {
	public ExtendedCode93MacroEncoder(BarcodeSettings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringExtensions.isNullOrEmpty(text))
			return null;

		int offset = 0;
		int length = text.length();

		if (StringExtensions.startsWith(text, "[)>\u001E06\u001D")
				&& StringExtensions.endsWith(text, "\u001E\u0004")) {
			offset = 7;
			length -= 9;
		}

		if ("+/".equals(StringExtensions.substring(text, offset, 2))) {

			String checkCode = new HibcCheckCharCalculator(StringExtensions.substring(text, offset, length - 1)).calculate();

			if ((null == checkCode || checkCode.charAt(0) != text.charAt(offset + length - 1)) && getOptions().isChecksumEnabled())
				throw new BarCodeException("Incorrect checksum.");
		} else {
			text = StringExtensions.insertAt(text, offset, "+/");
			length += 2;

			String checkCode = new HibcCheckCharCalculator(StringExtensions.substring(text, offset, length - 1)).calculate();

			if (null == checkCode && getOptions().isChecksumEnabled())
				throw new BarCodeException("Incorrect checksum.");

			text = StringExtensions.insertAt(text, offset + length, checkCode);
		}

		String encodedText = super.encode(text);

		setCodeText(StringExtensions.concatAll(new String[] { "*", text, "*" }));

		return encodedText;
	}
}
