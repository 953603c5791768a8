/*
 * Changes a binary bitmap by one pixel along its foreground/background boundary and returns a new
 * bitmap, leaving the input as it was. Each public method copies the bitmap and calls
 * collectPixels, which uses hasNeighbour to find every pixel of one value touching the other value
 * in its 3x3 block. applyPixels then writes the new value to those pixels. Because all pixels are
 * collected before any are written, changes made in a pass never feed into that same pass.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;
import java.util.ArrayList;
import java.util.List;

public class BitMatrixThinner {

    protected static final byte FOREGROUND = (byte) 0xFF;
    protected static final byte BACKGROUND = (byte) 0x00;

    /**
     * Turns every background pixel that touches foreground into foreground, so the foreground
     * grows by one pixel. Any background pixel on the bitmap border also becomes foreground,
     * because the outside counts as foreground.
     */
    public static ByteBitmap thinTopEdges(ByteBitmap bitMatrix) {
        ByteBitmap result = new ByteBitmap(bitMatrix);
        List<ShortPoint> pointsToClear = collectPixels(result, BACKGROUND, FOREGROUND);
        applyPixels(result, pointsToClear, FOREGROUND);
        return result;
    }

    /**
     * Turns every foreground pixel that touches in-bounds background into background, so the
     * foreground shrinks by one pixel.
     */
    public static ByteBitmap thinLeftEdges(ByteBitmap bitMatrix) {
        ByteBitmap result = new ByteBitmap(bitMatrix);
        List<ShortPoint> pointsToClear = collectPixels(result, FOREGROUND, BACKGROUND);
        applyPixels(result, pointsToClear, BACKGROUND);
        return result;
    }

    protected static void applyPixels(ByteBitmap bitMatrix, List<ShortPoint> pointsToClear, byte value) {
        byte[] data = bitMatrix.data;
        for (int i = 0; i < pointsToClear.size(); i++) {
            ShortPoint point = pointsToClear.get(i);
            // Row-major index: for width 10, point (3,2) is data[23].
            data[point.y * bitMatrix.width + point.x] = value;
        }
   }

    protected static List<ShortPoint> collectPixels(ByteBitmap bitMatrix, byte eq1, byte eq2) {
        List<ShortPoint> pointsToClear = new ArrayList<ShortPoint>();
        byte data[];
        int w = bitMatrix.width;
        int y, x;

        data = bitMatrix.data;
        for (y = 0; y < bitMatrix.height; y++)
            for (x = 0; x < bitMatrix.width; x++)
                if (data[y * w + x] == eq1 && hasNeighbour(bitMatrix, eq2, x, y))
                    pointsToClear.add(new ShortPoint((short)x, (short)y));
        return pointsToClear;
    }

    protected static boolean hasNeighbour(ByteBitmap bitMatrix, byte value, int x, int y) {
        boolean hasNeighbour = false;
        byte data[] = bitMatrix.data;

        // Border pixels need bounds checks. Outside pixels count as foreground, so a FOREGROUND
        // search on the border succeeds without reading any data.
        if (x == 0 || x == bitMatrix.width - 1 || y == 0 || y == bitMatrix.height - 1) {
            // Outside the bitmap counts as foreground
            if (FOREGROUND == value) {
                hasNeighbour = true;
            } else {
                for (int i = -1; i <= 1; i++)
                    for (int j = -1; j <= 1; j++) {
                        int tx = x + i, ty = y + j;
                        if (tx >= 0 && bitMatrix.width > tx && ty >= 0 && bitMatrix.height > ty)
                            if (data[ty * bitMatrix.width + tx] == value) {
                                hasNeighbour = true;
                                break;
                            }
                    }
            }
        } else {
            for (int i = -1; i <= 1; i++)
                for (int j = -1; j <= 1; j++)
                    if (data[(y + j) * bitMatrix.width + x + i] == value) {
                       hasNeighbour = true;
                       break;
                    }
        }
        return hasNeighbour;
    }
}
