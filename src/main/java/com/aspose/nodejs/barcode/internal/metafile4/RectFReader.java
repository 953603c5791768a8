/*
 * Reads pairs of int16 values into IntPoint, either singly or as an array of count points, four
 * bytes per point.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RectFReader {
    /**
     * This is an instance method, unlike the array method, so callers need a RectFReader object to
     * use it.
     */
    public final IntPoint readRectF(BinaryReader reader) {
        return new IntPoint(reader.readInt16(), reader.readInt16());
    }

    public static IntPoint[] readRectFArray(int count, BinaryReader reader) {
        IntPoint[] result = (IntPoint[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(IntPoint.class), count));
        for (int i = 0; i < result.length; i++) {
            // Both shorts are read in argument order, first coordinate first, and copied into the
            // array element at index i.
            new IntPoint(reader.readInt16(), reader.readInt16()).copyTo(result[i]);
        }
        return result;
    }
}
