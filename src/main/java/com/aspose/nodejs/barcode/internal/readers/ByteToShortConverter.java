/*
 * Gives subclasses that write 16 bits per channel a helper, toShortBytes. It widens one 8-bit
 * component with JavaImageHelper.as64BitColorComponent and returns the result as two bytes, low
 * byte first.
 */
package com.aspose.nodejs.barcode.internal.readers;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public abstract class ByteToShortConverter extends BufferConverter {

    protected ByteToShortConverter(Bitmap bmp, LockRegion area) {
        super(bmp, area);
    }

    protected byte[] toShortBytes(byte color) {
        byte[] shortVal = new byte[2];

        final int COLOR_MASK = 0xFF;

        final int SHIFT_8_BITS = 8;

        int current = JavaImageHelper.as64BitColorComponent(color);
        // Example: a widened value of 0x1234 returns {0x34, 0x12}, and a value of 0x00AB returns
        // {0xAB, 0x00}.
        if (current > COLOR_MASK) {
            shortVal[0] = (byte) (current & COLOR_MASK);
            shortVal[1] = (byte) ((current >> SHIFT_8_BITS) & COLOR_MASK);
        } else {
            shortVal[0] = (byte) (current & COLOR_MASK);
            shortVal[1] = 0x00;
        }

        return shortVal;
    }
}
