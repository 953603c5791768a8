/*
 * Base for converters that keep pixels as multi-byte components. encodeComponent widens one 8-bit
 * component through JavaImageHelper and splits the result into two bytes, low byte first.
 * toEncodedColor passes colors through unchanged.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public abstract class ComponentBytesConverter extends ChunkedLoader {
    protected ComponentBytesConverter(Bitmap bitmap, LockRegion lock) {
        super(bitmap, lock);
    }

    /**
     * Returns a two-byte array in low-then-high order. When the widened value is 255 or less, the
     * high byte is set to 0. For example, a widened value of 0x1234 yields {0x34, 0x12}.
     */
    protected byte[] encodeComponent(byte componentValue) {
        byte[] components = new byte[2];

        int color = JavaImageHelper.as64BitColorComponent(componentValue);

        if (color > 255) {
            components[0] = (byte) (color & 0xFF);
            components[1] = (byte) ((color >> 8) & 0xFF);
        }
        else {
            components[0] = (byte) (color & 0xFF);
            components[1] = 0;
        }
        return components;
    }

    @Override
    protected int toEncodedColor(int argbColor) {
        return argbColor;
    }
}
