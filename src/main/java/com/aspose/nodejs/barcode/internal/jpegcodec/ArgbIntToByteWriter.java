/*
 * Unpacks each packed 32-bit pixel into four bytes, highest byte first (bits 24–31, then 16–23,
 * 8–15, 0–7), and hands the byte form to the row processor passed to the constructor.
 */
package com.aspose.nodejs.barcode.internal.jpegcodec;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.jpeg.ColorConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

class ArgbIntToByteWriter extends ColorConverter {
    public ArgbIntToByteWriter(PixelRowProcessor next, PixelFormat buffer) {
        this.next = next;
        this.buffer = buffer;
    }

    @Override
    protected void convertToBytes(int[] sourceData, byte[] data)
    {
        // The data array must hold at least four bytes per source int. For example, 0x80FF1020
        // becomes 0x80, 0xFF, 0x10, 0x20; masking with 0xFF keeps the sign-extended shift of a
        // negative int from leaking into the byte.
        int i = 0;
        for (int j = 0; j < sourceData.length; j++) {
            int c = sourceData[j];
            byte a = (byte)(c >> 24 & 0xFF);
            byte r = (byte)(c >> 16 & 0xFF);
            byte g = (byte)(c >> 8 & 0xFF);
            byte b = (byte)(c & 0xFF);
            data[(i++)] = a; data[(i++)] = r; data[(i++)] = g; data[(i++)] = b;
        }
    }
}
