/*
 * Finds edges in a grayscale bitmap. EdgeThinner supplies a gradient magnitude map and an angle
 * map, and the angles are snapped to four directions. Each interior pixel is kept only if its
 * magnitude is not below either neighbour along its direction, and kept magnitudes are rescaled to
 * 0..255 against the image maximum. A hysteresis pass then clears weak responses that have no
 * strong neighbour, and the new bitmap is returned.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.filters.EdgeThinner;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * Canny edge detection algorithm.
 */
public class CannyDetector {
    public static ByteBitmap detectEdges(ByteBitmap bm, byte threshold1, byte threshold2) {
        ByteBitmap bmRes = new ByteBitmap(bm.width, bm.height);
        Pair<ByteBitmap, FloatBitmap> pair = EdgeThinner.gradientAndAngle(bm);
        ByteBitmap nms = pair.first;
        Bitmap nms2 = new Bitmap(nms.width, nms.height);
        FloatBitmap grad = pair.second;
        // quantizeDirections rewrites the angle bitmap in place, so the switch below only ever
        // sees 0, 45, 90 or 135.
        quantizeDirections(nms);

        // The global maximum is the divisor when scaling, so the strongest gradient maps to 255;
        // e.g. a maximum of 40 and a gradient of 20 give 127.5, stored as 127.
        float maxIntensity = 0;
        for (int i = 0; i < grad.values.length; i++) {
            maxIntensity = MathHelper.max(grad.values[i], maxIntensity);
        }

        // Non-maximum suppression along the quantized gradient direction
        for (int y = 1; y < bm.height - 1; y++) {
            for (int x = 1; x < bm.width - 1; x++) {
                float ib0 = 1;
                float ib1 = 1;
                switch (nms.getValue(x, y) & 0xFF) {
                    case 0:
                        ib0 = grad.getValue(x - 1, y);
                        ib1 = grad.getValue(x + 1, y);
                        break;
                    case 90:
                        ib0 = grad.getValue(x, y + 1);
                        ib1 = grad.getValue(x, y - 1);
                        break;
                    case 135:
                        ib0 = grad.getValue(x - 1, y + 1);
                        ib1 = grad.getValue(x + 1, y - 1);
                        break;
                    case 45:
                        ib0 = grad.getValue(x + 1, y + 1);
                        ib1 = grad.getValue(x - 1, y - 1);
                        break;
                }

                // Ties survive: a pixel equal to a neighbour along its direction is kept, so a
                // flat ridge two pixels wide is not erased on both sides.
                if ((grad.getValue(x, y) < ib0) || (grad.getValue(x, y) < ib1)) {
                    bmRes.setValue(x, y, (byte) 0);
                } else {
                    bmRes.setValue(x, y, (byte) (grad.getValue(x, y) / maxIntensity * 255f));
                }
            }
        }

        // Hysteresis: weak pixels survive only next to a strong pixel
        for (int y = 1; y < bm.height - 1; y++) {
            for (int x = 1; x < bm.width - 1; x++) {
                // Only pixels below threshold2 are changed, and they become 0, which is still
                // below threshold2; since the neighbour test only looks for values at or above
                // threshold2, the in-place raster order does not change the result.
                if ((bmRes.getValue(x, y) & 0xFF) < (threshold2 & 0xFF)) {
                    // Values and thresholds compare as unsigned bytes; with threshold1 = 50 and
                    // threshold2 = 100, 40 becomes 0, 70 stays only if one of its eight neighbours
                    // is at least 100, and 120 is left as is.
                    if ((bmRes.getValue(x, y) & 0xFF) < (threshold1 & 0xFF)) {
                        bmRes.setValue(x, y, (byte) 0);
                    } else if ((bmRes.getValue(x - 1, y) & 0xFF) < (threshold2 & 0xFF) && (bmRes.getValue(x + 1, y) & 0xFF) < (threshold2 & 0xFF) &&
                            (bmRes.getValue(x - 1, y - 1) & 0xFF) < (threshold2 & 0xFF) && (bmRes.getValue(x, y - 1) & 0xFF) < (threshold2 & 0xFF) &&
                            (bmRes.getValue(x + 1, y - 1) & 0xFF) < (threshold2 & 0xFF) && (bmRes.getValue(x - 1, y + 1) & 0xFF) < (threshold2 & 0xFF) &&
                            (bmRes.getValue(x, y + 1) & 0xFF) < (threshold2 & 0xFF) && (bmRes.getValue(x + 1, y + 1) & 0xFF) < (threshold2 & 0xFF))
                        bmRes.setValue(x, y, (byte) 0);
                }
            }
        }
        return bmRes;
    }

    // Rounds gradient angles to 0, 45, 90 or 135 degrees.
    public static void quantizeDirections(ByteBitmap nms) {
        for (int i = 0; i < nms.data.length; i++) {
            byte angle = nms.data[i];
            // The cut points are 22.5, 67.5, 112.5 and 157.5 on the unsigned value, e.g. 20 gives
            // 0, 30 gives 45, 100 gives 90, 157 gives 135 and 158 up to 255 wrap back to 0.
            int d = ((angle & 0xFF) < 180d / 8d) ? 0 : ((angle & 0xFF) < 3d * 180d / 8d) ? 45 : ((angle & 0xFF) < 5d * 180d / 8d) ? 90 : ((angle & 0xFF) < 7d * 180d / 8d) ? 135 : 0;
            nms.data[i] = (byte) d;
        }
    }
}
