package com.aspose.nodejs.barcode.internal.wmf.headers;

import java.awt.Rectangle;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

/**
 * Structure for the Placeable Metafile
 */
public final class WmfPlaceableHeader {
    public Rectangle bounds;         // in metafile coordinates
    boolean flippedX = false;     // true if the stored width was negative
    boolean flippedY = false;     // true if the stored height was negative
    public short unitsPerInch;       // number of metafile units per inch

    /**
     * Reads the 22-byte placeable header; the XOR of the ten words before the checksum must equal
     * the stored checksum word.
     */
    public int parse(byte[] data, int offset) throws RenderException {
        // Parse Aldus Placeable Metafile magic value (offset is not advanced: its words enter the checksum)
        int magic = BinaryIO.readInt(data, offset);
        if (magic != -1698247209) {
            throw new RenderException("Error reading WMFPlaceableHeader");
        }

        // Parse checksum value:
        short checksum = BinaryIO.readShort(data, offset);
        offset += 2;

        // offset was not moved past the magic, so this read and the ones around it cover both
        // magic words and the handle word.
        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        // bounds is read from the same position as the next four checksum reads, so its four words
        // enter the checksum.
        bounds = BinaryIO.readRectangleShort(data, offset);
        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        // A negative extent is normalised and recorded as a flip; e.g. x=100, width=-40 gives
        // x=60, width=40.
        if (bounds.width < 0) {
            bounds.x += bounds.width;
            bounds.width = -bounds.width;

            flippedX = true;
        }

        if (bounds.height < 0) {
            bounds.y += bounds.height;
            bounds.height = -bounds.height;

            flippedY = true;
        }

        // Parse units per inch
        unitsPerInch = BinaryIO.readShort(data, offset);
        // The stored value enters the checksum before the fallback below replaces it, so
        // validation sees the file's own bytes.
        checksum ^= unitsPerInch;
        offset += 2;

        // Fall back to 1440 units per inch
        if (unitsPerInch < 0x0001) {
            // Zero and negative values, i.e. a WORD with its high bit set, both fall back.
            unitsPerInch = 0x05A0; // i.e. 1440
        }

        // Parse reserved value (offset is not advanced: its words are read below)
        BinaryIO.readInt(data, offset);

        // Parse checksum value
        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        checksum ^= BinaryIO.readShort(data, offset);
        offset += 2;

        // The XOR with the stored checksum is zero only when the two are equal.
        if ((short) (checksum ^ BinaryIO.readShort(data, offset)) != 0x0000) {
            throw new RenderException("Error reading WMFPlaceableHeader");
        }

        // reads the checksum WORD at the end of Placeable Header
        BinaryIO.readShort(data, offset);

        // 4 magic + 2 handle + 8 bounds + 2 units + 4 reserved + 2 checksum.
        return 22;
    }

    public int getByteLength() {
        return 22;
    }

    public int write(byte[] data, int offset) {
        // Collects the XOR of every word written before the checksum; the handle and reserved
        // fields are zero and add nothing.
        int checksum = 0;

        // Write placeable metafile key to array
        BinaryIO.writeInt(data, offset, -1698247209);
        offset += 4;
        checksum ^= 0x5711; // XOR of both key words

        // Write the handle, always 0
        BinaryIO.writeShort(data, offset, (short) 0);
        offset += 2;

        short x = (short) bounds.x;
        short y = (short) bounds.y;
        // Right and bottom come from the extents, e.g. x=60, width=40 gives r=100; all four values
        // are cut to 16 bits.
        short r = (short) (bounds.x + bounds.width);
        short b = (short) (bounds.y + bounds.height);

        checksum ^= x;
        BinaryIO.writeShort(data, offset, x);
        offset += 2;

        checksum ^= y;
        BinaryIO.writeShort(data, offset, y);
        offset += 2;

        checksum ^= r;
        BinaryIO.writeShort(data, offset, r);
        offset += 2;

        checksum ^= b;
        BinaryIO.writeShort(data, offset, b);
        offset += 2;

        checksum ^= unitsPerInch;
        BinaryIO.writeShort(data, offset, unitsPerInch);
        offset += 2;

        BinaryIO.writeInt(data, offset, 0);
        offset += 4;

        // Finalize and write checksum to array
        BinaryIO.writeShort(data, offset, (short) checksum);
        offset += 2;

        // Returns the offset past the header, not its length.
        return offset;
    }
}
