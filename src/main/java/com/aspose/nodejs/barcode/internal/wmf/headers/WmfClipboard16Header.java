/*
 * Reads four 16-bit words (version, count, size, reserved) into the shared WmfClipboardHeader
 * fields. It throws RenderException for a version outside 1 to 8, or a count or size below 1.
 */
package com.aspose.nodejs.barcode.internal.wmf.headers;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

public final class WmfClipboard16Header extends WmfClipboardHeader {
    @Override
    public int parse(byte[] data, int offset) throws RenderException {
        // Parse WMFClipboard16Metaheader
        version = BinaryIO.readShort(data, offset);
        offset += 2;
        if (version < 1 || version > 8) {
            throw new RenderException("Error reading WMFClipboard16Metaheader.");
        }

        count = BinaryIO.readShort(data, offset);
        offset += 2;
        if (count < 1) {
            throw new RenderException("Error reading WMFClipboard16Metaheader.");
        }

        size = BinaryIO.readShort(data, offset);               // metafile size in bytes
        offset += 2;
        if (size < 1) {
            throw new RenderException("Error reading WMFClipboard16Metaheader.");
        }

        reserved = BinaryIO.readShort(data, offset);
        offset += 2;

        // Always reports 8 bytes consumed, four 2-byte words; reserved is read but not checked.
        return 8;
    }
}
