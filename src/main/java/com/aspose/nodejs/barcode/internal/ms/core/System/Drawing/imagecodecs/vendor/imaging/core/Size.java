package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

///
/// Stores an ordered pair of integers, which specify a
/// height and width.
///
@ApiAnnotation
public class Size extends AnnotatedBase {
    static final String format = "{{Width={0}, Height={1}}}";


    private static final Size empty = new Size();
    private int width;
    private int height;

    public Size() {
    }

    ///
    /// Initializes a new instance of the <see cref="Size"/> structure from
    /// the specified <see cref="IntPoint"/> structure.
    ///
    /// <param name="pt">The <see cref="IntPoint"/> structure from which to initialize this <see cref="Size"/> structure.</param>
    public Size(IntPoint pt) {
        // X becomes width and Y becomes height.
        width = pt.getX();
        height = pt.getY();
    }

    ///
    /// Initializes a new instance of the <see cref="Size"/> structure from the specified dimensions.
    ///
    /// <param name="width">The width component of the new <see cref="Size"/>.</param>
    /// <param name="height">The height component of the new <see cref="Size"/>.</param>
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    ///
    /// Stores the empty size.
    ///
    /// <value></value>
    /// A <see cref="Size"/> with no height or width.
    public static Size getEmpty() {
        return empty.copy();
    }

    ///
    /// Means that the size is empty.
    ///
    public boolean isEmpty() {
        // Empty only when both are zero, so a negative size such as (-1, 0) is not empty.
        if (width != 0) {
            return false;
        }

        return height == 0;
    }

    ///
    /// The width coordinate of the size.
    ///
    public int getWidth() {
        return width;
    }

    /**
     * Sets the Width of the Size
     */
    public void setWidth(int value) {
        width = value;
    }

    ///
    /// The height coordinate of the size.
    ///
    public int getHeight() {
        return height;
    }

    /**
     * Sets the Height of the Size
     */
    public void setHeight(int value) {
        height = value;
    }

    public static SizeF toSizeF(Size p) {
        return new SizeF(p.getWidth(), p.getHeight());
    }

    /// Adds the width and height of one Size structure to the
    /// width and height of another Size structure.
    public static Size add(Size sz1, Size sz2) {
        // The arguments are copied before delegating, so neither input is changed.
        return addSizes(sz1.copy(), sz2.copy());
    }

    /// Subtracts the width and height of one <see cref="Size"/> from another.
    public static Size subtract(Size sz1, Size sz2) {
        return subtractSizes(sz1.copy(), sz2.copy());
    }

    /// Tests whether two <see cref="Size"/> objects have equal width and height.
    public static boolean areEqual(Size sz1, Size sz2) {
        if (sz1.getWidth() != sz2.getWidth()) {
            return false;
        }

        return sz1.getHeight() == sz2.getHeight();
    }

    /// Tests whether two <see cref="Size"/> objects differ in width or height.
    ///
    public static boolean areNotEqual(Size sz1, Size sz2) {
        return !areEqual(sz1, sz2);
    }

    ///
    /// Converts the <see cref="Size"/> to a <see cref="IntPoint"/>.
    ///
    public static IntPoint toPoint(Size size) {
        return new IntPoint(size.getWidth(), size.getHeight());
    }

    /// Adds the width and height of one <see cref="Size"/> to the width and height of another <see cref="Size"/>.
    public static Size addSizes(Size sz1, Size sz2) {
        // int overflow wraps silently, e.g. Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
        return new Size(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    ///
    /// Rounds a <see cref="SizeF"/> up to the next integer value, and returns the result
    /// as a <see cref="Size"/>.
    ///
    public static Size ceiling(SizeF value) {
        // The (int) cast clamps results outside the int range to Integer.MIN_VALUE or MAX_VALUE,
        // and turns NaN into 0.
        return new Size((int) (MathHelper.ceiling((double) value.getWidth())),
                (int) (MathHelper.ceiling((double) value.getHeight())));
    }

    ///
    /// Subtracts the width and height of a <see cref="Size"/> to the width and height of another <see cref="Size"/>.
    ///
    public static Size subtractSizes(Size sz1, Size sz2) {
        return new Size(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    ///
    /// Truncates the fractional portion of a <see cref="SizeF"/> and returns the resulting
    /// <see cref="Size"/>.
    ///
    public static Size truncate(SizeF value) {
        // The cast goes toward zero: 2.9 gives 2 and -1.7 gives -1.
        return new Size((int) value.getWidth(), (int) value.getHeight());
    }

    ///
    /// Rounds a <see cref="SizeF"/> to the nearest integer value, and returns the result
    /// as a <see cref="Size"/>.
    ///
    public static Size round(SizeF value) {
        return new Size((int) (MathHelper.roundToEven((double) value.getWidth())),
                (int) (MathHelper.roundToEven((double) value.getHeight())));
    }

    /// <summary>
    /// Tests to see whether the specified object is a <see cref="Size"/> with the same dimensions
    /// as this <see cref="Size"/>.
    /// </summary>
    @Override
    public boolean equals(Object pObject) {
        if (!(pObject instanceof Size)) {
            return false;
        }

        // Compares width and height only, so a subclass instance with the same dimensions is
        // equal.
        Size tempSz = ((Size) pObject).copy();
        return tempSz.width == this.width && tempSz.height == this.height;
    }

    /// <summary>
    /// Returns a hash code.
    /// </summary>
    @Override
    public int hashCode() {
        // Swapped dimensions collide: (3, 5) and (5, 3) both hash to 6. This stays consistent with
        // equals.
        return width ^ height;
    }

    /// <summary>
    /// Creates a human-readable string that represents this <see cref="Size"/>.
    /// </summary>
    @Override
    public String toString() {
        return StringUtil.formatWith(CultureInfo.getCurrentCulture(), format, width, height);
    }

    /**
     * copyTo overwrites dest's fields; copy and both clone forms return a new Size.
     */
    public void copyTo(Size dest) {
        dest.width = width;
        dest.height = height;
    }

    public Size copy() {
        Size dest = new Size();
        copyTo(dest);
        return dest;
    }


    @Override
    public Object clone() {
        return copy();
    }

    public static boolean isEqual(Size lhs, Size rhs) {
        return lhs.equals(rhs);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object p0) {
        // Throws ClassCastException when p0 is not a Size.
        copyTo((Size) p0);
    }

}
