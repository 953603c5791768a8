/*
 * Adds a check-character step around the base encode. Text that starts with '+' must end in the
 * character HibcCheckCharCalculator gives for everything before it. Other text gets '+' put in
 * front and that character appended. The finished text is encoded by the base class and kept,
 * wrapped in '*', as the code text.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;

public class Code39Encoder extends Code128Barcode {

	public Code39Encoder(Code128Settings settings) {
		super(settings);
	}

	@Override
	public String encode(String text) {
		if (StringUtil.isNullOrEmpty(text))
			return null;

		if (text.charAt(0) == '+') {
			String checkCode = new HibcCheckCharCalculator(StringUtil.substring(text, 0, text.length() - 1)).calculate();

			// A mismatch, or a null result from the calculator, throws only while validation is
			// enabled; otherwise the input is encoded exactly as given.
			if ((null == checkCode || checkCode.charAt(0) != text.charAt(text.length() - 1)) && getOptions().isValidationEnabled()) {
				throw new BarCodeException("Incorrect checksum.");
			}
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
