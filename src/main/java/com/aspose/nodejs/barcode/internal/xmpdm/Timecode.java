/*
 * XMP value that combines a TimecodeFormat with a timecode string and is written as a timeFormat
 * element and a value element. Equality compares both parts, and hashCode mixes the same two
 * parts, so equal timecodes hash alike.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

/**
 * Timecode related values
 */
public final class Timecode extends XmpValueBase implements Equatable<Timecode> {

    private TimecodeFormat format;

    private String value;

    public Timecode(final TimecodeFormat format, final String value) {
        this.setFormat(format);
        this.setValue(value);
    }

    public final TimecodeFormat getFormat() {
        return format;
    }

    public final void setFormat(final TimecodeFormat value) {
        format = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(final String value) {
        this.value = value;
    }

    @Override
    public String toXmpString() {
        final MutableStringBuilder builder = new MutableStringBuilder();
        // The format must be set before this call, because its toString is invoked.
        builder.appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.TIME_FORMAT, this.getFormat().toString(), '\n');
        builder.appendFormat("<{0}>{1}</{0}>{2}", XmpDmProperties.VALUE, this.getValue(), '\n');
        return builder.toString();
    }

    @Override
    public boolean isEqualTo(final Timecode other) {
        if (TypeUtils.areSame(null, other)) {
            return false;
        }
        if (TypeUtils.areSame(this, other)) {
            return true;
        }
        // Values compare by exact ordinal string comparison, so case and every separator character
        // matter.
        return TypeUtils.areEqual(this.getFormat(), other.getFormat()) && StringUtil.equalsOrdinal(this.getValue(), other.getValue());
    }

    @Override
    public boolean equals(final Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }

        if (TypeUtils.areSame(this, obj)) {
            return true;
        }

        // A non-null object that is not this instance is cast to Timecode and compared part by
        // part through isEqualTo.
        return isEqualTo(TypeUtil.cast(obj, Timecode.class));
    }

    @Override
    public int hashCode() {
        // The multiplication binds before the XOR, so the result is (formatHash * 397) ^
        // valueHash; when both parts are null it is 0.
        return (getFormat() != null ? getFormat().hashCode() : 0) * 397 ^
                (getValue() != null ? getValue().hashCode() : 0);
    }
}
