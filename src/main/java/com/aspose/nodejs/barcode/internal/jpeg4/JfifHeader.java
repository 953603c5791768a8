package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;

/**
 * The JFIF application segment (APP0): format version, density unit, horizontal and vertical
 * density, and an optional RGB thumbnail of at most 255 by 255 pixels. Segments are read by
 * jpegcodec2.JpegDecoder.read.
 */
public final class JfifHeader {
    private short version = 0x0101;
    private byte densityUnits;
    private int xDensity = 1;
    private int yDensity = 1;
    private RasterImage2 thumbnail;

    public short getVersion() {
        return this.version;
    }

    public void setVersion(short value) {
        this.version = value;
    }

    /**
     * 0 gives only the aspect ratio, 1 dots per inch, 2 dots per centimetre.
     */
    public byte getDensityUnits() {
        return this.densityUnits;
    }

    public void setDensityUnits(byte value) {
        this.densityUnits = value;
    }

    public int getXDensity() {
        return this.xDensity;
    }

    public void setXDensity(int value) {
        this.xDensity = value & 0xFFFF;
    }

    public int getYDensity() {
        return this.yDensity;
    }

    public void setYDensity(int value) {
        this.yDensity = value & 0xFFFF;
    }

    public RasterImage2 getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(RasterImage2 value) {
        this.thumbnail = value;
    }

    /**
     * Writes the APP0 marker and segment. A thumbnail larger than 255 pixels on a side, or whose
     * pixel data would not fit the 16-bit segment length, is left out, since its size cannot be stored.
     */
    public static void writeJfif(JfifHeader header, JpegWriter2 writer) {
        RasterImage2 thumb = header.thumbnail;
        if (thumb != null && (thumb.getWidth() > 255 || thumb.getHeight() > 255
                || 16 + thumb.getWidth() * thumb.getHeight() * 3 > 0xFFFF)) {
            thumb = null;
        }

        int thumbWidth = thumb != null ? thumb.getWidth() : 0;
        int thumbHeight = thumb != null ? thumb.getHeight() : 0;
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xE0);
        // 2 length, 5 identifier, 2 version, 1 unit, 4 density and 2 thumbnail size bytes.
        writer.writeShort(16 + thumbWidth * thumbHeight * 3);
        writer.writeBytes(new byte[] { 'J', 'F', 'I', 'F', 0 });
        writer.writeShort(header.version);
        writer.writeByte(header.densityUnits);
        writer.writeShort(header.xDensity);
        writer.writeShort(header.yDensity);
        writer.writeByte((byte) thumbWidth);
        writer.writeByte((byte) thumbHeight);
        if (thumb != null) {
            int[] pixels = thumb.readPixelValues(new Rect(0, 0, thumbWidth, thumbHeight));
            byte[] rgb = new byte[pixels.length * 3];
            for (int i = 0; i < pixels.length; i++) {
                rgb[3 * i] = (byte) (pixels[i] >> 16);
                rgb[3 * i + 1] = (byte) (pixels[i] >> 8);
                rgb[3 * i + 2] = (byte) pixels[i];
            }

            writer.writeBytes(rgb);
        }
    }
}
