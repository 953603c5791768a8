/*
 * Reads and writes the standard WMF header. parse checks the type and the declared header length,
 * loads the fixed 18-byte block of fields and keeps any further header bytes in extraData. write
 * emits the same block, with the header length recomputed from extraData. Because getByteLength,
 * getHeaderSize and write all work from extraData, a parsed header is written back at the same
 * length. The setters let a writer adjust counts and sizes before calling write.
 */
package com.aspose.nodejs.barcode.internal.wmf.headers;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

public final class WmfHeader {
    short type = 1;
    short version = 0x300;    // 0x300 (i.e. 3.0)
    int size;                 // total size in WORD units
    short objectCount;        // total number of objects in metafile
    int maxRecordSize;        // size of the largest record in DWORD units
    short memberCount;        // reserved

    /// <summary>
    /// Temporary container for header extra data
    /// </summary>
    byte[] extraData;

    public int parse(byte[] data, int offset) throws RenderException {
        int startOffset = offset;

        // Parse type
        type = BinaryIO.readShort(data, offset);
        offset += 2;
        if (type < 1 || type > 2) {
            throw new RenderException("Error reading WMFHeader.");
        }

        // Parse header size (WORD)
        short headerWords = BinaryIO.readShort(data, offset);
        offset += 2;
        // Nine words are the 18 bytes of fixed fields read below, so a smaller declared header
        // cannot hold them.
        if (headerWords < 9) {
            throw new RenderException("Error reading WMFHeader.");
        }

        // Parse version
        version = BinaryIO.readShort(data, offset);
        offset += 2;

        // Parse size (DWORD)
        size = BinaryIO.readInt(data, offset);
        offset += 4;

        // Parse objectCount (WORD)
        objectCount = BinaryIO.readShort(data, offset);
        offset += 2;

        // Parse maxRecordSize (DWORD)
        maxRecordSize = BinaryIO.readInt(data, offset);
        offset += 4;

        // skip memberCount (WORD)
        offset += 2;

        // Parse extra header data
        int headerBytes = headerWords * 2;
        // Any declared header length beyond the 18 fixed bytes is copied out. For example,
        // headerWords 12 gives headerBytes 24 and a 6-byte extraData.
        if (offset - startOffset < headerBytes) {
            extraData = new byte[headerBytes - offset + startOffset];
            System.arraycopy(data, offset, extraData, 0, extraData.length);
        }
        // Returns the declared header length in bytes, not the count of bytes read, so the caller
        // also skips any extra data.
        return headerBytes;
    }

    public int getByteLength() {
        return 18 + (extraData != null ? extraData.length : 0);
    }

    public int write(byte[] data, int offset) {
        // Write WMFHeader to array
        BinaryIO.writeShort(data, offset, type);
        offset += 2;

        // Recomputed as 9 plus half the extra byte count; for example, 6 extra bytes give 12
        // words.
        BinaryIO.writeShort(data, offset, getHeaderSize());
        offset += 2;

        BinaryIO.writeShort(data, offset, version);
        offset += 2;

        BinaryIO.writeInt(data, offset, size);
        offset += 4;

        BinaryIO.writeShort(data, offset, objectCount);
        offset += 2;

        BinaryIO.writeInt(data, offset, maxRecordSize);
        offset += 4;

        // memberCount is reserved
        BinaryIO.writeShort(data, offset, (short) 0);
        offset += 2;

        // Write extra data if necessary
        if (extraData != null) {
            System.arraycopy(extraData, 0, data, offset, extraData.length);
            offset += extraData.length;
        }
        // Returns the offset just past the header, whereas parse returns a length.
        return offset;
    }

    public short getHeaderSize() {
        return (short) (9 + (extraData != null ? extraData.length / 2 : 0));
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getEndOffset() {
        // Both terms are word counts, going by the field comments, so the result is in 16-bit
        // words.
        return getSize() + getHeaderSize();
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(short value) {
        this.objectCount = value;
    }

    public int getMaxRecordSize() {
        return maxRecordSize;
    }

    public void setMaxRecordSize(int value) {
        maxRecordSize = value;
    }

    public short getMemberCount() {
        return memberCount;
    }
}
