package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * A blend of a gradient: primary holds the positions along the gradient (0 to 1) and secondary
 * the factors at those positions.
 */
public final class FloatBuffers {
    private float[] primary;
    private float[] secondary;

    public FloatBuffers() {
        this(1);
    }

    public FloatBuffers(int count) {
        primary = new float[count];
        secondary = new float[count];
    }

    public float[] getPrimary() {
        return primary;
    }

    public void setPrimary(float[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        primary = value;
    }

    public void setPrimaryUnchecked(float[] value) {
        primary = value;
    }

    public float[] getSecondary() {
        return secondary;
    }

    public void setSecondary(float[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        secondary = value;
    }

    public void setSecondaryUnchecked(float[] value) {
        secondary = value;
    }
}
