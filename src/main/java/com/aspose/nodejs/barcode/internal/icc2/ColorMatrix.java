/*
 * Applies a 3x3 matrix, optionally followed by a three-value offset, to the first three entries of
 * a value array in place. Inputs and results both pass through IccUtils.clamp01.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

class ColorMatrix {
    private float[] coefficients;

    /**
     * Nine entries form a row-major 3x3 matrix, and twelve add an offset in entries 9 to 11; the
     * array is kept by reference, not copied.
     */
    public ColorMatrix(float[] matrix) {
        if (matrix.length != 12 && matrix.length != 9)
            throw new ArgumentException("Matrix can have 12 or 9 elements only");
        coefficients = matrix;
    }

    public void apply(float[] values) {
        float x = IccUtils.clamp01(values[0]);
        float y = IccUtils.clamp01(values[1]);
        float z = IccUtils.clamp01(values[2]);
        float vX = coefficients[0] * x + coefficients[1] * y + coefficients[2] * z;
        float vY = coefficients[3] * x + coefficients[4] * y + coefficients[5] * z;
        float vZ = coefficients[6] * x + coefficients[7] * y + coefficients[8] * z;
        // Example: an identity matrix with offsets 0.1, 0.1, 0.1 turns (0.5, 0.5, 0.5) into (0.6,
        // 0.6, 0.6).
        if (coefficients.length == 12) {
            vX += coefficients[9];
            vY += coefficients[10];
            vZ += coefficients[11];
        }
        values[0] = IccUtils.clamp01(vX);
        values[1] = IccUtils.clamp01(vY);
        values[2] = IccUtils.clamp01(vZ);
    }
}
