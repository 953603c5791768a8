/*
 * Holds a flag and a label, with copying, cloning and value equality. copy and both clone methods
 * create a new instance and fill it through copyTo. equals compares both fields, so two separate
 * instances with equal values are equal.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

public class CopyableSettings extends AnnotatedBase {
    public boolean enabled;
    public String label;

    public void copyTo(CopyableSettings toDestination) {
        if (toDestination == null)
            toDestination = new CopyableSettings();
        toDestination.enabled = enabled;
        toDestination.label = label;
    }

    public CopyableSettings copy() {
        CopyableSettings copy = new CopyableSettings();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valuesEqual(CopyableSettings thatValue) {
        // enabled is compared with ==. The label goes through TypeUtils.areEqual rather than
        // String.equals.
        return (thatValue.enabled == enabled) && (TypeUtils.areEqual(thatValue.label, label));
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj))
            return false;
        if (TypeUtils.areSame(this, obj))
            return true;
        if (!(obj instanceof CopyableSettings))
            return false;
        return valuesEqual((CopyableSettings) obj);
    }

    /**
     * o1 must be non-null, because the call is made on it. A null o2 gives false, through the null
     * check in equals.
     */
    public static boolean equal(CopyableSettings o1, CopyableSettings o2) {
        return o1.equals(o2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // The cast throws ClassCastException when o is not a CopyableSettings.
        copyTo((CopyableSettings) o);
    }
}
