/*
 * Reads single-precision coordinate pairs, x then y, as one PointF or as an array of count points,
 * eight bytes per point.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PointFReader {
    public static PointF readPointF(BinaryReader reader) {
        // Java evaluates constructor arguments left to right, so the first float read becomes the
        // first coordinate.
        return new PointF(reader.readSingle(), reader.readSingle());
    }

    public static PointF[] readPointFArray(int count, BinaryReader reader) {
        PointF[] result = (PointF[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(PointF.class), count));
        for (int i = 0; i < result.length; i++) {
            // The values are copied into the element already held at index i rather than storing
            // the new object itself.
            new PointF(reader.readSingle(), reader.readSingle()).copyTo(result[i]);
        }
        return result;
    }
}
