/*
 * Paints a barcode gradient brush pixel by pixel. Each requested device pixel is mapped into brush
 * space, hit-tested against an index of the flattened path, and colored by a sampler chosen once
 * from the brush's colors, focus point and blend. The constructor expects the path already
 * transformed by the given matrix, so the origin, index and point mapper agree. Rasters are reused
 * through one static weak-reference slot shared by all instances: dispose offers the context's
 * raster to it and getRaster may take it back, each under the class lock.
 */
package com.aspose.nodejs.barcode.internal.render2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.FloatBuffers;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.PathData;
import com.aspose.nodejs.barcode.internal.hc.EdgeShape;
import com.aspose.nodejs.barcode.internal.hd.BoundedHitIndex;
import com.aspose.nodejs.barcode.internal.hd.PathIndex;
import com.aspose.nodejs.barcode.internal.he.BrushWrapper;
import com.aspose.nodejs.barcode.internal.sampling.BlendedFocusSampler;
import com.aspose.nodejs.barcode.internal.sampling.BlendedMultiColorSampler;
import com.aspose.nodejs.barcode.internal.sampling.BlendedSolidSampler;
import com.aspose.nodejs.barcode.internal.sampling.ColorSampler;
import com.aspose.nodejs.barcode.internal.sampling.FocusSampler;
import com.aspose.nodejs.barcode.internal.sampling.MultiColorSampler;
import com.aspose.nodejs.barcode.internal.sampling.SolidSampler;
import com.aspose.nodejs.barcode.internal.sampling.UniformFocusSampler;
import com.aspose.nodejs.barcode.internal.sampling.UniformMultiColorSampler;
import com.aspose.nodejs.barcode.internal.sampling.UniformSolidSampler;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.lang.ref.WeakReference;

/**
 * <p> A paint context that samples the barcode brush color for every pixel. </p>
 */
public class BarcodePaintContext implements PaintContext {
    /**
     * Set to the default ARGB model in the constructor; getRaster writes packed ARGB ints that
     * match it.
     */
    protected ColorModel colorModel;
    private static ColorModel cachedColorModel = null;
    /**
     * Single shared cache slot; the weak reference lets the collector reclaim an idle raster, and
     * the recorded color model restricts reuse to the identical model object.
     */
    protected static WeakReference<WritableRaster> cachedRaster = null;
    protected WritableRaster raster;

    private GradientBrush barcode;
    private GraphicsPath path;
    private PathData pathInfo;
    private PointF origin;

    private final boolean multiColor;
    private final boolean shifted;

    private final PathIndex sampler;
    private final BrushWrapper pointMapper;
    private final ColorSampler pixelSource;

    private Color2[] colors; // locally cached pointer to the brush's colors


    BarcodePaintContext(GradientBrush barcode, Matrix matrix, GraphicsPath path) {
        this.barcode = barcode;
        this.path = path;
        pathInfo = path.getPathData();
        // Brush center mapped with the same matrix used for the path, so hit testing and sampling
        // share one coordinate space.
        origin = GeometryUtils.transformPoint(barcode.getCenter(), matrix);

        // These flags and the padded colors must exist before the index setup and sampler choice
        // below, which read them.
        multiColor = hasDistinctColors(this.barcode);
        shifted = hasOffset();
        colors = expandColors(barcode, pathInfo);

        sampler = new BoundedHitIndex();
        sampler.setup(pathInfo, origin, barcode.getFocusPoint(), multiColor, shifted, colors);

        // transforms points from device to texture space
        pointMapper = new BrushWrapper(barcode, matrix);
        pixelSource = chooseSampler();

        colorModel = ColorModel.getRGBdefault();
    }

    /**
     * {@inheritDoc}
     */
    public Raster getRaster(int x, int y, int w, int h) {
        // Keeps the context's raster while it is large enough; a bigger request replaces it,
        // possibly with the shared cached raster.
        WritableRaster raster = this.raster;
        if (raster == null || raster.getWidth() < w || raster.getHeight() < h)
            this.raster = raster = obtainRaster(this.colorModel, w, h);

        DataBufferInt dataBuffer = (DataBufferInt) raster.getDataBuffer();
        int[] data = dataBuffer.getData(0);
        // A reused raster may be wider than w, so adjust skips the unused tail of each scanline;
        // for example stride 64 and w 40 skip 24 ints per row.
        int i = dataBuffer.getOffset();
        SinglePixelPackedSampleModel sm = (SinglePixelPackedSampleModel) raster.getSampleModel();
        int adjust = sm.getScanlineStride() - w;

        PointF point = new PointF();
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                // Samples at integer device coordinates, the top-left corner of each pixel.
                point.setX(x + col);
                point.setY(y + row);
                Color2 interpolatedColor = sample(point);
                data[i++] = interpolatedColor.toArgb();
            }
            i += adjust;
        }
        return raster;
    }

    private static synchronized WritableRaster obtainRaster(ColorModel cm, int w, int h) {
        // Reuses the cached raster only for the identical color model and only if it is at least w
        // by h; taking it empties the slot so two contexts cannot hold it at once. Otherwise a new
        // raster is created.
        if (cm == cachedColorModel && cachedRaster != null) {
            WritableRaster raster = cachedRaster.get();
            if (raster == null || raster.getWidth() < w || raster.getHeight() < h) {
            } else {
                cachedRaster = null;
                return raster;
            }
        }
        return cm.createCompatibleWritableRaster(w, h);
    }

    /**
     * Keeps the current cached raster if it covers the offered one in both dimensions or has at
     * least as many pixels; for example cached 100x10 against offered 30x30 gives 1000 >= 900, so
     * the offer is dropped.
     */
    private static synchronized void cacheRaster(ColorModel cm, WritableRaster raster) {
        if (cachedRaster != null) {
            WritableRaster cr = cachedRaster.get();
            if (cr != null) {
                int cw = cr.getWidth();
                int ch = cr.getHeight();
                int w = raster.getWidth();
                int h = raster.getHeight();
                if (cw >= w && ch >= h) {
                    return;
                }
                if (cw * ch >= w * h) {
                    return;
                }
            }
        }
        cachedColorModel = cm;
        cachedRaster = new WeakReference<WritableRaster>(raster);
    }

    /**
     * {@inheritDoc}
     */
    public final void dispose() {
		// Clearing the field after caching stops this context from writing into a raster another
		// context may now take.
		if (raster != null) {
			cacheRaster(colorModel, raster);
			raster = null;
		}
	}

    /**
     * {@inheritDoc}
     */
    public ColorModel getColorModel() {
        return colorModel;
    }

    // compute the color at the given point
    private Color2 sample(PointF pt) {
        PointF textureCoord = pointMapper.transform(pt);
        // Null means the point lies outside the indexed path; such pixels become fully transparent
        // (ARGB 0), as does a null sampler result.
        EdgeShape run = sampler.hitTest(textureCoord.getX(), textureCoord.getY());
        if (run == null)
            return Color2.fromArgb(0);
        Color2 interpolated = pixelSource.sample(textureCoord.getX(), textureCoord.getY(), run);
        if (interpolated != null)
            return interpolated;
        else
            return Color2.fromArgb(0);
    }

    private boolean hasDistinctColors(GradientBrush barcode) {
        Color2[] colors = barcode.getColors();
        // Returns true at the first pair of differing neighbours; with zero or one color the loop
        // does not run, so the result is false.
        for (int i = 0, length = colors.length - 1; i < length; i++) {
            if (!colors[i].equals(colors[i + 1])) {
                return true;
            }
        }
        return false;
    }

    private boolean hasOffset() {
        // Any nonzero focus coordinate counts as shifted.
        return barcode.getFocusPoint().getX() != 0f || barcode.getFocusPoint().getY() != 0f;
    }

    private Color2[] expandColors(GradientBrush barcode, PathData pathInfo) {
        // repeats the last color to cover the whole path
        Color2[] out = new Color2[pathInfo.getPoints().length];
        Color2[] in = barcode.getColors();
        int colorsLength = in.length;
        // For example colors [A, B] and 4 path points give [A, B, B, B]; colors beyond the point
        // count are dropped.
        for (int i = 0; i < out.length; i++) {
            if (i < colorsLength)
                out[i] = in[i];
            else
                out[i] = out[colorsLength - 1];
        }
        return out;
    }

    /**
     * Picks one of nine samplers. multiColor wins over shifted, which wins over the single-color
     * case. With no blend the plain variants are used; with a blend whose getSecondary is exactly
     * {1} and getPrimary exactly {0} the uniform variants are used; any other blend gives the
     * blended ones.
     */
    private ColorSampler chooseSampler() {
        FloatBuffers blend = barcode.getBlend();
        if (blend == null) {
            if (multiColor) {
                return new MultiColorSampler(barcode);
            } else if (shifted) {
                return new FocusSampler(barcode);
            } else {
                return new SolidSampler(barcode);
            }
        } else {
            float[] primary = blend.getSecondary();
            float[] secondary = blend.getPrimary();
            if (primary.length == 1 && primary[0] == 1f &&
                    secondary.length == 1 && secondary[0] == 0f) {
                if (multiColor) {
                    return new UniformMultiColorSampler(barcode);
                } else if (shifted) {
                    return new UniformFocusSampler(barcode);
                } else {
                    // Only this sampler receives the per-point padded colors.
                    return new UniformSolidSampler(barcode, colors);
                }
            } else {
                if (multiColor) {
                    return new BlendedMultiColorSampler(barcode);
                } else if (shifted) {
                    return new BlendedFocusSampler(barcode);
                } else {
                    return new BlendedSolidSampler(barcode);
                }
            }
        }
    }
}
