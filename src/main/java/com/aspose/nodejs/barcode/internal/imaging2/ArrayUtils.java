package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * Additional functionality for Array manipulations.
 */
public class ArrayUtils {
    /**
     * Compare two arrays of bytes. Two arrays are equal, if it's contain same sequences of bytes.
     *
     * @param first  First array.
     * @param second Second array.
     * @return Returns true if arrays contain same sequences of bytes.
     */
    public static boolean equalBytes(byte[] first, byte[] second) {
        // Null counts as length 0, so null, empty and null-versus-empty all compare equal.
        int l1 = ((first == null) ? 0 : first.length);
        int l2 = ((second == null) ? 0 : second.length);

        if (l1 == l2) {
            if (l1 > 0) {
                for (int i = 0; i < first.length; i++) {
                    if (first[i] != second[i]) return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Compare two arrays of floats. Two arrays are equal, if it's contain same sequences of floats.
     *
     * @param first  First array.
     * @param second Second array.
     * @return Returns true if array contain same sequences of floats.
     */
    public static boolean equalFloats(float[] first, float[] second) {
        int l1 = ((first == null) ? 0 : first.length);
        int l2 = ((second == null) ? 0 : second.length);

        if (l1 == l2) {
            if (l1 > 0) {
                for (int i = 0; i < first.length; i++) {
                    // Uses primitive !=, so any NaN makes the arrays unequal, while 0.0f and -0.0f
                    // match.
                    if (first[i] != second[i]) return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Compare two arrays. Two arrays are equal, if it's contain same sequences of items.
     *
     * @param first  First array.
     * @param second Second array.
     * @return Returns true if arrays contain same sequences of items.
     */
    public static boolean equalItems(Color2[] first, Color2[] second) {
        int l1 = ((first == null) ? 0 : first.length);
        int l2 = ((second == null) ? 0 : second.length);

        if (l1 == l2) {
            if (l1 > 0) {
                for (int i = 0; i < first.length; i++) {
                    // Element equality is left to Color2.areEqual, including any null elements.
                    if (!Color2.areEqual(first[i], second[i])) return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Verifies that a set of array designators are valid for the given buffer size and will not cause an exception to be thrown if
     * passed to a subsequent operation.
     *
     * @param array  The array that is being checked.
     * @param offset The first designated index within the buffer.
     * @param count  The number of items from offset to be designated.
     * @throws ArgumentNullException       The <paramref name="array"/> is null.
     * @throws ArgumentOutOfRangeException The <paramref name="offset"/> or <paramref name="count"/> are outside the valid range.
     */
    public static void checkArrayRange(SystemArray array, int offset, int count) {
        checkArrayRangeNamed(array, offset, count, "array", "offset", "count");
    }

    /**
     * Checks run in a fixed order: null array, then count, then offset. That order decides which
     * exception and argument name are reported.
     */
    public static void checkArrayRangeNamed(SystemArray array, int offset, int count, String arrayName, String offsetName, String countName) {
        checkNotNull(array, arrayName);

        checkNonNegative(count, countName);

        checkNonNegative(offset, offsetName);

        // Offset may equal the length only when it is 0. Length 0 with offset 0 and count 0
        // passes, but length 5 with offset 5 is rejected even with count 0.
        if (array.getLength() <= offset && offset != 0) {
            throw new ArgumentOutOfRangeException(offsetName, "The specified starting offset lies outside of the array bounds.");
        }

        // For length 5 and offset 3, count 2 passes and count 3 fails.
        if (array.getLength() < offset + count) {
            throw new ArgumentOutOfRangeException(countName, "The specified ending offset lies outside of the array bounds.");
        }
    }

    /**
     * Verifies that a number passed as a parameter to an operation must be greater than or equal to 0.
     *
     * @param value The value to check.
     * @param name  The argument name to use for any exceptions.
     * @throws ArgumentOutOfRangeException The <paramref name="value"/> is less than 0.
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException(name, "Non-negative number required.");
        }
    }

    /**
     * Verifies that a number passed as a parameter to an operation must be greater than or equal to 0.
     *
     * @param value The value to check.
     * @param name  The argument name to use for any exceptions.
     * @throws ArgumentOutOfRangeException The <paramref name="value"/> is less than 0.
     */
    public static void checkNonNegativeLong(long value, String name) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException(name, "Non-negative number required.");
        }
    }

    /**
     * Not null check for an array.
     *
     * @param array     The value to test for null.
     * @param paramName The argument name to use for any exceptions.
     * @throws ArgumentNullException The <paramref name="array"/> is null.
     */
    public static void checkNotNull(SystemArray array, String paramName) {
        if (array == null) {
            throw new ArgumentNullException(paramName);
        }
    }

    /**
     * Returns null for null input, otherwise a new array with the same contents.
     */
    public static byte[] cloneBytes(byte[] origin) {
        byte[] result = null;

        if (origin != null) {
            result = new byte[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }

    public static short[] cloneShorts(short[] origin) {
        short[] result = null;

        if (origin != null) {
            result = new short[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }

    public static int[] cloneInts(int[] origin) {
        int[] result = null;

        if (origin != null) {
            result = new int[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }

    /**
     * Behaves the same as cloneInts.
     */
    public static int[] copyInts(int[] origin) {
        int[] result = null;

        if (origin != null) {
            result = new int[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }

    public static long[] cloneLongs(long[] origin) {
        long[] result = null;

        if (origin != null) {
            result = new long[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }

    /**
     * Behaves the same as cloneBytes.
     */
    public static byte[] copyBytes(byte[] origin) {
        byte[] result = null;

        if (origin != null) {
            result = new byte[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }

    public static float[] cloneFloats(float[] origin) {
        float[] result = null;

        if (origin != null) {
            result = new float[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }

    public static double[] cloneDoubles(double[] origin) {
        double[] result = null;

        if (origin != null) {
            result = new double[origin.length];
            System.arraycopy(origin, 0, result, 0, origin.length);
        }

        return result;
    }
}
