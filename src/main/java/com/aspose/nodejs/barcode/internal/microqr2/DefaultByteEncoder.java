package com.aspose.nodejs.barcode.internal.microqr2;

import java.util.ArrayList;
import java.util.List;

/**
 * The byte-mode default of QR: each character becomes the one byte of its ISO-8859-1 code; a
 * character above 0xFF keeps only its low byte.
 */
class DefaultByteEncoder implements ByteEncoder {
    @Override
    public List<Byte> encode(String text) {
        List<Byte> bytes = new ArrayList<Byte>(text.length());
        for (int i = 0; i < text.length(); i++) {
            bytes.add((byte) text.charAt(i));
        }
        return bytes;
    }
}
