/*
 * Composites over the intersection of both rasters' bounds and reads the source only for its
 * alpha. Source pixels with zero alpha are skipped. For every other pixel, the bitwise complement
 * of the destination color is blended back over the destination. useFlag from BaseCompositeContext
 * is not consulted.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

// Blends the inverted destination color over the destination, weighted by the source alpha.
public final class SourceOverContext extends BaseCompositeContext {
    public SourceOverContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    public void compose(Raster first, Raster second, WritableRaster result) {
        Rectangle first_r = first.getBounds();
        Rectangle second_r = second.getBounds();
        Rectangle intersection = first_r.intersection(second_r);
        // Scratch buffers, one per color model, reused by every getDataElements call inside the
        // loop.
        Object first_e = srcModel.getDataElements(0, null);
        Object second_e = dstModel.getDataElements(0, null);
        int x1 = intersection.x + intersection.width;
        int y1 = intersection.y + intersection.height;

        for (int x = intersection.x; x < x1; x++) {
            for (int y = intersection.y; y < y1; y++) {
                int srcPixel = srcModel.getRGB(first.getDataElements(x, y, first_e));
                int srcA = (srcPixel >> 24) & 0xFF;
                if (srcA == 0) {
                    continue;
                }
                int dstPixel = dstModel.getRGB(second.getDataElements(x, y, second_e));
                // Only the color bytes of the complement are used: destination 0xFF3080C0 gives
                // color 0xCF7F3F, and its alpha byte is ignored.
                int dstPixelNo = ~dstPixel;
                int dstA = (dstPixel >> 24) & 0xFF;
                float srcWeight = srcA / 255f;
                float srcNoA = ((float) ((dstPixelNo & 0xFF0000) >> 16)) / 255f * srcWeight;
                float srcNoR = ((float) ((dstPixelNo & 0xFF00) >> 8)) / 255f * srcWeight;
                float srcNoB = ((float) (dstPixelNo & 0xFF)) / 255f * srcWeight;
                float dstWeight = dstA / 255f;
                float dstA2 = ((float) ((dstPixel & 0xFF0000) >> 16)) / 255f * dstWeight;
                float dstR2 = ((float) ((dstPixel & 0xFF00) >> 8)) / 255f * dstWeight;
                float dstB2 = ((float) (dstPixel & 0xFF)) / 255f * dstWeight;
                float invSrc = 1.0f - srcWeight;
                // Source-over coverage; an opaque source gives srcWeight 1 and invSrc 0, so the
                // output is exactly the inverted color with alpha 255.
                float outA = srcWeight + dstWeight * invSrc;
                int pixelA = Math.min(255, Math.round(outA * 255f));
                int pixelR = Math.min(255, Math.round(((srcNoA + dstA2 * invSrc) / outA) * 255));
                int pixelG = Math.min(255, Math.round(((srcNoR + dstR2 * invSrc) / outA) * 255));
                int pixelB = Math.min(255, Math.round(((srcNoB + dstB2 * invSrc) / outA) * 255));
                // Channels are clamped to at most 255, so adding the shifted values packs ARGB
                // without carries.
                result.setDataElements(x, y, dstModel.getDataElements((pixelA << 24) + (pixelR << 16) + (pixelG << 8) + (pixelB), second_e));
            }
        }
    }
}
