/*
 * Three fixed 32-bit tag values, each given in decimal with its hex form beside it.
 */
package com.aspose.nodejs.barcode.internal.constants2;


public class Tags
{

    // 1179469088
    public static final int TAG_A = 1179469088; // 0x464D4520

    // 1179865157
    public static final int TAG_B = 1179865157; // 0x46535045

    // 1346651680
    public static final int TAG_C = 1346651680; // 0x50444620

}
