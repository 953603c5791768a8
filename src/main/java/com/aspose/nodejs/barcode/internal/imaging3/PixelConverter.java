/*
 * Converts pixels between BufferedImage rasters and packed non-premultiplied ARGB ints
 * (0xAARRGGBB), for whole images or one row at a time, and writes such arrays back. Each public
 * entry point switches on the image type. Five common layouts are read or written directly in
 * their backing arrays. Every other standard type goes through the image's ColorModel, using a
 * reusable transfer array from createPixelBuffer. The buffer helpers copy raw DataBuffer contents
 * between buffers of matching type and size, and copyRaster tries that bulk copy before falling
 * back to an element-wise raster copy.
 */
package com.aspose.nodejs.barcode.internal.imaging3;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferDouble;
import java.awt.image.DataBufferFloat;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Converts between BufferedImage pixel data and int[] ARGB arrays.
 */
public abstract class PixelConverter {

    /**
     * Extract pixel data as an ARGB int array.
     * Uses typed fast paths for common image types (no ColorModel.getRGB per pixel).
     */
    public static int[] toArgb(BufferedImage image) {
        WritableRaster raster = image.getRaster();
        int width = image.getWidth();
        int height = image.getHeight();
        // One int per pixel in row-major order, so pixel (x, y) lands at index y * width + x; a
        // 3x2 image yields 6 entries.
        int[] data = new int[width * height];

        // Five layouts are decoded straight from their backing arrays. The other standard types,
        // including premultiplied, gray, 16-bit and indexed ones, are converted per pixel by
        // ColorModel.getRGB, which returns non-premultiplied sRGB.
        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
                readIntRgb(raster, data);
                break;
            case BufferedImage.TYPE_INT_ARGB:
                copyIntPixels(raster, data);
                break;
            case BufferedImage.TYPE_INT_BGR:
                readIntBgr(raster, data);
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
                readBgrBytes(raster, data);
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
                readAbgrBytes(raster, data);
                break;
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                readGeneric(image, data);
                break;
            default:
                // Reached only for a type value outside the fourteen BufferedImage constants
                // listed above.
                throw new IllegalArgumentException(
                        String.format("Unexpected image type %s", image.getType()));
        }
        return data;
    }

    /**
     * Extract a single row as an ARGB int array.
     * Uses typed fast paths where possible.
     */
    public static int[] readRow(BufferedImage image, int row, int[] row_pixels) {
        WritableRaster raster = image.getRaster();
        int width = image.getWidth();
        // The caller's array is reused when it holds at least width entries and is replaced
        // otherwise, so callers must keep the returned array. With width 100, a 64-entry array is
        // replaced, while a 128-entry one is reused with entries 100 to 127 left as they were.
        if (row_pixels == null || row_pixels.length < width) {
            row_pixels = new int[width];
        }

        // row is not range-checked here; a row outside the image fails with an index exception
        // from the array or raster access below.
        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
                readIntRgbRow(raster, row, row_pixels);
                break;
            case BufferedImage.TYPE_INT_ARGB:
                copyIntPixelsRow(raster, row, row_pixels);
                break;
            case BufferedImage.TYPE_INT_BGR:
                readIntBgrRow(raster, row, row_pixels);
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
                readBgrBytesRow(raster, row, row_pixels);
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
                readAbgrBytesRow(raster, row, row_pixels);
                break;
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                readGenericRow(image, row, row_pixels);
                break;
            default:
                throw new IllegalArgumentException(
                        String.format("Unexpected image type %s", image.getType()));
        }
        return row_pixels;
    }

    // =========================================================================
    // Generic (fallback) — uses ColorModel.getRGB
    // =========================================================================

    private static void readGeneric(BufferedImage image, int[] data) {
        ColorModel cm = image.getColorModel();
        Raster raster = image.getRaster();
        // One transfer array is allocated up front and refilled by getDataElements for every
        // pixel, avoiding an allocation per pixel.
        Object buffer = createPixelBuffer(raster);
        int idx = 0;
        int rw = raster.getWidth(), rh = raster.getHeight();
        // Rows are walked outer and columns inner, so idx follows the same row-major order as the
        // typed readers.
        for (int y = 0; y < rh; y++)
            for (int x = 0; x < rw; x++)
                data[idx++] = cm.getRGB(raster.getDataElements(x, y, buffer));
    }

    private static void readGenericRow(BufferedImage image, int row, int[] row_pixels) {
        ColorModel cm = image.getColorModel();
        Raster raster = image.getRaster();
        Object buffer = createPixelBuffer(raster);
        int rw = raster.getWidth();
        for (int x = 0; x < rw; x++)
            row_pixels[x] = cm.getRGB(raster.getDataElements(x, row, buffer));
    }

    // =========================================================================
    // Typed fast paths — direct Raster pixel access, no ColorModel overhead
    // =========================================================================

    /** TYPE_INT_RGB: DataBufferInt = packed 0xRRGGBB */
    private static void readIntRgb(Raster raster, int[] data) {
        // The typed readers take the backing array from index 0 and expect it to hold exactly this
        // image's pixels, row after row, with a stride equal to the width, as a BufferedImage
        // created with that type has. This reader loops over src.length, so data must be at least
        // that long.
        int[] src = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int i = 0; i < src.length; i++) {
            int v = src[i];
            // The top byte of the stored int is discarded and alpha is forced opaque, e.g.
            // 0x12345678 becomes 0xFF345678.
            data[i] = 0xFF000000 |
                    ((v >> 16 & 0xFF) << 16) |
                    ((v >> 8 & 0xFF) << 8) |
                    (v & 0xFF);
        }
    }

    private static void readIntRgbRow(Raster raster, int row, int[] row_pixels) {
        int[] src = ((DataBufferInt) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        // Row r starts at r * width in the packed array; row 2 of a 10-pixel-wide image starts at
        // index 20.
        int srcIdx = row * width;
        for (int x = 0; x < width; x++) {
            int v = src[srcIdx++];
            row_pixels[x] = 0xFF000000 |
                    ((v >> 16 & 0xFF) << 16) |
                    ((v >> 8 & 0xFF) << 8) |
                    (v & 0xFF);
        }
    }

    /** TYPE_INT_ARGB: DataBufferInt = packed 0xAARRGGBB */
    private static void copyIntPixels(Raster raster, int[] data) {
        int[] src = ((DataBufferInt) raster.getDataBuffer()).getData();
        // The stored layout already equals ARGB, so a bulk copy of width * height ints is enough.
        System.arraycopy(src, 0, data, 0, data.length);
    }

    private static void copyIntPixelsRow(Raster raster, int row, int[] row_pixels) {
        int[] src = ((DataBufferInt) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        int srcOff = row * width;
        System.arraycopy(src, srcOff, row_pixels, 0, width);
    }

    /** TYPE_INT_BGR: DataBufferInt = packed 0xBBGGRR → swap R and B */
    private static void readIntBgr(Raster raster, int[] data) {
        int[] src = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int i = 0; i < src.length; i++) {
            int v = src[i];
            // Red sits in the low byte, so R and B swap: stored 0x00332211 (B=0x33, G=0x22,
            // R=0x11) becomes 0xFF112233, with alpha forced opaque.
            data[i] = 0xFF000000 |
                    ((v & 0xFF) << 16) |
                    ((v >> 8 & 0xFF) << 8) |
                    (v >> 16 & 0xFF);
        }
    }

    private static void readIntBgrRow(Raster raster, int row, int[] row_pixels) {
        int[] src = ((DataBufferInt) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        int srcIdx = row * width;
        for (int x = 0; x < width; x++) {
            int v = src[srcIdx++];
            row_pixels[x] = 0xFF000000 |
                    ((v & 0xFF) << 16) |
                    ((v >> 8 & 0xFF) << 8) |
                    (v >> 16 & 0xFF);
        }
    }

    /** TYPE_3BYTE_BGR: DataBufferByte = [B, G, R] triplets */
    private static void readBgrBytes(Raster raster, int[] data) {
        byte[] src = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth(), height = raster.getHeight();
        int srcIdx = 0;
        int dstIdx = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Masking with 0xFF undoes Java's sign extension of bytes; without it, a byte 0xF0
                // would read as -16 and set every high bit of the result.
                int b = src[srcIdx++] & 0xFF;
                int g = src[srcIdx++] & 0xFF;
                int r = src[srcIdx++] & 0xFF;
                // Bytes [0x10, 0x20, 0x30] give B=0x10, G=0x20, R=0x30 and the pixel 0xFF302010.
                data[dstIdx++] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
    }

    private static void readBgrBytesRow(Raster raster, int row, int[] row_pixels) {
        byte[] src = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        // Three bytes per pixel, so row 1 of a 4-pixel-wide image starts at byte 12.
        int srcIdx = row * width * 3;
        for (int x = 0; x < width; x++) {
            int b = src[srcIdx++] & 0xFF;
            int g = src[srcIdx++] & 0xFF;
            int r = src[srcIdx++] & 0xFF;
            row_pixels[x] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
    }

    /** TYPE_4BYTE_ABGR: DataBufferByte = [A, B, G, R] quadruplets */
    private static void readAbgrBytes(Raster raster, int[] data) {
        byte[] src = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth(), height = raster.getHeight();
        int srcIdx = 0;
        int dstIdx = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = src[srcIdx++] & 0xFF;
                int b = src[srcIdx++] & 0xFF;
                int g = src[srcIdx++] & 0xFF;
                int r = src[srcIdx++] & 0xFF;
                // Alpha comes first in the buffer, so bytes [0x80, 0x10, 0x20, 0x30] give
                // 0x80302010, keeping the stored alpha.
                data[dstIdx++] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
    }

    private static void readAbgrBytesRow(Raster raster, int row, int[] row_pixels) {
        byte[] src = ((DataBufferByte) raster.getDataBuffer()).getData();
        int width = raster.getWidth();
        // Four bytes per pixel, so row r starts at byte r * width * 4.
        int srcIdx = row * width * 4;
        for (int x = 0; x < width; x++) {
            int a = src[srcIdx++] & 0xFF;
            int b = src[srcIdx++] & 0xFF;
            int g = src[srcIdx++] & 0xFF;
            int r = src[srcIdx++] & 0xFF;
            row_pixels[x] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    // =========================================================================
    // Write — ARGB int[] back to BufferedImage
    // =========================================================================

    public static void writeArgb(int[] data, BufferedImage image) {
        // data must hold width * height ARGB ints in row-major order, the same shape toArgb
        // returns; the image's pixels are overwritten.
        final WritableRaster raster = image.getRaster();
        final int h = image.getHeight();
        final int w = image.getWidth();

        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
            case BufferedImage.TYPE_INT_ARGB:
                // Both types share the packed-int writer. For TYPE_INT_RGB the alpha byte is
                // stored as given, but that type's color model has no alpha mask, so it is ignored
                // when the pixels are read back.
                writeIntPixels(raster, data);
                break;
            case BufferedImage.TYPE_INT_BGR:
                writeIntBgr(raster, data);
                break;
            case BufferedImage.TYPE_3BYTE_BGR:
                writeBgrBytes(raster, w, h, data);
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
                writeAbgrBytes(raster, w, h, data);
                break;
            case BufferedImage.TYPE_CUSTOM:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_USHORT_GRAY:
            case BufferedImage.TYPE_BYTE_BINARY:
            case BufferedImage.TYPE_BYTE_INDEXED:
                // The color model converts each ARGB value into its own pixel format. This can
                // lose information, for example alpha and color precision for gray, 565/555 or
                // indexed images.
                writeGeneric(image, w, h, data);
                break;
            default:
                throw new IllegalArgumentException(
                        String.format("Unexpected image type %s", image.getType()));
        }
    }

    private static void writeGeneric(BufferedImage image, int w, int h, int[] data) {
        ColorModel cm = image.getColorModel();
        WritableRaster raster = image.getRaster();
        Object buffer = createPixelBuffer(raster);
        int idx = 0;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                raster.setDataElements(x, y, cm.getDataElements(data[idx++], buffer));
    }

    /** TYPE_INT_RGB / TYPE_INT_ARGB: direct copy (ARGB format matches) */
    private static void writeIntPixels(Raster raster, int[] data) {
        int[] dst = ((DataBufferInt) raster.getDataBuffer()).getData();
        // Copies data.length ints, so data longer than the raster's buffer throws, and a shorter
        // array leaves the trailing pixels unchanged.
        System.arraycopy(data, 0, dst, 0, data.length);
    }

    /** TYPE_INT_BGR: ARGB → BGR packed */
    private static void writeIntBgr(Raster raster, int[] data) {
        int[] dst = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int i = 0; i < dst.length; i++) {
            int c = data[i];
            // Inverse of readIntBgr: ARGB 0xFF112233 is stored as 0xFF332211. The alpha byte
            // written here is masked off by readIntBgr.
            dst[i] = 0xFF000000 |
                    ((c & 0xFF) << 16) |
                    ((c >> 8 & 0xFF) << 8) |
                    (c >> 16 & 0xFF);
        }
    }

    /** TYPE_3BYTE_BGR: ARGB → [B, G, R] bytes */
    private static void writeBgrBytes(Raster raster, int w, int h, int[] data) {
        byte[] dst = ((DataBufferByte) raster.getDataBuffer()).getData();
        int dstIdx = 0;
        int srcIdx = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = data[srcIdx++];
                // Alpha is dropped: ARGB 0x80302010 is stored as bytes [0x10, 0x20, 0x30], the
                // inverse of readBgrBytes.
                dst[dstIdx++] = (byte) (c & 0xFF);
                dst[dstIdx++] = (byte) (c >> 8 & 0xFF);
                dst[dstIdx++] = (byte) (c >> 16 & 0xFF);
            }
        }
    }

    /** TYPE_4BYTE_ABGR: ARGB → [A, B, G, R] bytes */
    private static void writeAbgrBytes(Raster raster, int w, int h, int[] data) {
        byte[] dst = ((DataBufferByte) raster.getDataBuffer()).getData();
        int dstIdx = 0;
        int srcIdx = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // ARGB 0x80302010 becomes bytes [0x80, 0x10, 0x20, 0x30], the exact inverse of
                // readAbgrBytes.
                int c = data[srcIdx++];
                dst[dstIdx++] = (byte) (c >> 24 & 0xFF); // A
                dst[dstIdx++] = (byte) (c & 0xFF);         // B
                dst[dstIdx++] = (byte) (c >> 8 & 0xFF);  // G
                dst[dstIdx++] = (byte) (c >> 16 & 0xFF); // R
            }
        }
    }

    // =========================================================================
    // Buffer helpers
    // =========================================================================

    public static Object createPixelBuffer(Raster src) {
        // Returns a transfer array typed after the data buffer, with one slot per band, for
        // getDataElements and setDataElements to fill. TYPE_SHORT and other unlisted buffer types
        // are rejected with an exception.
        int type = src.getDataBuffer().getDataType();
        switch (type) {
            case DataBuffer.TYPE_BYTE:
                return new byte[src.getNumBands()];
            case DataBuffer.TYPE_USHORT:
                return new short[src.getNumBands()];
            case DataBuffer.TYPE_INT:
                return new int[src.getNumBands()];
            case DataBuffer.TYPE_FLOAT:
                return new float[src.getNumBands()];
            case DataBuffer.TYPE_DOUBLE:
                return new double[src.getNumBands()];
            default:
                throw new IllegalArgumentException("Unknown data buffer type: " + type);
        }
    }

    public static boolean copyBufferData(DataBuffer sourceBuffer, DataBuffer targetBuffer) {
        // Returns true only after a full copy. Mismatched data types, mismatched array lengths,
        // and unlisted types such as TYPE_SHORT all return false and leave the target untouched.
        if (sourceBuffer.getDataType() != targetBuffer.getDataType()) {
            return false;
        }
        // Each case copies the array returned by getData(), which is the buffer's first bank, and
        // checks lengths first so arraycopy never runs short or overflows.
        switch (sourceBuffer.getDataType()) {
            case DataBuffer.TYPE_BYTE:
                DataBufferByte sbb = (DataBufferByte) sourceBuffer;
                DataBufferByte tbb = (DataBufferByte) targetBuffer;
                if (sbb.getData().length != tbb.getData().length) {
                    return false;
                }
                System.arraycopy(sbb.getData(), 0, tbb.getData(), 0, sbb.getData().length);
                return true;
            case DataBuffer.TYPE_USHORT:
                DataBufferUShort sbusb = (DataBufferUShort) sourceBuffer;
                DataBufferUShort tbusb = (DataBufferUShort) targetBuffer;
                if (sbusb.getData().length != tbusb.getData().length) {
                    return false;
                }
                System.arraycopy(sbusb.getData(), 0, tbusb.getData(), 0, sbusb.getData().length);
                return true;
            case DataBuffer.TYPE_INT:
                DataBufferInt sbi = (DataBufferInt) sourceBuffer;
                DataBufferInt tbi = (DataBufferInt) targetBuffer;
                if (sbi.getData().length != tbi.getData().length) {
                    return false;
                }
                System.arraycopy(sbi.getData(), 0, tbi.getData(), 0, sbi.getData().length);
                return true;
            case DataBuffer.TYPE_FLOAT:
                DataBufferFloat sbf = (DataBufferFloat) sourceBuffer;
                DataBufferFloat tbf = (DataBufferFloat) targetBuffer;
                if (sbf.getData().length != tbf.getData().length) {
                    return false;
                }
                System.arraycopy(sbf.getData(), 0, tbf.getData(), 0, sbf.getData().length);
                return true;
            case DataBuffer.TYPE_DOUBLE:
                DataBufferDouble sbd = (DataBufferDouble) sourceBuffer;
                DataBufferDouble tbd = (DataBufferDouble) targetBuffer;
                if (sbd.getData().length != tbd.getData().length) {
                    return false;
                }
                System.arraycopy(sbd.getData(), 0, tbd.getData(), 0, sbd.getData().length);
                return true;
            default:
                return false;
        }
    }

    public static WritableRaster copyRaster(Raster src) {
        // The compatible raster has the source's size and sample model with a fresh buffer, so the
        // bulk copy applies whenever the two buffers match in type and length.
        WritableRaster target = src.createCompatibleWritableRaster();
        if (!copyBufferData(src.getDataBuffer(), target.getDataBuffer())) {
            // Fallback when the bulk copy returned false: copies the source's pixel data element
            // by element through the rasters' sample models.
            target.setDataElements(0, 0, src);
        }
        return target;
    }
}
