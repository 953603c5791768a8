/*
 * Converts rectangles between the drawing and imaging core types by reading left, top, right and
 * bottom from the source and rebuilding the target with fromLTRB, so width and height follow from
 * those edges. The SystemArray overload accepts arrays of ImageCodec or FloatRectangle and passes
 * them to the typed overload. Each typed overload allocates a RectangleF array of the same length
 * and fills it in index order.
 */
package com.aspose.nodejs.barcode.internal.conversion;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RectangleConverter {
    /**
     * Converts a drawing Rect to an ImageCodec; toRectangle goes the other way with the same four
     * edges.
     */
    public static ImageCodec toBeRectangle(Rect rect) {
        return ImageCodec.fromLTRB(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    public static Rect toRectangle(ImageCodec rect) {
        return Rect.fromLTRB(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    public static RectangleF toRectangleF(FloatRectangle rect) {
        return RectangleF.fromLTRB(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    /**
     * The ImageCodec check runs first; an array of any other element type ends in
     * ArgumentException.
     */
    public static RectangleF[] toRectangleArray(SystemArray itemsArray) {
        ImageCodec[] beRectangles = TypeUtil.tryCast(SystemArray.toJavaArray(itemsArray), ImageCodec[].class);
        if (beRectangles != null) {
            return toRectangleArray(beRectangles);
        }
        FloatRectangle[] rectangleFs = TypeUtil.tryCast(SystemArray.toJavaArray(itemsArray), FloatRectangle[].class);
        if (rectangleFs != null) {
            return toRectangleArray(rectangleFs);
        }
        throw new ArgumentException(StringUtil.format("Support only {0} or {1} arrays.", new Object[]{TypeUtil.typeOf(ImageCodec.class).getName(), TypeUtil.typeOf(FloatRectangle.class).getName()}), "pointsArray");
    }

    public static RectangleF[] toRectangleArray(ImageCodec[] itemsArray) {
        RectangleF[] ret = (RectangleF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(RectangleF.class), itemsArray.length));
        for (int i = 0; i < itemsArray.length; i++) {
            // The converted rectangle is copied into the existing slot of ret rather than stored
            // as a new object, and the integer edges become floats.
            RectangleF.fromLTRB(itemsArray[i].getLeft(), itemsArray[i].getTop(), itemsArray[i].getRight(), itemsArray[i].getBottom()).copyTo(ret[i]);
        }
        return ret;
    }

    public static RectangleF[] toRectangleArray(FloatRectangle[] itemsArray) {
        RectangleF[] ret = (RectangleF[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeUtil.typeOf(RectangleF.class), itemsArray.length));
        for (int i = 0; i < itemsArray.length; i++) {
            RectangleF.fromLTRB(itemsArray[i].getLeft(), itemsArray[i].getTop(), itemsArray[i].getRight(), itemsArray[i].getBottom()).copyTo(ret[i]);
        }
        return ret;
    }
}
