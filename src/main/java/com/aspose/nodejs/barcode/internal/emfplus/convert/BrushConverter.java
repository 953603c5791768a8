/*
 * Builds a brush object from a decoded EMF+ brush record. convertBrush takes the fill style from a
 * Fill and picks a converter by its runtime class: Layout goes to the linear gradient converter,
 * Pixels to the path gradient one, Marker to solid, Coords to hatch and Pattern2 to texture. Any
 * other class throws IllegalArgumentException. Colors and matrices go through CommonConverter,
 * boundary paths through PathConverter and texture images through ImageConverter. Both gradient
 * converters share convertGradientStop and convertGradientPositions for their optional blend data.
 * Nothing is cached, so every call builds a new brush.
 */
package com.aspose.nodejs.barcode.internal.emfplus.convert;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing3.FloatBuffers;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.LinearGradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.PathData2;
import com.aspose.nodejs.barcode.internal.drawing3.SymbolPaint;
import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.model.Annotation2;
import com.aspose.nodejs.barcode.internal.model.Bundle;
import com.aspose.nodejs.barcode.internal.model.Coords;
import com.aspose.nodejs.barcode.internal.model.Container2;
import com.aspose.nodejs.barcode.internal.model.ColorTable;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.model.IndexedSamples;
import com.aspose.nodejs.barcode.internal.model.Layout;
import com.aspose.nodejs.barcode.internal.model.Marker;
import com.aspose.nodejs.barcode.internal.model.Metrics;
import com.aspose.nodejs.barcode.internal.model.Paint2;
import com.aspose.nodejs.barcode.internal.model.Pattern2;
import com.aspose.nodejs.barcode.internal.model.Pixels;
import com.aspose.nodejs.barcode.internal.model.Primitive;
import com.aspose.nodejs.barcode.internal.model.Samples;
import com.aspose.nodejs.barcode.internal.model.WeightedSamples;

/**
 * Converts EMF+ brush objects to GDI+ brushes.
 */
public class BrushConverter
{
    /**
     * Converts an EMF+ brush.
     *
     * @param fill The EMF+ brush to convert.
     * @return Returns an equivalent GDI+ brush.
     */
    public static Brush2 convertBrush(final Fill fill) {
        // The instanceof checks run in order and the first match wins; a null fill style matches
        // none of them, so it ends in the IllegalArgumentException below.
        final Primitive brush = fill.getFillStyle();
        if (brush instanceof Layout) {
            return convertLinearGradientBrush((Layout)brush);
        }
        if (brush instanceof Pixels) {
            return convertPathGradientBrush((Pixels)brush);
        }
        if (brush instanceof Marker) {
            return convertSolidBrush((Marker)brush);
        }
        if (brush instanceof Coords) {
            return convertHatchBrush((Coords)brush);
        }
        if (brush instanceof Pattern2) {
            return convertTextureBrush((Pattern2)brush);
        }
        throw new IllegalArgumentException("Unknown type of EMF+ brush");
    }
    
    /**
     * Converts an EMF+ solid brush.
     *
     * @param solidBrushData The EMF+ solid brush to convert.
     * @return Returns an equivalent GDI+ solid brush.
     */
    public static SolidBrush convertSolidBrush(final Marker solidBrushData) {
        // The int code is read as one packed ARGB value through CommonConverter.toColor.
        return new SolidBrush(CommonConverter.toColor(solidBrushData.getCode()));
    }
    
    /**
     * Converts an EMF+ linear gradient brush.
     *
     * @param linearGradientBrushData The EMF+ linear brush to convert.
     * @return Returns an equivalent GDI+ linear gradient brush.
     */
    private static LinearGradientBrush convertLinearGradientBrush(final Layout linearGradientBrushData) {
        // The rectangle comes from getCanvas, the first color from getPadding and the second from
        // getY; the trailing 0 is passed to createLinear unchanged.
        final LinearGradientBrush linearGradientBrush = LinearGradientBrush.createLinear(RectangleConverter.toRectangleF(linearGradientBrushData.getCanvas()), CommonConverter.toColor(linearGradientBrushData.getPadding()), CommonConverter.toColor(linearGradientBrushData.getY()), 0);
        linearGradientBrush.setMode(linearGradientBrushData.getSpacing());
        // The container holds all optional data: blend items and a transform. When it is null the
        // brush keeps only its rectangle, colors and mode.
        final Container2 container = linearGradientBrushData.getContainer();
        if (container != null) {
            final Samples[] items = container.getItems();
            // Items are applied in array order: IndexedSamples become a color blend through
            // convertGradientStop and WeightedSamples become factors through
            // convertGradientPositions. Any other Samples subclass is skipped.
            if (items != null && items.length > 0) {
                for (Samples item : items) {
                    if (item instanceof IndexedSamples) {
                        linearGradientBrush.setBlend(convertGradientStop((IndexedSamples)item));
                    }
                    else if (item instanceof WeightedSamples) {
                        linearGradientBrush.setFactors(convertGradientPositions((WeightedSamples)item));
                    }
                }
            }
            // The matrix is read from getPalette and applied only when it is non-null; otherwise
            // setTransform is never called.
            if (container.getPalette() != null) {
                linearGradientBrush.setTransform(CommonConverter.convertMatrix(container.getPalette()));
            }
        }
        return linearGradientBrush;
    }
    
    /**
     * Converts an EMF+ path gradient brush.
     *
     * @param pathGradientBrushData The EMF+ path gradient brush to convert.
     * @return Returns an equivalent GDI+ path gradient brush.
     */
    private static GradientBrush convertPathGradientBrush(final Pixels pathGradientBrushData) {
        GradientBrush pathGradientBrush;
        // An Annotation2 lookup supplies a path through PathConverter. Any other lookup is cast to
        // ColorTable, so a lookup of a third class throws ClassCastException here.
        if (pathGradientBrushData.getLookup() instanceof Annotation2) {
            final Annotation2 prevPathGradientBrushData = (Annotation2)pathGradientBrushData.getLookup();
            pathGradientBrush = new GradientBrush(PathConverter.convertPath(prevPathGradientBrushData.getTarget()));
        }
        else {
            final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] points = ((ColorTable)pathGradientBrushData.getLookup()).getEntries();
            // Every point from index 0 up to points.length is converted; the two false flags are
            // passed unchanged.
            pathGradientBrush = new GradientBrush(PointFConverter.toPointFRange(points, 0, points.length, false, false));
        }
        // The required fields are set before any optional bundle data: getHeight as wrap mode,
        // getDepth as start color, getBuffer as center and getIndices as the color array, each int
        // read as ARGB.
        pathGradientBrush.setWrapMode(pathGradientBrushData.getHeight());
        pathGradientBrush.setStartColor(CommonConverter.toColor(pathGradientBrushData.getDepth()));
        pathGradientBrush.setCenter(PointFConverter.toPointF(pathGradientBrushData.getBuffer()));
        pathGradientBrush.setColors(CommonConverter.toColors(pathGradientBrushData.getIndices()));
        // The bundle has three independent optional parts: a transform, one blend item and a focus
        // point. Each is applied only when it is non-null.
        if (pathGradientBrushData.getBundle() != null) {
            final Bundle effectPathData = pathGradientBrushData.getBundle();
            if (effectPathData.getPalette() != null) {
                pathGradientBrush.setTransform(CommonConverter.convertMatrix(effectPathData.getPalette()));
            }
            if (effectPathData.getItem() != null) {
                // Here IndexedSamples go to setInterpolationColors and WeightedSamples go to
                // setBlend. The linear brush maps them differently: IndexedSamples to setBlend and
                // WeightedSamples to setFactors.
                if (effectPathData.getItem() instanceof IndexedSamples) {
                    pathGradientBrush.setInterpolationColors(convertGradientStop((IndexedSamples)effectPathData.getItem()));
                }
                else if (effectPathData.getItem() instanceof WeightedSamples) {
                    pathGradientBrush.setBlend(convertGradientPositions((WeightedSamples)effectPathData.getItem()));
                }
            }
            if (effectPathData.getMetrics() != null) {
                final Metrics textRenderingHintData = effectPathData.getMetrics();
                // The focus point takes getAscent as x and getDescent as y.
                pathGradientBrush.setFocusPoint(new PointF(textRenderingHintData.getAscent(), textRenderingHintData.getDescent()));
            }
        }
        return pathGradientBrush;
    }
    
    /**
     * Converts an EMF+ hatch brush.
     *
     * @param hatchBrushData The EMF+ hatch brush to convert.
     * @return Returns an equivalent GDI+ hatch brush.
     */
    private static SymbolPaint convertHatchBrush(final Coords hatchBrushData) {
        // The arguments are getZ as the style value, then getY and getX converted to colors, in
        // that order.
        return new SymbolPaint(hatchBrushData.getZ(), CommonConverter.toColor(hatchBrushData.getY()), CommonConverter.toColor(hatchBrushData.getX()));
    }
    
    /**
     * Converts an EMF+ texture brush.
     *
     * @param textureBrushData The EMF+ texture brush to convert.
     * @return Returns an equivalent GDI+ texture brush.
     */
    private static TextureBrush convertTextureBrush(final Pattern2 textureBrushData) {
        final Paint2 texturePaintData = textureBrushData.getPaint();
        // Image conversion throws IllegalArgumentException when the referenced image is neither a
        // Bounds nor a Link; see ImageConverter.
        final ImageBase image = ImageConverter.convertImage(texturePaintData.getTransform());
        // The texture brush's getHeight is passed unchanged as the second constructor argument.
        final TextureBrush textureBrush = new TextureBrush(image, textureBrushData.getHeight());
        // The matrix from getTexture is applied only when it is present.
        if (texturePaintData.getTexture() != null) {
            textureBrush.setTransform(CommonConverter.convertMatrix(texturePaintData.getTexture()));
        }
        return textureBrush;
    }
    
    /**
     * Builds a PathData2 sized by getCount, then sets colors from getIndices, each read as ARGB,
     * and positions from getSamples. The arrays are passed on as given, so their lengths are not
     * checked against the count here.
     */
    public static PathData2 convertGradientStop(final IndexedSamples gradientStopData) {
        final PathData2 gradientStop = new PathData2(gradientStopData.getCount());
        gradientStop.setPoints(CommonConverter.toColors(gradientStopData.getIndices()));
        gradientStop.setValues(gradientStopData.getSamples());
        return gradientStop;
    }
    
    /**
     * Builds a FloatBuffers sized by getCount, with the weights as the secondary array and the
     * sample positions as the primary array.
     */
    private static FloatBuffers convertGradientPositions(final WeightedSamples gradientPositionsData) {
        final FloatBuffers gradientPositions = new FloatBuffers(gradientPositionsData.getCount());
        gradientPositions.setSecondary(gradientPositionsData.getWeights());
        final float[] samples = gradientPositionsData.getSamples();
        // Snaps the last position to exactly 1.0 when it lies within 1e-5 of it. For example
        // 0.999995f becomes 1.0f, while 0.9999f stays as it is. This needs at least one sample,
        // because an empty array makes samples.length - 1 equal -1 and throws
        // ArrayIndexOutOfBoundsException.
        if (Math.abs(samples[samples.length - 1] - 1.0f) < 1.0E-5) {
            samples[samples.length - 1] = 1.0f;
        }
        gradientPositions.setPrimary(samples);
        return gradientPositions;
    }
}
