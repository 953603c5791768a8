/*
 * Supplies an AWT Composite whose context mixes each source channel into the destination by a
 * weight taken from the low byte of the settings record's getFlagC(). getAlphaMode() picks the
 * formula per pixel: mode 0 mixes the channels linearly, and any other mode weights the
 * destination by the source's inverse alpha instead. Work covers the intersection of the source
 * and destination bounds, and rendering hints are ignored.
 */
package com.aspose.nodejs.barcode.internal.composite;

import com.aspose.nodejs.barcode.internal.drawing4.TransformedImageRecord;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class ColorBlendComposite implements Composite {

    /**
     * Record read by every context created from this composite: getFlagC once per compose call,
     * getAlphaMode once per pixel.
     */
    private TransformedImageRecord settings;

    public ColorBlendComposite(TransformedImageRecord settings) {
        this.settings = settings;
    }

    @Override
    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
        return new BlendContext(srcColorModel, dstColorModel, hints);
    }

    /**
     * Inner class so that it can read the enclosing composite's settings; it keeps only the two
     * color models.
     */
    private class BlendContext implements CompositeContext {
        private ColorModel srcCM;
        private ColorModel dstCM;

        private BlendContext(ColorModel srcCM, ColorModel dstCM, RenderingHints ignored) {
            this.srcCM = srcCM;
            this.dstCM = dstCM;
        }

        @Override
        public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
            Rectangle srcRect = src.getBounds();
            Rectangle dstInRect = dstIn.getBounds();
            Rectangle clip = srcRect.intersection(dstInRect);

            // Scratch buffers in each model's transfer type, filled in place by getDataElements on
            // every pixel.
            Object srcPixel = srcCM.getDataElements(0, null);
            Object dstPixel = dstCM.getDataElements(0, null);

            int maxX = clip.x + clip.width;
            int maxY = clip.y + clip.height;
            // The mask keeps 0..255; e.g. a flag value of 0x180 gives 128, a weight of about one
            // half.
            int blendAlpha = settings.getFlagC() & 0xFF;
            for (int x = clip.x; x < maxX; x++) {
                for (int y = clip.y; y < maxY; y++) {
                    int sp = srcCM.getRGB(src.getDataElements(x, y, srcPixel));
                    int srcA = (sp >> 24) & 0xFF;
                    int srcR = (sp >> 16) & 0xFF;
                    int srcG = (sp >> 8) & 0xFF;
                    int srcB = (sp >> 0) & 0xFF;
                    int dp = dstCM.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    int dstA = (dp >> 24) & 0xFF;
                    int dstR = (dp >> 16) & 0xFF;
                    int dstG = (dp >> 8) & 0xFF;
                    int dstB = (dp >> 0) & 0xFF;
                    int outA, outR, outG, outB;
                    // Mode 0 gives c1*w + c2*(1-w) for each channel, with w = blendAlpha/255;
                    // every other mode replaces (1-w) with one minus the source alpha.
                    if (settings.getAlphaMode() == 0) {
                        outA = blendChannel(srcA, dstA, blendAlpha);
                        outR = blendChannel(srcR, dstR, blendAlpha);
                        outG = blendChannel(srcG, dstG, blendAlpha);
                        outB = blendChannel(srcB, dstB, blendAlpha);
                    }
                    else {
                        outA = blendChannel(srcA, dstA, blendAlpha, srcA);
                        outR = blendChannel(srcR, dstR, blendAlpha, srcA);
                        outG = blendChannel(srcG, dstG, blendAlpha, srcA);
                        outB = blendChannel(srcB, dstB, blendAlpha, srcA);
                    }
                    // Each channel is non-negative and clamped to at most 255, so adding the
                    // shifted values packs ARGB without overlap.
                    sp = (outA << 24) + (outR << 16) + (outG << 8) + (outB << 0);
                    dstOut.setDataElements(x, y, dstCM.getDataElements(sp, dstPixel));
                }
            }
        }

        private int blendChannel(int c1, int c2, int alpha) {
            // Truncates rather than rounds: c1 200, c2 100 and alpha 128 give 100.39 + 49.80 =
            // 150.19, which is stored as 150.
            int result = (int) (c1 * (alpha / 255f) + c2 * (1 - alpha / 255f));
            if (result > 255) {
                result = 255;
            }
            return result;
        }

        private int blendChannel(int c1, int c2, int alpha, int fA) {
            // The destination is weighted by fA instead of alpha, so the sum can exceed 255 and is
            // clamped: c1 255, c2 255, alpha 255 and fA 0 give 510, which is stored as 255.
            int result = (int) (c1 * (alpha / 255f) + c2 * (1.0f - fA / 255f));
            if (result > 255) {
                result = 255;
            }
            return result;
        }

        /**
         * Nothing to release.
         */
        @Override
        public void dispose() {
        }
    }
}
