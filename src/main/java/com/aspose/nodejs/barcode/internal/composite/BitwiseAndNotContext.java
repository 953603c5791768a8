/*
 * Composites a source raster onto a destination pixel by pixel over the intersection of their
 * bounds, combining source AND NOT destination on packed ARGB values. When useFlag is set, source
 * pixels with alpha below 128 are skipped and the results are written opaque. Otherwise the masked
 * color is blended over the destination with the source alpha as its weight.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

// Combines the source color with the inverted destination color by bitwise AND.
public final class BitwiseAndNotContext extends BaseCompositeContext {
    public BitwiseAndNotContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    public void compose(Raster first, Raster second, WritableRaster result) {
        Rectangle first_r = first.getBounds();
        Rectangle second_r = second.getBounds();
        Rectangle intersection = first_r.intersection(second_r);
        // Scratch buffers, one per color model, reused by every getDataElements call inside the
        // loops.
        Object first_e = srcModel.getDataElements(0, null);
        Object second_e = dstModel.getDataElements(0, null);
        int x1 = intersection.x + intersection.width;
        int y1 = intersection.y + intersection.height;
        if (this.useFlag) {
            for (int x = intersection.x; x < x1; x++) {
                for (int y = intersection.y; y < y1; y++) {
                    int el = srcModel.getRGB(first.getDataElements(x, y, first_e));
                    int sp = (el >> 24) & 0xFF;
                    // This path treats alpha below 128 as transparent and leaves the output pixel
                    // unwritten.
                    if (sp < 128) {
                        continue;
                    }
                    int dp = dstModel.getRGB(second.getDataElements(x, y, second_e));
                    // Clears from the source every bit set in the destination: source 0xFFFF8000
                    // with destination 0xFF00FF00 gives 0x00FF0000, and the alpha is then set to
                    // 255.
                    dp = el & ~dp;
                    sp = 0xFF << 24;
                    int rgb = sp | dp;
                    result.setDataElements(x, y, dstModel.getDataElements(rgb, second_e));
                }
            }
        } else {
            for (int x = intersection.x; x < x1; x++) {
                for (int y = intersection.y; y < y1; y++) {
                    int el1 = srcModel.getRGB(first.getDataElements(x, y, first_e));
                    int sp1 = (el1 >> 24) & 0xFF;
                    // Only a fully transparent source is skipped here, so partial alpha still
                    // blends.
                    if (sp1 == 0) {
                        continue;
                    }
                    int dp = dstModel.getRGB(second.getDataElements(x, y, second_e));
                    // Only the color bytes of the AND NOT result are used; its alpha byte is
                    // dropped, and the source alpha alone weights the blend.
                    int andNotPixel = (el1 & ~dp);
                    int dstA = (dp >> 24) & 0xFF;
                    float srcWeight = sp1 / 255f;
                    float srcA2f = ((float) ((andNotPixel & 0xFF0000) >> 16)) / 255f * srcWeight;
                    float srcR2f = ((float) ((andNotPixel & 0xFF00) >> 8)) / 255f * srcWeight;
                    float srcB2f = ((float) (andNotPixel & 0xFF)) / 255f * srcWeight;
                    float dstWeight = dstA / 255f;
                    float dstA2f = ((float) ((dp & 0xFF0000) >> 16)) / 255f * dstWeight;
                    float dstR2f = ((float) ((dp & 0xFF00) >> 8)) / 255f * dstWeight;
                    float dstB2f = ((float) (dp & 0xFF)) / 255f * dstWeight;
                    float invSrc = 1.0f - srcWeight;
                    // Source-over coverage; srcWeight > 0 here, so outA > 0 and the divisions are
                    // defined. E.g. source alpha 128 over an opaque destination gives 0.502 +
                    // 1*0.498 = 1.0.
                    float outA = srcWeight + dstWeight * invSrc;
                    int pixelA = Math.min(255, Math.round(outA * 255f));
                    int pixelR = Math.min(255, Math.round(((srcA2f + dstA2f * invSrc) / outA) * 255));
                    int pixelG = Math.min(255, Math.round(((srcR2f + dstR2f * invSrc) / outA) * 255));
                    int pixelB = Math.min(255, Math.round(((srcB2f + dstB2f * invSrc) / outA) * 255));
                    dp = (pixelA << 24) + (pixelR << 16) + (pixelG << 8) + (pixelB);
                    result.setDataElements(x, y, dstModel.getDataElements(dp, second_e));
                }
            }
        }
    }
}
