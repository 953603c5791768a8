package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RectReader {
    public final Point readRect(BinaryReader reader) {
        return new Point(reader.readInt32(), reader.readInt32());
    }

    public static Point[] readRectArray(int count, BinaryReader reader) {
        Point[] result = (Point[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(Point.class), count));
        for (int i = 0; i < result.length; i++) {
            new Point(reader.readInt32(), reader.readInt32()).copyTo(result[i]);
        }
        return result;
    }
}
