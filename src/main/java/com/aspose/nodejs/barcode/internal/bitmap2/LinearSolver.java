/*
 * Solves the square system matrix · x = vector in place, by Gaussian elimination with partial
 * pivoting followed by back substitution. Callers fill matrix and vector, call solve, then read
 * the solution from vector. On success matrix is left as the identity.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.exceptions2.BarcodeException;

import java.security.InvalidParameterException;

public final class LinearSolver {
    static final double EPSILON = 1.0E-6D;
    public double[][] matrix;
    public double[] vector;

    public LinearSolver(int number) {
        // Zero is accepted and gives empty arrays, for which solve does nothing.
        if (number < 0) {
            throw new InvalidParameterException("number must be greater than zero");
        } else {
            this.matrix = new double[number][];

            for(int i = 0; i < number; ++i) {
                this.matrix[i] = new double[number];
            }

            this.vector = new double[number];
        }
    }

    public void solve() throws BarcodeException {
        int n = this.matrix.length;

        int i;
        int j;
        int zeroRow;
        for(i = 0; i < n; ++i) {
            zeroRow = i;
            double max = Math.abs(this.matrix[i][i]);

            // Takes the row at or below i with the largest magnitude in column i as the pivot,
            // which limits rounding error.
            for(j = i + 1; j < n; ++j) {
                if (Math.abs(this.matrix[j][i]) > max) {
                    max = Math.abs(this.matrix[j][i]);
                    zeroRow = j;
                }
            }

            // A pivot below EPSILON means the matrix is singular or close to it. solve then throws
            // BarcodeException and leaves both arrays partly reduced.
            if (max < 1.0E-6D) {
                throw new BarcodeException();
            }

            this.swapRows(i, zeroRow);

            for(j = i + 1; j < n; ++j) {
                this.matrix[i][j] /= this.matrix[i][i];
            }

            // The vector entry must be divided before the diagonal is set to 1, because it still
            // needs the old diagonal value.
            this.vector[i] /= this.matrix[i][i];
            this.matrix[i][i] = 1.0D;

            for(j = i + 1; j < n; ++j) {
                double eq = this.matrix[j][i];

                for(int k = i; k < n; ++k) {
                    this.matrix[j][k] -= this.matrix[i][k] * eq;
                }

                this.vector[j] -= this.vector[i] * eq;
            }
        }

        // Back substitution, from the last row up. For [[2,1],[1,3]] with vector {3,5},
        // elimination leaves [[1,0.5],[0,1]] with {1.5,1.4}. This loop then turns 1.5 into 1.5 −
        // 1.4·0.5 = 0.8, giving x = 0.8 and y = 1.4.
        for(i = n - 1; i >= 0; --i) {
            for(j = i - 1; j >= 0; --j) {
                this.vector[j] -= this.vector[i] * this.matrix[j][i];
                this.matrix[j][i] = 0.0D;
            }
        }

    }

    /**
     * Swaps the row references and the matching vector entries together, so each equation stays
     * whole.
     */
    void swapRows(int a, int b) {
        double[] vs = this.matrix[a];
        double v = this.vector[a];
        this.matrix[a] = this.matrix[b];
        this.vector[a] = this.vector[b];
        this.matrix[b] = vs;
        this.vector[b] = v;
    }
}
