/*
 * Shared helpers that turn EMF+ values into drawing types: packed int colors, six-element
 * transform matrices, fonts, image attributes and string formats. BrushConverter and PenConverter
 * rely on toColor, toColors and convertMatrix. The string-format path first compares the input
 * with a generic typographic format to choose a starting object, then sets margins, tab stops,
 * alignment, flags, trimming, ranges and hotkey prefix from the input. All methods are static and
 * keep no state.
 */
package com.aspose.nodejs.barcode.internal.emfplus.convert;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Point3;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.model.Header2;
import com.aspose.nodejs.barcode.internal.model.Label;
import com.aspose.nodejs.barcode.internal.model.Settings;
import com.aspose.nodejs.barcode.internal.model.Span;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

/**
 * Converts EMF+ common objects to GDI+ objects.
 */
public class CommonConverter
{
    /**
     * The int is handed to Color2.fromArgb as one packed ARGB value, with no range check here.
     */
    public static Color2 toColor(final int color) {
        return Color2.fromArgb(color);
    }
    
    /**
     * Returns a new array of the same length, where element k is built from colors[k]. An empty
     * input gives an empty array, and a null input throws NullPointerException when its length is
     * read.
     */
    public static Color2[] toColors(final int[] colors) {
        final Color2[] base = new Color2[colors.length];
        for (int k = 0; k < colors.length; ++k) {
            base[k] = toColor(colors[k]);
        }
        return base;
    }
    
    public static Matrix convertMatrix(final TransformMatrix matrixData) {
        // The arguments go in the order M11, M12, M21, M22, Dx, Dy, which are the six elements of
        // a 2-D affine matrix.
        return new Matrix(matrixData.getM11(), matrixData.getM12(), matrixData.getM21(), matrixData.getM22(), matrixData.getDx(), matrixData.getDy());
    }
    
    /**
     * Converts an EMF+ font.
     *
     * @param fontData The EMF+ font object.
     * @param usePageUnit Flag passed on to the created font.
     * @return Returns the font of GDI+ type.
     */
    public static BarcodeFont convertFont(final Label fontData, final boolean usePageUnit) {
        // Text, weight, left and top come from the label; the fixed byte 1 and usePageUnit are
        // passed as the last two arguments.
        return new BarcodeFont(fontData.getText(), fontData.getWeight(), fontData.getLeft(), fontData.getTop(), (byte)1, usePageUnit);
    }
    
    /**
     * Converts image attributes.
     *
     * @param imageAttributesData The EMF+ image attributes.
     * @return Returns image attributes of GDI+ type.
     */
    public static ImageEffects convertImageAttributes(final Settings imageAttributesData) {
        final ImageEffects imageAttributes = new ImageEffects();
        // getStyle is used twice: as the adjustment value, and to make the boolean argument true
        // only when it equals 4. getSpacing is read as a packed ARGB color.
        imageAttributes.setAdjustment(imageAttributesData.getStyle(), Color2.fromArgb(imageAttributesData.getSpacing()), imageAttributesData.getStyle() == 4);
        return imageAttributes;
    }
    
    /**
     * Converts string format.
     *
     * @param stringFormatData The EMF+ string format.
     * @return Returns string format of GDI+ type.
     */
    public static StringFormat convertStringFormat(final Header2 stringFormatData) {
        // When all seven compared fields match the generic typographic format, that format is the
        // starting object; otherwise a default StringFormat is used. The setters below then apply
        // the input values on top of whichever was chosen.
        final StringFormat stringFormat = isDefaultStringFormat(stringFormatData) ? StringFormat.createGenericTypographic() : new StringFormat();
        stringFormat.setMargins(stringFormatData.getDepth(), stringFormatData.getLength());
        // Tab stops are set only when the geometry has weights. getGeometry must be non-null,
        // because it is also dereferenced at the ranges step.
        if (stringFormatData.getGeometry().getWeights() != null) {
            stringFormat.setTabStops(stringFormatData.getScale(), stringFormatData.getGeometry().getWeights());
        }
        stringFormat.setHotkeyPrefix(stringFormatData.getFlags());
        stringFormat.setLineAlignment(stringFormatData.getStride());
        // Character ranges come from the geometry segments; null segments give a zero-length array
        // through convertPoints.
        stringFormat.setRanges(convertPoints(stringFormatData.getGeometry().getSegments()));
        stringFormat.setAlignment(stringFormatData.getColumns());
        // getTimestamp is narrowed to int before it is used as the format flags.
        stringFormat.setFormatFlags((int)stringFormatData.getTimestamp());
        stringFormat.setTrimming(stringFormatData.getChecksum());
        return stringFormat;
    }
    
    /**
     * Builds a fresh generic typographic format on every call and compares seven fields with ==;
     * the result is true only if all seven match.
     */
    private static boolean isDefaultStringFormat(final Header2 stringFormatData) {
        final StringFormat stringFormat = StringFormat.createGenericTypographic();
        return stringFormatData.getTimestamp() == stringFormat.getFormatFlags() && stringFormatData.getColumns() == stringFormat.getAlignment() && stringFormatData.getStride() == stringFormat.getLineAlignment() && stringFormatData.getDepth() == stringFormat.getLeadingMargin() && stringFormatData.getLength() == stringFormat.getTrailingMargin() && stringFormatData.getFlags() == stringFormat.getHotkeyPrefix() && stringFormatData.getChecksum() == stringFormat.getTrimming();
    }
    
    /**
     * Maps each span to a Point3 of its start and end. A null array gives a zero-length array, so
     * the caller always gets an array, but a null element inside the array throws
     * NullPointerException.
     */
    private static Point3[] convertPoints(final Span[] points) {
        if (points == null) {
            return new Point3[0];
        }
        final Point3[] points2 = new Point3[points.length];
        for (int k = 0; k < points.length; ++k) {
            points2[k] = new Point3(points[k].getStart(), points[k].getEnd());
        }
        return points2;
    }
}
