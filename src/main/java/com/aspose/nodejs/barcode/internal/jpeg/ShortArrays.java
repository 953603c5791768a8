/*
 * Converts 8x8 blocks of shorts between the full 64-entry form and an 8-entry packed form that
 * keeps only the first column, and trims or zero-pads short arrays. packRows and unpackRows return
 * their results through one-element holder arrays, with a boolean that tells whether the input had
 * the required shape.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;

public class ShortArrays {
    /**
     * Packing succeeds only when every entry outside the first column is zero: data[8] = 5 becomes
     * packed entry 1, while any nonzero data[1] makes it fail. packedData[0] is cleared first, but
     * once allocated it keeps the partly filled array when a nonzero entry returns false.
     */
    public static boolean packRows(short[] data, short[][] packedData) {
        int unpackedSize = 8;
        int blockSize = unpackedSize * unpackedSize;
        int packedSize = unpackedSize;
        packedData[0] = null;
        if (data == null) {
            throw new ArgumentNullException("data");
        } else if (data.length != blockSize) {
            return false;
        } else {
            packedData[0] = new short[packedSize];

            for (int x = 0; x < blockSize; ++x) {
                if (x % unpackedSize == 0) {
                    packedData[0][x / unpackedSize] = data[x];
                } else if (data[x] != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Each packed entry x goes to row x, column 0 (index 8x), and the other 56 entries stay 0. Any
     * length other than 8 returns false with rows[0] left null.
     */
    public static boolean unpackRows(short[] packedData, short[][] rows) {
        int unpackedSize = 8;
        int unpackedLength = unpackedSize * unpackedSize;
        rows[0] = null;
        if (packedData == null) {
            throw new ArgumentNullException("packedData");
        } else if (packedData.length != unpackedSize) {
            return false;
        } else {
            rows[0] = new short[unpackedLength];

            for (int x = 0; x < unpackedSize; ++x) {
                rows[0][x * unpackedSize] = packedData[x];
            }

            return true;
        }
    }

    /**
     * Removes trailing zeros but never index 0, so {4, 0, 0} becomes {4} and {0, 0} becomes {0}.
     * An empty array gives an empty result, and a one-element input is copied as it is.
     */
    public static short[] trimTrailingZeros(short[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        } else {
            short[] trimmed = new short[0];
            int length;
            if (data.length < 2) {
                if (data.length == 1) {
                    trimmed = new short[1];
                    trimmed[0] = data[0];
                }

                return trimmed;
            } else {
                int n = 0;
                for (int index = data.length - 1; index != 0 && data[index] == 0; --index) {
                    ++n;
                }

                length = data.length - n;
                trimmed = new short[length];
                System.arraycopy(data, 0, trimmed, 0, length);
                return trimmed;
            }
        }
    }

    /**
     * Returns a new array of length size with data copied to the front and zeros after it. A size
     * equal to the length gives a plain copy, and a longer input throws BarcodeException.
     */
    public static short[] padTo(short[] data, int size) {
        if (data == null) {
            throw new ArgumentNullException("data");
        } else if (data.length > size) {
            throw new BarcodeException("Data length is greater than unpacked length");
        } else {
            short[] padded = new short[size];
            System.arraycopy(data, 0, padded, 0, data.length);
            return padded;
        }
    }
}
