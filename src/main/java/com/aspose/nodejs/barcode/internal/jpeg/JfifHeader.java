package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.scanning3.ConfigException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * A simple interface to the file header and thumbnail image embedded in a
 * .jfif file.
 * 
 */
public final class JfifHeader {
    /**
     * Stores the JFIF identifier.
     */
    static final byte[] JFIF_IDENTIFIER = new byte[] { 'J', 'F', 'I', 'F', '\0' };

    /**
     * Stores the JFIF version.
     */

    private short version = 0x102;

    /**
     * Stores the thumbnail image.
     */

    private RasterImage thumbnail;

    /**
     * Stores density units:
     *
     * 0 - No units. 1 - Pixels per inch. 2 - Pixels per centimeter.
     */

    private byte densityUnits;

    /**
     * Stores horizontal image density.
     */

    private short xDensity;

    /**
     * Stores vertical image density.
     */

    private short yDensity;

    /**
     * Initializes a new instance of the JfifHeader class.
     */
    public JfifHeader() {
        this.thumbnail = null;
    }

    /**
     * Gets the density units.
     * 
     * @return the density units.
     */
    public byte getDensityUnits() {
        return this.densityUnits;
    }

    /**
     * Sets the density units.
     * 
     * @param value
     *            the density units.
     */

    public void setDensityUnits(byte value) {
        this.densityUnits = value;
    }

    /**
     * Gets the image thumbnail.
     * 
     * @return the image thumbnail.
     */
    public RasterImage getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Sets the image thumbnail.
     * 
     * @param value
     *            the image thumbnail.
     */

    public void setThumbnail(RasterImage value) {
        if (value != null) {
            // Each thumbnail dimension is stored as a single byte in the header.
            if (value.getHeight() > 255 || value.getWidth() > 255) {
                throw new ConfigException("Thumbnail width or height cannot be over 255 pixels.");
            }
            // The 16 fixed header bytes plus 3 bytes per pixel must fit the 16-bit segment length.
            // For example, 255x85 = 21675 pixels makes 65041 bytes, which passes.
            if (((value.getWidth() * value.getHeight() * 3) + 16) > TypeUtil.toUShort(65535, 8)) {
                throw new ConfigException(
                        "Thumbnail data cannot be over 21839 pixels. Please, consider smaller thumbnail image.");
            }
        }

        this.thumbnail = value;
    }

    /**
     * Gets the JFIF version.
     * 
     * @return the JFIF version.
     */
    public short getVersion() {
        return this.version;
    }

    /**
     * Sets the JFIF version.
     * 
     * @param value
     *            the JFIF version.
     */

    public void setVersion(short value) {
        this.version = value;
    }

    /**
     * Gets the x density.
     * 
     * @return the x density.
     */
    public short getXDensity() {
        return this.xDensity;
    }

    /**
     * Sets the x density.
     * 
     * @param value
     *            the x density.
     */

    public void setXDensity(short value) {
        this.xDensity = value;
    }

    /**
     * Gets the y density.
     * 
     * @return the y density.
     */
    public short getYDensity() {
        return this.yDensity;
    }

    /**
     * Sets the y density.
     * 
     * @param value
     *            the y density.
     */

    public void setYDensity(short value) {
        this.yDensity = value;
    }

    /**
     * Reads JfifHeader from a JPEG payload.
     * 
     * @param br
     *            The bit reader.
     * @return The JfifHeader, or null if the segment is not a JFIF header.
     */
    public static JfifHeader readHeader(EntropyReader br) {
        // Returns null when the APP0 payload is not tagged JFIF. In that case only the length and
        // 5 tag bytes are read.
        JfifHeader header = null;
        int[] intOut0 = { 0 };
        br.readUInt16(intOut0);
        int sectionLength = intOut0[0];
        byte[] testcode = new byte[5];
        // The 5 tag bytes are "JFIF\0", but only the first four are compared.
        br.readBytes(testcode, 5);
        String code = TextEncoding.getUTF8().getString(testcode, 0, testcode.length);
        if (StringUtil.startsWith(code, "JFIF")) {
            header = new JfifHeader();

            int[] intOut1 = { 0 };
            br.readUInt16(intOut1);
            // The version arrives as major and minor bytes. For example, 1.02 reads as 0x0102.
            int version = intOut1[0];
            int[] intOut2 = { 0 };
            br.readByte(intOut2);
            header.setDensityUnits((byte) intOut2[0]);
            int[] intOut3 = { 0 };
            br.readUInt16(intOut3);
            int xDensity = intOut3[0];
            int[] intOut4 = { 0 };
            br.readUInt16(intOut4);
            int yDensity = intOut4[0];

            header.setXDensity(TypeUtil.toShort(xDensity, 9));
            header.setYDensity(TypeUtil.toShort(yDensity, 9));

            int r = 0;
            int g = 0;
            int b = 0;

            int[] intOut5 = { 0 };
            br.readByte(intOut5);
            int thumbX = intOut5[0];
            int[] intOut6 = { 0 };
            br.readByte(intOut6);
            int thumbY = intOut6[0];

            // A thumbnail is read only when both dimensions are non-zero, at 3 RGB bytes per
            // pixel.
            if (thumbY != 0 && thumbX != 0) {
                int[] img = new int[thumbX * thumbY];

                for (int i = 0; i < img.length; i++) {
                    int[] intOut7 = { 0 };
                    br.readByte(intOut7);
                    r = intOut7[0];
                    int[] intOut8 = { 0 };
                    br.readByte(intOut8);
                    g = intOut8[0];
                    int[] intOut9 = { 0 };
                    br.readByte(intOut9);
                    b = intOut9[0];

                    // Packs the pixel as 0xRRGGBB. For example, r=0x12, g=0x34 and b=0x56 give
                    // 0x123456.
                    img[i] = ((r << 16) + (g << 8) + b);
                }

                RasterImage thumb = new JpegImage(thumbX, thumbY);
                thumb.writePixels(new ImageCodec(0, 0, thumbX, thumbY), img);

                // assigned directly, without the size checks of setThumbnail
                header.thumbnail = thumb;
            }

            header.setVersion(TypeUtil.toShort(version, 9));
        }

        return header;
    }

    /**
     * Writes JfifHeader to an output stream.
     *
     * @param header
     *            The JfifHeader to be written.
     * @param out
     *            The output stream.
     */

    public static void writeHeader(JfifHeader header, JpegOutputStream out) {
        // Repeats the setThumbnail checks, because readHeader assigns the field directly.
        if (header.thumbnail != null) {
            if (header.thumbnail.getHeight() > 255 || header.thumbnail.getWidth() > 255) {
                throw new ConfigException("Thumbnail width or height cannot be over 255 pixels.");
            }
            if (((header.thumbnail.getWidth() * header.thumbnail.getHeight() * 3) + 16) > TypeUtil.toUShort(65535, 8)) {
                throw new ConfigException(
                        "Thumbnail data cannot be over 21839 bytes long. Please, consider smaller thumbnail image.");
            }
        }

        // 0xFF 0xE0 is the APP0 marker.
        out.writeByte((byte) 0xFF);
        out.writeByte((byte) 0xE0);

        // The 16 fixed bytes are 2 length, 5 tag, 2 version, 1 unit, 4 density and 2 thumbnail
        // dimensions. For example, a 10x10 thumbnail gives 16 + 300 = 316.
        out.writeShort(TypeUtil.toUShort(((16 + (header.thumbnail != null
                ? header.thumbnail.getWidth() * header.thumbnail.getHeight() * 3
                : 0))), 9));

        out.writeByte((byte) 'J');
        out.writeByte((byte) 'F');
        out.writeByte((byte) 'I');
        out.writeByte((byte) 'F');
        out.writeByte((byte) 0);

        // Version 1.01 is always written, and the version property is not used here.
        out.writeByte((byte) 1);
        out.writeByte((byte) 1);

        out.writeByte(header.densityUnits);
        // Each density is written as a 16-bit word.
        out.writeShort(TypeUtil.toUShort(header.xDensity, 7));
        out.writeShort(TypeUtil.toUShort(header.yDensity, 7));

        if (header.thumbnail != null) {
            out.writeByte(TypeUtil.toByte(header.thumbnail.getWidth(), 9));
            out.writeByte(TypeUtil.toByte(header.thumbnail.getHeight(), 9));

            int[] img = header.getThumbnail()
                    .getPixelRegion(new ImageCodec(0, 0, header.thumbnail.getWidth(), header.thumbnail.getHeight()));

            // Only the low 24 bits are written as R, G, B; the top byte is dropped.
            for (int i = 0; i < img.length; i++) {
                int r = (img[i] >> 16) & 0xFF;
                int g = (img[i] >> 8) & 0xFF;
                int b = (img[i]) & 0xFF;
                out.writeByte(TypeUtil.toByte(r, 9));
                out.writeByte(TypeUtil.toByte(g, 9));
                out.writeByte(TypeUtil.toByte(b, 9));
            }
        }
        else {
            // Zero thumbnail dimensions mean no pixel bytes follow.
            out.writeByte((byte) 0);
            out.writeByte((byte) 0);
        }

    }
}
