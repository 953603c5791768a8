/*
 * Parses a fixed 34-byte header at the start of an escape record payload and keeps every byte
 * after it as the embedded data. The constructor reads nine fields in order and then copies the
 * rest of the array. isHeader checks only the first four bytes, so it can be called before
 * constructing. After construction, isValid compares the parsed fields with fixed values and with
 * the length of the copied payload.
 */
package com.aspose.nodejs.barcode.internal.escape;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

public class EnhancedMetafileHeader
{
    private static final int HEADER_SIZE = 34;
    private static final int EMF_SIGNATURE = 1128680791;
    private static final int VERSION = 1;
    private static final int DEVICE_UNITS = 65536;
    private final long signature;
    private final long version;
    private final long bytes;
    public final int handleCount;
    private final long reserved;
    public final long recordCount;
    public final long size;
    public final long deviceWidth;
    public final long deviceHeight;
    public final byte[] data;
    
    /**
     * The field widths add up to the required 34 bytes: eight 4-byte unsigned ints plus one 2-byte
     * handle count. A 50-byte array gives a 16-byte data array. An array shorter than 34 bytes is
     * rejected before any read.
     */
    public EnhancedMetafileHeader(final byte[] array) {
        if (array.length < 34) {
            throw new RenderException("META_ESCAPE_ENHANCED_METAFILE record is too short.");
        }
        int offset = 0;
        this.signature = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        this.version = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        this.bytes = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        this.handleCount = BinaryIO.readUnsignedShort(array, offset);
        offset += 2;
        this.reserved = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        this.recordCount = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        this.size = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        this.deviceWidth = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        this.deviceHeight = BinaryIO.readUnsignedInt(array, offset);
        offset += 4;
        assert offset == 34;
        // everything after the fixed header is the embedded payload
        this.data = new byte[array.length - offset];
        System.arraycopy(array, offset, this.data, 0, this.data.length);
    }
    
    /**
     * Compares only the first four bytes with the signature, and the array must be longer than
     * four bytes.
     */
    public static boolean isHeader(final byte[] array) {
        return array.length > 4 && BinaryIO.readUnsignedInt(array, 0) == 1128680791L;
    }
    
    /**
     * size must equal the copied payload length and be at most 8192. In the 50-byte example,
     * validation passes only if size reads 16 and the other fixed fields match.
     */
    public boolean isValid() {
        return this.signature == 1128680791L && this.version == 1L && this.bytes == 65536L && this.reserved == 0L && this.size <= 8192L && this.size == this.data.length;
    }
}
