/*
 * Formats a font as "name, sizept" from the AWT name and integer size, and parses that form back
 * into a plain-style font.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import java.awt.Font;

public class FontFormatter {
	public String format(BarcodeFont barcodeFont) {
        return String.format("%s, %spt", barcodeFont.getFont().getName(), barcodeFont.getFont().getSize());
    }

    /**
     * A string that does not split into exactly two parts gives null, and a size that is not an
     * integer throws NumberFormatException.
     */
    public BarcodeFont parse(String str) {
        String[] split = str.split(", ");
        if (split.length == 2) {
            return BarcodeFont.fromFont(new Font(split[0], 0, Integer.valueOf(split[1].replace("pt", "")).intValue()));
        }
        return null;
    }
}
