package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Utility class that help create matrices with necessary size.
 * 
 */
public class MatrixUtil {
    /**
     * Creates a new instance of short matrix.
     * 
     * @param xSize
     *            The x size.
     * @param ySize
     *            The y size.
     * @return An instance of matrix of shorts with specified sizes.
     */
    public static short[][] newShortMatrix(int xSize, int ySize) {
        // Each row is a separate array, and xSize is the first index.
        short[][] matrix = new short[xSize][];
        for (int i = 0; i < xSize; i++) {
            matrix[i] = new short[ySize];
        }
        return matrix;
    }

    /**
     * Creates a new instance of int matrix.
     * 
     * @param xSize
     *            The x size.
     * @param ySize
     *            The y size.
     * @return An instance of matrix of ints with specified sizes.
     */
    public static int[][] newIntMatrix(int xSize, int ySize) {
        int[][] matrix = new int[xSize][];
        for (int i = 0; i < xSize; i++) {
            matrix[i] = new int[ySize];
        }
        return matrix;
    }

    /**
     * Creates a new instance of matrix of CoefficientBlock of specified sizes.
     * 
     * @param xSize
     *            The x size.
     * @param ySize
     *            The y size.
     * @return An instance of matrix of CoefficientBlock of specified sizes.
     */
    public static CoefficientBlock[][] newSampleMatrix(int xSize, int ySize) {
        // Rows hold null references, and no CoefficientBlock objects are created.
        CoefficientBlock[][] matrix = new CoefficientBlock[xSize][];
        for (int i = 0; i < xSize; i++) {
            matrix[i] = new CoefficientBlock[ySize];
        }
        return matrix;
    }

    /**
     * Creates a new instance of matrix of QuantBlock of specified sizes.
     * 
     * @param xSize
     *            The x size.
     * @param ySize
     *            The y size.
     * @return An instance of matrix of QuantBlock of specified sizes.
     */
    public static QuantBlock[][] newStreamMatrix(int xSize, int ySize) {
        // Rows hold null references, and no QuantBlock objects are created.
        QuantBlock[][] matrix = new QuantBlock[xSize][];
        for (int i = 0; i < xSize; i++) {
            matrix[i] = new QuantBlock[ySize];
        }
        return matrix;
    }

    /**
     * Transforms a byte array into a matrix
     * (byte[Math.Sqrt(array.Length),Math.Sqrt(array.Length)]).
     * 
     * @param array
     *            The array.
     * @return The matrix.
     */
    public static byte[][] toSquareMatrix(byte[] array) {
        // The size is the integer square root, so elements past size*size are ignored. For
        // example, 64 elements give an 8x8 matrix.
        int size = (int) MathHelper.sqrt(array.length);
        byte[][] result = new byte[size][];
        for (int i = 0; i < size; i++) {
            result[i] = new byte[size];
            for (int j = 0; j < size; j++) {
                // This transposes the input. With size 8, result[1][0] is array[1] and
                // result[0][1] is array[8].
                result[i][j] = array[j * size + i];
            }
        }
        return result;
    }

    /**
     * Returns a submatrix of the sample matrix.
     * 
     * @param samples
     *            The samples.
     * @param offset
     *            Offset in samples from which the submatrix should start.
     * @param size
     *            The size of samples along x axis that will be used in resulting
     *            submatrix.
     * @return The resulting submatrix
     */
    public static CoefficientBlock[][] subMatrix(CoefficientBlock[][] samples, int offset, byte size) {
        CoefficientBlock[][] result = new CoefficientBlock[size & 0xFF][];
        for (int k = 0; k < (size & 0xFF); k++) {
            // Rows are shared, not copied, so writes through the result change samples too.
            result[k] = samples[offset + k];
        }

        return result;
    }

    /**
     * Crops the rows of each plane. Planes that are null stay null.
     *
     * @param data
     *            The source array.
     * @param start
     *            Offset of blocks in original samples, x axis.
     * @param count
     *            Count of values to return per row.
     * @param size
     *            Count of rows to return per plane.
     * @return Array of cropped matrix.
     */
    public static short[][][] cropShortPlanes(short[][][] data, int start, int count, int size) {
        // Keeps one slot per source plane, so plane indices stay aligned.
        short[][][] croppedPlanes = new short[data.length][][];
        for (int i = 0; i < data.length; i++) {
            if (data[i] != null) {
                croppedPlanes[i] = new short[size][];
                for (int j = 0; j < size; j++) {
                    croppedPlanes[i][j] = new short[count];
                    // start counts blocks of 8 values. For example, start 2 copies from index 16.
                    System.arraycopy(data[i][j], start * 8, croppedPlanes[i][j], 0, count);
                }
            }
        }
        return croppedPlanes;
    }

    /**
     * Copies two-dimensional {@code short} array into 3d-array in 1st plane,
     * starts at (x0, y0).
     * 
     * @param arrayDest
     *            The destination array.
     * @param arraySrc
     *            The source array.
     * @param x0
     *            The start position along the first axis.
     * @param y0
     *            The start position along the second axis.
     */
    public static void copyShortBlock(short[][][] arrayDest, short[][] arraySrc, int x0, int y0) {
        for (int i = 0; i < arraySrc.length; i++) {
            for (int j = 0; j < arraySrc[i].length; j++) {
                // Only plane 0 is written, and the other planes stay untouched.
                arrayDest[0][x0 + i][y0 + j] = arraySrc[i][j];
            }
        }
    }

    /**
     * Copies two-dimensional {@code int} array into 3d-array in 1st plane,
     * starts at (x0, y0).
     * 
     * @param arrayDest
     *            The destination array.
     * @param arraySrc
     *            The source array.
     * @param x0
     *            The start position along the first axis.
     * @param y0
     *            The start position along the second axis.
     */
    public static void copyIntBlock(int[][][] arrayDest, int[][] arraySrc, int x0, int y0) {
        for (int i = 0; i < arraySrc.length; i++) {
            for (int j = 0; j < arraySrc[i].length; j++) {
                // Only plane 0 is written, and the other planes stay untouched.
                arrayDest[0][x0 + i][y0 + j] = arraySrc[i][j];
            }
        }
    }
}
