/*
 * Builds a TrueType font (`Font.TRUETYPE_FONT`, value 0) from a stream; the caller must close the
 * stream.
 */
package com.aspose.nodejs.barcode.internal.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

public final class FontFileReader
{
    public static Font createFont(InputStream stream)
            throws FontFormatException, IOException
    {
        return Font.createFont(0, stream);
    }
}
