/*
 * Integer option codes, each with its hex form in a trailing comment.
 */
package com.aspose.nodejs.barcode.internal.constants2;

// Option values.
public class ParseOptions
{

    /**
     * Has its sign bit set, so as a Java int it is negative: -2147483647, one above
     * Integer.MIN_VALUE.
     */
    public static final int OPTION_NEG_MAX = -2147483647; // 0x80000001;

    public static final int OPTION_2 = 2; // 0x00000002;

    public static final int OPTION_3 = 3; // 0x00000003;

    public static final int OPTION_HIGH = 1073741828; // 0x40000004;

    public static final int OPTION_64 = 64; // 0x00000040;

    public static final int OPTION_128 = 128; // 0x00000080;




}
