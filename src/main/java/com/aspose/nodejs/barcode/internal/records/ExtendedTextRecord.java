/*
 * Extends TextRecord with three byte blocks, the first filled from the font name, and adds their
 * lengths to the inherited size.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.attributes.Font2;

public class ExtendedTextRecord extends TextRecord {

    public byte[] labelBytes;

    public byte[] infoBytes;

    public byte[] extraBytes;

    public ExtendedTextRecord () {
        labelBytes = new byte[0];
        infoBytes = new byte[0];
        extraBytes = new byte[0];
    }

    /**
     * The label block is 64 characters at Character.BYTES each, so 128 bytes, truncated or
     * zero-padded from the name, while the other two blocks are 64 bytes each, so size grows by
     * 256.
     */
    public ExtendedTextRecord (Font2 font) {
        super(font);
        labelBytes = encodeText(font.name, 64);
        infoBytes = new byte[64];
        extraBytes = new byte[64];
    }

    @Override
    public int size () {
        return super.size() + labelBytes.length + infoBytes.length + extraBytes.length;
    }


}
