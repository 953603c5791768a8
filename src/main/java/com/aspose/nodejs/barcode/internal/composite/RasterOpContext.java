package com.aspose.nodejs.barcode.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A binary raster operation of the metafile drawing modes: the RGB bits of the source (pen) and
 * the destination pixel are combined by combine(). In flag mode the result is written opaque where
 * the source alpha is at least 128; otherwise it is blended over the destination with the source
 * alpha.
 */
abstract class RasterOpContext extends BaseCompositeContext {
    RasterOpContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    /** The combined RGB bits of a source and a destination ARGB pixel. */
    abstract int combine(int source, int destination);

    @Override
    public void compose(Raster first, Raster second, WritableRaster result) {
        Rectangle intersection = first.getBounds().intersection(second.getBounds());
        Object first_e = srcModel.getDataElements(0, null);
        Object second_e = dstModel.getDataElements(0, null);
        int x1 = intersection.x + intersection.width;
        int y1 = intersection.y + intersection.height;
        for (int x = intersection.x; x < x1; x++) {
            for (int y = intersection.y; y < y1; y++) {
                int src = srcModel.getRGB(first.getDataElements(x, y, first_e));
                int srcA = (src >> 24) & 0xFF;
                if (this.useFlag ? srcA < 128 : srcA == 0) {
                    continue;
                }
                int dst = dstModel.getRGB(second.getDataElements(x, y, second_e));
                int rgb = combine(src, dst) & 0xFFFFFF;
                int pixel;
                if (this.useFlag) {
                    pixel = (0xFF << 24) | rgb;
                } else {
                    float srcWeight = srcA / 255f;
                    float dstWeight = ((dst >> 24) & 0xFF) / 255f;
                    float invSrc = 1.0f - srcWeight;
                    float outA = srcWeight + dstWeight * invSrc;
                    int pixelA = Math.min(255, Math.round(outA * 255f));
                    int pixelR = blend((rgb >> 16) & 0xFF, (dst >> 16) & 0xFF, srcWeight, dstWeight, outA);
                    int pixelG = blend((rgb >> 8) & 0xFF, (dst >> 8) & 0xFF, srcWeight, dstWeight, outA);
                    int pixelB = blend(rgb & 0xFF, dst & 0xFF, srcWeight, dstWeight, outA);
                    pixel = (pixelA << 24) + (pixelR << 16) + (pixelG << 8) + pixelB;
                }
                result.setDataElements(x, y, dstModel.getDataElements(pixel, second_e));
            }
        }
    }

    private static int blend(int src, int dst, float srcWeight, float dstWeight, float outA) {
        float value = (src / 255f * srcWeight + dst / 255f * dstWeight * (1.0f - srcWeight)) / outA;
        return Math.min(255, Math.round(value * 255));
    }
}
