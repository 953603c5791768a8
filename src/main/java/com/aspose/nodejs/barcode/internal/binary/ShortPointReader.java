/*
 * Reads IntPoint values stored as pairs of signed 16-bit integers, widened to int, so each point
 * consumes four bytes. The first value read becomes the constructor's first argument.
 */
package com.aspose.nodejs.barcode.internal.binary;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ShortPointReader {
    public static IntPoint readShortPoint(BinaryReader reader) {
        return new IntPoint(reader.readInt16(), reader.readInt16());
    }

    public static IntPoint[] readShortPoints(int length, BinaryReader reader) {
        IntPoint[] array = (IntPoint[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(IntPoint.class), length));
        for (int i = 0; i < array.length; i++) {
            array[i] = new IntPoint(reader.readInt16(), reader.readInt16());
        }
        return array;
    }

    /**
     * Row i holds lengths[i] points and the rows are read one after another, so lengths {3, 1}
     * consume 16 bytes; an empty lengths array reads nothing and returns an empty outer array.
     */
    public static IntPoint[][] readShortPointRows(int[] lengths, BinaryReader reader) {
        IntPoint[][] rows = new IntPoint[lengths.length][];
        for (int i = 0; i < rows.length; i++) {
            IntPoint[] array = (IntPoint[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(IntPoint.class), lengths[i]));
            for (int j = 0; j < array.length; j++) {
                array[j] = new IntPoint(reader.readInt16(), reader.readInt16());
            }
            rows[i] = array;
        }
        return rows;
    }
}
