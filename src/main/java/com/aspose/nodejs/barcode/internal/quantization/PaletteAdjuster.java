/*
 * Reduces a pixel array or a whole raster image to a palette of a given size and rewrites the
 * pixels to palette colours. Each entry point picks a Quantizer, collects colours and builds a
 * palette. When the palette size is a power of two from 2 to 256, it maps every pixel to its
 * nearest palette colour and stores the palette as an IndexedPalette. For images, the whole image
 * is read at once when PixelBufferAllocator reports a memory limit of 0 and memory suffices.
 * Otherwise the image is processed tile by tile in two passes, one collecting colours and one
 * remapping.
 */
package com.aspose.nodejs.barcode.internal.quantization;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.allocation.ArrayBlock;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPalette;
import com.aspose.nodejs.barcode.internal.imaging2.PixelBufferAllocator;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RasterOperation;
import com.aspose.nodejs.barcode.internal.imaging2.RectangleSplitter;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class PaletteAdjuster {
    public static PatternSource quantizeColors(int[] pixels, Rect rect, int bits) {
        // Example: bits 4 gives 16 colours; type 1 selects the octree quantizer and metric 0 the
        // squared ARGB distance.
        int colorCount = PowerOfTwoTable.colorCountOf(bits);
        return quantizeColorsWith(pixels, rect.copy(), colorCount, 1, 0);
    }

    static PatternSource quantizeColorsWith(int[] pixels, Rect rect, int colorCount, int quantizerType, int metric) {
        Object obj = null;
        Quantizer quantizer = Quantizer.createQuantizer(quantizerType);
        try {
            PatternSource palette = quantizer.quantize(pixels, colorCount);
            if (palette != null) {
                int[] colors = palette.toArray();
                if (Quantizer.isPowerOfTwoPalette(palette)) {
                    // Pixels are changed in place in the caller's array; the returned palette is
                    // rebuilt from the colour values taken before remapping.
                    quantizer.remapColors(pixels, palette, metric);
                    palette = new IndexedPalette(colors);
                }
            }
            return palette;
        } catch (OutOfMemoryError err) {
            throw new XmpException("Not enough memory for color palette adjustment. ", err);
        }
    }

    static PatternSource quantizeImage(RasterImage2 rasterImage2, int colorCount) {
        return quantizeImageWith(rasterImage2, colorCount, 1, 0);
    }

    static PatternSource quantizeImageWith(RasterImage2 rasterImage2, int colorCount, int quantizerType, int metric) {
        try {
            Rect rect = new Rect(0, 0, rasterImage2.getWidth(), rasterImage2.getHeight());
            PatternSource palette = getPalette(rasterImage2);
            // A null palette means the image is not a RasterOperation or has no palette, and
            // nothing is changed.
            if (palette == null) {
                return null;
            }
            Quantizer createQuantizer = Quantizer.createQuantizer(quantizerType);
            if (PixelBufferAllocator.getMemoryLimit() == 0) {
                try {
                    int[] readPixelValues = rasterImage2.readPixelValues(rect.copy());
                    palette = createQuantizer.quantize(readPixelValues, colorCount);
                    if (palette != null) {
                        int[] colors = palette.toArray();
                        if (Quantizer.isPowerOfTwoPalette(palette)) {
                            readPixelValues = createQuantizer.remapColors(readPixelValues, palette, metric);
                            setPalette(rasterImage2, new IndexedPalette(colors));
                        }
                    }
                    // Pixels are written back even when the palette size was not a power of two
                    // and no remapping happened.
                    rasterImage2.fill(new Rect(Point2.EMPTY.copy(), rect.getSize().copy()), readPixelValues);
                    return palette;
                } catch (OutOfMemoryError ex) {
                    // not enough memory for the whole image: fall back to processing it in tiles
                }
            }
            // Tiles start at the image origin and take their size from the allocation strategy's
            // block for int pixels.
            Rect tileRect = expandBounds(rasterImage2.getBounds().copy()).copy();
            ObjectList split = RectangleSplitter.split(rasterImage2.getBounds().copy(), tileRect.copy());
            // Both passes below walk the same tile list; every tile must be collected before the
            // palette is built, or remapping would use a palette drawn from only part of the
            // image.
            PaletteMapper paletteMapper = new PaletteMapper(createQuantizer, colorCount);
            Iterator it = split.getIterator();
            try {
                while (it.hasNext()) {
                    rasterImage2.drawRow(((Rect) it.next()).copy(), paletteMapper);
                }
            } finally {
                if (TypeUtil.isInstanceOf(it, Disposable2.class)) {
                    ((Disposable2) it).dispose();
                }
            }
            // getPalette builds the palette here, once, from the colours gathered over every tile.
            PixelRemapper pixelRemapper = new PixelRemapper(createQuantizer, rasterImage2, paletteMapper.getPalette(), metric);
            Iterator it2 = split.getIterator();
            try {
                while (it2.hasNext()) {
                    rasterImage2.drawRow(((Rect) it2.next()).copy(), pixelRemapper);
                }
            } finally {
                if (TypeUtil.isInstanceOf(it2, Disposable2.class)) {
                    ((Disposable2) it2).dispose();
                }
            }
            // Unlike the whole-image path, the palette is stored only after every tile has been
            // remapped.
            if (pixelRemapper.getPalette() != null) {
                int[] colors = pixelRemapper.getPalette().toArray();
                if (Quantizer.isPowerOfTwoPalette(pixelRemapper.getPalette())) {
                    setPalette(rasterImage2, new IndexedPalette(colors));
                }
            }
            return pixelRemapper.getPalette();
        } catch (RuntimeException ex2) {
            throw new XmpException("Can't perform color palette adjustment.", ex2);
        }
    }

    static PatternSource getPalette(RasterImage2 rasterImage2) {
        // Only images that are a RasterOperation carry a palette here; setPalette does nothing for
        // other images.
        RasterOperation rasterOperation = TypeUtil.asType(rasterImage2, RasterOperation.class);
        return rasterOperation != null ? rasterOperation.getPalette() : null;
    }

    static void setPalette(RasterImage2 rasterImage2, PatternSource palette) {
        RasterOperation rasterOperation = TypeUtil.asType(rasterImage2, RasterOperation.class);
        if (rasterOperation != null) {
            rasterOperation.setPalette(palette);
        }
    }

    private static Rect expandBounds(Rect rect) {
        // Keeps the origin of rect and replaces its size with the block width and height the
        // strategy reports for Integer elements at this size.
        ArrayBlock block = AllocationStrategyFactory.getStrategy(0).getBlockSize(Integer.class, rect.getWidth(), rect.getHeight());
        return new Rect(rect.getX(), rect.getY(), block.getWidth(), block.getHeight());
    }

    /**
     * Second pass: maps each tile's pixels through the quantizer's colour map, which the first
     * pass filled with every colour seen.
     */
    private static class PixelRemapper implements LineRenderer {
        private Quantizer quantizer;
        private PatternSource palette;
        private RasterImage image;
        private int metric;

        public PixelRemapper(Quantizer quantizer, RasterImage rasterImage2, PatternSource palette, int metric) {
            this.quantizer = quantizer;
            this.palette = palette;
            this.image = rasterImage2;
            this.metric = metric;
        }

        public final PatternSource getPalette() {
            return this.palette;
        }

        @Override
        public final void paint(Rect rect, int[] pixels, Point2 start, Point2 end) {
            // Moves each colour map entry to its nearest palette colour; after the first tile the
            // entries already hold palette colours, which match exactly, so later calls leave them
            // unchanged.
            this.quantizer.applyPalette(this.palette);
            int[] remapColorsDirect = this.quantizer.remapColorsDirect(pixels, this.palette, this.metric);
            // quantizeImageWith returns early unless the image has a palette, which requires it to
            // be a RasterOperation, so this cast finds one.
            TypeUtil.asType(this.image, RasterOperation.class).fill(rect.copy(), remapColorsDirect);
        }
    }

    /**
     * First pass: only feeds tile pixels into the quantizer; nothing is written to the image.
     */
    private static class PaletteMapper implements LineRenderer {
        private Quantizer quantizer;
        private int colorCount;

        public PaletteMapper(Quantizer quantizer, int colorCount) {
            this.quantizer = quantizer;
            this.colorCount = colorCount;
        }

        public final PatternSource getPalette() {
            // Builds a new palette on every call from everything collected so far.
            return this.quantizer.buildPalette(this.colorCount);
        }

        @Override
        public final void paint(Rect rect, int[] pixels, Point2 start, Point2 end) {
            this.quantizer.collectColors(pixels);
        }
    }
}
