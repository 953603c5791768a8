package com.aspose.nodejs.barcode.internal.jb;

import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.jc.CustomColorSpace;

/**
 * Creates the Java image that holds pixels of a GDI+ pixel format code. Indexed formats start
 * with a grey palette; formats deeper than 8 bits a channel are held at 8 bits a channel.
 */
public final class BufferedImageFactory {

    private BufferedImageFactory() {
    }

    /**
     * The flag only tells this overload apart, as Bitmap's callers pass it; it changes nothing.
     */
    public static BufferedImage create(int width, int height, int pixelFormat, boolean dummy) {
        return create(width, height, pixelFormat);
    }

    public static BufferedImage create(int width, int height, int pixelFormat) {
        if (width <= 0 || height <= 0) {
            throw new ArgumentException("Parameter is not valid.");
        }
        switch (pixelFormat) {
            case 196865: // 1bpp indexed
                return indexed(width, height, 1);
            case 197634: // 4bpp indexed
                return indexed(width, height, 4);
            case 198659: // 8bpp indexed
                return indexed(width, height, 8);
            case 1052676: // 16bpp grey
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
            case 135173: // 16bpp RGB 555
            case 397319: // 16bpp ARGB 1555
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_555_RGB);
            case 135174: // 16bpp RGB 565
                return new BufferedImage(width, height, BufferedImage.TYPE_USHORT_565_RGB);
            case 137224: // 24bpp RGB
                return new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
            case 139273: // 32bpp RGB
            case 1060876: // 48bpp RGB
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            case 925707: // 32bpp premultiplied ARGB
            case 1851406: // 64bpp premultiplied ARGB
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
            case 8207: { // 32bpp CMYK
                ComponentColorModel model = new ComponentColorModel(new CustomColorSpace(), false, false,
                        Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
                WritableRaster raster = model.createCompatibleWritableRaster(width, height);
                return new BufferedImage(model, raster, false, null);
            }
            default: // 32bpp ARGB, 64bpp ARGB and anything else
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        }
    }

    private static BufferedImage indexed(int width, int height, int bits) {
        int size = 1 << bits;
        byte[] r = new byte[size];
        byte[] g = new byte[size];
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            byte v = (byte) (i * 255 / (size - 1));
            r[i] = v;
            g[i] = v;
            b[i] = v;
        }
        IndexColorModel model = new IndexColorModel(bits, size, r, g, b);
        int type = bits == 8 ? BufferedImage.TYPE_BYTE_INDEXED : BufferedImage.TYPE_BYTE_BINARY;
        return new BufferedImage(width, height, type, model);
    }
}
