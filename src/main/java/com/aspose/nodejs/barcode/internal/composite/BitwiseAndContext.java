/*
 * Composites a source raster onto a destination pixel by pixel over the intersection of both
 * rasters' bounds, and writes results to the output raster at the same coordinates. Pixels are
 * read and written as packed ARGB through the color models stored by BaseCompositeContext. Its
 * useFlag selects one of two paths: an opaque raw AND, or an AND whose color is blended by alpha.
 * Pixels outside the intersection are never written.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

// Combines source and destination with a bitwise AND of their colors.
public final class BitwiseAndContext extends BaseCompositeContext {
    public BitwiseAndContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    public void compose(Raster first, Raster second, WritableRaster result) {
        Rectangle first_r = first.getBounds();
        Rectangle second_r = second.getBounds();
        Rectangle intersection = first_r.intersection(second_r);
        // Scratch pixel buffers in each model's transfer type; the loops pass them back in, so
        // getDataElements fills them in place instead of allocating per pixel.
        Object first_e = srcModel.getDataElements(0, null);
        Object second_e = dstModel.getDataElements(0, null);
        // Exclusive end coordinates; disjoint rasters give a non-positive width or height, so the
        // loops run zero times.
        int x1 = intersection.x + intersection.width;
        int y1 = intersection.y + intersection.height;
        if (this.useFlag) {
            for (int x = intersection.x; x < x1; x++) {
                for (int y = intersection.y; y < y1; y++) {
                    int srcPixel = srcModel.getRGB(first.getDataElements(x, y, first_e));
                    int dstPixel = dstModel.getRGB(second.getDataElements(x, y, second_e));
                    // An all-zero destination would AND everything to zero, so the source pixel is
                    // copied instead; otherwise the AND covers all four bytes, alpha included.
                    if (dstPixel == 0) {
                        dstPixel = srcPixel;
                    } else {
                        dstPixel = dstPixel & srcPixel;
                    }
                    // Alpha is then forced to 255, so this path writes only opaque pixels: source
                    // 0x80FF0000 AND destination 0xFF00FF00 gives 0x80000000, which is written as
                    // 0xFF000000.
                    dstPixel = dstPixel | (0xFF << 24);
                    result.setDataElements(x, y, dstModel.getDataElements(dstPixel, second_e));
                }
            }
        } else {
            for (int x = intersection.x; x < x1; x++) {
                for (int y = intersection.y; y < y1; y++) {
                    int srcPixel = srcModel.getRGB(first.getDataElements(x, y, first_e));
                    int srcA = (srcPixel >> 24) & 0xFF;
                    // A fully transparent source pixel is skipped, so nothing is written for it.
                    if (srcA == 0) {
                        continue;
                    }
                    int dstPixel = dstModel.getRGB(second.getDataElements(x, y, second_e));
                    int dstA = (dstPixel >> 24) & 0xFF;
                    // Destination alpha above 25: the ANDed color is blended over the destination
                    // with the source alpha as its weight; at or below 25, the pixel is derived
                    // from the source alone.
                    if (dstA > alphaThreshold) {
                        int bitDstPixel = dstPixel & srcPixel;
                        float srcWeight = srcA / 255f;
                        float srcA2f = ((float) ((bitDstPixel & 0xFF0000) >> 16)) / 255f * srcWeight;
                        float srcR2f = ((float) ((bitDstPixel & 0xFF00) >> 8)) / 255f * srcWeight;
                        float srcB2f = ((float) (bitDstPixel & 0xFF)) / 255f * srcWeight;
                        float dstWeight = dstA / 255f;
                        float dstA2f = ((float) ((dstPixel & 0xFF0000) >> 16)) / 255f * dstWeight;
                        float dstR2f = ((float) ((dstPixel & 0xFF00) >> 8)) / 255f * dstWeight;
                        float dstB2f = ((float) (dstPixel & 0xFF)) / 255f * dstWeight;
                        float invSrc = 1.0f - srcWeight;
                        // Source-over coverage outA = sa + da*(1-sa); e.g. sa 0.5 over da 1.0
                        // gives 1.0 and pixelA 255. outA is positive because srcA > 0, so the
                        // divisions below are defined.
                        float outA = srcWeight + dstWeight * invSrc;
                        int pixelA = Math.min(255, Math.round(outA * 255f));
                        int pixelR = Math.min(255, Math.round(((srcA2f + dstA2f * invSrc) / outA) * 255));
                        int pixelG = Math.min(255, Math.round(((srcR2f + dstR2f * invSrc) / outA) * 255));
                        int pixelB = Math.min(255, Math.round(((srcB2f + dstB2f * invSrc) / outA) * 255));
                        // Each channel is clamped to at most 255 above, so adding the shifted
                        // bytes packs ARGB without carries.
                        dstPixel = (pixelA << 24) + (pixelR << 16) + (pixelG << 8) + (pixelB);
                        result.setDataElements(x, y, dstModel.getDataElements(dstPixel, second_e));
                    } else {
                        // Near-transparent destination: the output is black, with alpha taken from
                        // the source's darkness, (255 - average) * srcA / 255; e.g. source
                        // 0xFF404040 has average 64 and gives alpha 191.
                        int pixelR = (srcPixel & 0xFF0000) >> 16;
                        int pixelG = (srcPixel & 0xFF00) >> 8;
                        int pixelB = (srcPixel & 0xFF);
                        int average = (pixelR + pixelG + pixelB) / 3;
                        int alpha = (255 - average) * srcA / 255;
                        int dstPixel2 = 0;
                        dstPixel2 |= alpha << 24;
                        result.setDataElements(x, y, dstModel.getDataElements(dstPixel2, second_e));
                    }
                }
            }
        }
    }
}
