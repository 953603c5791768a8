/*
 * Helpers that read int32 values, either one at a time or count of them into a new array. A count
 * of 0 reads nothing.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;

public class PrimitiveReader {
    public static int readInt(BinaryReader reader) {
        return reader.readInt32();
    }

    public static int[] readIntArray(int count, BinaryReader reader) {
        int[] result = new int[count];
        for (int i = 0; i < result.length; i++) {
            result[i] = reader.readInt32();
        }
        return result;
    }
}
