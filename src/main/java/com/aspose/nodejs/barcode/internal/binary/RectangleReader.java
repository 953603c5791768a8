/*
 * Reads rectangles stored as four 32-bit integers in the order left, top, right, bottom, which is
 * sixteen bytes each. readRectangles repeats that single read for each index.
 */
package com.aspose.nodejs.barcode.internal.binary;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RectangleReader {
    public static ImageCodec readRectangle(BinaryReader reader) {
        ImageCodec rect = new ImageCodec();
        rect.setLeft(reader.readInt32());
        rect.setTop(reader.readInt32());
        rect.setRight(reader.readInt32());
        rect.setBottom(reader.readInt32());
        return rect;
    }

    public static ImageCodec[] readRectangles(int length, BinaryReader reader) {
        ImageCodec[] array = (ImageCodec[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(ImageCodec.class), length));
        for (int i = 0; i < array.length; i++) {
            ImageCodec rect = new ImageCodec();
            rect.setLeft(reader.readInt32());
            rect.setTop(reader.readInt32());
            rect.setRight(reader.readInt32());
            rect.setBottom(reader.readInt32());
            // The values are copied into the array's existing element instead of the new object
            // being stored in the slot.
            rect.copyTo(array[i]);
        }
        return array;
    }
}
