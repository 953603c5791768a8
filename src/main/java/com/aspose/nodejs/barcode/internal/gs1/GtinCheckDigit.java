/*
 * Replaces the last character of a string with a check digit that ReversedMod10Checksum computes
 * over the preceding characters, left-padded with zeros to 17. E.g. a 14-character value keeps its
 * first 13 characters, checked as four zeros followed by them.
 */
package com.aspose.nodejs.barcode.internal.gs1;

import com.aspose.nodejs.barcode.internal.checksum.ReversedMod10Checksum;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

class GtinCheckDigit {
	public String appendCheckDigit(String x) {
		String tmp = StringUtil.substring(x, 0, x.length() - 1);
		tmp = StringUtil.concatAll(new String[] { StringUtil.repeat('0', 17 - tmp.length()), tmp });
		ReversedMod10Checksum checksum = new ReversedMod10Checksum(tmp);
		return StringUtil.concatAll(new String[] { StringUtil.substring(x, 0, x.length() - 1), checksum.calculate(), });
	}
}
