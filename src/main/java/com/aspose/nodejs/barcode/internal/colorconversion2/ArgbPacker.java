/*
 * Splits each 32-bit int pixel into four bytes, from the highest byte down to the lowest, so the
 * result holds four bytes per pixel in the int's own channel order.
 */
package com.aspose.nodejs.barcode.internal.colorconversion2;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

public class ArgbPacker extends ColorConverter {

    public ArgbPacker(BufferRenderer target, PixelFormat colorSpace) {
        this.target = target;
        this.colorSpace = colorSpace;
    }

    @Override
    protected void convert(byte[] imageBuffer, byte[] newImageBuffer) {
    }

    @Override
    protected byte[] toBytes(int[] pixels) {
        // Four output bytes per input int; for example 0x80FF2000 becomes 0x80, 0xFF, 0x20, 0x00,
        // and an empty array gives an empty buffer.
        byte[] buffer = new byte[pixels.length * 4];
        int pointer = 0;

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            // The bytes are masked and taken in order from bits 24-31 down to 0-7, so alpha, when
            // present, comes first.
            byte color1 = (byte)((pixel >> 24) & 0xFF);
            byte color2 = (byte)((pixel >> 16) & 0xFF);
            byte color3 = (byte)((pixel >> 8) & 0xFF);
            byte color4 = (byte)(pixel & 0xFF);

            buffer[pointer++] = color1;
            buffer[pointer++] = color2;
            buffer[pointer++] = color3;
            buffer[pointer++] = color4;
        }
        return buffer;
    }
}
