package com.aspose.nodejs.barcode.internal.matrix;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Matrix arithmetic on row-major double arrays.
 */
public final class MatrixMath {

    private MatrixMath() {
    }

    /**
     * The product a b; the column count of a must equal the row count of b.
     */
    public static double[][] multiply(double[][] a, double[][] b) {
        if (a.length == 0 || a[0].length != b.length) {
            throw new ArgumentException("Matrix dimensions do not match.");
        }
        int columns = b.length == 0 ? 0 : b[0].length;
        double[][] result = new double[a.length][columns];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < columns; j++) {
                double sum = 0;
                for (int k = 0; k < b.length; k++) {
                    sum += a[i][k] * b[k][j];
                }
                result[i][j] = sum;
            }
        }
        return result;
    }
}
