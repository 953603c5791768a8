/*
 * Converts a locked region of an image to bitonal bytes, one bit of information per pixel. When
 * the region starts on a byte boundary, copyPixels copies packed bytes straight from the image's
 * data buffer. Otherwise it reads band 0 of each raster cell and writes it through a BitCursor
 * built over the destination buffer. toEncodedColor reduces an ARGB color to 0 or 1 by combining
 * an average-brightness threshold with a check for dark channel combinations.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.scan2.BitCursor;
import com.aspose.nodejs.barcode.internal.scan2.ByteCursor;
import com.aspose.nodejs.barcode.internal.scan2.RegionScanner;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

@SuppressWarnings("unused")
public class BitonalConverter extends PixelEncoder {
    private static final byte ZERO_BIT = 0, ONE_BIT = 1;
    /**
     * The average of the three channels must be strictly greater than this value, so an average of
     * exactly 127 still encodes as 0.
     */
    private static final int THRESHOLD = 127;
    private final double RED_WEIGHT = 0.212655;
    private final double GREEN_WEIGHT = 0.715158;
    private final double BLUE_WEIGHT = 0.072187;

    public BitonalConverter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected void copyPixels(byte[] buffer) {
        // A region whose left edge is a multiple of 8 starts at the top of a source byte, so whole
        // bytes line up with the destination. For example, startX 16 begins at byte 2 of each
        // source row.
        if (startX % 8 == 0) {
            // fast copy
            copyBits(buffer, startX, startY, width, height);
        } else {

            final WritableRaster raster = getRaster2();
            // Unaligned path: each cell's band 0 sample is taken from the raster at image
            // coordinates and handed to writePixel, so the cursor does the bit placement.
            createFrame(buffer).forEachCell(new RegionScanner.RegionVisitor() {
                @Override
                public void visit(int regionX, int regionY, int imageX, int imageY, ByteCursor pixelValue) {
                    int sample = raster.getSample(imageX, imageY, 0);
                    writePixel(sample, pixelValue);
                }
            });
        }
    }

    private void copyBits(byte[] buffer, int startX, int startY, int width, int height) {
        byte[] srcData = ((DataBufferByte) getDataBuffer2()).getData();
        // Each source row is taken to be ceil(imageWidth / 8) bytes with no extra row padding. For
        // example, an image width of 13 gives 2 bytes per row.
        int srcLineLen = (int) Math.ceil(getImage().getWidth() / 8f);
        int dstLineLen = (int) Math.ceil(width / 8f);
        // When the region width is not a multiple of 8, the last byte of each row is only partly
        // inside the region.
        int remainder = width % 8;
        int srcOffset = startX / 8 + startY * srcLineLen;
        int dstOffset = 0;

        for (int y = 0; y < height; y++) {
            if (remainder == 0) {
                System.arraycopy(srcData, srcOffset, buffer, dstOffset, dstLineLen);
            } else {
                System.arraycopy(srcData, srcOffset, buffer, dstOffset, dstLineLen - 1);
                // Keeps only the top `remainder` bits of the last byte and clears the columns
                // beyond the region. For width 13, remainder is 5 and the mask is (0xFF << 3) &
                // 0xFF = 0xF8.
                buffer[dstOffset + dstLineLen - 1] = (byte) (srcData[srcOffset + dstLineLen - 1] & ((0xFF << (8 - remainder)) & 0xFF));
            }
            srcOffset += srcLineLen;
            // The destination skips `padding` bytes after each row, and those bytes are left as
            // they were.
            dstOffset += padding + dstLineLen;
        }
    }

    @Override
    protected ByteCursor createPixelBuffer(byte[] buffer) {
        // The cursor receives the region width and row padding so it can lay out the bit-packed
        // rows in the destination buffer.
        return new BitCursor(width, padding, buffer);
    }

    @Override
    protected void writePixel(int color, ByteCursor pixels) {
        // The value is written as one byte to the cursor. On the unaligned path it comes from the
        // raster's band 0.
        pixels.writeByte((byte) color);
    }

    private boolean isDark(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return isDarkCombination(red, green, blue);
    }

    /**
     * True when two channels are low and the third is below 176, in any channel order. For
     * example, (175, 120, 90) matches the first clause.
     */
    private boolean isDarkCombination(int red, int green, int blue) {
        return red < 176 && green < 128 && blue < 96 ||
                red < 176 && green < 96 && blue < 128 ||
                blue < 176 && green < 128 && red < 96 ||
                blue < 176 && green < 96 && red < 128 ||
                green < 176 && red < 128 && blue < 96 ||
                green < 176 && red < 96 && blue < 128;
    }

    private float luminance(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return averageLuminance(red, green, blue);
    }

    private float averageLuminance(int red, int green, int blue) {
        return (red + green + blue) / 3f;
    }

    @Override
    protected int toEncodedColor(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        // Example: white (255, 255, 255) averages 255 and is not dark, giving 1. (175, 120, 90)
        // averages about 128.3, which passes the threshold, but it matches a dark combination, so
        // it gives 0.
        return averageLuminance(red, green, blue) > THRESHOLD && !isDarkCombination(red, green, blue) ? 1 : 0;
    }

    private double linearize(int component) {
        double srgb = component / 255.0;
        return (srgb <= 0.04045)
                ? srgb / 12.92
                : Math.pow((srgb + 0.055) / 1.055, 2.4);
    }

    private int gammaEncode(double xLinear) {
        double xSRGB;
        if (xLinear <= 0.0031308)
            xSRGB = xLinear * 12.92;
        else
            xSRGB = 1.055 * Math.pow(xLinear, 1.0 / 2.4) - 0.055;
        return (int) (xSRGB * 255.0 + 0.5);
    }

    private int relativeLuminance(int red, int green, int blue) {
        return gammaEncode(RED_WEIGHT   * linearize(red) +
                           GREEN_WEIGHT * linearize(green) +
                           BLUE_WEIGHT  * linearize(blue));
    }
}
