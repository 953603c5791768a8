/*
 * Pairs encoded image bytes with their rendered image. getData returns a clone of the bytes and
 * writeTo writes the stored bytes as they are. toBufferedImage copies the pixels into a new
 * BufferedImage that is not alpha-premultiplied.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

public class EncodedImage {
    private byte[] data;
    private RenderedImage image;

    public EncodedImage(byte[] data, RenderedImage image) {
        this.data = data;
        this.image = image;
    }

    public byte[] getData() {
        return this.data.clone();
    }

    public BufferedImage toBufferedImage() {
        return new BufferedImage(this.image.getColorModel(), this.image.copyData(null), false, null);
    }

    public void writeTo(OutputStream stream) throws IOException {
        stream.write(this.data, 0, this.data.length);
    }
}
