/*
 * Describes a line dash setting as a flags word, a phase and an optional dash array, built only
 * through three factories. Each factory picks a base flags value: 0 for solid, the LineKind value
 * for a named style and 7 for a custom array. Script and layout flag values are OR-ed into that
 * base, so getFlags returns all three combined.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import com.aspose.nodejs.barcode.internal.constants.LayoutFlags;
import com.aspose.nodejs.barcode.internal.constants.LineKind;
import com.aspose.nodejs.barcode.internal.constants.ScriptFlags;

public final class DashPattern implements Cloneable
{
    int flags;
    int phase;
    int[] dashes;
    
    /**
     * A null scriptFlags or layoutFlags adds no bits, and phase and dashes are stored as given.
     */
    private DashPattern(final int defaultFlags, final int phase, final ScriptFlags scriptFlags, final LayoutFlags layoutFlags, final int[] dashes) {
        this.flags = defaultFlags;
        if (scriptFlags != null)
            this.flags |= scriptFlags.getValue();
        if (layoutFlags != null)
            this.flags |= layoutFlags.getValue();
        this.phase = phase;
        this.dashes = dashes;
    }
    
    public static DashPattern createSolid(final int phase, final ScriptFlags scriptFlags, final LayoutFlags layoutFlags) {
        return new DashPattern(0, phase, scriptFlags, layoutFlags, null);
    }
    public static DashPattern createNamed(final int phase, final LineKind dashStyle, final ScriptFlags scriptFlags, final LayoutFlags layoutFlags) {
        if (dashStyle == null)
            throw new IllegalArgumentException("DashStyle can't be null");
        return new DashPattern(dashStyle.getValue(), phase, scriptFlags, layoutFlags, null);
    }
    /**
     * Rejects a null or empty array, so a custom pattern always carries at least one dash length.
     * The caller's array is stored as is, and getDashes returns that same array.
     */
    public static DashPattern createCustom(final int phase, final int[] dashArray, final ScriptFlags scriptFlags, final LayoutFlags layoutFlags) {
        if (dashArray == null)
            throw new IllegalArgumentException("dashArray can't be null");
        if (dashArray.length == 0)
            throw new IllegalArgumentException("dashArray can't be empty");
        return new DashPattern(7, phase, scriptFlags, layoutFlags, dashArray);
    }
    
    public int getFlags() {
        return this.flags;
    }
    
    public int getPhase() {
        return this.phase;
    }
    
    public int[] getDashes() {
        return this.dashes;
    }
}
