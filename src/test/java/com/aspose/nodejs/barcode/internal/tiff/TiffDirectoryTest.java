/*
 * Checks that a new TiffDirectory serializes its default EXIF version entry.
 */
package com.aspose.nodejs.barcode.internal.tiff;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class TiffDirectoryTest {
    @Test
    void toBytesWritesTheDefaultExifVersionAsFourBytes() {
        String hex = HexFormat.of().formatHex(new TiffDirectory().toBytes());
        // tag 0x9000, type 7 (UNDEFINED), count 4, inline value "0220"
        assertTrue(hex.contains("009007000400000030323230"), hex);
    }
}
