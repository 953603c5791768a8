/*
 * Reads a CompositeBox header (a value from IntegerReader and a version integer), then exactly one
 * nested Slot from ObjectBodyReader. That slot is stored as a one-element children array.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.CompositeBox;
import com.aspose.nodejs.barcode.internal.model.Slot;

public class ImageBodyReader
{
    public static CompositeBox readImageBody(BinaryReader reader)
    {
        CompositeBox result = new CompositeBox();
        result.setInfo(IntegerReader.read(reader));
        result.setVersion(reader.readInt());
        Slot[] fills = new Slot[1];
        fills[0] = ObjectBodyReader.readBrush(reader);
        result.setChildren(fills);
        return result;
    }
}
