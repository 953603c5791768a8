/*
 * Converts a locked region between a source buffer of one byte per pixel and an image, either
 * copying each byte into the raster as a raw sample or mapping it through a shared extended
 * palette to a color. Both entry points, fillRaster and fillImage, go through one reader. It walks
 * the source bytes row by row, skips the inherited padding count after every row, and produces a
 * row-major int array of width*height entries. The region bounds, padding, raster, image and byte
 * source are not declared here and come from the base class.
 */
package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.Palette;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

/**
 * Adds no instance fields, so bounds, padding and buffers all come from the base class.
 */
@Deprecated
public class SegmentPair extends AbstractPixelConverter {

    // 16 system colors, 24 empty entries, then the 216 web-safe colors
    private static final Color2[] PALETTE = new Color2[] {
        Color2.fromArgb(0xff000000), Color2.fromArgb(0xff800000),
        Color2.fromArgb(0xff008000), Color2.fromArgb(0xff808000),
        Color2.fromArgb(0xff000080), Color2.fromArgb(0xff800080),
        Color2.fromArgb(0xff008080), Color2.fromArgb(0xff808080),
        Color2.fromArgb(0xffc0c0c0), Color2.fromArgb(0xffff0000),
        Color2.fromArgb(0xff00ff00), Color2.fromArgb(0xffffff00),
        Color2.fromArgb(0xff0000ff), Color2.fromArgb(0xffff00ff),
        Color2.fromArgb(0xff00ffff), Color2.fromArgb(0xffffffff),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
        Color2.fromArgb(0xff000000), Color2.fromArgb(0xff000033),
        Color2.fromArgb(0xff000066), Color2.fromArgb(0xff000099),
        Color2.fromArgb(0xff0000cc), Color2.fromArgb(0xff0000ff),
        Color2.fromArgb(0xff003300), Color2.fromArgb(0xff003333),
        Color2.fromArgb(0xff003366), Color2.fromArgb(0xff003399),
        Color2.fromArgb(0xff0033cc), Color2.fromArgb(0xff0033ff),
        Color2.fromArgb(0xff006600), Color2.fromArgb(0xff006633),
        Color2.fromArgb(0xff006666), Color2.fromArgb(0xff006699),
        Color2.fromArgb(0xff0066cc), Color2.fromArgb(0xff0066ff),
        Color2.fromArgb(0xff009900), Color2.fromArgb(0xff009933),
        Color2.fromArgb(0xff009966), Color2.fromArgb(0xff009999),
        Color2.fromArgb(0xff0099cc), Color2.fromArgb(0xff0099ff),
        Color2.fromArgb(0xff00cc00), Color2.fromArgb(0xff00cc33),
        Color2.fromArgb(0xff00cc66), Color2.fromArgb(0xff00cc99),
        Color2.fromArgb(0xff00cccc), Color2.fromArgb(0xff00ccff),
        Color2.fromArgb(0xff00ff00), Color2.fromArgb(0xff00ff33),
        Color2.fromArgb(0xff00ff66), Color2.fromArgb(0xff00ff99),
        Color2.fromArgb(0xff00ffcc), Color2.fromArgb(0xff00ffff),
        Color2.fromArgb(0xff330000), Color2.fromArgb(0xff330033),
        Color2.fromArgb(0xff330066), Color2.fromArgb(0xff330099),
        Color2.fromArgb(0xff3300cc), Color2.fromArgb(0xff3300ff),
        Color2.fromArgb(0xff333300), Color2.fromArgb(0xff333333),
        Color2.fromArgb(0xff333366), Color2.fromArgb(0xff333399),
        Color2.fromArgb(0xff3333cc), Color2.fromArgb(0xff3333ff),
        Color2.fromArgb(0xff336600), Color2.fromArgb(0xff336633),
        Color2.fromArgb(0xff336666), Color2.fromArgb(0xff336699),
        Color2.fromArgb(0xff3366cc), Color2.fromArgb(0xff3366ff),
        Color2.fromArgb(0xff339900), Color2.fromArgb(0xff339933),
        Color2.fromArgb(0xff339966), Color2.fromArgb(0xff339999),
        Color2.fromArgb(0xff3399cc), Color2.fromArgb(0xff3399ff),
        Color2.fromArgb(0xff33cc00), Color2.fromArgb(0xff33cc33),
        Color2.fromArgb(0xff33cc66), Color2.fromArgb(0xff33cc99),
        Color2.fromArgb(0xff33cccc), Color2.fromArgb(0xff33ccff),
        Color2.fromArgb(0xff33ff00), Color2.fromArgb(0xff33ff33),
        Color2.fromArgb(0xff33ff66), Color2.fromArgb(0xff33ff99),
        Color2.fromArgb(0xff33ffcc), Color2.fromArgb(0xff33ffff),
        Color2.fromArgb(0xff660000), Color2.fromArgb(0xff660033),
        Color2.fromArgb(0xff660066), Color2.fromArgb(0xff660099),
        Color2.fromArgb(0xff6600cc), Color2.fromArgb(0xff6600ff),
        Color2.fromArgb(0xff663300), Color2.fromArgb(0xff663333),
        Color2.fromArgb(0xff663366), Color2.fromArgb(0xff663399),
        Color2.fromArgb(0xff6633cc), Color2.fromArgb(0xff6633ff),
        Color2.fromArgb(0xff666600), Color2.fromArgb(0xff666633),
        Color2.fromArgb(0xff666666), Color2.fromArgb(0xff666699),
        Color2.fromArgb(0xff6666cc), Color2.fromArgb(0xff6666ff),
        Color2.fromArgb(0xff669900), Color2.fromArgb(0xff669933),
        Color2.fromArgb(0xff669966), Color2.fromArgb(0xff669999),
        Color2.fromArgb(0xff6699cc), Color2.fromArgb(0xff6699ff),
        Color2.fromArgb(0xff66cc00), Color2.fromArgb(0xff66cc33),
        Color2.fromArgb(0xff66cc66), Color2.fromArgb(0xff66cc99),
        Color2.fromArgb(0xff66cccc), Color2.fromArgb(0xff66ccff),
        Color2.fromArgb(0xff66ff00), Color2.fromArgb(0xff66ff33),
        Color2.fromArgb(0xff66ff66), Color2.fromArgb(0xff66ff99),
        Color2.fromArgb(0xff66ffcc), Color2.fromArgb(0xff66ffff),
        Color2.fromArgb(0xff990000), Color2.fromArgb(0xff990033),
        Color2.fromArgb(0xff990066), Color2.fromArgb(0xff990099),
        Color2.fromArgb(0xff9900cc), Color2.fromArgb(0xff9900ff),
        Color2.fromArgb(0xff993300), Color2.fromArgb(0xff993333),
        Color2.fromArgb(0xff993366), Color2.fromArgb(0xff993399),
        Color2.fromArgb(0xff9933cc), Color2.fromArgb(0xff9933ff),
        Color2.fromArgb(0xff996600), Color2.fromArgb(0xff996633),
        Color2.fromArgb(0xff996666), Color2.fromArgb(0xff996699),
        Color2.fromArgb(0xff9966cc), Color2.fromArgb(0xff9966ff),
        Color2.fromArgb(0xff999900), Color2.fromArgb(0xff999933),
        Color2.fromArgb(0xff999966), Color2.fromArgb(0xff999999),
        Color2.fromArgb(0xff9999cc), Color2.fromArgb(0xff9999ff),
        Color2.fromArgb(0xff99cc00), Color2.fromArgb(0xff99cc33),
        Color2.fromArgb(0xff99cc66), Color2.fromArgb(0xff99cc99),
        Color2.fromArgb(0xff99cccc), Color2.fromArgb(0xff99ccff),
        Color2.fromArgb(0xff99ff00), Color2.fromArgb(0xff99ff33),
        Color2.fromArgb(0xff99ff66), Color2.fromArgb(0xff99ff99),
        Color2.fromArgb(0xff99ffcc), Color2.fromArgb(0xff99ffff),
        Color2.fromArgb(0xffcc0000), Color2.fromArgb(0xffcc0033),
        Color2.fromArgb(0xffcc0066), Color2.fromArgb(0xffcc0099),
        Color2.fromArgb(0xffcc00cc), Color2.fromArgb(0xffcc00ff),
        Color2.fromArgb(0xffcc3300), Color2.fromArgb(0xffcc3333),
        Color2.fromArgb(0xffcc3366), Color2.fromArgb(0xffcc3399),
        Color2.fromArgb(0xffcc33cc), Color2.fromArgb(0xffcc33ff),
        Color2.fromArgb(0xffcc6600), Color2.fromArgb(0xffcc6633),
        Color2.fromArgb(0xffcc6666), Color2.fromArgb(0xffcc6699),
        Color2.fromArgb(0xffcc66cc), Color2.fromArgb(0xffcc66ff),
        Color2.fromArgb(0xffcc9900), Color2.fromArgb(0xffcc9933),
        Color2.fromArgb(0xffcc9966), Color2.fromArgb(0xffcc9999),
        Color2.fromArgb(0xffcc99cc), Color2.fromArgb(0xffcc99ff),
        Color2.fromArgb(0xffcccc00), Color2.fromArgb(0xffcccc33),
        Color2.fromArgb(0xffcccc66), Color2.fromArgb(0xffcccc99),
        Color2.fromArgb(0xffcccccc), Color2.fromArgb(0xffccccff),
        Color2.fromArgb(0xffccff00), Color2.fromArgb(0xffccff33),
        Color2.fromArgb(0xffccff66), Color2.fromArgb(0xffccff99),
        Color2.fromArgb(0xffccffcc), Color2.fromArgb(0xffccffff),
        Color2.fromArgb(0xffff0000), Color2.fromArgb(0xffff0033),
        Color2.fromArgb(0xffff0066), Color2.fromArgb(0xffff0099),
        Color2.fromArgb(0xffff00cc), Color2.fromArgb(0xffff00ff),
        Color2.fromArgb(0xffff3300), Color2.fromArgb(0xffff3333),
        Color2.fromArgb(0xffff3366), Color2.fromArgb(0xffff3399),
        Color2.fromArgb(0xffff33cc), Color2.fromArgb(0xffff33ff),
        Color2.fromArgb(0xffff6600), Color2.fromArgb(0xffff6633),
        Color2.fromArgb(0xffff6666), Color2.fromArgb(0xffff6699),
        Color2.fromArgb(0xffff66cc), Color2.fromArgb(0xffff66ff),
        Color2.fromArgb(0xffff9900), Color2.fromArgb(0xffff9933),
        Color2.fromArgb(0xffff9966), Color2.fromArgb(0xffff9999),
        Color2.fromArgb(0xffff99cc), Color2.fromArgb(0xffff99ff),
        Color2.fromArgb(0xffffcc00), Color2.fromArgb(0xffffcc33),
        Color2.fromArgb(0xffffcc66), Color2.fromArgb(0xffffcc99),
        Color2.fromArgb(0xffffcccc), Color2.fromArgb(0xffffccff),
        Color2.fromArgb(0xffffff00), Color2.fromArgb(0xffffff33),
        Color2.fromArgb(0xffffff66), Color2.fromArgb(0xffffff99),
        Color2.fromArgb(0xffffffcc), Color2.fromArgb(0xffffffff),
    };

    /**
     * Only forwards to the base constructor; no pixels are read until fillRaster or fillImage
     * runs.
     */
    public SegmentPair(Bitmap image, LockRegion region, BitmapData dstData) {
        super(image, region, dstData);
    }

    /**
     * Writes the palette indices themselves, not colors. Each byte becomes one sample in band 0 of
     * the raster, covering the width by height rectangle that starts at startX, startY.
     */
    @Override
    protected void fillRaster() {
        // Passing false keeps the raw 0–255 values, so no palette lookup is made on this path.
        int[] samples = readSamples(false);
        getRaster().setSamples(startX, startY, width, height, 0, samples);
    }

    /**
     * Writes resolved colors instead: each index is looked up in the extended palette, and the
     * resulting ints are passed to setRGB.
     */
    @Override
    protected void fillImage() {
        int[] samples = readSamples(true);
        // Offset 0 and scan size width match the array that readSamples builds, one row of width
        // entries after another with no gap, so the source's row padding never reaches the image.
        getImage().setRGB(startX, startY, width, height, samples, 0, width);
    }

    /**
     * Reads one byte per pixel from rawBytes(), turns each into an unsigned index and, when
     * fillImage is true, into its palette color. The output index advances by one for every pixel,
     * while the source position advances by one plus padding at each row end, so the two drift
     * apart by padding bytes per row. With width or height zero the array is empty and the loop
     * body never runs, so the modulo by width is never evaluated.
     */
    private int[] readSamples(boolean fillImage) {
        byte[] src = rawBytes();
        int srcPos = 0;
        // The output holds exactly width*height entries whatever the padding is.
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Masking with 0xFF turns the signed Java byte into 0..255, so a byte of -1 becomes
            // index 255 rather than a negative index.
            int value = src[srcPos] & 0xFF;
            pixels[i] = fillImage ? colorOf(value) : value;
            // at the end of a row, step over the row padding as well
            if ((i + 1) % width == 0) {
                // Example with width 3 and padding 1: pixels 0, 1 and 2 read bytes 0, 1 and 2.
                // After pixel 2 the position jumps by 2 to 4, so pixels 3, 4 and 5 read bytes 4, 5
                // and 6, and byte 3 is skipped. The final row also adds padding, but no read
                // follows it.
                srcPos += padding + 1;
            } else {
                srcPos++;
            }
        }
        return pixels;
    }

    /**
     * Maps an index in 0..255 to the int color stored at that slot of Palette.PALETTE_EXTENDED;
     * this is the value fillImage hands to setRGB for the pixel.
     */
    private int colorOf(int num) {
        return Palette.PALETTE_EXTENDED[num];
    }
}
