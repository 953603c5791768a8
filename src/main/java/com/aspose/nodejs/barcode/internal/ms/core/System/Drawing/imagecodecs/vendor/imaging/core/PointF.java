package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 Represents an ordered pair of floating-point x- and y-coordinates that defines a point in a 2-D plane.
 */
@ApiAnnotation
public class PointF extends AnnotatedBase {
    /**
     Represents a new instance of the {@link PointF} class with member data left uninitialized.
     */
    private static final PointF EMPTY = new PointF();

    /**
     * Both coordinates are mutable, so a PointF handed to or returned from other code can change
     * afterwards; duplicate() gives an independent copy.
     */
    private float x;
    private float y;

    /**
     Represents a new instance of the {@link PointF} class with member data left uninitialized.
     */
    public PointF() {
        super();
    }

    /**
     Initializes a new instance of the {@link PointF} class with the specified coordinates.

     @param x The horizontal position of the point.
     @param y The vertical position of the point.
     */
    public PointF(float x, float y) {
        // Chains to the no-argument constructor before setting the fields, so any setup done there
        // also runs here.
        this();
        this.x = x;
        this.y = y;
    }

    /**
     Gets an empty {@link PointF} instance.

     @return The empty point.
     */
    public static PointF getEmpty() {
        // Returns a new copy of the shared instance, so a setter called on it does not change the
        // value later getEmpty() callers see.
        return EMPTY.duplicate();
    }

    /**
     Returns a value indicating whether this {@link PointF} is empty.

     @return true if both x and y are 0; otherwise false.
     */
    public boolean isEmpty() {
        // Uses float ==, so -0f counts as zero and a NaN coordinate makes the point non-empty.
        return this.x == 0f && this.y == 0f;
    }

    /**
     Gets the x-coordinate of the current {@link PointF} structure.

     @return The x-coordinate of the current {@link PointF} structure.
     */
    public float getX() {
        return this.x;
    }

    /**
     Sets the x-coordinate of the current {@link PointF} structure.

     @param value The x-coordinate of the current {@link PointF} structure.
     */
    public void setX(float value) {
        this.x = value;
    }

    /**
     Gets the y-coordinate of the current {@link PointF} structure.

     @return The y-coordinate of the current {@link PointF} structure.
     */
    public float getY() {
        return this.y;
    }

    /**
     Sets the y-coordinate of the current {@link PointF} structure.

     @param value The y-coordinate of the current {@link PointF} structure.
     */
    public void setY(float value) {
        this.y = value;
    }

    /**
     Translates a specified {@link PointF} by a given {@link SizeF}.

     @param point The {@link PointF} to translate.
     @param size The {@link SizeF} that specifies the width and height to add to point.
     @return The translated point.
     */
    public static PointF plus(PointF point, SizeF size) {
        // Works on copies of both arguments, so neither input is changed and the result is a new
        // PointF. A null argument throws NullPointerException.
        return add(point.duplicate(), size.copy());
    }

    /**
     * Translates a specified {@link PointF} by a given {@link Size}.
     *
     * @param point The {@link PointF} to translate.
     * @param size  The {@link Size} that specifies the width and height to add to point.
     * @return The translated point.
     */
    public static PointF plus(PointF point, Size size) {
        return add(point.duplicate(), size.copy());
    }

    /**
     Translates the specified {@link PointF} by the negative of a specified {@link SizeF}.

     @param point The {@link PointF} to translate.
     @param size The {@link SizeF} that specifies the width and height to subtract from point.
     @return The translated {@link PointF}.
     */
    public static PointF minus(PointF point, SizeF size) {
        return subtract(point.duplicate(), size.copy());
    }

    /**
     * Translates the specified {@link PointF} by the negative of a specified {@link Size}.
     *
     * @param point The {@link PointF} to translate.
     * @param size  The {@link Size} that specifies the width and height to subtract from point.
     * @return The translated {@link PointF}.
     */
    public static PointF minus(PointF point, Size size) {
        return subtract(point.duplicate(), size.copy());
    }

    /**
     Compares two {@link PointF} for equality.

     @param left left {@link PointF}.
     @param right right {@link PointF}.
     @return true if both coordinates are equal; otherwise false.
     */
    public static boolean coordinatesEqual(PointF left, PointF right) {
        // Plain float comparison with no type check: NaN never equals itself, and 0f equals -0f.
        return (left.getX() == right.getX()) && (left.getY() == right.getY());
    }

    /**
     Compares two {@link PointF} for no equality.

     @param left left {@link PointF}.
     @param right right {@link PointF}.
     @return true if any coordinate differs; otherwise false.
     */
    public static boolean coordinatesNotEqual(PointF left, PointF right) {
        return !coordinatesEqual(left, right);
    }

    /**
     Translates a specified {@link PointF} by a given {@link Size}.

     @param point The {@link PointF} to translate.
     @param size The {@link Size} that specifies the width and height to add to point.
     @return The translated point.
     */
    public static PointF add(PointF point, Size size) {
        return new PointF(point.getX() + size.getWidth(), point.getY() + size.getHeight());
    }

    /**
     Translates the specified {@link PointF} by the negative of a specified {@link Size}.

     @param point The {@link PointF} to translate.
     @param size The {@link Size} that specifies the width and height to subtract from point.
     @return The translated {@link PointF}.
     */
    public static PointF subtract(PointF point, Size size) {
        return new PointF(point.getX() - size.getWidth(), point.getY() - size.getHeight());
    }

    /**
     Translates a specified {@link PointF} by a given {@link SizeF}.

     @param point The {@link PointF} to translate.
     @param size The {@link SizeF} that specifies the width and height to add to point.
     @return The translated point.
     */
    public static PointF add(PointF point, SizeF size) {
        return new PointF(point.getX() + size.getWidth(), point.getY() + size.getHeight());
    }

    /**
     Translates the specified {@link PointF} by the negative of a specified {@link SizeF}.

     @param point The {@link PointF} to translate.
     @param size The {@link SizeF} that specifies the width and height to subtract from point.
     @return The translated {@link PointF}.
     */
    public static PointF subtract(PointF point, SizeF size) {
        return new PointF(point.getX() - size.getWidth(), point.getY() - size.getHeight());
    }

    /**
     Compares a {@link PointF} with this {@link PointF} for equality.

     @param o The {@link PointF} to compare.
     @return true if the coordinates of the two {@link PointF} are equal; otherwise false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PointF)) return false;

        // Compares coordinates with float ==, as coordinatesEqual does, and also requires the type
        // relation checked below; a null or non-PointF argument returns false.
        PointF that = ((PointF) o).duplicate();
        return (that.getX() == this.getX()) && (that.getY() == this.getY())
                && TypeUtils.getType(that).isAssignableFrom(TypeUtils.getType(this));
    }

    @Override
    public int hashCode() {
        // Each coordinate is truncated toward zero, x fills the upper 16 bits and the low 16 bits
        // of y fill the rest. Example: (2.7, -1.5) gives 2 << 16 | (-1 & 65535) = 131072 | 65535 =
        // 196607. Points that differ only in their fractions share a hash.
        return (int) this.x << 16 | (int) this.y & 65535;
    }

    @Override
    public String toString() {
        // Formats with the current culture, so the number text can differ by locale.
        return StringUtil.formatWith(CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}}}", new Object[]{this.x, this.y});
    }

    /**
     Copies contents of this {@link PointF} to the destination object.

     @param dst The destination {@link PointF} object.
     */
    public void copyTo(PointF dst) {
        // Overwrites dst in place; a null dst throws NullPointerException.
        dst.x = this.x;
        dst.y = this.y;
    }

    /**
     Creates a new object that is a copy of the current instance.

     @return A new object that is a copy of this instance.
     */
    public PointF duplicate() {
        PointF loc = new PointF();
        this.copyTo(loc);
        return loc;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     *
     * @return A new object that is a copy of this instance.
     */
    @Override
    public Object clone() {
        return this.duplicate();
    }

    /**
     Indicates whether the values of two {@link PointF} objects are equal.

     @param left A {@link PointF} to compare.
     @param right A {@link PointF} to compare.
     @return true if left and right are equal; otherwise, false.
     */
    public static boolean areEqual(PointF left, PointF right) {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object dst) {
        // A dst that is not a PointF throws ClassCastException.
        this.copyTo((PointF) dst);
    }
}
