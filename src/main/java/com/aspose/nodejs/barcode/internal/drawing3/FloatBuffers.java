package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;

/**
 * A blend of a gradient: primary holds the positions along the gradient (0 to 1) and secondary
 * the factors at those positions. A locked blend takes new arrays only through the unchecked
 * setters.
 */
public final class FloatBuffers {
    private float[] primary;
    private float[] secondary;
    boolean locked;

    public FloatBuffers() {
        this(1);
    }

    public FloatBuffers(int count) {
        primary = new float[count];
        secondary = new float[count];
    }

    public void lock() {
        locked = true;
    }

    private void checkUnlocked() {
        if (locked)
            throw new InvalidOperationException("The blend is locked.");
    }

    public float[] getPrimary() {
        return primary;
    }

    public void setPrimary(float[] value) {
        checkUnlocked();
        primary = value;
    }

    public void setPrimaryUnchecked(float[] value) {
        primary = value;
    }

    public float[] getSecondary() {
        return secondary;
    }

    public void setSecondary(float[] value) {
        checkUnlocked();
        secondary = value;
    }

    public void setSecondaryUnchecked(float[] value) {
        secondary = value;
    }
}
