/*
 * Overwrites elements of a one-dimensional double array, or of a two-dimensional double or int
 * array, in place with one given value.
 */
package com.aspose.nodejs.barcode.internal.arrays;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

/// Methods that fill array with defined value.
public class ArrayFiller {
    public static void fill(double[][] array, double value) {
        for (int i = 0; i < SystemArray.wrap(array, 1, true).getEnd(0); ++i) {
            // Each row is filled only up to the first row's length, so a shorter later row throws
            // ArrayIndexOutOfBoundsException and a longer one keeps its tail.
            for (int n = 0; n < array[0].length; ++n) {
                array[i][n] = value;
            }
        }
    }

    public static void fill(double[] array, double value) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = value;
        }
    }

    public static void fill(int[][] array, int value) {
        for (int i = 0; i < SystemArray.wrap(array, 1, true).getEnd(0); ++i) {
            for (int n = 0; n < array[0].length; ++n) {
                array[i][n] = value;
            }
        }
    }
}
