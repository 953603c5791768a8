package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

@ApiAnnotation
public class SizeF extends AnnotatedBase {
    ///
    /// Stores the empty size.
    ///
    /// <value></value>
    /// A <see cref="SizeF"/> with no height or width.
    private static final SizeF empty = new SizeF();
    private float width;
    private float height;

    public SizeF() {
    }

    /**
     * Copies both fields, so later changes to size do not reach this instance.
     */
    public SizeF(SizeF size) {
        width = size.width;
        height = size.height;
    }

    ///
    /// Initializes a new instance of the <see cref="SizeF"/> structure from
    /// the specified <see cref="PointF"/> structure.
    ///
    /// <param name="pt">The <see cref="PointF"/> structure from which to initialize this <see cref="SizeF"/> structure.</param>
    public SizeF(PointF pt) {
        width = pt.getX();
        height = pt.getY();
    }

    ///
    /// Initializes a new instance of the <see cref="SizeF"/> structure from the specified dimensions.
    ///
    /// <param name="width">The width component of the new <see cref="SizeF"/>.</param>
    /// <param name="height">The height component of the new <see cref="SizeF"/>.</param>
    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    ///
    /// Stores the empty size.
    ///
    /// <value></value>
    /// A <see cref="SizeF"/> with no height or width.
    public static SizeF getEmpty() {
        return empty.copy();
    }

    ///
    /// Means that the size is empty.
    ///
    public boolean isEmpty() {
        // -0.0F compares equal to 0.0F, so (-0.0, 0.0) is empty; a NaN width or height is never
        // empty.
        if (width != 0.0F) {
            return false;
        }

        return height == 0.0F;
    }

    ///
    /// The width coordinate of the size.
    ///
    public float getWidth() {
        return width;
    }

    /**
     * Sets the Width of the Size
     */
    public void setWidth(float value) {
        width = value;
    }

    ///
    /// The height coordinate of the size.
    ///
    public float getHeight() {
        return height;
    }

    /**
     * Sets the Height of the Size
     */
    public void setHeight(float value) {
        height = value;
    }

    /// Adds the width and height of one SizeF structure to the
    /// width and height of another SizeF structure.
    public static SizeF add(SizeF sz1, SizeF sz2) {
        return addSizes(sz1.copy(), sz2.copy());
    }

    /// Subtracts the width and height of one <see cref="SizeF"/> from another.
    public static SizeF subtract(SizeF sz1, SizeF sz2) {
        return subtractSizes(sz1.copy(), sz2.copy());
    }

    /// Tests whether two <see cref="SizeF"/> objects have equal width and height.
    public static boolean areEqual(SizeF sz1, SizeF sz2) {
        // Plain float comparison without a type check, so unlike equals it accepts subclasses; NaN
        // never compares equal.
        if (sz1.getWidth() != sz2.getWidth()) {
            return false;
        }

        return sz1.getHeight() == sz2.getHeight();
    }

    /// Tests whether two <see cref="SizeF"/> objects differ in width or height.
    ///
    public static boolean areNotEqual(SizeF sz1, SizeF sz2) {
        return !areEqual(sz1, sz2);
    }

    ///
    /// Converts the <see cref="SizeF"/> to a <see cref="PointF"/>.
    ///
    public static PointF toPointF(SizeF size) {
        return new PointF(size.getWidth(), size.getHeight());
    }

    /// Adds the width and height of one <see cref="SizeF"/> to the width and height of another <see cref="SizeF"/>.
    public static SizeF addSizes(SizeF sz1, SizeF sz2) {
        // Float sums round to the nearest float, e.g. 16777216f + 1f stays 16777216f.
        return new SizeF(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    ///
    /// Subtracts the width and height of a <see cref="SizeF"/> from the width and height of another <see cref="SizeF"/>.
    ///
    public static SizeF subtractSizes(SizeF sz1, SizeF sz2) {
        return new SizeF(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    public PointF toPointF() {
        return toPointF(this);
    }

    public Size toSize() {
        // Truncates toward zero through Size.truncate: (2.9, -1.7) gives (2, -1).
        return Size.truncate(this.copy());
    }

    /// <summary>
    /// Tests to see whether the specified object is a <see cref="SizeF"/> with the same dimensions
    /// and type as this <see cref="SizeF"/>.
    /// </summary>
    @Override
    public boolean equals(Object pObject) {
        if (!(pObject instanceof SizeF)) {
            return false;
        }

        SizeF tempSz = ((SizeF) pObject).copy();
        // Also requires the same runtime type, so a subclass with identical dimensions is not
        // equal. A NaN dimension makes a size unequal to itself.
        return tempSz.getWidth() == this.getWidth() && tempSz.getHeight() == this.getHeight()
                && TypeUtils.getType(tempSz).isSameType(TypeUtils.getType(this));
    }

    /// <summary>
    /// Returns a hash code.
    /// </summary>
    @Override
    public int hashCode() {
        // Each dimension is truncated before the XOR, so widths 2.3 and 2.9 hash alike; equal
        // sizes always hash alike.
        return (int) width ^ (int) height;
    }

    /// <summary>
    /// Creates a human-readable string that represents this <see cref="SizeF"/>.
    /// </summary>
    @Override
    public String toString() {
        // Each value is formatted for the current culture, so the decimal separator varies by
        // locale.
        return StringUtil.concatAll("{Width=", FloatComparer.format(width, CultureInfo.getCurrentCulture()), ", Height=",
                FloatComparer.format(height, CultureInfo.getCurrentCulture()), "}");
    }

    public void copyTo(SizeF dest) {
        dest.width = width;
        dest.height = height;
    }

    public SizeF copy() {
        SizeF dest = new SizeF();
        copyTo(dest);
        return dest;
    }


    @Override
    public Object clone() {
        return copy();
    }

    public static boolean isEqual(SizeF lhs, SizeF rhs) {
        return lhs.equals(rhs);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object p0) {
        // Throws ClassCastException when p0 is not a SizeF.
        copyTo((SizeF) p0);
    }

}
