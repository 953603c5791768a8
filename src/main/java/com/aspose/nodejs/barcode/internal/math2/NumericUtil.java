/*
 * Provides stateless static helpers for clamping values to [0, 1], for classifying 32-bit ICC
 * colour-space signatures and for small matrix algebra. The signature tests compare a signature
 * against stored constants. getChannelCount works on the four-character text that
 * signatureToString builds from a signature. The float and 3x3 inversions widen their input to
 * double, run the shared Gauss-Jordan routine and narrow the result back to float.
 */
package com.aspose.nodejs.barcode.internal.math2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Numeric helpers of the colour pipeline: clamping to the unit range, small matrix algebra, and
 * facts about ICC colour space signatures (four ASCII characters packed big-endian, e.g. 'Lab ').
 */
public final class NumericUtil {

    /**
     * Signatures are compared as longs, so an int signature must be widened without sign extension
     * first, as signatureToString(int) does.
     */
    private static final long XYZ = 0x58595A20L;
    private static final long LAB = 0x4C616220L;
    /**
     * The tolerance used by isOne, so 0.99995 counts as one.
     */
    private static final float EPSILON = 1e-4f;

    private NumericUtil() {
    }

    public static float clamp(float value) {
        // Both comparisons are false for NaN, so NaN is returned unchanged rather than clamped.
        return value < 0 ? 0 : value > 1 ? 1 : value;
    }

    public static float clampUnit(float value) {
        return clamp(value);
    }

    public static void clamp(float[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = clamp(values[i]);
        }
    }

    public static boolean isOne(float value) {
        return Math.abs(value - 1f) < EPSILON;
    }

    // ---- colour spaces

    public static boolean isLab(long space) {
        return space == LAB;
    }

    /**
     * The profile connection spaces: XYZ and Lab.
     */
    public static boolean isPcsSpace(long space) {
        return space == XYZ || space == LAB;
    }

    public static boolean isDeviceSpace(long space) {
        // Any signature that is not XYZ or Lab counts as a device space, including unknown ones.
        return !isPcsSpace(space);
    }

    /**
     * Equal spaces, or two connection spaces, which convert into each other.
     */
    public static boolean isCompatible(long a, long b) {
        return a == b || isPcsSpace(a) && isPcsSpace(b);
    }

    /**
     * The number of channels of a colour space; the n-colour spaces '2CLR' to 'FCLR' have 2 to 15.
     */
    public static int getChannelCount(long space) {
        String s = signatureToString(space);
        switch (s) {
            case "GRAY":
                return 1;
            case "CMYK":
                return 4;
            case "XYZ ":
            case "Lab ":
            case "Luv ":
            case "YCbr":
            case "Yxy ":
            case "RGB ":
            case "HSV ":
            case "HLS ":
            case "CMY ":
                return 3;
            default:
                if (s.endsWith("CLR")) {
                    // Reads the first character as a hex digit, so '2' to '9' and 'A' to 'F' give
                    // 2 to 15. A lowercase digit is accepted too. '0', '1' or a non-hex character
                    // yields a value below 2 and falls through to the exception.
                    int n = Character.digit(s.charAt(0), 16);
                    if (n >= 2) {
                        return n;
                    }
                }
                throw new ArgumentException("Unknown colour space " + s + ".");
        }
    }

    public static int channelCount(long space) {
        return getChannelCount(space);
    }

    public static String signatureToString(long signature) {
        char[] c = new char[4];
        for (int i = 0; i < 4; i++) {
            // For i = 0 this takes bits 24 to 31, the most significant byte, and for i = 3 it
            // takes bits 0 to 7, so the characters come out in big-endian order.
            c[i] = (char) (signature >> (24 - 8 * i) & 0xFF);
        }
        return new String(c);
    }

    public static String signatureToString(int signature) {
        // The mask stops a negative int (high bit set) from sign-extending into the upper bits of
        // the long.
        return signatureToString(signature & 0xFFFFFFFFL);
    }

    // ---- matrices

    public static float[][] multiply(float[][] a, float[][] b) {
        // No dimension check is made: b must have at least one row, and each row of a needs at
        // least b.length entries, or an ArrayIndexOutOfBoundsException is thrown.
        float[][] r = new float[a.length][b[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b[0].length; j++) {
                float sum = 0;
                for (int k = 0; k < b.length; k++) {
                    sum += a[i][k] * b[k][j];
                }
                r[i][j] = sum;
            }
        }
        return r;
    }

    /**
     * The inverse by Gauss-Jordan elimination with partial pivoting; null for a singular matrix.
     */
    public static double[][] invert(double[][] m) {
        int n = m.length;
        // Builds the augmented n x 2n matrix [m | I] in new arrays, so m itself is never modified.
        double[][] a = new double[n][2 * n];
        for (int i = 0; i < n; i++) {
            System.arraycopy(m[i], 0, a[i], 0, n);
            a[i][n + i] = 1;
        }
        for (int col = 0; col < n; col++) {
            int pivot = col;
            // Partial pivoting picks the entry of largest magnitude at or below the diagonal,
            // which limits rounding error.
            for (int r = col + 1; r < n; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            // A near-zero best pivot means the column has no usable entry, and the matrix is
            // treated as singular.
            if (Math.abs(a[pivot][col]) < 1e-12) {
                return null;
            }
            // Swaps the row references only; no element copying is needed.
            double[] t = a[col];
            a[col] = a[pivot];
            a[pivot] = t;
            double p = a[col][col];
            for (int j = 0; j < 2 * n; j++) {
                a[col][j] /= p;
            }
            // Eliminates the pivot column from the rows both above and below the pivot, so the
            // left half ends as the identity and the right half as the inverse.
            for (int r = 0; r < n; r++) {
                if (r != col && a[r][col] != 0) {
                    double f = a[r][col];
                    for (int j = 0; j < 2 * n; j++) {
                        a[r][j] -= f * a[col][j];
                    }
                }
            }
        }
        double[][] inv = new double[n][n];
        for (int i = 0; i < n; i++) {
            System.arraycopy(a[i], n, inv[i], 0, n);
        }
        return inv;
    }

    /**
     * Elimination runs in double precision, and only the result is narrowed back to float.
     */
    public static float[][] invert(float[][] m) {
        double[][] d = new double[m.length][];
        for (int i = 0; i < m.length; i++) {
            d[i] = new double[m[i].length];
            for (int j = 0; j < m[i].length; j++) {
                d[i][j] = m[i][j];
            }
        }
        double[][] inv = invert(d);
        if (inv == null) {
            return null;
        }
        float[][] r = new float[inv.length][inv.length];
        for (int i = 0; i < inv.length; i++) {
            for (int j = 0; j < inv.length; j++) {
                r[i][j] = (float) inv[i][j];
            }
        }
        return r;
    }

    /**
     * Inverts a 3x3 matrix held row by row, in place; false, leaving it unchanged, when singular.
     */
    public static boolean invert3x3(float[] m) {
        float[][] inv = invert(new float[][]{{m[0], m[1], m[2]}, {m[3], m[4], m[5]}, {m[6], m[7], m[8]}});
        if (inv == null) {
            return false;
        }
        for (int i = 0; i < 9; i++) {
            // i / 3 is the row and i % 3 is the column, so i = 5 reads row 1, column 2.
            m[i] = inv[i / 3][i % 3];
        }
        return true;
    }
}
