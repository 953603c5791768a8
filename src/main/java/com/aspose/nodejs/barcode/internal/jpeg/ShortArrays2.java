/*
 * Compares short arrays element by element and hashes them with Arrays.hashCode, so arrays that
 * compare equal also hash equal.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.util.Arrays;

public class ShortArrays2 {

// Compare two 16 bit arrays


    public static boolean shortArraysEqual(short[] buffer1, short[] buffer2) {
        // A null argument throws ArgumentNullException instead of counting as equal or unequal.
        if (buffer1 == null) {
            throw new ArgumentNullException("buffer1");
        }

        if (buffer2 == null) {
            throw new ArgumentNullException("buffer2");
        }

        int len = buffer1.length;

        // Arrays of different lengths are unequal without any element comparison. Two empty arrays
        // are equal.
        if (len != buffer2.length) {
            return false;
        }


        for (int i = 0; i < len; i++) {
            if (buffer1[i] != buffer2[i]) {
                return false;
            }
        }

        return true;
    }


    /**
     * Returns the int hash widened to long.
     */
    public static long hashShortArray(short[] values) {
        // jdk Arrays.hashCode() implementation
        return Arrays.hashCode(values);
    }
}
