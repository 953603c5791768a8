package com.aspose.nodejs.barcode.internal.tiff2;

/**
 * Turns the bit order of CCITT data between the two TIFF fill orders.
 */
public final class Predictor {
    private Predictor() {
    }

    /**
     * Reverses the bits of each byte in the range, in place: 0x01 becomes 0x80.
     */
    public static void undoPredictor(byte[] data, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            data[i] = (byte) (Integer.reverse(data[i] & 0xFF) >>> 24);
        }
    }
}
