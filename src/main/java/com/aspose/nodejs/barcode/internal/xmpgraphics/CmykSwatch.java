/*
 * Represents a CMYK color swatch whose four ink values are each kept within 0 to 100 inclusive.
 * One range check enforces this in the constructor and in each setter. The no-argument constructor
 * passes mode 1, the CMYK code of ColorSpace2, to SwatchMetadata. toXmpString appends the base's
 * property elements first, then black, cyan, magenta and yellow, one element per line.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpgraphics.SwatchKeys.CmykKeys;

public final class CmykSwatch extends SwatchMetadata {
    /**
     * checkRange compares against the literals 0 and 100, not against these fields. Editing these
     * constants alone leaves the enforced range unchanged.
     */
    public static final float MAX_VALUE = 100.0F;
    public static final float MIN_VALUE = 0.0F;
    private float black;
    private float cyan;
    private float magenta;
    private float yellow;

    public CmykSwatch() {
        super(1);
    }

    public CmykSwatch(float black, float cyan, float magenta, float yellow) {
        this();
        // All four values are validated before any is stored. Each setter call below then checks
        // its value again.
        this.checkRange(black, "black");
        this.checkRange(cyan, "cyan");
        this.checkRange(magenta, "magenta");
        this.checkRange(yellow, "yellow");
        this.setBlack(black);
        this.setCyan(cyan);
        this.setMagenta(magenta);
        this.setYellow(yellow);
    }

    public final float getBlack() {
        return this.black;
    }

    public final void setBlack(float value) {
        this.checkRange(value, "Black");
        this.black = value;
    }

    public final float getCyan() {
        return this.cyan;
    }

    public final void setCyan(float value) {
        this.checkRange(value, "Cyan");
        this.cyan = value;
    }

    public final float getMagenta() {
        return this.magenta;
    }

    public final void setMagenta(float value) {
        this.checkRange(value, "Magenta");
        this.magenta = value;
    }

    public final float getYellow() {
        return this.yellow;
    }

    public final void setYellow(float value) {
        this.checkRange(value, "Yellow");
        this.yellow = value;
    }

    private void checkRange(float value, String name) {
        // A value passes when it is neither below 0 nor above 100, so both ends are inclusive:
        // 100.0 passes and 100.5 throws. NaN also passes, because every comparison with NaN is
        // false.
        if (!((double) value < 0.0D) && !((double) value > 100.0D)) {
            return;
        }

        // The exception's parameter name is the literal paramName in every case. The component
        // name appears only in the message, lowercase when the error comes from the constructor
        // and capitalised when it comes from a setter.
        throw new ArgumentOutOfRangeException("paramName", StringUtil.format("{0}: value should be in range: {1} to {2}", new Object[]{name, Float.valueOf(0.0F), Float.valueOf(100.0F)}));
    }

    @Override
    public String toXmpString() {
        MutableStringBuilder sb = new MutableStringBuilder();
        // The base's mode, name and type elements come before the four color components.
        sb.append(super.toXmpString());
        // FloatComparer.toString produces the text of each float component.
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{CmykKeys.BLACK, FloatComparer.toString(this.getBlack()), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{CmykKeys.CYAN, FloatComparer.toString(this.getCyan()), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{CmykKeys.MAGENTA, FloatComparer.toString(this.getMagenta()), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{CmykKeys.YELLOW, FloatComparer.toString(this.getYellow()), Character.valueOf('\n')});
        return sb.toString();
    }
}
