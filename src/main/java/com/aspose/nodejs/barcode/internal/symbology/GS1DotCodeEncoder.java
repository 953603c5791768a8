/*
 * Encodes GS1 element strings as DotCode. Gs1Parser splits the input using separator, and the
 * display text becomes the code text. The encoded data, minus its first character, goes to the
 * base encoder with the gs1 flag cleared, and adjustInput passes it through unchanged.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.gs1.Gs1ParseResult;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.DotCodeSettings;

public class GS1DotCodeEncoder extends DotCodeEncoder {
	private final static char separator = '\u0100';

    public GS1DotCodeEncoder(DotCodeSettings settings) {
    	super(settings);
    }

    @Override
	public String encode(String text) {
    	Gs1ParseResult parts = Gs1Parser.parse(text, separator, "Wrong format of GS1 DotCode input string");
        parts.setEncodedData(StringUtil.substringFrom(parts.getEncodedData(), 1));
        setCodeText(parts.getDisplayText());
        gs1 = false;

        return super.encode(parts.getEncodedData());
    }

    // The GS1 data is ASCII with FNC1 separators, encoded as it is whatever the encode mode.
    @Override
    protected String adjustInput(String text) {
        return text;
    }
}
