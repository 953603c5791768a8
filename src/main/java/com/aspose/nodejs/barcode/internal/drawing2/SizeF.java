package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.background.Threadsafe;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.awt.geom.Dimension2D;

/**
 * Stores an ordered pair of floating-point numbers, typically the width and height of a rectangle.
 */
@ApiAnnotation
public class SizeF extends AnnotatedBase {

    /**
     * Values are stored as doubles and narrowed to float on read.
     */
    private Dimension2D size = new com.aspose.nodejs.barcode.internal.geometry.FloatDimension(0, 0);

    /**
     * An empty <see cref="SizeF"/>.
     */
    public static SizeF Empty = new SizeF();

    /**
     * Initializes a new instance
     */
    public SizeF() {
    }

    /**
     * Adds the width and height of one <see cref="Size"/> structure to the width and height of another <see cref="Size"/> structure.
     * @param sz1 The first <see cref="Size"/> structure to add.
     * @param sz2 The second <see cref="Size"/> structure to add.
     * <value>
     * The <see cref="Size"/> that is the sum
     * </value>
     */
    public static SizeF add(SizeF sz1, SizeF sz2) {
        return new SizeF((sz1.getWidth() + sz2.getWidth()), (sz1.getHeight() + sz2.getHeight()));
    }

    /**
     * Tests to see whether two <see cref="Size"/> structures are equal.
     * @param sz1 The <see cref="Size"/> structure on the left side of the equality operator.
     * @param sz2 The <see cref="Size"/> structure on the right of the equality operator.
     * @return
     */
    public static boolean isEqual(SizeF sz1, SizeF sz2) {
        // Exact float comparison, so sizes that differ only by rounding error are unequal.
        return ((sz1.getWidth() == sz2.getWidth()) && (sz1.getHeight() == sz2.getHeight()));
    }

    /**
     * Tests to see whether two <see cref="Size"/> structures are not equal.
     * @param sz1 The <see cref="Size"/> structure on the left side of the inequality operator.
     * @param sz2 The <see cref="Size"/> structure on the right of the inequality operator.
     * @return
     * This operator returns true if the two <see cref="Size"/> values are unequal.
     * </returns>
     */
    public static boolean isNotEqual(SizeF sz1, SizeF sz2) {
        return ((sz1.getWidth() != sz2.getWidth()) || (sz1.getHeight() != sz2.getHeight()));
    }

    /**
     * Subtracts the width and height of one <see cref="Size"/> structure from the width and height of another
     * <see cref="Size"/>( structure.
     * @param sz1 The <see cref="Size"/> structure on the left side of the subtraction operator.
     * @param sz2 The <see cref="Size"/> structure on the right side of the subtraction operator.
     * @return
     * The <see cref="Size"/> structure that is a result of the subtraction operation.
     * </returns>
     */
    public static SizeF subtract(SizeF sz1, SizeF sz2) {
        return new SizeF((sz1.getWidth() - sz2.getWidth()), (sz1.getHeight() - sz2.getHeight()));
    }

    /**
     * Converts a <see cref="SizeF"/>( structure to a <see cref="PointF"/> structure.
     * @param p The <see cref="SizeF"/>( structure to convert.
     * @return
     */
    public static PointF toPointF(SizeF p) {
        return new PointF(p.getWidth(), p.getHeight());
    }

    /**
     * Initializes a new instance of the <see cref="SizeF"/>( class from the specified <see cref="PointF"/> structure.
     * @param pt The <see cref="PointF"/> structure from which the <see cref="Size"/> structure is initialized.
     */
    public SizeF(PointF pt) {
        // x becomes the width and y becomes the height.
        this.size.setSize(pt.getX(), pt.getY());
    }

    /**
     * Initializes a new instance from a <see cref="SizeF"/>( value.
     *
     * @param parent
     */
    public SizeF(SizeF parent) {
        this.size.setSize(parent.getWidth(), parent.getHeight());
    }

    /**
     * Initializes a new instance from a <see cref="Dimension2D"/> instance.
     *
     * @param d
     */
    private SizeF(Dimension2D d) {
        // d itself backs the SizeF, so later changes to d show through.
        this.size = d;
    }

    /**
     * Initializes a new instance from two floats <see cref="Width"/> and <see cref="Height"/>
     *
     * @param width
     * @param height
     */
    public SizeF(float width, float height) {
        this.size.setSize(width, height);
    }

    /**
     * Tests whether all numeric properties of this <see cref="SizeF"/>have values of zero.
     */
    @Threadsafe(threadsafe = false)
    public boolean isEmpty() {
        return ((this.getWidth() == 0.0) && (this.getHeight() == 0.0));
    }

    public float getWidth() {
        return ((float) this.size.getWidth());
    }

    public void setWidth(float value) {
        // Keeps the current height by passing it back to setSize.
        this.size.setSize(value, this.size.getHeight());
    }

    public float getHeight() {
        return ((float) this.size.getHeight());
    }

    public void setHeight(float value) {
        this.size.setSize(this.size.getWidth(), value);
    }

    @Override
    public int hashCode() {
        // Parts are truncated before XOR, so 2.3x4.9 and 2.0x4.0 both hash to 6. Equal sizes still
        // hash equally.
        return ((int) this.getWidth() ^ (int) this.getHeight());
    }

    /**
     * Converts this <see cref="SizeF"/>to a <see cref="PointF"/>.
     */
    public PointF asPointF() {
        return new PointF(((float) this.size.getWidth()), ((float) this.size.getHeight()));
    }

    public Size toSize() {
        // Truncates toward zero like Size.truncate, so -1.5 becomes -1.
        int w = (int) this.getWidth();
        int h = (int) this.getHeight();
        return new Size(w, h);
    }

    /**
     * Converts this <see cref="SizeF"/>to a human readable string.
     */
    @Override
    public String toString() {
        // Numbers are formatted with the current culture, so the text depends on it.
        return StringUtil.format("{{Width={0}, Height={1}}}", FloatComparer.format(this.getWidth(), CultureInfo.getCurrentCulture()), FloatComparer.format(this.getHeight(), CultureInfo.getCurrentCulture()));
    }

    /**
     * Gives the same result as add.
     */
    public static SizeF sum(SizeF s1, SizeF s2) {
        return new SizeF(s1.getWidth() + s2.getWidth(), s1.getHeight() + s2.getHeight());
    }

    public static SizeF difference(SizeF s1, SizeF s2) {
        return new SizeF(s1.getWidth() - s2.getWidth(), s1.getHeight() - s2.getHeight());
    }

    public static SizeF fromDimension2D(Dimension2D d) {
        if (d == null)
            return new SizeF(0.0f, 0.0f);
        return new SizeF(d);
    }

    public static Dimension2D toDimension2D(SizeF s) {
        if (s == null)
            return null;
        // Returns the backing Dimension2D itself, so changes through it alter the SizeF.
        return s.size;
    }

    public void copyTo(SizeF value) {
        value.setWidth(this.getWidth());
        value.setHeight(this.getHeight());
    }

    public SizeF copy() {
        // A new SizeF owns a new backing dimension, so setters on the clone never affect this
        // instance.
        SizeF clone = new SizeF();
        this.copyTo(clone);
        return clone;
    }

    /**
     * Creates a shallow copy of the current object.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean hasSameSize(SizeF other) {
        return other.getWidth() == this.getWidth() && other.getHeight() == this.getHeight();
    }

    /**
     * Compares two objects.
     * @param obj
     * An object to compare with this object.
     * </param>
     * @return
     * {@code true} if the current object is equal to the <paramref name="obj"/> parameter; otherwise, {@code false}.
     * </returns>
     */
    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj))
            return false;
        if (TypeUtils.areSame(this, obj))
            return true;
        // Subclass instances compare equal when width and height match.
        if (!(obj instanceof SizeF))
            return false;
        return hasSameSize((SizeF) obj);
    }

    /**
     * Check two objects equality.
     *
     * @param obj1
     * @param obj2
     * @return
     */
    public static boolean same(SizeF obj1, SizeF obj2) {
        // obj1 must not be null.
        return obj1.equals(obj2);
    }

    /**
     * Make a clone of the object.
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Copies this object's values into the given object.
     */
    @Override
    public void CloneTo(Object value) {
        this.copyTo((SizeF) value);
    }

}
