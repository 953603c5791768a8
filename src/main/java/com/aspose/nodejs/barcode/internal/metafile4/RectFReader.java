package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RectFReader {
    public final Point readRectF(BinaryReader reader) {
        return new Point(reader.readInt16(), reader.readInt16());
    }

    public static Point[] readRectFArray(int count, BinaryReader reader) {
        Point[] result = (Point[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(Point.class), count));
        for (int i = 0; i < result.length; i++) {
            new Point(reader.readInt16(), reader.readInt16()).copyTo(result[i]);
        }
        return result;
    }
}
