/*
 * Checks and copies primitive arrays for the imaging code. The arraysEqual overloads compare
 * arrays element by element. The validateRange overloads guard an offset and count against a
 * SystemArray: they call requireNonNull and requireNonNegative before running two bounds checks.
 * The copyArray and cloneArray overloads build new arrays of the same type and length. No state is
 * shared, and every method is static.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class ArrayUtil {
    /**
     * A null array is given length 0, so null and empty arrays count as equal here. For two arrays
     * of length 3, each index is compared and the first mismatch returns false. Each byte goes
     * through TypeUtil.convert with the same code on both sides before the comparison.
     */
    public static boolean arraysEqual(byte[] a, byte[] b) {
        int aLength = a == null ? 0 : a.length;
        int bLength = b == null ? 0 : b.length;

        if (aLength == bLength) {
            // When the lengths match and are above zero, both arrays are non-null, so indexing b
            // inside the loop cannot hit a null.
            if (aLength > 0)
                for (int i = 0; i < a.length; i++)
                    if (TypeUtil.convert(a[i], 6) != TypeUtil.convert(b[i], 6))
                        return false;
            return true;
        }
        return false;
    }

    /**
     * Elements are compared with ==, so a NaN element never matches and 0.0f matches -0.0f.
     */
    public static boolean arraysEqual(float[] a, float[] b) {
        int aLength = a == null ? 0 : a.length;
        int bLength = b == null ? 0 : b.length;

        if (aLength == bLength) {
            if (aLength > 0)
                for (int i = 0; i < a.length; i++)
                    if (a[i] != b[i])
                        return false;
            return true;
        }
        return false;
    }

    /**
     * Null and empty arrays are treated as equal here too, since a null array counts as length 0.
     */
    public static boolean arraysEqual(int[] a, int[] b) {
        int aLength = a == null ? 0 : a.length;
        int bLength = b == null ? 0 : b.length;

        if (aLength == bLength) {
            if (aLength > 0)
                for (int i = 0; i < a.length; i++)
                    if (a[i] != b[i])
                        return false;
            return true;
        }
        return false;
    }

    public static void validateRange(SystemArray array, int offset, int length) {
        // Supplies "array", "offset" and "count" as the parameter names reported in any exception
        // thrown.
        validateRange(array, offset, length, "array", "offset", "count");
    }

    public static void validateRange(SystemArray array,
            int offset, int length,
            String arrayName, String offsetName, String lengthName) {
        // The checks run null first, then length, then offset, so a call where both length and
        // offset are negative reports the length parameter.
        requireNonNull(array, arrayName);
        requireNonNegative(length, lengthName);
        requireNonNegative(offset, offsetName);

        // An offset at or past the end fails unless it is zero. With length 5 and offset 5 this
        // throws, while an empty array with offset 0 passes on to the end check.
        if (array.getLength() <= offset && offset != 0)
            throw new ArgumentOutOfRangeException(offsetName, "The specified starting offset lies outside of the array bounds.");

        // With array length 5, offset 2 and count 4, the end is 6 > 5, so this throws. Offset 2
        // with count 3 ends at 5 and is accepted.
        if (array.getLength() < offset + length)
            throw new ArgumentOutOfRangeException(lengthName, "The specified ending offset lies outside of the array bounds.");
    }

    public static void requireNonNegative(int number, String parameterName) {
        if (number < 0)
            throw new ArgumentOutOfRangeException(parameterName, "Non-negative number required.");
    }

    /**
     * Applies the same check to long values, so callers holding 64-bit sizes need no narrowing
     * cast.
     */
    public static void requireNonNegative(long number, String parameterName) {
        if (number < 0)
            throw new ArgumentOutOfRangeException(parameterName, "Non-negative number required.");
    }

    public static void requireNonNull(SystemArray array, String parameterName) {
        if (array == null)
            throw new ArgumentNullException(parameterName);
    }

    /**
     * Returns null for null input. Otherwise it returns a new array of equal length holding the
     * same values, so later writes to either array leave the other unchanged.
     */
    public static byte[] copyArray(byte[] data) {
        byte[] result = null;
        if (data != null) {
            int length = data.length;
            result = new byte[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

    public static short[] copyArray(short[] data) {
        short[] result = null;
        if (data != null) {
            int length = data.length;
            result = new short[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

    public static int[] copyArray(int[] data) {
        int[] result = null;
        if (data != null) {
            int length = data.length;
            result = new int[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

    /**
     * Behaves the same as copyArray(int[]): null stays null, and any other input gets a new array
     * of equal length.
     */
    public static int[] cloneArray(int[] data) {
        int[] result = null;
        if (data != null) {
            int length = data.length;
            result = new int[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

    public static long[] copyArray(long[] data) {
        long[] result = null;
        if (data != null) {
            int length = data.length;
            result = new long[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

    /**
     * Behaves the same as copyArray(byte[]) and returns null for null input.
     */
    public static byte[] cloneArray(byte[] data) {
        byte[] result = null;
        if (data != null) {
            int length = data.length;
            result = new byte[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

    public static float[] copyArray(float[] data) {
        float[] result = null;
        if (data != null) {
            int length = data.length;
            result = new float[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

    public static double[] copyArray(double[] data) {
        double[] result = null;
        if (data != null) {
            int length = data.length;
            result = new double[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return result;
    }

}
