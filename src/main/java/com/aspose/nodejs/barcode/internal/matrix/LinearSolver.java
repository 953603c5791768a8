package com.aspose.nodejs.barcode.internal.matrix;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Solves the linear system A X = B by Gaussian elimination with partial pivoting.
 */
public final class LinearSolver {

    private LinearSolver() {
    }

    /**
     * X for the square matrix a and the right-hand sides b (one column each); a singular a
     * fails with ArgumentException.
     */
    public static double[][] solve(double[][] a, double[][] b) {
        int n = a.length;
        int m = b[0].length;
        double[][] w = new double[n][n + m];
        for (int i = 0; i < n; i++) {
            System.arraycopy(a[i], 0, w[i], 0, n);
            System.arraycopy(b[i], 0, w[i], n, m);
        }
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int r = col + 1; r < n; r++) {
                if (Math.abs(w[r][col]) > Math.abs(w[pivot][col])) {
                    pivot = r;
                }
            }
            if (Math.abs(w[pivot][col]) < 1e-12) {
                throw new ArgumentException("The matrix is singular.");
            }
            double[] t = w[col];
            w[col] = w[pivot];
            w[pivot] = t;
            for (int r = 0; r < n; r++) {
                if (r != col) {
                    double f = w[r][col] / w[col][col];
                    for (int j = col; j < n + m; j++) {
                        w[r][j] -= f * w[col][j];
                    }
                }
            }
        }
        double[][] x = new double[n][m];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < m; j++) {
                x[i][j] = w[i][n + j] / w[i][i];
            }
        }
        return x;
    }
}
