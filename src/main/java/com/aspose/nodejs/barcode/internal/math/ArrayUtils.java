package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.collections.DefaultComparer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidCastException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.exception.RankException;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Provides a set of utility methods for manipulating arrays.
 *
 * @deprecated This class is for internal use only.
 */
@Deprecated
public final class ArrayUtils {

    private ArrayUtils()
    {
    }

    public static int indexOf(int[] array, int value, int startIndex, int count)
    {
        if (array == null)
            throw new NullPointerException("array");
        // startIndex may equal array.length only together with count 0, which returns -1.
        if ((startIndex < 0) || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");
        int endIndex = startIndex + count;
        if ((count < 0) || (endIndex > array.length))
            throw new ArgumentOutOfRangeException("count");
        for (int i = startIndex; i < endIndex; i++)
        {
            if (value == array[i])
            {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(byte[] array, byte value, int startIndex, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if ((startIndex < 0) || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");
        int endIndex = startIndex + count;
        if ((count < 0) || (endIndex > array.length))
            throw new ArgumentOutOfRangeException("count");
        for (int i = startIndex; i < endIndex; i++)
        {
            if (value == array[i])
            {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(int[] array, int value)
    {
        return indexOf(array, value, 0, array.length);
    }

    public static int indexOf(Object[] array, Object value)
    {
        return indexOf(array, value, 0, array.length);
    }

    public static int indexOf(Object[] array, Object value, int startIndex,
            int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if ((startIndex < 0) || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");
        int endIndex = startIndex + count;
        if ((count < 0) || (endIndex > array.length))
            throw new ArgumentOutOfRangeException("count");
        if (value == null)
        {
            for (int i = startIndex; i < endIndex; i++)
            {
                if (array[i] == null)
                {
                    return i;
                }
            }
        }
        else
        {
            for (int i = startIndex; i < endIndex; i++)
            {
                if (value.equals(array[i]))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOf(int[] array, int value, int startIndex, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        // An empty array returns -1 before startIndex is checked, so any startIndex is accepted
        // for it.
        if (array.length == 0)
            return -1;
        if ((startIndex < 0) || (startIndex >= array.length))
            throw new ArgumentOutOfRangeException("startIndex");
        if ((count < 0) || (count > startIndex + 1))
            throw new ArgumentOutOfRangeException("count");
        // The range runs backwards, so startIndex 4 with count 3 checks indexes 4, 3 and 2.
        // Limiting count to startIndex + 1 keeps endIndex at 0 or above.
        int endIndex = startIndex - count + 1;
        for (int i = startIndex; i >= endIndex; i--)
        {
            if (value == array[i])
            {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (array.length == 0)
            return -1;
        if ((startIndex < 0) || (startIndex >= array.length))
            throw new ArgumentOutOfRangeException("startIndex");
        if ((count < 0) || (count > startIndex + 1))
            throw new ArgumentOutOfRangeException("count");
        int endIndex = startIndex - count + 1;
        for (int i = startIndex; i >= endIndex; i--)
        {
            if (TypeUtils.areEqual(value, array[i]))
            {
                return i;
            }
        }
        return -1;
    }

    public static void reverse(float[] array)
    {
        reverse(array, 0, array.length);
    }

    public static void reverse(float[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        // When both are negative, index is the one reported.
        if ((index < 0) || (length < 0))
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        // This means the same as index + length exceeding the array length, written without
        // overflow.
        if ((array.length - index) < length)
            throw new ArgumentOutOfRangeException("length");
        // Elements are swapped from both ends inward. An odd-length range leaves its middle
        // element in place, and lengths 0 and 1 swap nothing.
        for (int i = index, j = index + length - 1; i < j; i++, j--)
        {
            float tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    public static void reverse(Object[] array)
    {
        reverse(array, 0, array.length);
    }

    public static void reverse(Object[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if ((index < 0) || (length < 0))
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if ((array.length - index) < length)
            throw new ArgumentOutOfRangeException("length");
        for (int i = index, j = index + length - 1; i < j; i++, j--)
        {
            Object tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    public static void reverse(int[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if ((index < 0) || (length < 0))
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if ((array.length - index) < length)
            throw new ArgumentOutOfRangeException("length");
        for (int i = index, j = index + length - 1; i < j; i++, j--)
        {
            int tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    public static void reverse(byte[] array)
    {
        reverse(array, 0, array.length);
    }

    public static void reverse(byte[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if ((index < 0) || (length < 0))
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if ((array.length - index) < length)
            throw new ArgumentOutOfRangeException("length");
        for (int i = index, j = index + length - 1; i < j; i++, j--)
        {
            byte tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    public static void reverse(boolean[] array)
    {
        reverse(array, 0, array.length);
    }

    public static void reverse(boolean[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if ((index < 0) || (length < 0))
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if ((array.length - index) < length)
            throw new ArgumentOutOfRangeException("length");
        for (int i = index, j = index + length - 1; i < j; i++, j--)
        {
            boolean tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    public static void reverse(char[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if ((index < 0) || (length < 0))
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if ((array.length - index) < length)
            throw new ArgumentOutOfRangeException("length");
        for (int i = index, j = index + length - 1; i < j; i++, j--)
        {
            char tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    public static void reverse(char[] array)
    {
        reverse(array, 0, array.length);
    }

    public static void clear(byte[] array, int index, int length)
    {
        // Arrays.fill takes a start and an exclusive end, so the range ends at index + length. A
        // negative length throws IllegalArgumentException, and a range past the end throws
        // ArrayIndexOutOfBoundsException.
        java.util.Arrays.fill(array, index, index + length, (byte) 0);
    }

    public static void clear(int[] array, int index, int length)
    {
        java.util.Arrays.fill(array, index, index + length, 0);
    }

    public static void clear(char[] array, int index, int length)
    {
        java.util.Arrays.fill(array, index, index + length, (char) 0);
    }

    public static void clear(short[] array, int index, int length)
    {
        java.util.Arrays.fill(array, index, index + length, (short) 0);
    }

    public static void clear(long[] array, int index, int length)
    {
        java.util.Arrays.fill(array, index, index + length, 0);
    }

    public static void clear(boolean[] array, int index, int length)
    {
        java.util.Arrays.fill(array, index, index + length, false);
    }

    public static void clear(Object[] array, int index, int length)
    {
        java.util.Arrays.fill(array, index, index + length, null);
    }

    public static void fill(byte[] data, int index, int length, byte value)
    {
        Arrays.fill(data, index, index + length, value);
    }

    public static void sort(int[] array, int index, int length)
    {
        // As with clear, the count is turned into an exclusive end index for Arrays.sort.
        java.util.Arrays.sort(array, index, index + length);
    }

    public static void sort(byte[] array, int index, int length)
    {
        java.util.Arrays.sort(array, index, index + length);
    }

    public static void sort(int[] array)
    {
        java.util.Arrays.sort(array);
    }

    public static void sort(String[] array)
    {
        java.util.Arrays.sort(array);
    }

    public static void sort(String[] array, Comparator comparator)
    {
        java.util.Arrays.sort(array, comparator);
    }

    public static void sort(Object[] array, Comparator comparator)
    {
        java.util.Arrays.sort(array, comparator);
    }

    /**
     * Returns a shallow copy of a one-dimensional primitive or object array,
     * or null for any other value.
     */
    public static Object cloneArray(Object array)
    {
        if (array instanceof int[])
            return ((int[]) array).clone();
        // Object[] also matches multi-dimensional arrays. The copy is shallow, so nested arrays
        // are shared with the original.
        if (array instanceof Object[])
            return ((Object[]) array).clone();
        if (array instanceof byte[])
            return ((byte[]) array).clone();
        if (array instanceof char[])
            return ((char[]) array).clone();
        if (array instanceof short[])
            return ((short[]) array).clone();
        if (array instanceof long[])
            return ((long[]) array).clone();
        if (array instanceof float[])
            return ((float[]) array).clone();
        if (array instanceof double[])
            return ((double[]) array).clone();
        if (array instanceof boolean[])
            return ((boolean[]) array).clone();
        return null;
    }

    /**
     * Converts a byte array to a short array.
     *
     * @param data The byte array to convert.
     * @return The resulting short array.
     */
    public static short[] toShortArray(byte[] data)
    {
        short[] signedBytes = new short[data.length];
        for (int i = 0; i < data.length; i++)
        {
            // Masking yields the unsigned value 0 to 255, so byte -1 becomes 255.
            signedBytes[i] = (short) (data[i] & 0xFF);
        }
        return signedBytes;
    }

    /**
     * Converts a short array to a byte array.
     *
     * @param data The short array to convert.
     * @return The resulting byte array.
     */
    public static byte[] toByteArray(short[] data)
    {
        byte[] signedBytes = new byte[data.length];
        for (int i = 0; i < signedBytes.length; i++)
        {
            // Only the low 8 bits survive, so 255 becomes -1 and 256 becomes 0. Values 0 to 255
            // round-trip with toShortArray.
            signedBytes[i] = (byte) (data[i] & 0xFF);
        }
        return signedBytes;
    }

    /**
     * Returns whether the sequence occurs in the data.
     */
    public static boolean containsSequence(byte[] data, byte[] sequence)
    {
        if (data == null || sequence == null)
        {
            return false;
        }
        byte firstByte = sequence[0];
        int dataLength = data.length;
        int searchLength = sequence.length;
        // A sequence longer than the data can never occur in it.
        if (searchLength > dataLength)
        {
            return false;
        }
        for (int i = 0; i < dataLength; i++)
        {
            if (data[i] != firstByte)
            {
                continue;
            }
            // Found a match for the first byte of the search sequence
            int foundIndex = i + 1;
            int seqIndex = 1;
            // This is one past the last data index that a match starting at i would cover. For i =
            // 2 and a 3-byte sequence it is 5, so data[2..4] is compared.
            int firstNonmatchIndex = foundIndex + searchLength - 1;
            // Every later start needs even more room, so the scan stops here instead of moving on.
            if (firstNonmatchIndex > dataLength)
            {
                break;
            }
            // The first byte is already known to match, so comparison resumes at sequence[1] and
            // stops at the first mismatch.
            while (foundIndex < firstNonmatchIndex && data[foundIndex] == sequence[seqIndex])
            {
                foundIndex++;
                seqIndex++;
            }
            // Reaching the end index means all searchLength - 1 remaining bytes matched. A
            // one-byte sequence matches here at once.
            if (foundIndex == firstNonmatchIndex)
            {
                return true;
            }
        }
        return false;
    }

    public static void checkRange(byte[] bytes, int offset, int length)
    {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset");
        // Written as a subtraction so that offset + length cannot overflow.
        if (offset > (bytes.length - length))
            throw new ArgumentOutOfRangeException("offset + length");
    }

    public static void checkRange(int[] ints, int offset, int length)
    {
        if (length < 0)
            throw new ArgumentOutOfRangeException("length");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset");
        if (offset > (ints.length - length))
            throw new ArgumentOutOfRangeException("offset + length");
    }

    /**
     * Returns a printable string of the specified bytes.
     * Control characters are replaced with a period character, and bytes
     * above 127 are shifted by 1168 within the char range.
     *
     * @param data  The data to look at.
     * @param start The index to begin with.
     * @param count The number of bytes to look at.
     * @return The string representation of that region of the bytes.
     */
    public static String toAsciiString(byte[] data, int start, int count)
    {
        StringBuilder result = new StringBuilder();
        int endIndex = start + count;
        for (int i = start; i < endIndex; i++)
        {
            // Casting a signed byte to char sign-extends it, so bytes 0x80 to 0xFF arrive as chars
            // 0xFF80 to 0xFFFF, never as 0x80 to 0x9F. Byte 0x7F is an ISO control and becomes
            // '.'.
            char c = (char) data[i];
            if (Character.isISOControl(c))
            {
                c = '.';
            }
            else if (c > 127)
            {
                // Char addition wraps modulo 65536, so byte 0x80 (char 65408) becomes char 1040
                // and byte 0xFF (char 65535) becomes char 1167.
                c += 1168;
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Renders floats into an easily readable string.
     *
     * @param f     The data to look at.
     * @param start The index to begin with.
     * @param n     The number of floats to look at.
     * @return The readable string for those floats.
     */
    public static String floatsToString(float[] f, int start, int n)
    {
        StringBuilder s = new StringBuilder("[");
        int endIndex = start + n;
        for (int i = start; i < endIndex; i++)
        {
            float r = f[i];
            // Every value is followed by "; ", the last one included, so 1 and 2 render as "[1.0;
            // 2.0; ]".
            s.append(r).append("; ");
        }
        return s.append("]").toString();
    }

    /**
     * Renders doubles into an easily readable string.
     *
     * @param f     The data to look at.
     * @param start The index to begin with.
     * @param n     The number of doubles to look at.
     * @return The readable string for those doubles.
     */
    public static String doublesToString(double[] f, int start, int n)
    {
        StringBuilder s = new StringBuilder("[");
        int endIndex = start + n;
        for (int i = start; i < endIndex; i++)
        {
            double d = f[i];
            s.append(d).append("; ");
        }
        return s.append("]").toString();
    }

    /**
     * Returns an ascii/hexadecimal dump of the region of the bytes, 16 bytes per line.
     *
     * @param data  The data to look at.
     * @param start The index to begin with.
     * @param count The value from which start is subtracted to get the end index.
     * @return The dump string.
     */
    public static String hexDump(byte[] data, int start, int count)
    {
        StringBuilder result = new StringBuilder();
        // count becomes the exclusive end index, so the dumped range runs from start to count -
        // start. With start 0 and count 40 this prints lines of 16, 16 and 8 bytes.
        count -= start;
        int j = 16;
        for (int i = start; i < count; i += 16)
        {
            // Only the final line is shortened, so j never needs resetting.
            if (i + j > count)
                j = count - i;

            result.append(hexBytes(data, i, j)).append(" | ")
                    .append(toAsciiString(data, i, j))
                    .append("\n");
        }
        return result.toString();
    }

    /**
     * Returns a hexadecimal dump of the region of the bytes.
     *
     * @param data  The data to look at.
     * @param start The index to begin with.
     * @param count The number of bytes to look at.
     * @return The dump string.
     */
    public static String hexBytes(byte[] data, int start, int count)
    {
        StringBuilder result = new StringBuilder();
        int endIndex = start + count;
        for (int i = start; i < endIndex; i++)
        {
            // Masking makes a negative byte print as two unsigned hex digits, so -1 prints as
            // "ff".
            result.append(IntFormatter.format(data[i] & 0xff, "x2")).append(" ");
        }
        return result.toString();
    }

    /**
     * Returns the rank of array
     */
    public static int getRank(Object array)
    {
        int rank = 0;
        Class type = array.getClass();
        // This counts the array nesting of the runtime class, for example 2 for int[][] and 0 for
        // a non-array object.
        while (type.isArray())
        {
            rank++;
            type = type.getComponentType();
        }
        return rank;
    }

    /**
     * Checks whether dimension parameter is valid and returns its lower bound, which is always 0.
     */
    public static int checkDimension(Object array, int dimension)
    {
        if (array == null)
            throw new NullReferenceException();
        if ((dimension < 0) || ((getRank(array) - 1) < dimension))
            throw new ArgumentException("invalid dimension");
        // Java arrays are zero-based, so the lower bound is always 0. The binarySearch overloads
        // use this value as the lowest valid index.
        return 0;
    }

    /**
     * Returns the upper bound of the specified dimension of the given array.
     *
     * @param array
     *            The array.
     * @param dimension
     *            A zero-based dimension of the array whose upper bound needs to be determined.
     * @return The upper bound of the dimension, or -1 if a nested array on the way is null.
     * @throws NullReferenceException
     *             array is null.
     * @throws ArgumentException
     *             dimension is less than zero or not less than the rank of the array.
     * @see ArrayUtils#getRank(Object)
     * @see ArrayUtils#getLength(Object, int)
     */
    public static int getUpperBound(Object array, int dimension)
    {
        if (array == null)
            throw new NullReferenceException("array is null");
        if ((dimension < 0) || ((getRank(array) - 1) < dimension))
            throw new ArgumentException("invalid dimension");
        for (int i = 0; i < dimension; i++)
        {
            // Each level is reached through its element 0, so a jagged array reports only the
            // length of its first nested row.
            array = Array.get(array, 0);
            if (array == null)
                return -1;
        }
        return Array.getLength(array) - 1;
    }

    /**
     * Returns the length of the specified dimension of the given array.
     *
     * @param array
     *            The array.
     * @param dimension
     *            A zero-based dimension of the array whose length needs to be determined.
     * @return The length of the dimension.
     * @throws NullReferenceException
     *             array is null.
     * @throws ArgumentException
     *             dimension is less than zero or not less than the rank of the array.
     * @see ArrayUtils#getRank(Object)
     * @see ArrayUtils#getUpperBound(Object, int)
     */
    public static int getLength(Object array, int dimension)
    {
        if (array == null)
            throw new NullReferenceException("array is null");
        // A null nested array on the way gives upper bound -1 and so length 0.
        return getUpperBound(array, dimension) + 1;
    }

    /**
     * Sets the element at the given index of the array.
     *
     * @param array
     *            The array
     * @param value
     *            The new value for the element.
     * @param indices
     *            The zero-based index of the element.
     * @throws NullReferenceException
     *             array is null.
     */
    public static void setValue(Object array, Object value, int indices)
    {
        if (array == null)
            throw new NullReferenceException();
        // Array.set unwraps a boxed value for a primitive array. A value that does not fit throws
        // IllegalArgumentException.
        Array.set(array, indices, value);
    }

    public static <T> T[] newArray(Class<T> componentType, int length)
    {
        // Only AnnotatedBase subclasses get their elements built, through a public no-argument
        // constructor. Elements of any other type are left null.
        boolean isAnnotatedBase = AnnotatedBase.class.isAssignableFrom(componentType);

        final T[] array = (T[]) (java.lang.reflect.Array.newInstance(componentType, length));

        // Items are only initialized for AnnotatedBase types
        if (isAnnotatedBase)
        {
            try
            {
                Constructor<T> ctor = componentType.getConstructor();
                for (int i = 0; i < array.length; i++)
                {
                    array[i] = ctor.newInstance();
                }
            }
            catch (Exception ex)
            {
                // Reflection failures, including a missing public no-argument constructor, surface
                // as an unchecked RuntimeException.
                throw new RuntimeException(ex);
            }
        }
        return array;
    }

    public static <T> T[][] newArray(Class<T> componentType, int dimension1, int dimension2)
    {
        T[][] array = (T[][]) (java.lang.reflect.Array.newInstance(componentType, dimension1, dimension2));

        //Just in case of initialization all items
        for (int i = 0; i < dimension1; i++)
        {
            for (int j = 0; j < dimension2; j++)
            {
                T t = null;
                try
                {
                    // Unlike the one-dimensional overload, every cell is instantiated whatever the
                    // type. componentType therefore needs an accessible no-argument constructor,
                    // or a RuntimeException is thrown.
                    t = componentType.newInstance();
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e);
                }

                array[i][j] = t;
            }
        }
        return array;
    }

    public static <T extends DeepCopyable<T>> void copy(T[] src, int srcPos, T[] dest, int destPos, int length)
    {
        if (src == null)
            throw new ArgumentNullException("src");
        if (dest == null)
            throw new ArgumentNullException("dest");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (srcPos < 0)
            throw new ArgumentOutOfRangeException("srcPos", "Non-negative number required.");
        if (destPos < 0)
            throw new ArgumentOutOfRangeException("destPos", "Non-negative number required.");
        // This means the same as srcPos + length exceeding src.length, without the risk of int
        // overflow.
        if (srcPos > (src.length - length))
            throw new ArgumentException("length");
        if (destPos > (dest.length - length))
        {
            String message = StringUtil.concatAll("Destination array was not long enough. Check ", "destIndex and length");
            throw new ArgumentException(message, StringUtil.EMPTY);
        }

        for (int i = srcPos, k = destPos, n = srcPos + length; i < n; i++, k++)
        {
            // Each element goes through Clone, so a null element in the copied range throws
            // NullPointerException.
            final T t = src[i].Clone();
            dest[k] = t;
        }
    }

    /**
     * Copies a range of elements from one array starting at the specified source index and pastes them to another
     * array starting at the specified destination index. Elements of AnnotatedBase types are cloned.
     *
     * @param src
     *            The array that contains the data to copy.
     * @param sourceIndex
     *            The index in the source array at which copying begins.
     * @param dest
     *            The array that receives the data.
     * @param destinationIndex
     *            The index in the destination array at which storing begins.
     * @param length
     *            The number of elements to copy.
     * @throws ArgumentNullException
     *             dest is null.
     * @throws InvalidCastException
     *             The component types differ and neither is Object.
     * @see ArrayUtils#copy(DeepCopyable[], int, DeepCopyable[], int, int)
     */
    public static void copy(Object src, int sourceIndex, Object dest, int destinationIndex, int length)
    {
        if (dest == null)
            throw new ArgumentNullException("dest");
        // Nothing is copied when both arrays hold only nulls. A null src counts as all-null here.
        if (ArrayUtils.isAllNull(src) && ArrayUtils.isAllNull(dest))
            return;
        // Component types must be identical unless either side is Object. System.arraycopy still
        // enforces its own store rules afterwards.
        if (src.getClass().getComponentType() != dest.getClass().getComponentType() && src.getClass().getComponentType() != Object.class && dest.getClass().getComponentType() != Object.class)
            throw new InvalidCastException(src.getClass().getComponentType() + " != " + dest.getClass().getComponentType());

        // For AnnotatedBase element types, each copied element is replaced by the result of its
        // Clone.
        if (AnnotatedBase.class.isAssignableFrom(src.getClass().getComponentType()))
        {
            // Clones are gathered in a separate buffer first. When src and dest are the same
            // array, no element is read after being overwritten, and a failing Clone leaves dest
            // unchanged.
            final Object[] tmp = new Object[length];
            for (int i = 0; i < length; i++)
            {
                Array.set(tmp, i, ((AnnotatedBase) Array.get(src, sourceIndex + i)).Clone());
            }
            System.arraycopy(tmp, 0, dest, destinationIndex, length);
        }
        else
        {
            // System.arraycopy behaves as if copying through a temporary buffer, so overlapping
            // ranges within one array are handled.
            System.arraycopy(src, sourceIndex, dest, destinationIndex, length);
        }
    }

    /**
     * Not implemented.
     *
     * @param elementType
     *            The TypeBase of the element to store in the array
     * @param length
     *            The length of each dimension.
     * @throws NotImplementedException
     *             always.
     */
    public static Object[] createArray(TypeBase elementType, final int... length)
    {
        throw new NotImplementedException();
    }

    /**
     * Not implemented.
     *
     * @param elementType
     *            The TypeBase of the element to store in the array
     * @param length
     *            The length of each dimension.
     * @throws NotImplementedException
     *             always.
     */
    public static Object[] createArray(TypeBase elementType, final long... length)
    {
        throw new NotImplementedException();
    }

    /**
     * Creates a one-dimensional array of the specified length, with zero-based indexing.
     * For structured element types, every element is set to a zero value.
     *
     * @param elementType
     *            The TypeBase of the element to store in the array
     * @param length
     *            The size of the one-dimensional array.
     * @return one-dimensional array of the specified length, with zero-based indexing.
     */
    public static Object[] createArray(TypeBase elementType, int length)
    {
        Class nativeType = elementType.getNativeType();
        final Object[] result = ArrayUtils.newArray(nativeType, length);
        if (elementType.isStructured())
        {
            for (int i = 0, n = result.length; i < n; i++)
            {
                // Each structured element starts as the boxed zero of its native type rather than
                // null.
                if (nativeType.equals(Boolean.class))
                    result[i] = Boolean.FALSE;
                else if (nativeType.equals(Character.class))
                    result[i] = Character.valueOf((char) 0);
                else if (nativeType.equals(Double.class))
                    result[i] = Double.valueOf(0);
                else if (nativeType.equals(Float.class))
                    result[i] = Float.valueOf(0);
                else if (nativeType.equals(Byte.class))
                    result[i] = Byte.valueOf((byte) 0);
                else if (nativeType.equals(Integer.class))
                    result[i] = Integer.valueOf(0);
                else if (nativeType.equals(Long.class))
                    result[i] = 0L;
                else
                    result[i] = 0;
            }
        }
        return result;
    }

    /**
     * Not implemented.
     *
     * @param elementType
     *            The TypeBase of the element to store in the array
     * @param lengths
     *            The size of each dimension.
     * @param lowerBounds
     *            The lower bound of each dimension.
     * @throws NotImplementedException
     *             always.
     */
    public static Object[] createArray(TypeBase elementType, final int[] lengths, final int[] lowerBounds)
    {
        throw new NotImplementedException();
    }

    /**
     * Not implemented.
     *
     * @param elementType
     *            The TypeBase of the element to store in the array
     * @param length0
     *            The size of the first dimension of the array.
     * @param length1
     *            The size of the second dimension of the array.
     * @throws NotImplementedException
     *             always.
     */
    public static Object[] createArray(TypeBase elementType, int length0, int length1)
    {
        throw new NotImplementedException();
    }

    /**
     * Not implemented.
     *
     * @param elementType
     *            The TypeBase of the element to store in the array
     * @param length0
     *            The size of the first dimension of the array.
     * @param length1
     *            The size of the second dimension of the array.
     * @param length2
     *            The size of the third dimension of the array.
     * @throws NotImplementedException
     *             always.
     */
    public static Object[] createArray(TypeBase elementType, int length0, int length1, int length2)
    {
        throw new NotImplementedException();
    }

    /**
     * A null or empty array counts as all-null. A non-empty primitive array never does, because
     * Array.get boxes each element.
     */
    private static boolean isAllNull(Object src)
    {
        if (src != null)
        {
            for (int i = 0; i < java.lang.reflect.Array.getLength(src); i++)
            {
                if (Array.get(src, i) != null)
                    return false;
            }
        }

        return true;
    }

    // Searches a sorted array for a Comparable value using the default comparer.
    public static int binarySearch(Object[] array, Object value)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        // A null value returns -1 here without searching, while the other overloads pass null on
        // to the comparator.
        if (value == null)
            return -1;

        // An Object[][] passed as Object[] has rank 2 and is rejected.
        if (ArrayUtils.getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if (array.length == 0)
            return -1;

        if (value instanceof Comparable)
        {
            // checkDimension always returns 0, so the whole array is searched from index 0.
            return ArrayUtils.binarySearchCore(array, ArrayUtils.checkDimension(array, 0), ArrayUtils.getLength(array, 0), value, null);
        }
        else
            throw new ArgumentException("value does not support IComparable.");
    }

    // Searches a sorted array for a value using the specified Comparator.
    public static int binarySearch(Object[] array, Object value, Comparator comparator)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (ArrayUtils.getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if (array.length == 0)
            return -1;

        // A null comparator is accepted only with a Comparable or null value.
        if (comparator == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        return ArrayUtils.binarySearchCore(array, ArrayUtils.checkDimension(array, 0), ArrayUtils.getLength(array, 0), value, comparator);
    }

    // Searches a sorted range for a value using the default comparer.
    public static int binarySearch(Object[] array, int index, int length, Object value)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (ArrayUtils.getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if (index < ArrayUtils.checkDimension(array, 0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");
        // This means the same as index + length exceeding the array length, but is written so that
        // the sum cannot overflow.
        if (index > (ArrayUtils.checkDimension(array, 0) + ArrayUtils.getLength(array, 0) - length))
            throw new ArgumentException("index and length do not specify a valid range in array.");
        // This check comes after the range checks, so an empty array still rejects bad arguments.
        // -1 is also ~0, the insertion point of an empty range.
        if (array.length == 0)
            return -1;

        if (value == null || value instanceof Comparable)
        {
            return ArrayUtils.binarySearchCore(array, index, length, value, null);
        }
        else
            throw new ArgumentException("value does not support IComparable");
    }

    // Searches a sorted range in an array for a value using the specified Comparator.
    public static int binarySearch(Object[] array, int index, int length, Object value, Comparator comparator)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (ArrayUtils.getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if (index < ArrayUtils.checkDimension(array, 0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");
        if (index > (ArrayUtils.checkDimension(array, 0) + ArrayUtils.getLength(array, 0) - length))
            throw new ArgumentException("index and length do not specify a valid range in array.");
        if (array.length == 0)
            return -1;

        if (comparator == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        return ArrayUtils.binarySearchCore(array, index, length, value, comparator);
    }

    static int binarySearchCore(Object[] array, int index, int length, Object value, Comparator comparator)
    {
        // A null comparator falls back to DefaultComparer.currentInstance.
        if (comparator == null)
            comparator = DefaultComparer.currentInstance;

        int loc = 0;
        int upper = index + length - 1;
        int lower = index;
        while (lower <= upper)
        {
            // Computing lower plus half the gap keeps lower + upper from overflowing int on large
            // indices.
            loc = lower + (upper - lower) / 2;
            int comparisonResult;
            Object loc_val = array[loc];
            try
            {
                // The array element is the first argument, so a positive result means the element
                // sorts after the value and the search moves left. The range must be sorted by the
                // same comparator.
                comparisonResult = comparator.compare(loc_val, value);
            }
            catch (Exception ex)
            {
                // Any exception the comparator throws is rethrown as InvalidOperationException,
                // with the original as its cause.
                throw new InvalidOperationException("value is not of the same type", ex);
            }
            if (comparisonResult == 0)
            {
                return loc;
            }
            else if (comparisonResult > 0)
                upper = loc - 1;
            else
                lower = loc + 1;
        }
        // A miss returns the bitwise complement of the insertion point, which is always negative.
        // Searching 5 in [1, 3, 7] ends with lower at 2 and returns -3, and ~(-3) gives back 2.
        return ~lower;
    }

    /**
     * Wraps a ComparerBase so it can be passed wherever a java.util.Comparator is expected, such
     * as the sort and binarySearch methods here.
     */
    public static class ComparatorAdapter<T>
            implements Comparator<T>
    {
        private final ComparerBase<T> comparer;

        public ComparatorAdapter(ComparerBase<T> comparer)
        {
            this.comparer = comparer;
        }

        @Override
        public int compare(T x, T y)
        {
            return comparer.compare(x, y);
        }
    }
}
