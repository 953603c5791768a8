package com.aspose.nodejs.barcode.internal.jpeg4;

/**
 * The side of a lossless scan that the coder hands each line block to: a writer when encoding, a
 * reader when decoding.
 */
public interface DecoderListener {
    void init(RowListener[] scans);

    void processBlock(int component, byte[] buffer, int width, int height, int scanWidth);

    void processBlockInverse(int component, byte[] buffer, int width, int height, int scanWidth);

    void finish();
}
