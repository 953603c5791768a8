/*
 * Reads, writes and plays a record that draws a device-dependent bitmap stretched between two
 * rectangles. readData parses the two rectangles as the DIB variant does and keeps the raw bitmap
 * bytes so writeData can copy them back unchanged. It also decodes those bytes once into an RGB
 * image that play later draws. If decode rejects the bitmap, readData throws rather than leaving
 * the record without an image.
 */
package com.aspose.nodejs.barcode.internal.extended;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

/**
 * The WMF record that draws a device-dependent bitmap stretched from a source rectangle into a
 * destination rectangle (META_STRETCHBLT): raster operation, the two rectangles as in
 * META_DIBSTRETCHBLT, then a Bitmap16 (type, width, height, bytes a row, planes, bits a pixel,
 * rows top-down). 1-bit (set bits white), 24-bit and 32-bit bitmaps are drawn.
 */
public final class StretchBitmapRecord extends Record {
    int rasterOp;
    Rectangle sourceRect;
    Rectangle destRect;
    byte[] bitmap;
    BufferedImage image;

    public StretchBitmapRecord() {
    }

    @Override
    public void readData(byte[] data, int offset, int end) throws RenderException, IOException {
        rasterOp = BinaryIO.readInt(data, offset);
        offset += 4;
        sourceRect = new Rectangle(BinaryIO.readShort(data, offset + 6), BinaryIO.readShort(data, offset + 4),
                BinaryIO.readShort(data, offset + 2), BinaryIO.readShort(data, offset));
        offset += 8;
        destRect = new Rectangle(BinaryIO.readShort(data, offset + 6), BinaryIO.readShort(data, offset + 4),
                BinaryIO.readShort(data, offset + 2), BinaryIO.readShort(data, offset));
        offset += 8;
        // Copied out of data so the record keeps its own bytes even if the caller's buffer
        // changes.
        bitmap = Arrays.copyOfRange(data, offset, end);
        image = decode(bitmap);
    }

    private static BufferedImage decode(byte[] b) throws RenderException {
        // The header is 10 bytes: type, width, height and bytes a row as shorts, then planes and
        // bits a pixel as single bytes.
        if (b.length < 10) {
            throw new RenderException("Error reading bitmap.");
        }
        int width = BinaryIO.readShort(b, 2);
        int height = BinaryIO.readShort(b, 4);
        int stride = BinaryIO.readShort(b, 6);
        // Bits a pixel is the tenth byte, read unsigned.
        int bits = b[9] & 0xFF;
        // Sizes are multiplied as longs so a large stride or height cannot overflow. The rows must
        // fit after the header, and a row must hold width times bits: width 10 at 1 bit needs a
        // stride of at least 2, since 2 × 8 = 16 ≥ 10.
        if (width <= 0 || height <= 0 || 10L + (long) stride * height > b.length
                || (long) stride * 8 < (long) width * bits) {
            throw new RenderException("Error reading bitmap.");
        }
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            // Rows start after the 10-byte header and follow top-down, stride bytes apart.
            int row = 10 + y * stride;
            for (int x = 0; x < width; x++) {
                int rgb;
                switch (bits) {
                    case 1:
                        // Pixel x sits in byte x / 8, highest bit first, so x = 10 reads byte 1,
                        // bit 5.
                        rgb = (b[row + x / 8] >> (7 - x % 8) & 1) != 0 ? 0xFFFFFF : 0;
                        break;
                    case 24:
                        // Bytes are stored blue, green, red and rebuilt as 0xRRGGBB.
                        rgb = (b[row + 3 * x + 2] & 0xFF) << 16 | (b[row + 3 * x + 1] & 0xFF) << 8 | (b[row + 3 * x] & 0xFF);
                        break;
                    case 32:
                        // Same as 24-bit but 4 bytes a pixel; the fourth byte is ignored.
                        rgb = (b[row + 4 * x + 2] & 0xFF) << 16 | (b[row + 4 * x + 1] & 0xFF) << 8 | (b[row + 4 * x] & 0xFF);
                        break;
                    default:
                        // Thrown at the first pixel, so any other depth fails even after the size
                        // checks pass.
                        throw new RenderException("Error reading bitmap: unknown pixel format.");
                }
                result.setRGB(x, y, rgb);
            }
        }
        return result;
    }

    @Override
    public int getType() {
        return 2851;
    }

    @Override
    public int getDataLength() {
        // 20 fixed bytes, then the raw bitmap as it was read.
        return 20 + bitmap.length;
    }

    @Override
    public int writeData(byte[] data, int offset) {
        BinaryIO.writeInt(data, offset, rasterOp);
        offset += 4;
        offset = DibStretchBitmapRecord.writeRect(data, offset, sourceRect);
        offset = DibStretchBitmapRecord.writeRect(data, offset, destRect);
        System.arraycopy(bitmap, 0, data, offset, bitmap.length);
        return offset + bitmap.length;
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int index) throws RenderException {
        context.drawBitmap(rasterOp, image, destRect, sourceRect);
        super.play(context, metafile, index);
    }
}
