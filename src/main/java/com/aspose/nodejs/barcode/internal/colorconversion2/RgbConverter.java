/*
 * Keeps pixels as 3-byte RGB: byte buffers are copied unchanged, and int pixels are split into
 * red, green and blue with the top byte dropped.
 */
package com.aspose.nodejs.barcode.internal.colorconversion2;

import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

public class RgbConverter extends ColorConverter {

    public RgbConverter(BufferRenderer target) {
        this.target = target;
        this.colorSpace = PixelFormat.getRgb24BppStd();
    }

    @Override
    protected void convert(byte[] imageBuffer, byte[] newImageBuffer) {
        // Copies the whole input. writeTo's cache is max(len, len/3 * channels), which equals len
        // for a 3-channel format, so the copy fits.
        System.arraycopy(imageBuffer, 0, newImageBuffer, 0, imageBuffer.length);
    }

    @Override
    protected byte[] toBytes(int[] pixels) {
        // Three bytes per pixel. 0xFF336699 becomes 0x33, 0x66, 0x99.
        byte[] buffer = new byte[pixels.length * 3];
        int pointer = 0;

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            byte red = (byte)((pixel >> 16) & 0xFF);
            byte green = (byte)((pixel >> 8) & 0xFF);
            byte blue = (byte)(pixel & 0xFF);

            buffer[pointer++] = red;
            buffer[pointer++] = green;
            buffer[pointer++] = blue;
        }
        return buffer;
    }
}
