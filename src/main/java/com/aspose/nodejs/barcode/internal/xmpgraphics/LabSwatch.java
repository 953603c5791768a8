/*
 * Represents a Lab color swatch. Its integer A and B channels are limited to -128 through 127, and
 * its float L is limited to 0 through 100. The constructor and each setter run the matching range
 * check before storing, and throw ArgumentOutOfRangeException on failure. The no-argument
 * constructor passes mode 3, the Lab code of ColorSpace2, to SwatchMetadata. toXmpString appends
 * the base's property elements, then A, B and L, one element per line.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpgraphics.SwatchKeys.LabKeys;

public final class LabSwatch extends SwatchMetadata {
    /**
     * The check methods use literals, not these constants. The LEVEL and RANGE pairs hold the same
     * bounds as the A and B checks, and the FLOAT pair holds the bounds of the L check.
     */
    public static final int MIN_LEVEL = -128;
    public static final int MAX_LEVEL = 127;
    public static final int MIN_RANGE = -128;
    public static final int MAX_RANGE = 127;
    public static final float MIN_FLOAT = 0.0F;
    public static final float MAX_FLOAT = 100.0F;
    private int labA;
    private int labB;
    private float labL;

    public LabSwatch() {
        super(3);
    }

    /**
     * Arguments come in the order A, B, L. All three are checked before any is stored, and each
     * setter then checks its value again.
     */
    public LabSwatch(int labA, int labB, float labL) {
        this();
        this.checkLabAValue("A", labA);
        this.checkLabBValue("B", labB);
        this.checkLabLValue("L", labL);
        this.setLabA(labA);
        this.setLabB(labB);
        this.setLabL(labL);
    }

    public final int getLabA() {
        return this.labA;
    }

    public final void setLabA(int value) {
        this.checkLabAValue("A", value);
        this.labA = value;
    }

    public final int getLabB() {
        return this.labB;
    }

    public final void setLabB(int value) {
        this.checkLabBValue("B", value);
        this.labB = value;
    }

    public final float getLabL() {
        return this.labL;
    }

    public final void setLabL(float value) {
        this.checkLabLValue("L", value);
        this.labL = value;
    }

    /**
     * The integer bounds are inclusive: -128 and 127 pass, while -129 and 128 throw.
     */
    private void checkLabAValue(String name, int value) {
        if (value >= -128 && value <= 127) {
            return;
        }

        throw new ArgumentOutOfRangeException("paramName", StringUtil.format("{0}: value should be in range: {1} to {2}", new Object[]{name, Integer.valueOf(-128), Integer.valueOf(127)}));
    }

    /**
     * This check has the same bounds and message as the A check; only the name passed in differs.
     */
    private void checkLabBValue(String name, int value) {
        if (value >= -128 && value <= 127) {
            return;
        }

        throw new ArgumentOutOfRangeException("paramName", StringUtil.format("{0}: value should be in range: {1} to {2}", new Object[]{name, Integer.valueOf(-128), Integer.valueOf(127)}));
    }

    /**
     * The float bounds are inclusive and compared as doubles: 100.0 passes and 100.5 throws. NaN
     * passes because it fails both comparisons.
     */
    private void checkLabLValue(String name, float value) {
        if (!((double) value < 0.0D) && !((double) value > 100.0D)) {
            return;
        }

        throw new ArgumentOutOfRangeException("paramName", StringUtil.format("{0}: value should be in range: {1} to {2}", new Object[]{name, Float.valueOf(0.0F), Float.valueOf(100.0F)}));
    }

    @Override
    public String toXmpString() {
        MutableStringBuilder sb = new MutableStringBuilder();
        sb.append(super.toXmpString());
        // A and B are formatted with IntFormatter and L with FloatComparer, matching their int and
        // float types.
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{LabKeys.LAB_A, IntFormatter.toString(this.getLabA()), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{LabKeys.LAB_B, IntFormatter.toString(this.getLabB()), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{LabKeys.LAB_L, FloatComparer.toString(this.getLabL()), Character.valueOf('\n')});
        return sb.toString();
    }
}
