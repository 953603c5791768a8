/*
 * Cuts a rectangle's width and height into tile-sized pieces with coordinates starting at 0,
 * ignoring the source location and trimming the last column and row.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class RectangleSplitter {
    // Splits the source bounds row by row into tiles no larger than the tile bounds.
    public static ObjectList<Rect> split(Rect source, Rect tile) {
        ObjectList<Rect> tiles = new ObjectList<Rect>();

        int width = source.getWidth();
        int height = source.getHeight();
        int length = width * height;

        int l = 0;
        int t = 0;
        int right;
        int bottom;

        // Stops once the summed tile areas reach width times height. For example, 10 by 5 with 4
        // by 4 tiles gives widths 4, 4 and 2 at top 0, then the same widths with height 1 at top
        // 4: six tiles totalling 50. A zero area yields an empty list.
        for (int i = 0; i < length; i += right * bottom) {
            right = MathHelper.min(source.getWidth(), tile.getWidth());
            bottom = MathHelper.min(source.getHeight(), tile.getHeight());

            if ((l + right) > width) {
                right = width - l;
            }

            if ((t + bottom) > height) {
                bottom = height - t;
            }

            new Rect(l, t, right, bottom);
            tiles.add3(new Rect(l, t, right, bottom));

            int rowDone = 0;

            // At the end of a row, l resets to 0 and t advances by that row's height.
            if ((l + right) >= width) {
                right = width - l;
                l = 0;
                rowDone = 1;
            } else {
                l += right;
            }

            if (rowDone != 0) {
                if ((t + bottom) >= height) {
                    bottom = height - t;
                }

                t += bottom;
            }
        }

        return tiles;
    }
}
