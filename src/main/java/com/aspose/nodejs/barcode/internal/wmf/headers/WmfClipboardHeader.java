package com.aspose.nodejs.barcode.internal.wmf.headers;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

/**
 * Base of the 16- and 32-bit clipboard metaheaders; the fields hold nothing until parse runs, and
 * parse returns the number of bytes it consumed.
 */
public abstract class WmfClipboardHeader {
    int version;       // format of metafile data
    int count;         // number of metafiles
    int size;          // metafile size in bytes
    int reserved;

    // abstract methods
    public abstract int parse(byte[] data, int offset) throws RenderException;

    public int getVersion() {
        return version;
    }

    public int getCount() {
        return count;
    }

    public int getSize() {
        return size;
    }

    public int getReserved() {
        return reserved;
    }
}
