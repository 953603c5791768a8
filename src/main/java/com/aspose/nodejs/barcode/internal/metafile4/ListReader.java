/*
 * Reads an entry count and, only when it is positive, that many PointF entries. A zero or negative
 * count leaves entries unset and reads nothing past the count.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.ColorTable;

class ListReader
{
    public static ColorTable readList(BinaryReader reader)
    {
        ColorTable colorTable = new ColorTable();
        colorTable.setCount(reader.readInt());
        if (colorTable.getCount() > 0)
        {
            colorTable.setEntries(PointFReader.readPointFArray(colorTable.getCount(), reader));
        }
        return colorTable;
    }
}
