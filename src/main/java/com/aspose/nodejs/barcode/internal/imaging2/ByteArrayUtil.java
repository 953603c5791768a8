/*
 * Splits an int into four single-byte arrays and joins four bytes back into an int, taking the
 * ByteConverter bytes in reversed order both ways; each target array needs at least one element.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.ByteConverter;

class ByteArrayUtil
{
    public static void splitInt(int number, byte[] b1, byte[] b2, byte[] b3, byte[] b4)
    {
        byte[] bytes = ByteConverter.getBytes2(number);
        b1[0] = bytes[3];
        b2[0] = bytes[2];
        b3[0] = bytes[1];
        b4[0] = bytes[0];
    }

    public static int joinBytes(byte b1, byte b2, byte b3, byte b4)
    {
        return ByteConverter.readInt32(new byte[] { b4, b3, b2, b1 }, 0);
    }
}
