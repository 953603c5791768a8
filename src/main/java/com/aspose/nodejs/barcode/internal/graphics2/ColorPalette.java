/*
 * Reads and writes a color table laid out as a 2-byte index, a 2-byte color count and 4 bytes per
 * color, and getSize gives the byte length that writePalette produces.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Color;

public final class ColorPalette
{
    int paletteIndex;
    
    Color[] colors;

    /**
     * Returns the number of bytes consumed, so 3 colors give 2 + 2 + 12 = 16.
     */
    public int readPalette(final byte[] buffer, int offset) {
        final int beginOffset = offset;
        this.paletteIndex = BinaryIO.readShort(buffer, offset);
        offset += 2;
        final short count = BinaryIO.readShort(buffer, offset);
        offset += 2;
        this.colors = new Color[count];
        int i = 0;
        while (i < count) {
            this.colors[i] = BinaryIO.readColor(buffer, offset);
            ++i;
            offset += 4;
        }
        return offset - beginOffset;
    }
    
    public int getSize() {
        return 4 + ((this.colors != null) ? this.colors.length : 0) * 4;
    }
    
    /**
     * Unlike readPalette, returns the absolute offset just past the last color rather than a byte
     * count, and colors must already be set.
     */
    public int writePalette(final byte[] buffer, int offset) {
        BinaryIO.writeShort(buffer, offset, (short)this.paletteIndex);
        offset += 2;
        BinaryIO.writeShort(buffer, offset, (short)this.colors.length);
        offset += 2;
        for (int i = 0; i < this.colors.length; ++i) {
            BinaryIO.writeColor(buffer, offset, this.colors[i]);
            offset += 4;
        }
        return offset;
    }
}
