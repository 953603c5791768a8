package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Base for brushes that also act as AWT Paint objects. It owns a local transform, handed out as
 * copies, and a disposal flag that subclasses set through markDisposed.
 */
public abstract class Brush2 implements Disposable, Disposable2, Paint, Cloneable {
    public abstract Paint toPaint();

    /**
     * Folds the brush transform into xform, then delegates to toPaint(). A subclass whose toPaint
     * returns this must override this method, or the call recurses without end.
     */
    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        // Only an invertible transform is applied; setTransform and multiplyTransform already
        // refuse non-invertible matrices.
        if (getTransform().isInvertible()) {
            Matrix.multiply(xform, transform.getTransform(), 1);
        }

        return toPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public abstract int getTransparency();

    public abstract Object deepClone();

    /**
     * setDisposed does nothing here, so this method leaves isDisposed false. Subclasses that track
     * disposal call markDisposed instead.
     */
    @Override
    public void dispose() {
        setDisposed(true);
    }

    protected void setDisposed(boolean value) {

    }

    /**
     * Object.clone would share the transform field, so the clone gets its own copy; otherwise
     * transforming one brush would also move the other.
     */
    protected Brush2 copy() {
        Brush2 copy = (Brush2) cloneBrush();

        copy.transform = transform.copy();

        return copy;
    }

    /**
     * Gets a copy of the geometric transformation for this brush.
     *
     * @return A {@link Matrix} object that represents the geometric transformation for this brush.
     */
    public Matrix getTransform() {
        // Returns a copy, so changing the result does not affect this brush; use setTransform to
        // change it.
        return transform.copy();
    }

    /**
     * Sets a copy of the geometric transformation for this brush.
     *
     * @param matrix A {@link Matrix} object that represents the geometric transformation for this brush.
     */
    public void setTransform(Matrix matrix) {
        // Null and non-invertible matrices are rejected before anything changes. The values are
        // then written into the existing matrix object rather than replacing it.
        if (matrix == null) {
            throw new ArgumentNullException("Value cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value is not valid");
        }

        matrix.copyTo(transform);
    }

    /**
     * Translates the local geometric transformation of this brush by the
     * specified amounts.
     *
     * @param dx    The value of the translation in x.
     * @param dy    The value of the translation in y.
     */
    protected void translate(float dx, float dy) {
        translateWithOrder(dx, dy, 0);
    }

    /**
     * Translates the local geometric transformation of this brush by the
     * specified amounts in the specified order.
     *
     * @param dx    The value of the translation in x.
     * @param dy    The value of the translation in y.
     * @param order The order (prepend or append) in which to apply the translation.
     */
    protected void translateWithOrder(float dx, float dy, int order) {
        transform.translate(dx, dy, order);
    }

    /**
     * Resets the Transform property of this brush to identity.
     */
    protected void resetTransform() {
        transform.setIdentity();
    }

    /**
     * Rotates the local geometric transformation of this brush by the specified
     * amount. This method prepends the rotation to the transformation.
     *
     * @param angle The angle of rotation.
     */
    protected void rotate(float angle) {
        rotateWithOrder(angle, 0);
    }

    /**
     * Rotates the local geometric transformation of this brush by the specified
     * amount in the specified order.
     *
     * @param angle The angle of rotation
     * @param order The order (prepend or append) in which to apply the rotation.
     */
    protected void rotateWithOrder(float angle, int order) {
        transform.rotate(angle, order);
    }

    /**
     * Scales the local geometric transformation of this brush by the specified
     * amounts. This method prepends the scaling matrix to the transformation.
     *
     * @param sx The scale factor along the x-axis.
     * @param sy The scale factor along the y-axis.
     */
    protected void scale(float sx, float sy) {
        scaleWithOrder(sx, sy, 0);
    }

    /**
     * Scales the local geometric transformation of this brush by the specified
     * amounts in the specified order.
     *
     * @param sx    The scale factor along the x-axis
     * @param sy    The scale factor along the y-axis
     * @param order The order (prepend or append) in which to apply the scale.
     */
    protected void scaleWithOrder(float sx, float sy, int order) {
        transform.scale(sx, sy, order);
    }

    /**
     * Prepends the specified matrix to the geometric transformation of this brush.
     *
     * @param matrix A {@link Matrix} object that represents the transformation to prepend.
     */
    public void prependTransform(Matrix matrix) {
        multiplyTransform(matrix, 0);
    }

    /**
     * Multiplies the matrix that represents the local geometric transformation
     * of this brush by another matrix in a specified order.
     *
     * @param matrix A {@link Matrix} object by which to multiply the geometric transformation.
     * @param order  The order (prepend or append) in which to multiply the two matrices.
     */
    protected void multiplyTransform(Matrix matrix, int order) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }

        Matrix copy = matrix.copy();
        // Order 0 puts the argument on the left of the product (argument x current); any other
        // value puts it on the right (current x argument).
        if (order == 0) {
            copy.getTransform().concatenate(transform.getTransform());
            transform.getTransform().setTransform(copy.getTransform());
        } else {
            transform.getTransform().concatenate(copy.getTransform());
        }
    }

    /**
     * The class implements Cloneable, so Object.clone is expected to succeed. The checked
     * exception is still wrapped in IllegalStateException.
     */
    protected Object cloneBrush() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw (new IllegalStateException(ex));
        }
    }

    protected boolean isDisposed() {

        return disposed;
    }

    protected void markDisposed() {

        this.disposed = true;
    }

    /**
     * Starts as a new Matrix and is replaced only in copy(); setTransform writes into it.
     */
    private Matrix transform = new Matrix();

    /**
     * Disposal flag read by isDisposed and set only by markDisposed; dispose in this class never
     * changes it.
     */
    protected boolean disposed = false;
}
