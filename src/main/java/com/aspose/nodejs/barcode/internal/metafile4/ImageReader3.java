/*
 * Reads an integer kind followed by a PathReader target into a ValueReference; ObjectBodyReader
 * uses this for slot code 268435457.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.ValueReference;

class ImageReader3
{
    public static ValueReference readImage(BinaryReader reader)
    {
        ValueReference reference = new ValueReference();
        reference.setKind(reader.readInt());
        reference.setTarget(PathReader.read(reader));
        return reference;
    }
}
