/*
 * XMP value that pairs a Ratio scale with an integer time count and writes both as two child
 * elements.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmptypes.Ratio;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

public final class ScaledTime extends XmpValueBase {
    private Ratio scale;

    private int timeValue;

    public ScaledTime(final Ratio scale, final int timeValue) {
        this.setScale(scale);
        this.setTimeValue(timeValue);
    }

    public final Ratio getScale() {
        return scale;
    }

    public final void setScale(final Ratio value) {
        scale = value;
    }

    public final int getTimeValue() {
        return timeValue;
    }

    public final void setTimeValue(final int value) {
        timeValue = value;
    }

    @Override
    public String toXmpString() {
        // Writes an xmpDM:scale element holding the scale's own XMP string, then an
        // xmpDM:timeValue element, each followed by a newline; {0} fills both the opening and the
        // closing tag. The scale must be non-null here, because its toXmpString is called.
        final MutableStringBuilder builder = new MutableStringBuilder();
        builder
                .appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.SCALE, this.getScale().toXmpString(), '\n');
        builder.appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.TIME_VALUE, IntFormatter.format(this.getTimeValue()),
                '\n');
        return builder.toString();
    }
}
