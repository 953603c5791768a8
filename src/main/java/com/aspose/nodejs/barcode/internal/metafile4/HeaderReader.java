/*
 * Reads a Label as packed info, a single-precision weight and four int32 values, then a string
 * whose length argument is the height value just read, so the field order decides how much of the
 * stream the string takes.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Label;
import com.aspose.nodejs.barcode.internal.binary.BinaryArrayReader;

public class HeaderReader {
    public static Label read(BinaryReader reader) {
        Label result = new Label();
        result.setInfo(IntegerReader.read(reader));
        result.setWeight(reader.readSingle());
        result.setTop(reader.readInt32());
        result.setLeft(reader.readInt32());
        result.setWidth(reader.readInt32());
        result.setHeight(reader.readInt32());
        result.setText(BinaryArrayReader.readString(result.getHeight(), reader));
        return result;
    }
}
