/*
 * Helpers that turn Integer arrays into strings, treating each value as a char code, and cut
 * sub-arrays by an inclusive index range. An empty array, a negative start or an empty range gives
 * an empty result rather than an exception.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/*package*/
class IntArrayUtils
{
    public static String toString( Integer[] array)
    {
        return IntArrayUtils.toString(array, array.length);
    }

    /**
     * Both start and stop are inclusive, so start 1 and stop 3 give three elements. A stop past
     * the end of the array throws.
     */
    public static Integer[] subArray( Integer[] array, int start, int stop)
    {
        Integer[] result = new Integer[0];
        if (array.length <= 0)
        {
            return result;
        }
        if (start < 0)
        {
            return result;
        }
        int count = (stop - start) + 1;
        if (count <= 0)
        {
            return result;
        }
        result = new Integer[count];
        int index = 0;
        for (int k = start; k <= stop; ++k)
        {
            result[index] = array[k];
            ++index;
        }

        return result;
    }

    /**
     * Uses the same inclusive bounds as subArray, and each value is cast to char, so {65,66} gives
     * "AB".
     */
    public static String subString( Integer[] array, int start, int stop)
    {
        String result = "";
        if (array.length <= 0)
        {
            return result;
        }
        if (start < 0)
        {
            return result;
        }
        int count = (stop - start) + 1;
        if (count <= 0)
        {
            return result;
        }
        char[] chars = new char[count];
        int index = 0;
        for (int k = start; k <= stop; ++k)
        {
            chars[index] = (char)array[k].intValue();
            ++index;
        }

        return StringUtil.fromCharArray(chars);
    }

    /**
     * Converts the first take values; a take larger than the array throws, while an empty array
     * returns "" whatever take is.
     */
    public static String toString( Integer[] array, int take)
    {
        String result = "";
        if (array.length <= 0)
        {
            return result;
        }
        char[] chars = new char[take];
        for (int k = 0; k < chars.length; ++k)
        {
            chars[k] = (char)array[k].intValue();
        }

        return StringUtil.fromCharArray(chars);
    }
}
