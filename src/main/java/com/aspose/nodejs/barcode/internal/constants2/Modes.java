/*
 * Three integer mode codes, 0 through 2, with no behaviour of their own.
 */
package com.aspose.nodejs.barcode.internal.constants2;


public class Modes
{

    public static final int MODE_0 = 0;

    public static final int MODE_1 = 1;

    public static final int MODE_2 = 2;

}
