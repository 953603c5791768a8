/*
 * Pairs a private copy of a codec state with the pixel array allocated for it; the array itself is
 * kept by reference.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

public class Tile {
    private final ImageCodec state = new ImageCodec();
    private final int[] data;

    public Tile(ImageCodec state, int[] data) {
        state.copyTo(this.state);
        this.data = data;
    }

    public ImageCodec getState() {
        return this.state;
    }

    public int[] getData() {
        return this.data;
    }
}
