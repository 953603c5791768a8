/*
 * Holds an on/off flag, an integer level and a text label. Copying, equality and hashing all use
 * exactly these three fields, so two settings that are equal by equals also share a hash code.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class ColorSetting extends AnnotatedBase {
    public boolean enabled;
    public int level;

    /**
     * Overwrites all three fields of target, which must be non-null.
     */
    public void copyTo(ColorSetting target) {
        target.enabled = this.enabled;
        target.level = this.level;
        target.label = this.label;
    }

    public ColorSetting copy() {
        ColorSetting result = new ColorSetting();
        copyTo(result);
        return result;
    }

    public Object clone() {
        return copy();
    }

    private boolean matches(ColorSetting o) {
        return o.enabled == this.enabled && o.level == this.level && TypeUtils.areEqual(o.label, this.label);
    }

    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof ColorSetting)) {
            return false;
        }
        return matches((ColorSetting) obj);
    }

    /**
     * Delegates to x.equals, so x must be non-null while y may be null.
     */
    public static boolean areEqual(ColorSetting x, ColorSetting y) {
        return x.equals(y);
    }

    /**
     * Combines the fields with multiplier 31. For enabled true, level 5 and a null label this
     * gives 1, then 31+5=36, then 36*31=1116.
     */
    public int hashCode() {
        int result = enabled ? 1 : 0;
        result = 31 * result + level;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }


    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object target) {
        copyTo((ColorSetting) target);
    }

    public String label;
}
