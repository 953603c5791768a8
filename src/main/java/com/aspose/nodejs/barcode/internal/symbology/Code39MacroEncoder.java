package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;

public class Code39MacroEncoder extends Code128Barcode {
	public Code39MacroEncoder(Code128Settings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringUtil.isNullOrEmpty(text))
			return null;

		int offset = 0;
		int length = text.length();

		if (StringUtil.startsWith(text, "[)>\u001E06\u001D")
				&& StringUtil.endsWith(text, "\u001E\u0004")) {
			offset = 7;
			length -= 9;
		}

		if ("+/".equals(StringUtil.substring(text, offset, 2))) {
			String checkCode = new HibcCheckCharCalculator(StringUtil.substring(text, offset, length - 1)).calculate();

			if ((null == checkCode || checkCode.charAt(0) != text.charAt(offset + length - 1)) && getOptions().isValidationEnabled())
				throw new BarCodeException("Incorrect checksum.");
		} else {
			text = StringUtil.insertAt(text, offset, "+/");
			length += 2;

			String checkCode = new HibcCheckCharCalculator(StringUtil.substring(text, offset, length)).calculate();

			if (null == checkCode && getOptions().isValidationEnabled())
				throw new BarCodeException("Incorrect checksum.");

			text = StringUtil.insertAt(text, offset + length, checkCode);
		}

		String encodedText = super.encode(text);

		setCodeText(StringUtil.concatAll(new String[] { "*", text, "*" }));

		return encodedText;
	}

}
