/*
 * Allocates tile pixel buffers that shrink their dimensions until the allocation succeeds, and
 * converts between packed ARGB integers and java.awt.Color.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.arrays.IntArrays;

import java.awt.Color;

public class TileFactory {
    /**
     * Static and shared by all callers; a value of zero or below leaves the pixel limit off.
     */
    private static int maxPixels;

    public static int getMaxPixels() {
        return maxPixels;
    }

    public static void setMaxPixels(int value) {
        maxPixels = value;
    }

    /**
     * Changes codecState's height and width in place while retrying, and the returned tile gets a
     * copy of the final state.
     */
    public static Tile createTile(ImageCodec codecState) {
        int[] dataArray = null;
        int divider = 2;
        // On allocation failure the tile is shrunk (height first) and the allocation retried
        while (dataArray == null) {
            try {
                int size = codecState.getWidth() * codecState.getHeight();
                if (getMaxPixels() > 0 && size > getMaxPixels()) {
                    throw new OutOfMemoryException();
                }
                dataArray = IntArrays.allocate(size);
            } catch (OutOfMemoryError err) {
                if (codecState.getHeight() > 1) {
                    // divider doubles after each failure, so the cuts compound. Example: a height
                    // of 1000 becomes 500, then 125, then 15, then 0, which is clamped to 1.
                    codecState.setHeight(codecState.getHeight() / divider);
                    if (codecState.getHeight() <= 1) {
                        codecState.setHeight(1);
                        // Resetting to 1 before the doubling makes the first width cut a halving.
                        divider = 1;
                    }
                } else if (codecState.getWidth() > 1) {
                    codecState.setWidth(codecState.getWidth() / divider);
                    if (codecState.getWidth() < 1) {
                        codecState.setWidth(1);
                    }
                } else {
                    // Once both dimensions are 1 and allocation still fails, the original error is
                    // rethrown.
                    throw err;
                }

                divider <<= 1;
            }
        }

        return new Tile(codecState.copy(), dataArray);
    }

    public static Color copyColor(Color color) {
        // Passing true keeps the source color's alpha.
        return new Color(color.getRGB(), true);
    }

    public static Color fromArgb(int alpha, int red, int green, int blue) {
        return new Color(red, green, blue, alpha);
    }

    public static Color fromRgb(int red, int green, int blue) {
        return new Color(red, green, blue, 0xFF);
    }

    public static Color toColor(int argb) {
        return fromArgb((argb >>> 24) & 0xFF, (argb >>> 16) & 0xFF, (argb >>> 8) & 0xFF, argb & 0xFF);
    }

    public static int toArgb(Color color) {
        return color.getRGB();
    }

    /**
     * Each channel is masked to 8 bits before shifting; for example (0xFF, 0x12, 0x34, 0x56) packs
     * to 0xFF123456.
     */
    public static int packArgb(int alpha, int red, int green, int blue) {
        return ((alpha & 0xFF) << 24) |
                ((red & 0xFF) << 16) |
                ((green & 0xFF) << 8) |
                ((blue & 0xFF) << 0);
    }

    public static int packRgb(int red, int green, int blue) {
        return packArgb(0xFF, red, green, blue);
    }

    /**
     * These getters return a signed byte, so a channel of 0xFF reads back as -1.
     */
    public static byte getAlpha(int argb) {
        return (byte) ((argb >>> 24) & 0xFF);
    }

    public static byte getRed(int argb) {
        return (byte) ((argb >>> 16) & 0xFF);
    }

    public static byte getGreen(int argb) {
        return (byte) ((argb >>> 8) & 0xFF);
    }

    public static byte getBlue(int argb) {
        return (byte) ((argb >>> 0) & 0xFF);
    }
}
