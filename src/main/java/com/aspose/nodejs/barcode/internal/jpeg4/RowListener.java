package com.aspose.nodejs.barcode.internal.jpeg4;

/**
 * Moves rows of one channel's samples between a coded scan line buffer and the image: writeRows
 * fills the buffer from the image, readRows puts decoded rows back.
 */
public interface RowListener {
    void writeRows(byte[] buffer, int offset, int rowCount, int x);

    void readRows(byte[] buffer, int offset, int count, int x);
}
