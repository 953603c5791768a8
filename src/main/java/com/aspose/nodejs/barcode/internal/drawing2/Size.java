package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.background.Threadsafe;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.awt.Dimension;

/**
 * Stores an ordered pair of integers, which specify a <see cref="Size"/>height and width.<br>
 */
@ApiAnnotation
public class Size extends AnnotatedBase {

    /**
     * Each instance owns its own Dimension unless it was built by fromDimension.
     */
    private Dimension size = new Dimension(0, 0);

    /**
     * This is a shared instance with setters. Take copy() before changing a value derived from it.
     */
    public static Size Empty = new Size();

    /**
     * Initializes a new instance
     */
    public Size() {
    }

    /**
     * Converts the specified <see cref="SizeF"/> structure to a <see cref="Size"/> structure by rounding the values
     * of the <see cref="SizeF"/> structure to the next higher integer values.
     *
     * @param value The <see cref="SizeF"/> structure to convert.
     * @return
     */
    public static Size ceiling(SizeF value) {
        // Math.ceil rounds upward for negatives too: 2.1 becomes 3 and -2.1 becomes -2.
        int w = ((int) Math.ceil(value.getWidth()));
        int h = ((int) Math.ceil(value.getHeight()));
        return new Size(w, h);
    }

    /**
     * Converts the specified <see cref="SizeF"/> structure to a <see cref="Size"/> structure by rounding the values
     * of the <see cref="SizeF"/> structure to the nearest integer values.
     *
     * @param value The <see cref="SizeF"/> structure to convert.
     * @return
     */
    public static Size round(SizeF value) {
        // Ties are resolved by MathHelper.roundToEven, not Math.round.
        int w = (int) MathHelper.roundToEven(value.getWidth());
        int h = (int) MathHelper.roundToEven(value.getHeight());
        return new Size(w, h);
    }

    /**
     * Converts the specified <see cref="SizeF"/> structure to a <see cref="Size"/> structure by truncating the values
     * of the <see cref="SizeF"/> structure to the next lower integer values.
     *
     * @param value The <see cref="SizeF"/> structure to convert.
     * @return
     */
    public static Size truncate(SizeF value) {
        // The int cast drops the fraction toward zero: 2.7 becomes 2 and -2.7 becomes -2.
        int w = ((int) value.getWidth());
        int h = ((int) value.getHeight());
        return new Size(w, h);
    }

    /**
     * Adds the width and height of one <see cref="Size"/> structure to the width and height of another <see cref="Size"/> structure.
     *
     * @param sz1 The first <see cref="Size"/> structure to add.
     * @param sz2 The second <see cref="Size"/> structure to add.
     * @return
     */
    public static Size add(Size sz1, Size sz2) {
        // Plain int arithmetic, so results wrap past Integer.MAX_VALUE.
        return new Size((sz1.getWidth() + sz2.getWidth()), (sz1.getHeight() + sz2.getHeight()));
    }

    /**
     * Tests to see whether two <see cref="Size"/> structures are equal.
     *
     * @param sz1 The <see cref="Size"/> structure on the left side of the equality operator.
     * @param sz2 The <see cref="Size"/> structure on the right of the equality operator.
     * @return
     */
    public static boolean isEqual(Size sz1, Size sz2) {
        return ((sz1.getWidth() == sz2.getWidth()) && (sz1.getHeight() == sz2.getHeight()));
    }

    /**
     * Tests to see whether two <see cref="Size"/> structures are not equal.
     *
     * @param sz1 The <see cref="Size"/> structure on the left side of the inequality operator.
     * @param sz2 The <see cref="Size"/> structure on the right of the inequality operator.
     * @return
     */
    public static boolean isNotEqual(Size sz1, Size sz2) {
        return ((sz1.getWidth() != sz2.getWidth()) || (sz1.getHeight() != sz2.getHeight()));
    }

    /**
     * Subtracts the width and height of one <see cref="Size"/> structure from the width and height of another
     * <see cref="Size"/>( structure.
     *
     * @param sz1 The <see cref="Size"/> structure on the left side of the subtraction operator.
     * @param sz2 The <see cref="Size"/> structure on the right side of the subtraction operator.
     * @return
     */
    public static Size subtract(Size sz1, Size sz2) {
        return new Size((sz1.getWidth() - sz2.getWidth()), (sz1.getHeight() - sz2.getHeight()));
    }

    /**
     * Converts a <see cref="Size"/> structure to a <see cref="Point2"/> structure.
     *
     * @param p The <see cref="Size"/> structure to be converted.
     * @return
     */
    public static Point2 toSizeD(Size p) {
        // Width maps to x and height maps to y.
        return new Point2(p.getWidth(), p.getHeight());
    }

    /**
     * Converts the specified <see cref="Size"/> structure to a <see cref="SizeF"/> structure.
     *
     * @param p The <see cref="Size"/> structure to be converted.
     * @return
     */
    public static SizeF toSizeF(Size p) {
        return new SizeF(p.getWidth(), p.getHeight());
    }

    /**
     * Initializes a new instance from a <see cref="Point2"/> value.
     *
     * @param pt
     */
    public Size(Point2 pt) {
        this.size = new Dimension(pt.getX(), pt.getY());
    }

    /**
     * Initializes a new instance from a <see cref="Dimension"/> instance
     *
     * @param d
     */
    private Size(Dimension d) {
        this.size = d;
    }

    /**
     * Initializes a new instance from two integers <see cref="Width"/> and <see cref="Height"/>
     *
     * @param width
     * @param height
     */
    public Size(int width, int height) {
        this.size = new Dimension(width, height);
    }

    /**
     * Tests whether all numeric properties of this <see cref="Size"/>have values of zero.
     */
    @Threadsafe(threadsafe = false)
    public boolean isEmpty() {
        // Both parts must be zero, so a 0x5 size is not empty.
        return ((this.getWidth() == 0) && (this.getHeight() == 0));
    }

    public int getWidth() {
        return (size.width);
    }

    public void setWidth(int value) {
        size.width = value;
    }

    public int getHeight() {
        return (size.height);
    }

    public void setHeight(int value) {
        size.height = value;
    }

    @Override
    public int hashCode() {
        // Equal sizes hash equally. Swapped sizes collide (3x5 and 5x3 both give 6), and every
        // square gives 0.
        return this.getWidth() ^ this.getHeight();
    }

    @Override
    public String toString() {
        return StringUtil.format("{{Width={0}, Height={1}}}", (this.getWidth()), (this.getHeight()));
    }

    /**
     * Gives the same result as add.
     */
    public static Size sum(Size s1, Size s2) {
        return new Size(s1.getWidth() + s2.getWidth(), s1.getHeight() + s2.getHeight());
    }

    public static Size difference(Size s1, Size s2) {
        return new Size(s1.getWidth() - s2.getWidth(), s1.getHeight() - s2.getHeight());
    }

    public static Size fromDimension(Dimension d) {
        // Null gives a 0x0 size. Otherwise d itself backs the Size, so later changes to d show
        // through.
        if (d == null)
            return new Size(0, 0);
        return new Size(d);
    }

    public static Dimension toDimension(Size s) {
        if (s == null)
            return null;
        // Returns the backing Dimension itself, so changes through it alter the Size.
        return s.size;
    }

    public void copyTo(Size value) {
        value.setWidth(this.getWidth());
        value.setHeight(this.getHeight());
    }

    public Size copy() {
        // The clone gets its own Dimension through the setters.
        Size clone = new Size();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean hasSameSize(Size other) {
        return other.getWidth() == getWidth() && other.getHeight() == getHeight();
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj))
            return false;
        if (TypeUtils.areSame(this, obj))
            return true;
        // Subclass instances compare equal when width and height match.
        if (!(obj instanceof Size))
            return false;
        return hasSameSize((Size) obj);
    }

    public static boolean same(Size obj1, Size obj2) {
        // obj1 must not be null.
        return obj1.equals(obj2);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value) {
        this.copyTo((Size) value);
    }

}
