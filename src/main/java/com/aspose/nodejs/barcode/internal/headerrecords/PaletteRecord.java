/*
 * Reads and writes a palette record. Its layout is a colour count, an offset to the colours
 * counted from the record start, four bytes per colour, and a closing int that writeData sets to
 * the total record length. readData skips parsing when that closing int is zero, which leaves
 * palette null.
 */
package com.aspose.nodejs.barcode.internal.headerrecords;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.awt.Color;
import java.io.IOException;

public final class PaletteRecord extends Block {
    Color[] palette;

    @Override
    public void readData(final byte[] buffer, final int offset, final int size)
            throws RenderException, IOException {
        if (BinaryIO.readInt(buffer, offset + size - 4) == 0) {
            return;
        }

        int pos = offset;
        final int cnt = BinaryIO.readInt(buffer, pos);
        pos += 4;
        int offs = BinaryIO.readInt(buffer, pos);
        pos += 4;
        if (cnt > 0) {
            // The offset must be at least 16, which is past the 8-byte record header and the two
            // ints just read, and the colours must end within size + 4. The long cast keeps cnt *
            // 4 from overflowing.
            if (offs < pos - offset + 8 || offs + (long) cnt * 4 > size + 4) {
                throw new IOException("Error reading palette");
            }
            // Converts the record-relative offset into a buffer index.
            offs += offset - 8;
            this.palette = new Color[cnt];
            for (int i = 0; i < cnt; ++i, offs += 4) {
                this.palette[i] = BinaryIO.readColor(buffer, offs);
            }
        }
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public int getDataLength() {
        // Count, offset and closing int plus one int per colour: two colours give 20 bytes.
        return (3 + ((this.palette != null) ? this.palette.length : 0)) * 4;
    }

    @Override
    public int writeData(final byte[] buffer, final int offset) {
        int pos = offset;
        final int k = pos - 8;
        final int count = (this.palette != null) ? this.palette.length : 0;
        BinaryIO.writeInt(buffer, pos, count);
        pos += 4;
        // At this point pos is offset + 4 and k is offset - 8, so the written offset is 16,
        // pointing just past the two ints.
        BinaryIO.writeInt(buffer, pos, (count > 0) ? pos - k + 4 : 0);
        pos += 4;
        for (int i = 0; i < count; ++i, pos += 4) {
            BinaryIO.writeColor(buffer, pos, this.palette[i]);
        }
        // Total record length including the 8-byte header: with two colours pos - k is 24, and
        // adding 4 gives 28.
        BinaryIO.writeInt(buffer, pos, pos - k + 4);
        pos += 4;
        return pos;
    }
}
