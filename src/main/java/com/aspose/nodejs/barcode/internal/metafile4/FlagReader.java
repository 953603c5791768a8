/*
 * Reads a float level followed by an integer flag into a Transparency. Any positive integer
 * enables it; zero or a negative value disables it.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Transparency;

public class FlagReader
{
    public static Transparency readFlags(BinaryReader reader)
    {
        Transparency result = new Transparency();
        result.setLevel(reader.readFloat());
        result.setEnabled(reader.readInt() > 0);
        return result;
    }
}
