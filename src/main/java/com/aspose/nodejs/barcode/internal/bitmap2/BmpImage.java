/*
 * Keeps a picture both as a BufferedImage and as a byte array laid out like a BMP file: a 14-byte
 * file header, an info header, an optional palette or mask block, then pixel rows or an embedded
 * PNG/JPEG stream. Constructors and the read methods fill the byte form from other inputs, such as
 * whole image files, a BufferedImage to encode, a device-independent bitmap inside a larger
 * buffer, or a short core-header bitmap. dataLength counts the bytes that the size getters, copy
 * methods, equals and hashCode work on. When no image is cached, getImage rebuilds one from the
 * bytes through ImageIO or decodeImage and its raster helpers. The header writers need data
 * already allocated at its final size.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

/**
 * Holds a bitmap image together with its BMP encoded data.
 */
public final class BmpImage {

    static final boolean ENABLED = false;
    /**
     * Length of the "BM" file header. The code mostly uses the literal 14 as the offset where the
     * info header begins.
     */
    static final int BMP_FILE_HEADER_SIZE = 14;
    static final int WIN_COLOR_SPACE = 0x206E6957;

    static final int COLOR_SPACE_SRGB = 0x42475273;

    /**
     * Codes stored in the info header's compression field, at data offset 30 (14 + 16). Codes 4
     * and 5 mark a JPEG or PNG stream that follows the headers in place of pixel rows.
     */
    static final int COMPRESSION_RGB = 0;
    static final int COMPRESSION_RLE8 = 1;
    static final int COMPRESSION_RLE4 = 2;
    static final int COMPRESSION_BITFIELDS = 3;
    static final int COMPRESSION_JPEG = 4;;
    static final int COMPRESSION_PNG = 5;

    /**
     * Decoded picture. getImage fills it lazily when it is null. It is not kept in step with data
     * when either one is replaced.
     */
    private BufferedImage image;
    /**
     * BMP file bytes, starting with the file header. readDib and setData may leave zeroed padding
     * past 14 + dataLength. readRawBitmap stores raw bytes with no file header.
     */
    byte data[];
    /**
     * In most paths this is the number of bytes after the 14-byte file header. readRawBitmap sets
     * it to the full count of raw bytes it stored.
     */
    int dataLength;
    /**
     * Zero means the hash has not been computed yet. A hash that really equals 0 is therefore
     * recomputed on every call.
     */
    private int hashCache = 0;

    public BmpImage() {
    }

    /**
     * Takes bytes that are already a complete BMP file. For example, a 70-byte array gives a
     * dataLength of 56, and null gives 0.
     */
    public BmpImage(byte[] data) {
        this.data = data;
        this.dataLength = data == null ? 0 : data.length - 14;
    }

    /**
     * Detects the format with ImageIO and decodes the picture. BMP input is stored unchanged. PNG
     * or JPEG input is wrapped behind a 54-byte BMP header with compression 5 or 4, and only this
     * case writes format[0]. Input that no ImageIO reader accepts is parsed directly as BMP bytes.
     * I/O failures become a RenderException.
     */
    public BmpImage(byte[] buffer, int[] format) throws RenderException {
        ImageInputStream stream = null;
        try {
            // The stream covers the whole buffer so that getImageReaders can see the format
            // signature at its start.
            stream = ImageIO.createImageInputStream(new ByteArrayInputStream(buffer));
            Iterator it = ImageIO.getImageReaders(stream);
            int compression = 0;
            if (it.hasNext()) {
                ImageReader reader = (ImageReader)it.next();
                String formatName = reader.getFormatName();
                reader.setInput(stream);
                try {
                    // dispose runs in the finally block, so the reader is released even when read
                    // throws.
                    image = reader.read(0);
                } finally {
                    reader.dispose();
                }
                // A format that ImageIO reads but that is neither BMP, PNG nor JPEG leaves data
                // null, so the size getters return 0 while image is set.
                if (formatName.equalsIgnoreCase("BMP")) {
                    compression = 1;
                    data = buffer;
                    dataLength = data.length - 14;
                } else if (formatName.equalsIgnoreCase("PNG")
                        ||
                      formatName.equalsIgnoreCase("JPEG") || formatName.equalsIgnoreCase("JPG")) {
                    compression = formatName.equalsIgnoreCase("JPEG") || formatName.equalsIgnoreCase("JPG")
                            ? COMPRESSION_JPEG : COMPRESSION_PNG;
                    if (format != null)
                        format[0] = compression;
                    // 54 is the 14-byte file header plus the 40-byte info header. No palette is
                    // written, so the payload begins at offset 54. For example, a 1000-byte PNG
                    // gives a 1054-byte data array and a dataLength of 1040.
                    int offset = 54;
                    data = new byte[offset + buffer.length];
                    writeFileHeader(offset);
                    writeInfoHeader(40, 0, compression, buffer.length, 0, 0);
                    for (int i = 0, j = offset; i < buffer.length; i++, j++)
                        data[j] = buffer[i];
                    dataLength = data.length - 14;
                }
            } else {
                // No reader matched, so the buffer is treated as raw BMP bytes. It is kept as data
                // even when decodeImage returns null.
                int fmt[] = new int[1];
                image = decodeImage(buffer, fmt);
                compression = image != null && fmt[0] != COMPRESSION_JPEG
                        && fmt[0] != COMPRESSION_PNG ? 1 : 0;
                data = buffer;
                dataLength = data.length - 14;
            }
        } catch (IOException ex) {
            throw new RenderException("Can't read image");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Encodes image into BMP bytes. With an alpha channel it writes either an indexed bitmap whose
     * palette carries alpha, or 32-bit BITFIELDS pixels under a 108-byte header. Without alpha it
     * embeds a PNG or JPEG stream when isJPEG is set and a writer exists, and otherwise writes an
     * indexed bitmap or 24-bit rows. The chosen compression code goes to format[0].
     */
    public BmpImage(BufferedImage image, boolean isJPEG, int[] format)
            throws RenderException {
        this.image = image;
        ColorModel cm = image.getColorModel();
        int fileHeaderSize = 14;
        int infoHeaderSize = 40;
        int extendedHeaderSize = 0;
        int compression = 0;
        int fmt = 0;
        // Write BMP header
        if (cm.hasAlpha()) {
            // Indexed models of 8 bits or fewer keep their palette. Wider or non-indexed alpha
            // models use the direct 32-bit path instead.
            if (cm instanceof IndexColorModel && cm.getPixelSize() <= 8) {
                IndexColorModel icm = (IndexColorModel)cm;
                int bpp = icm.getPixelSize();
                // Rounds the depth to a BMP depth. Depths 1 and 2 stay as they are, 3 and 4 become
                // 4, and 5 to 8 become 8. For example, a 3-bit model is written at 4 bpp with a
                // 16-entry palette.
                if (bpp > 2)
                    bpp = bpp <= 4 ? 4 : 8;
                int colors = 1 << bpp;
                // Row stride in bytes, padded to a multiple of 4. For example, width 10 at 4 bpp
                // is 40 bits, and (40 + 31) / 32 * 4 gives 8 bytes.
                int abc = (image.getWidth() * bpp + 31) / 32 * 4;
                int rasterLength = abc * image.getHeight();
                // Offset of the pixel rows: the file and info headers plus 4 bytes per palette
                // entry. At 8 bpp this is 54 + 1024 = 1078.
                int d = fileHeaderSize + infoHeaderSize + extendedHeaderSize
                        + colors * 4;
                data = new byte[d + rasterLength];
                writeFileHeader(d);
                writeInfoHeader(infoHeaderSize, bpp, compression, rasterLength, 0,
                        0);
                int pos = 14 + infoHeaderSize;
                // Each palette entry is stored as blue, green, red and alpha. All 1 << bpp entries
                // are written.
                for (int i = 0; i < colors; i++) {
                    data[pos++] = (byte)icm.getBlue(i);
                    data[pos++] = (byte)icm.getGreen(i);
                    data[pos++] = (byte)icm.getRed(i);
                    data[pos++] = (byte)icm.getAlpha(i);
                }
                Raster ras = image.getRaster();
                int ii = 8 / bpp;
                int width = image.getWidth();
                int height = image.getHeight();
                int pos2 = 14 + infoHeaderSize + colors * 4;
                // Packs pixel indices into bytes, most significant bits first. k counts the bits
                // already used in byte j, and a full byte is flushed before the next index is
                // added. Rows run top-down because the info header stores the height as negative.
                for (int y = 0; y < height; y++) {
                    int k = 0;
                    // Each row starts at its own padded position. Padding bytes keep the zeros
                    // from allocation.
                    int pos3 = pos2 + abc * y;
                    byte j = 0;
                    for (int x = 0; x < width; x++) {
                        int index = ras.getSample(x, y, 0);
                        if (k >= 8) {
                            data[pos3++] = j;
                            j = 0;
                            k = 0;
                        }
                        // At 4 bpp, the first index of a byte is shifted left by 4 and the second
                        // by 0. The third index triggers a flush.
                        j = (byte)(j | (index << (8 - bpp - k)));
                        k += bpp;
                    }
                    // Writes a trailing byte that was only partly filled, for example the fifth
                    // index of a 5-pixel row at 4 bpp.
                    if (k > 0)
                        data[pos3] = j;
                }
            } else {
                // Stores 32-bit pixels with explicit channel masks. fmt is set to 3 so the caller
                // learns that BITFIELDS was used.
                fmt = 3;
                infoHeaderSize = 108;
                // Four bytes per pixel are always a multiple of 4, so rows need no padding.
                int rasterLength = image.getWidth() * image.getHeight() * 4;
                data = new byte[fileHeaderSize + infoHeaderSize
                        + extendedHeaderSize + rasterLength];
                writeFileHeader(fileHeaderSize + infoHeaderSize
                        + extendedHeaderSize);
                writeInfoHeader(infoHeaderSize, 32, COMPRESSION_BITFIELDS,
                        rasterLength, 0, 0);
                writeExtendedHeader(0xFF000000, 0xFF0000, 0xFF00, 0xFF);
                int pos = fileHeaderSize + infoHeaderSize + extendedHeaderSize;
                for (int y = 0; y < image.getHeight(); y++)
                    for (int x = 0; x < image.getWidth(); x++) {
                        // getRGB converts every pixel to default ARGB, whatever the source color
                        // model.
                        BinaryIO.writeInt(data, pos,
                                image.getRGB(x, y));
                        pos += 4;
                    }
            }
        } else {
            boolean hasJpeg = false;
            boolean hasPng = false;
            // Embedding is tried only when isJPEG is set. The two flags record whether ImageIO has
            // a writer for each format.
            if (isJPEG) {
                hasJpeg = ImageIO.getImageWritersByFormatName("JPEG").hasNext();
                hasPng = ImageIO.getImageWritersByFormatName("PNG").hasNext();
            }
            byte[] bb = null;
            if (hasJpeg || hasPng) {
                try {
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    // PNG is chosen for indexed images or when no JPEG writer exists, and JPEG is
                    // chosen otherwise. For example, an IndexColorModel image gets PNG even when
                    // both writers are present.
                    if (hasPng
                            && (cm instanceof IndexColorModel || !hasJpeg)) {
                        fmt = COMPRESSION_PNG;
                        ImageIO.write(image, "PNG", bs);
                    } else {
                        fmt = COMPRESSION_JPEG;
                        ImageIO.write(image, "JPEG", bs);
                    }
                    // If writing throws an IOException, bb stays null and the uncompressed
                    // encodings below are used.
                    bb = bs.toByteArray();
                } catch (IOException ex) {
                }
            }
            if (bb != null) {
                // The embedded stream follows the 54-byte header directly, and fmt is recorded as
                // its compression code.
                int abc = 54;
                data = new byte[abc + bb.length];
                writeFileHeader(abc);
                writeInfoHeader(40, 0, fmt, bb.length, 0, 0);
                for (int i = 0, j = abc; i < bb.length; i++, j++)
                    data[j] = bb[i];
            } else {
                // Same palette packing as the alpha branch, except that the fourth byte of each
                // palette entry is 0.
                if (cm instanceof IndexColorModel && cm.getPixelSize() <= 8) {
                    IndexColorModel icm = (IndexColorModel)cm;
                    int bpp = icm.getPixelSize();
                    if (bpp > 2)
                        bpp = bpp <= 4 ? 4 : 8;
                    int colors = 1 << bpp;
                    int abc = (image.getWidth() * bpp + 31) / 32 * 4;
                    int rasterLength = abc * image.getHeight();
                    int d = fileHeaderSize + infoHeaderSize + extendedHeaderSize
                            + colors * 4;
                    data = new byte[d + rasterLength];
                    writeFileHeader(d);
                    writeInfoHeader(infoHeaderSize, bpp, fmt,
                            rasterLength, 0, 0);
                    int pos = 14 + infoHeaderSize;
                    for (int i = 0; i < colors; i++) {
                        data[pos++] = (byte)icm.getBlue(i);
                        data[pos++] = (byte)icm.getGreen(i);
                        data[pos++] = (byte)icm.getRed(i);
                        data[pos++] = 0;
                    }
                    Raster ras = image.getRaster();
                    int ii = 8 / bpp;
                    int width = image.getWidth();
                    int height = image.getHeight();
                    int pos2 = 14 + infoHeaderSize + colors * 4;
                    for (int y = 0; y < height; y++) {
                        int k = 0;
                        int pos3 = pos2 + abc * y;
                        byte j = 0;
                        for (int x = 0; x < width; x++) {
                            int index = ras.getSample(x, y, 0);
                            if (k >= 8) {
                                data[pos3++] = j;
                                j = 0;
                                k = 0;
                            }
                            j = (byte)(j | (index << (8 - bpp - k)));
                            k += bpp;
                        }
                        if (k > 0)
                            data[pos3] = j;
                    }
                } else {
                    // Fallback of 24 bits per pixel with rows padded to 4 bytes. For example,
                    // width 5 gives 15 bytes of pixels and a 16-byte stride.
                    int bpp = 24;
                    int abc = (image.getWidth() * bpp + 31) / 32 * 4;
                    int rasterLength = abc * image.getHeight();
                    infoHeaderSize = 40;
                    extendedHeaderSize = 0;
                    data = new byte[fileHeaderSize + infoHeaderSize
                            + extendedHeaderSize + rasterLength];
                    writeFileHeader(fileHeaderSize + infoHeaderSize
                            + extendedHeaderSize);
                    // Reports uncompressed output even if a PNG/JPEG attempt set fmt before
                    // failing.
                    fmt = 0;
                    writeInfoHeader(infoHeaderSize, bpp, compression,
                            rasterLength, 0, 0);
                    for (int y = 0; y < image.getHeight(); y++) {
                        int pos = fileHeaderSize + infoHeaderSize
                                + extendedHeaderSize + abc * y;
                        for (int x = 0; x < image.getWidth(); x++) {
                            int color = image.getRGB(x, y);
                            // The low byte of an ARGB int is blue, so each pixel is stored as
                            // blue, green, red.
                            data[pos++] = (byte)color;
                            data[pos++] = (byte)(color >> 8);
                            data[pos++] = (byte)(color >> 16);
                        }
                    }
                }
            }
        }
        if (format != null)
            format[0] = fmt;
        // dataLength is the whole array minus the file header.
        dataLength = data.length - 14;
    }

    /**
     * Builds a BMP from a device independent bitmap stored in a buffer.
     * 
     * @param buf
     *            The buffer where the bitmap is located.
     * @param offset
     *            An offset in buffer, the bitmap info header starts from.
     * @param dibsize
     *            Size of the info header and the palette stored in buffer.
     * @param startimage
     *            An offset in buffer, the bitmap pixel data starts from.
     * @param len
     *            Length of the bitmap pixel data.
     * 
     * @return The position after bitmap data in array.
     * @throws IOException
     */
    public int readDib(byte buf[], int offset, int dibsize, int startimage,
            int len) throws IOException {
        // Byte span from the start of the info header to the end of the pixel data. A span under
        // 40 bytes cannot hold an info header, so the object is emptied and offset is returned
        // unchanged.
        dataLength = startimage + len - offset;

        if (dataLength < 40) {
            image = null;
            dataLength = 0;
            return offset;
        }
        // Bit count is read at header offset 14 and compression at offset 16. The header length
        // field must fit inside buf from offset onward.
        int depth = BinaryIO.readUnsignedShort(buf, offset + 14);
        int headerlen = BinaryIO.readInt(buf, offset);
        if (headerlen < 0 || headerlen > buf.length - offset)
            throw new IOException("Invalid bitmap header.");
        int clen = 0;
        int compression_mode = BinaryIO.readInt(buf, offset + 16);
        // Palette bytes needed. Depths below 15 use the colors-used field at offset 32, where 0 or
        // a value above 1 << depth means the full 1 << depth entries. For example, depth 8 with 0
        // colors used gives 1024 bytes. At higher depths, only a 40-byte BITFIELDS header reserves
        // 12 bytes for three masks.
        if (depth < 15) {
            clen = BinaryIO.readInt(buf, offset + 32);
            if (clen == 0 || clen > 1 << depth)
                clen = 1 << depth;
            clen *= 4;
        } else {
            if (headerlen == 40 && compression_mode == COMPRESSION_BITFIELDS) {
                clen = 12;
            }
        }
        // Makes room for the palette when buf has no gap for it between header and pixels. For
        // example, header 40, len 100, clen 1024 and startimage = offset + 40 give 140 - 40 - 100
        // = 0 < 1024, so dataLength becomes 1164.
        if (dataLength - headerlen - len < clen) {
            dataLength = headerlen + len + clen;
        }
        // The full file size is rounded up to a multiple of 4.
        int length = 14 + dataLength;
        if (length % 4 != 0) {
            length = (length / 4 + 1) * 4;
        }
        data = new byte[length];
        for (int i = 0; i < headerlen; i++) {
            data[14 + i] = buf[offset + i];
        }
        // Rewrites the colors-used field (data offset 46 = 14 + 32) as the palette entry count
        // clen / 4. For BITFIELDS the field copied from buf is kept.
        if (compression_mode != COMPRESSION_BITFIELDS) BinaryIO.writeInt(data, 46,
                clen / 4);

        // palLen is the number of palette bytes actually present in buf. When it is too short, a
        // gray ramp fills the whole palette first, and the bytes that are present are copied over
        // its start.
        int palLen = dibsize - headerlen;
        if (palLen < clen) {
            // the stored palette is too short: fill a gray scale palette
            for (int i = 0; i < clen; i += 4) {
                // The ramp runs from 0 to 255. With two entries (clen 8), i = 0 gives 0 and i = 4
                // gives 255.
                byte c = (byte)(255 * i / (clen - 4));
                data[14 + headerlen + i] = c;
                data[14 + headerlen + i + 1] = c;
                data[14 + headerlen + i + 2] = c;
                data[14 + headerlen + i + 3] = 0;
            }
        } else
            palLen = clen;

        int j = offset + headerlen;
        int k = 14 + headerlen;
        for (int i = 0; i < palLen; i++, j++, k++)
            data[k] = buf[j];

        // Pixel data is placed directly after header and palette, whatever gap separated them in
        // buf.
        j = startimage;
        k = 14 + headerlen + clen;
        for (int i = 0; i < len; i++, j++, k++)
            data[k] = buf[j];

        for (int i = 14 + dataLength; i < length; i++)
            data[i] = 0;
        data[0] = (byte)'B';
        data[1] = (byte)'M';
        // The size field takes the padded array length, and the pixel offset skips file header,
        // info header and palette.
        BinaryIO.writeInt(data, 2, data.length);
        BinaryIO.writeInt(data, 6, 0);
        BinaryIO.writeInt(data, 10, 14 + headerlen + clen);
        // Uses the possibly enlarged dataLength, so the returned position can be past the true end
        // of the pixel data in buf.
        return offset + dataLength;
    }

    /**
     * Writes the "BM" signature, the file size taken from data.length, the reserved zero, and
     * dataOffset. data must already have its final length.
     */
    private void writeFileHeader(int dataOffset) {
        data[0] = (byte)'B';
        data[1] = (byte)'M';

        BinaryIO.writeInt(data, 2, data.length);
        BinaryIO.writeInt(data, 6, 0);
        BinaryIO.writeInt(data, 10, dataOffset);
    }

    /**
     * Takes width and height from image, so image must be non-null.
     */
    private void writeInfoHeader(int headerSize, int bitsPerPixel,
            int compression, int rasterLength, int horizontalResolution,
            int verticalResolution) {
        writeInfoHeader(headerSize, image.getWidth(), image.getHeight(), bitsPerPixel, compression,
                rasterLength, horizontalResolution, verticalResolution);
    }

    /**
     * Fills the 40 common info-header bytes at offset 14. For a 108-byte header the rest comes
     * from writeExtendedHeader.
     */
    private void writeInfoHeader(int headerSize, int width, int height, int bitsPerPixel,
            int compression, int rasterLength, int horizontalResolution,
            int verticalResolution) {
        int pos = 14;
        BinaryIO.writeInt(data, pos, headerSize);
        pos += 4;
        BinaryIO.writeInt(data, pos, width);
        pos += 4;
        // A negative height means rows are stored top-down. This matches the packing loops and the
        // dataHeight <= 0 branch of buildRaster and createDirectImage.
        BinaryIO.writeInt(data, pos, -height);
        pos += 4;
        BinaryIO.writeShort(data, pos, (short)1);
        pos += 2;
        BinaryIO.writeShort(data, pos, (short)bitsPerPixel);
        pos += 2;
        BinaryIO.writeInt(data, pos, compression);
        pos += 4;
        BinaryIO.writeInt(data, pos, rasterLength);
        pos += 4;
        BinaryIO.writeInt(data, pos, horizontalResolution);
        pos += 4;
        BinaryIO.writeInt(data, pos, verticalResolution);
        pos += 4;
        // Colors used and colors important are both written as 0. readDib and decodeImage then
        // derive the palette from the bit depth or the gap before the pixels.
        BinaryIO.writeInt(data, pos, 0);
        pos += 4;
        BinaryIO.writeInt(data, pos, 0);
        pos += 4;
    }

    /**
     * Fills data offsets 54 to 107, which lie just after the 40 common fields of a 108-byte
     * header: four masks in red, green, blue, alpha order, a color-space tag, and zeros.
     */
    private void writeExtendedHeader(int alpha, int red, int green, int blue) {
        BinaryIO.writeInt(data, 54, red);
        BinaryIO.writeInt(data, 58, green);
        BinaryIO.writeInt(data, 62, blue);
        BinaryIO.writeInt(data, 66, alpha);
        BinaryIO.writeInt(data, 70, WIN_COLOR_SPACE);
        Arrays.fill(data, 74, 108, (byte)0);
    }

    /**
     * Replaces a bitmap data stored in object
     * 
     * @param buf
     *            The buffer.
     * @param startimage
     *            A position in buffer taht starts a bitmap data.
     * @param len
     *            Length of bitmap.
     * @param isRle
     *            If true then palette entries take 2 bytes each and no
     *            palette is used for more than 8 bits per pixel.
     */
    public void setData(byte buf[], int startimage, int len, boolean isRle)
            throws IOException {
        // Takes a complete DIB (info header, palette, pixels) of len bytes and puts a file header
        // in front of it. Input under 40 bytes empties the object. image is not changed here.
        dataLength = len;
        if (dataLength < 40) {
            image = null;
            dataLength = 0;
            return;
        }
        // Rounds up with extra slack. For example, 14 + 101 = 115 becomes (28 + 2) * 4 = 120.
        int length = 14 + dataLength;
        if (length % 4 != 0) {
            length = (length / 4 + 2) * 4;
        }
        data = new byte[length];
        for (int i = 0; i < dataLength; i++) {
            data[14 + i] = buf[startimage + i];
        }
        for (int i = 14 + dataLength; i < length; i++)
            data[i] = 0;
        data[0] = (byte)'B';
        data[1] = (byte)'M';
        // Unlike readDib, the size field here is 14 + dataLength, not the padded length.
        BinaryIO.writeInt(data, 2, 14 + dataLength);
        BinaryIO.writeInt(data, 6, 0);

        int headerLength = BinaryIO.readInt(buf, startimage);
        int depth = BinaryIO.readShort(buf, startimage + 14);
        int clen = BinaryIO.readInt(buf, startimage + 32);
        // Palette entries: colors-used, or 1 << depth when that field is 0 and depth is at most 8.
        // Depths over 16, or RLE data over 8 bits, get none. Entries take 2 bytes each when isRle
        // is set and 4 otherwise. For example, depth 8 without RLE gives offset 14 + 40 + 1024 =
        // 1078.
        if (clen == 0 && depth <= 8)
            clen = 1 << depth;
        if (isRle && depth > 8 || depth > 16)
            clen = 0;
        BinaryIO.writeInt(data, 10, 14 + headerLength + clen
                * (isRle ? 2 : 4));
    }

    /**
     * Reads a bitmap stored as width, height, planes and bit count followed
     * by the pixel rows.
     * 
     * @param buf
     *            The buffer where the bitmap is located.
     * @param offset
     *            An offset in buffer, a bitmap data starts from.
     * @return The number of bytes read.
     * @throws RenderException
     *             Can't read bitmap.
     */
    public int readRawBitmap(byte[] buf, int offset, int endbitmap)
            throws RenderException {
        // Reads an 8-byte header of four unsigned shorts (width, height, planes, bit depth)
        // followed by rows padded to 2 bytes. The pixels are drawn into a BGR image, and the
        // consumed bytes, header included, are kept as data without a BMP file header.
        int curpos = offset;
        if (endbitmap - offset < 16) {
            image = null;
            dataLength = 0;
            return 0;
        }

        int dibWidth = BinaryIO.readUnsignedShort(buf, offset);
        offset += 2;
        int dibHeight = BinaryIO.readUnsignedShort(buf, offset);
        offset += 2;
        int dibPlanes = BinaryIO.readUnsignedShort(buf, offset);
        offset += 2;
        int dibBpp = BinaryIO.readUnsignedShort(buf, offset);
        offset += 2;
        if (dibPlanes != 1)
            throw new RenderException("Error reading bitmap.");
        // Row length is rounded up to a 2-byte boundary. Width 10 gives 2 bytes at 1 bpp and 30
        // bytes at 24 bpp.
        int rwSize = ((dibBpp * dibWidth + 15) / 16) * 2;
        // Compared as long so that a large width times height cannot overflow past the check.
        if ((long)rwSize * dibHeight > (long)endbitmap - offset)
            throw new RenderException("Error reading bitmap.");
        BufferedImage surface = new BufferedImage(dibWidth, dibHeight,
                BufferedImage.TYPE_3BYTE_BGR);
        switch (dibBpp) {
            default:
                throw new RenderException(
                        "Error reading bitmap: unknown pixel format.");
            case 24:
            case 32: {
                int byteCount = dibBpp / 8;
                // offset moves one row per line, so after the loops it points just past the last
                // row. dataLength then becomes 8 + rwSize * height.
                for (int y = 0; y < dibHeight; y++, offset += rwSize) {
                    int pos = offset;
                    for (int x = 0; x < dibWidth; x++, pos += byteCount)
                        surface.setRGB(x, y,
                                BinaryIO.readInt(buf, pos) & 0xFFFFFF);
                }
                break;
            }
            case 16: {
                for (int y = 0; y < dibHeight; y++, offset += rwSize) {
                    int pos = offset;
                    for (int x = 0; x < dibWidth; x++, pos += 2) {
                        short v = BinaryIO.readShort(buf, pos);
                        // Scales each 5-bit field to 0..255. 31 gives 255 and 16 gives 132. The
                        // low field becomes the low byte of the RGB value passed to setRGB.
                        int color = (int)(((v) & 0x1F) / 31.0 * 255.0 + 0.5);
                        v >>= 5;
                        color |= (int)(((v) & 0x1F) / 31.0 * 255.0 + 0.5) << 8;
                        v >>= 5;
                        color |= (int)(((v) & 0x1F) / 31.0 * 255.0 + 0.5) << 16;
                        surface.setRGB(x, y, color);
                    }
                }
                break;
            }
            case 8: {
                for (int y = 0; y < dibHeight; y++, offset += rwSize) {
                    int pos = offset;
                    for (int x = 0; x < dibWidth; x++, pos++) {
                        int v = buf[pos] & 0xFF;
                        // An 8-bit value is a gray level copied into all three channels.
                        surface.setRGB(x, y, v | (v << 8) | (v << 16));
                    }
                }
                break;
            }
            case 4:
            case 2:
            case 1: {
                int elementsPerByte = 8 / dibBpp;
                int colorCount = 1 << dibBpp;
                int[] palette = new int[colorCount];
                for (int i = 0; i < colorCount; i++) {
                    // Gray palette i * 255 / colorCount, rounded. At 1 bpp the two levels are 0
                    // and 128.
                    int v = (int)(0.5 + (255.0 * i) / colorCount);
                    palette[i] = v | (v << 8) | (v << 16);
                }
                int shift = 8 - dibBpp;
                for (int y = 0; y < dibHeight; y++, offset += rwSize) {
                    int pos = offset;
                    int x = 0;
                    int step = 0;
                    byte pv = 0;
                    while (x < dibWidth) {
                        if (step == 0) {
                            step = elementsPerByte;
                            pv = buf[pos++];
                        }
                        // pv shifts left after each pixel, so the top dibBpp bits always hold the
                        // next pixel, read most significant first.
                        surface.setRGB(x, y, palette[(pv & 0xFF) >> shift]);
                        pv <<= dibBpp;
                        x++;
                        step--;
                    }
                }
                break;
            }
        }
        image = surface;
        dataLength = offset - curpos;
        data = new byte[dataLength];
        for (int i = 0; i < data.length; i++, curpos++)
            data[i] = buf[curpos];
        return dataLength;
    }

    /**
     * Reads a bitmap that starts with a short core header and stores it
     * with BMP file and info headers.
     * 
     * @param buf
     *            The buffer where the bitmap is located.
     * @param offset
     *            An offset in buffer, a bitmap data starts from.
     * @return The number of bytes read.
     * @throws RenderException
     *             Can't read bitmap.
     */
    public int readIndexedBitmap(byte[] buf, int offset, int endbitmap)
            throws RenderException {
        // Reads a 10-byte core header (ignored short, width, height, ignored short, ignored byte,
        // bit-count byte) followed by rows padded to 2 bytes. It converts them into a BMP with a
        // 40-byte info header, a gray palette below 16 bits, and rows padded to 4 bytes. image is
        // left unset for getImage to decode later.
        int curpos = offset;
        if (endbitmap - offset < 16) {
            image = null;
            dataLength = 0;
            data = null;
            return 0;
        }

        BinaryIO.readShort(buf, offset);
        offset += 2;
        short width = BinaryIO.readShort(buf, offset);
        offset += 2;
        short height = BinaryIO.readShort(buf, offset);
        offset += 2;
        BinaryIO.readShort(buf, offset);
        offset += 2;

        offset += 1;
        byte biBitCount = buf[offset];
        offset += 1;
        // Width and height are signed shorts and the bit count is a signed byte. Non-positive
        // values, or rows running past endbitmap, are rejected.
        int rowLen = ((biBitCount * width + 15) / 16) * 2;
        if (biBitCount <= 0 || width <= 0 || height <= 0
                || (long)rowLen * height > (long)endbitmap - offset)
            throw new RenderException("Error reading bitmap.");

        // Example: width 10 at 4 bpp gives a source row of 6 bytes and a BMP row of 8 bytes. The
        // last 2 bytes of each BMP row stay zero.
        int newRowLen = ((biBitCount * width + 31) / 32) * 4;
        int color_num = 0;
        if (biBitCount < 16)
            color_num = (1 << biBitCount);
        int fileHeaderLength = 54;
        fileHeaderLength += color_num * 4;
        int length = newRowLen * height;
        data = new byte[fileHeaderLength + length];
        dataLength = data.length - 14;
        writeFileHeader(fileHeaderLength);
        // The explicit width/height form is used because image is not set. The negative height
        // keeps the source row order.
        writeInfoHeader(40, width, height, biBitCount, 0, length, 0, 0);
        // Fills blue, green and red of each entry with 255 * i / (color_num - 1), leaving the
        // fourth byte zero. At 1 bpp this gives 0 and 255, and at 4 bpp entry 1 gets 17.
        for (int i = 0; i < color_num; i++)
            Arrays.fill(data, 54 + i * 4, 54 + i * 4 + 3,
                    (byte)(255 * i / (color_num - 1)));

        for (int i = 0; i < height; i++)
            System.arraycopy(buf, offset + rowLen * i, data, fileHeaderLength
                    + newRowLen * i, rowLen);
        // Bytes consumed from the start: 10 header bytes plus all source rows.
        return offset + rowLen * height - curpos;
    }

    static BufferedImage decodeImage(byte buf[]) {
        return decodeImage(buf, null);
    }

    /**
     * Parses BMP bytes with a 12-byte core header or a longer info header. It puts the compression
     * code in format[0] and builds a BufferedImage by depth and compression. It returns null when
     * the pixel data does not fit the buffer, for compression codes without a case such as RLE, or
     * when an embedded stream fails to decode.
     */
    static BufferedImage decodeImage(byte buf[], int[] format) {
        BufferedImage result = null;
        ColorModel cm = null;
        // Pixel data offset from the file header. The info header always starts at 14.
        int dataOffset = BinaryIO.readInt(buf, 10);
        int headerOffset = 14;
        int headerSize = BinaryIO.readInt(buf, headerOffset);
        int palleteElementSize = 4;
        int pos;
        int rasterWidth;
        int rasterHeight;

        int length = 0;
        int is_jpeg_format = 0;
        int redMask = 0, greenMask = 0, blueMask = 0, alphaMask = 0;
        int xppm = 0;
        short bbpc;
        int compression;

        if (headerSize == 12) { // OS2
            rasterWidth = BinaryIO.readShort(buf, headerOffset + 4);
            rasterHeight = BinaryIO.readShort(buf, headerOffset + 6);
            bbpc = BinaryIO.readShort(buf, headerOffset + 10);
            compression = COMPRESSION_RGB;
            int uclrused = 0;
        } else {// WIN
            rasterWidth = BinaryIO.readInt(buf, headerOffset + 4);
            rasterHeight = BinaryIO.readInt(buf, headerOffset + 8);
            bbpc = BinaryIO.readShort(buf, headerOffset + 14);
            compression = BinaryIO.readInt(buf, headerOffset + 16);
            int uclrused = BinaryIO.readInt(buf, headerOffset + 32);
            // Masks follow the 40 common bytes when the header is longer or BITFIELDS is set. An
            // alpha mask is read only from headers longer than 52 bytes.
            if (headerSize > 40 || compression == COMPRESSION_BITFIELDS) {
                redMask = BinaryIO.readInt(buf, headerOffset + 40);
                greenMask = BinaryIO.readInt(buf, headerOffset + 44);
                blueMask = BinaryIO.readInt(buf, headerOffset + 48);
                if (headerSize > 52)
                    alphaMask = BinaryIO.readInt(buf, headerOffset + 52);
            }
        }
        // A negative height marks top-down rows, so only the magnitude is checked against the
        // buffer.
        int biHeight = Math.abs(rasterHeight);

        if (format != null)
            format[0] = compression;

        // Only uncompressed and BITFIELDS data are size-checked. Embedded streams are handed to
        // ImageIO.
        if ((compression == COMPRESSION_RGB || compression == COMPRESSION_BITFIELDS)
                && !fitsBuffer(buf, dataOffset, rasterWidth, biHeight, bbpc))
            return null;

        switch (compression) {
        case COMPRESSION_RGB:
            int rowLen = (rasterWidth * bbpc + 31) / 32 * 4;
            // Bytes between the end of the info header and the pixel data, which is taken as the
            // palette.
            int paletteSize = dataOffset - headerOffset - headerSize;
            if (bbpc == 1) {
                int colors_num = 2;
                int j = 0;
                byte[] b = new byte[3 * colors_num + 3];
                for (int i = 0; i < 3; i++) {
                    pos = headerOffset + headerSize + i
                            * palleteElementSize;
                    // Palette entries are stored blue, green, red. They are reversed into red,
                    // green, blue triples for IndexColorModel.
                    b[j++] = buf[pos + 2];
                    b[j++] = buf[pos + 1];
                    b[j++] = buf[pos];
                }
                cm = new IndexColorModel(bbpc,
                        colors_num, b, 0, false);
                result = buildRaster(cm, rasterWidth, rasterHeight, buf,
                        dataOffset, bbpc, rowLen);
            } else if (bbpc <= 8) {
                // Entry count comes from the palette gap. For example, dataOffset 1078 with a
                // 40-byte header gives 1024 / 4 = 256 entries.
                int colors_num = paletteSize / palleteElementSize;
                int j = 0;
                byte[] b = new byte[3 * colors_num + 3];
                for (int i = 0; i < colors_num; i++) {
                    pos = headerOffset + headerSize + i
                            * palleteElementSize;
                    b[j++] = buf[pos + 2];
                    b[j++] = buf[pos + 1];
                    b[j++] = buf[pos];
                }
                cm = new IndexColorModel(bbpc,
                        colors_num, b, 0, false);
                result = buildRaster(cm, rasterWidth, rasterHeight, buf,
                        dataOffset, bbpc, rowLen);
            } else if (bbpc == 16) {
                int WBMask;
                int ABMask;
                int WGMask;
                // 5-5-5 masks passed in red, green, blue order: 0x7C00, 0x03E0, 0x001F.
                ABMask = 0x7C00;
                WGMask = 0x03E0;
                WBMask = 0x001F;
                return normalizeImage(createDirectImage(rasterWidth, rasterHeight, buf, dataOffset, bbpc,
                        ABMask, WGMask, WBMask, alphaMask, rowLen));
            } else if (bbpc == 24) {
                // Three 8-bit sRGB components with no alpha. buildRaster reorders each stored
                // blue, green, red pixel into this order.
                cm = new ComponentColorModel(ColorSpace
                        .getInstance(ColorSpace.CS_sRGB),
                        false, false, Transparency.OPAQUE, 0);
                result = buildRaster(cm, rasterWidth, rasterHeight, buf,
                        dataOffset, bbpc, rowLen);
            } else {
                // Depths not handled above, such as 32 without BITFIELDS, use fixed 8-bit red,
                // green and blue masks with no alpha.
                return normalizeImage(createDirectImage(rasterWidth, rasterHeight, buf, dataOffset, bbpc, 0xFF0000,
                        0xFF00, 0xFF, 0, rowLen));
            }
            break;
        case COMPRESSION_BITFIELDS:
            rowLen = (rasterWidth * bbpc + 31) / 32 * 4;
            return normalizeImage(createDirectImage(rasterWidth, rasterHeight, buf, dataOffset, bbpc, redMask,
                    greenMask, blueMask, alphaMask, rowLen));
        case COMPRESSION_JPEG:
        case COMPRESSION_PNG:
            // The embedded stream runs from dataOffset to the end of buf. A read failure leaves
            // null.
            try {
                result = ImageIO.read(new ByteArrayInputStream(buf,
                        dataOffset, buf.length - dataOffset));
            } catch (IOException ex) {
            }
            return result;
        }
        // Only palette images pass through the PNG round trip. 24-bit results are returned as
        // built.
        if (cm != null && cm instanceof IndexColorModel)
            result = normalizeImage(result);
        return result;
    }

    private static boolean fitsBuffer(byte[] buf, int dataOffset, int width,
            int height, int bitsPerPixel) {
        if (width <= 0 || height <= 0 || bitsPerPixel <= 0 || dataOffset < 0
                || dataOffset > buf.length)
            return false;
        // Every row except the last needs its full padded stride, and the last row only its used
        // bytes. For example, width 10, 24 bpp and height 3 need 32 * 2 + 30 = 94 bytes.
        long row = ((long)width * bitsPerPixel + 31) / 32 * 4;
        long needed = row * (height - 1) + ((long)width * bitsPerPixel + 7) / 8;
        return needed <= (long)buf.length - dataOffset;
    }

    /**
     * Writes the image as PNG and reads it back.
     */
    private static BufferedImage normalizeImage(BufferedImage image) {
        // Writes the image as PNG, appends four zero bytes, and reads the result back, giving
        // whatever image type the PNG reader produces. On an IOException or
        // IndexOutOfBoundsException the input image is returned unchanged.
        ByteArrayOutputStream st = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", st);
            st.write(0);
            st.write(0);
            st.write(0);
            st.write(0);
            image = ImageIO.read(new ByteArrayInputStream(st.toByteArray()));
        } catch (IOException ex) {
        } catch (IndexOutOfBoundsException ex) {
        }
        return image;
    }

    private static BufferedImage buildRaster(ColorModel cm,
            int dataWidth, int dataHeight, byte[] buf, int dataOffset,
            int bbpc, int rowLen) {
        // raw gets newRowLen * height bytes (length / 4, rounded up), which is enough for the
        // byte-aligned rows copied below.
        int newRowLen = ((dataWidth * bbpc + 15) / 16) * 2;
        int length = newRowLen * Math.abs(dataHeight) * 4;
        byte[] raw = new byte[(length + 3) / 4];
        int first;
        int step;
        // A positive height means rows are stored bottom-up. Copying starts at the last stored row
        // and steps backward, so raw always holds rows top-down.
        if (dataHeight > 0) {
            first = dataOffset + rowLen * (dataHeight - 1);
            step = -rowLen;
        } else {
            first = dataOffset;
            step = rowLen;
        }
        dataHeight = Math.abs(dataHeight);
        int m;
        if (bbpc <= 8) {
            m = 0;
            // Rows of 8 bpp or less are copied as their used bytes only, dropping the BMP padding.
            // Width 10 at 1 bpp gives 2 bytes per row.
            int rowLenBits = (dataWidth * bbpc + 7) / 8;
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < rowLenBits; k++, j++)
                    raw[m++] = buf[j];
            }
        } else if (bbpc == 16) {
            m = 0;
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < dataWidth; k++, j += 2) {
                    // Deeper pixels have their byte order reversed on copy. For 24 bpp, blue,
                    // green, red becomes red, green, blue for the sRGB component model.
                    raw[m++] = buf[j + 1];
                    raw[m++] = buf[j];
                }
            }
        } else if (bbpc == 24) {
            m = 0;
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < dataWidth; k++, j += 3) {
                    raw[m++] = buf[j + 2];
                    raw[m++] = buf[j + 1];
                    raw[m++] = buf[j];
                }
            }
        } else if (bbpc == 32) {
            m = 0;
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < dataWidth; k++, j += 4) {
                    raw[m++] = buf[j + 3];
                    raw[m++] = buf[j + 2];
                    raw[m++] = buf[j + 1];
                    raw[m++] = buf[j];
                }
            }
        }
        DataBufferByte db = new DataBufferByte(raw, raw.length);
        // The sample model comes from the color model, so raw must match its layout for these
        // dimensions.
        WritableRaster r = Raster.createWritableRaster(cm.createCompatibleSampleModel(dataWidth, dataHeight), db, null);
        return new BufferedImage(cm, r, false, null);
    }

    /**
     * Builds a DirectColorModel from the given masks and packs each pixel into one element of a
     * byte, ushort or int buffer, chosen by bit depth. Rows are flipped as in buildRaster. Depths
     * other than 8 or less, 16, 24 and 32 return null.
     */
    private static BufferedImage createDirectImage(int dataWidth, int dataHeight, byte[] buf, int dataOffset,
                            int bbpc, int redMask, int greenMask, int blueMask, int alphaMask, int rowLen) {
        int first;
        int step;
        boolean isAlpha = alphaMask != 0;
        DataBuffer db = null;
        if (dataHeight > 0) {
            first = dataOffset + rowLen * (Math.abs(dataHeight) - 1);
            step = -rowLen;
        } else {
            first = dataOffset;
            step = rowLen;
        }
        dataHeight = Math.abs(dataHeight);
        ColorModel cm;
        // An alpha-capable model is used only when alphaMask is non-zero.
        if (isAlpha)
            cm = new DirectColorModel(bbpc, redMask, greenMask,
                    blueMask, alphaMask);
        else
            cm = new DirectColorModel(bbpc, redMask, greenMask, blueMask);
        int bytesPerPixel = bbpc / 8;
        int m;
        if (bbpc <= 8) {
            m = 0;
            byte[] raw = new byte[dataWidth * dataHeight];
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < dataWidth; k++, j += bytesPerPixel)
                    raw[m++] = buf[j];
            }
            db = new DataBufferByte(raw, raw.length);
        } else if (bbpc == 16) {
            m = 0;
            short[] raw = new short[dataWidth * dataHeight];
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < dataWidth; k++, j += bytesPerPixel)
                    raw[m++] = BinaryIO.readShort(buf, j);
            }
            db = new DataBufferUShort(raw, raw.length);
        } else if (bbpc == 24) {
            m = 0;
            int[] raw = new int[dataWidth * dataHeight];
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < dataWidth; k++, j += bytesPerPixel)
                    raw[m++] = (buf[j + 2] << 16) + (buf[j + 1] << 8)
                            + (buf[j]);
            }
            db = new DataBufferInt(raw, raw.length);
        } else if (bbpc == 32) {
            m = 0;
            int[] raw = new int[dataWidth * dataHeight];
            for (int i = 0; i < dataHeight; i++, first += step) {
                int j = first;
                for (int k = 0; k < dataWidth; k++, j += bytesPerPixel)
                    raw[m++] = BinaryIO.readInt(buf, j);
            }
            db = new DataBufferInt(raw, raw.length);
        } else {
            return null;
        }
        WritableRaster r = Raster.createWritableRaster(cm
                .createCompatibleSampleModel(dataWidth, dataHeight), db, null);
        return new BufferedImage(cm, r, false, null);
    }

    /**
     * Returns a size of the bitmap without the file header.
     */
    public int getLength() {
        // Returns 0 while no bytes are held.
        if (data == null) {
            return 0;
        } else {
            return dataLength;
        }
    }

    /**
     * Returns the same value as getLength.
     */
    public int getSize() {
        if (data == null) {
            return 0;
        } else {
            return dataLength;
        }
    }

    public int getImageSize() {
        if (data == null) {
            return 0;
        } else {
            // Reads the bit count at data offset 28 (info header + 14). The result is the size
            // writeCoreHeader produces: a 10-byte core header plus rows padded to 2 bytes. For
            // example, width 10, 1 bpp and height 4 give 10 + 8 = 18. image must be set.
            int bpp = BinaryIO.readShort(data, 28);
            int length = bpp * image.getWidth();
            length = ((length + 15) / 16) * 2 * image.getHeight();
            return 10 + length;
        }
    }

    /**
     * Returns a size of the bitmap header.
     */
    public int getHeaderSize() {
        if (data == null) {
            return 0;
        } else {
            // The pixel offset minus the file header is the info header plus the palette. For
            // example, 1078 gives 1064.
            int offset = BinaryIO.readInt(data, 10);
            return offset - 14;
        }
    }

    /**
     * Returns a size of the bitmap pixel data.
     */
    public int getPayloadSize() {
        if (data == null) {
            return 0;
        } else {
            int offset = BinaryIO.readInt(data, 10);
            // dataLength minus the header size, which includes any padding stored after the
            // pixels.
            return dataLength - offset + 14;
        }
    }

    /**
     * Transfers the bitmap without the file header to the position offset in
     * the buffer buf.
     * 
     * @param buf
     *            The buffer.
     * @param offset
     *            An offset in buf.
     * @return The position in buf after the copied data.
     */
    public int copyTo(byte[] buf, int offset) {
        if (data == null) {
            return offset;
        } else {
            // buf needs dataLength free bytes from offset. The copy starts after the file header
            // and includes info header and palette.
            System.arraycopy(data, 14, buf, offset, dataLength);
            return offset + dataLength;
        }
    }

    /**
     * Transfers the bitmap without the file header to the position offset in
     * the buffer buf.
     * 
     * @param buf
     *            The buffer.
     * @param offset
     *            An offset in buf.
     * @return The position in buf after the copied data.
     */
    public int copyPayloadTo(byte[] buf, int offset) {
        if (data == null) {
            return offset;
        } else {
            // Same copy as copyTo. It also starts at data offset 14, so the info header and
            // palette are included.
            System.arraycopy(data, 14, buf, offset, dataLength);
            return offset + dataLength;
        }
    }

    /**
     * Writes a short core header followed by the bitmap rows.
     * 
     * @param buf
     *            The buffer.
     * @param offset
     *            An offset in buf.
     * @return The position in buf after the core header.
     */
    public int writeCoreHeader(byte[] buf, int offset) {
        // Writes the layout that readIndexedBitmap reads: a zero short, width, height, row length,
        // one byte left as buf already had it, then the bit count. Width and height are truncated
        // to shorts. The rows follow the header, padded to 2 bytes instead of 4.
        BinaryIO.writeShort(buf, offset, (short)0);
        offset += 2;
        BinaryIO.writeShort(buf, offset,
                (short)image.getWidth());
        offset += 2;
        BinaryIO.writeShort(buf, offset,
                (short)image.getHeight());
        offset += 2;

        short bpp = BinaryIO.readShort(data, 28);
        // Rows padded to 2 bytes. Width 10 at 4 bpp gives 6 bytes here against 8 in the BMP rows.
        int rowLen = (bpp * image.getWidth() + 15) / 16 * 2;
        BinaryIO.writeShort(buf, offset, (short)rowLen);
        offset += 2;
        offset++;
        buf[offset] = (byte)bpp;
        offset++;

        int newRowLen = (bpp * image.getWidth() + 31) / 32 * 4;
        // getHeaderSize() + 14 is the pixel offset inside data.
        int first = getHeaderSize() + 14;
        for (int i = 0; i < image.getHeight(); i++)
            System.arraycopy(data, first + newRowLen * i, buf, offset + rowLen
                    * i, rowLen);

        // Callers must add getImageSize() minus 10 themselves to move past the copied rows.
        return offset;
    }

    /**
     * Checks whether two bitmaps are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Two objects are equal when they have the same dataLength and the same first dataLength
        // bytes of data, counted from index 0 so the file header is included. The cached image is
        // not compared.
        if (obj == null || !(obj instanceof BmpImage))
            return false;
        BmpImage tmp = (BmpImage)obj;
        if (dataLength != tmp.dataLength)
            return false;
        for (int i = 0; i < dataLength; i++)
            if (data[i] != tmp.data[i])
                return false;
        return true;
    }

    /**
     * Performs hashcode calculations for stored object.
     */
    @Override
    public int hashCode() {
        // Hashes the same byte range that equals compares, so equal objects get equal hashes. The
        // value is cached after the first call.
        if (hashCache == 0) {
            int hc = 0;
            for (int i = 0; i < dataLength; i++)
                hc = hc * 31 + data[i];
            hashCache = hc;
        }
        return hashCache;
    }

    /**
     * returns a buffered image
     */
    public BufferedImage getImage() {
        // Decodes lazily, trying ImageIO first and then decodeImage for BMP variants ImageIO
        // rejects. Exceptions from both attempts are swallowed, so the result can still be null.
        if (image == null) {
            try {
                image = ImageIO.read(new java.io.ByteArrayInputStream(data));
            } catch (Exception ex) {
            }
            if (image == null) {
                try {
                    image = decodeImage(data);
                } catch (Exception ex) {
                }
            }
        }
        return image;
    }

    public void setImage(BufferedImage image) {
        // Only the cached picture changes. data keeps describing whatever it held before.
        this.image = image;
    }

    /**
     * Returns internal data.
     */
    public byte[] getData() {
        // Returns the internal array itself, so changes to it alter what equals, copyTo and the
        // size getters see.
        return data;
    }
}
