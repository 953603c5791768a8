/*
 * Reads the same four fields as the 16-bit variant, but as 32-bit integers, with the same checks:
 * version 1 to 8 and count and size at least 1, else RenderException.
 */
package com.aspose.nodejs.barcode.internal.wmf.headers;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

public final class WmfClipboard32Header extends WmfClipboardHeader {
    @Override
    public int parse(byte[] data, int offset) throws RenderException {
        // Parse WMFClipboard32Metaheader
        version = BinaryIO.readInt(data, offset);
        offset += 4;
        if (version < 1 || version > 8) {
            throw new RenderException("Error reading WMFClipboard32Metaheader.");
        }

        count = BinaryIO.readInt(data, offset);
        offset += 4;
        if (count < 1) {
            throw new RenderException("Error reading WMFClipboard32Metaheader.");
        }

        size = BinaryIO.readInt(data, offset);                 // metafile size in bytes
        offset += 4;
        if (size < 1) {
            throw new RenderException("Error reading WMFClipboard32Metaheader.");
        }

        reserved = BinaryIO.readInt(data, offset);
        offset += 4;

        // Always reports 16 bytes consumed, four 4-byte fields, which the caller uses to advance.
        return 16;
    }
}
