/*
 * Closed set of ten timecode format labels, obtained only through static factories because the
 * constructor is private and rejects null or empty text. Unlike the audio label classes, equality
 * is by label: each factory call creates a new object, yet two timecode25() results are equal and
 * share a hash code. This lets Timecode compare and hash its format by value. toString returns the
 * label that Timecode writes into its timeFormat element.
 */
package com.aspose.nodejs.barcode.internal.xmpdm;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class TimecodeFormat implements Equatable<TimecodeFormat> {
    static final String TIMECODE_24 = "24Timecode";
    static final String TIMECODE_25 = "25Timecode";
    static final String TIMECODE_2997_DROP = "2997DropTimecode";
    static final String TIMECODE_2997_NON_DROP = "2997NonDropTimecode";
    static final String TIMECODE_30 = "30Timecode";
    static final String TIMECODE_50 = "50Timecode";
    static final String TIMECODE_5994_DROP = "5994DropTimecode";
    static final String TIMECODE_5994_NON_DROP = "5994NonDropTimecode";
    static final String TIMECODE_60 = "60Timecode";
    static final String TIMECODE_23976 = "23976Timecode";

    private final String format;

    private TimecodeFormat(final String format) {
        // This is reachable only through a factory, and every constant is non-empty, so it keeps
        // the rule that format is never null or empty.
        if (StringUtil.isNullOrEmpty(format)) {
            throw new ArgumentNullException("format");
        }

        this.format = format;
    }

    @Override
    public boolean isEqualTo(final TimecodeFormat other) {
        if (TypeUtils.areSame(null, other)) {
            return false;
        }

        if (TypeUtils.areSame(this, other)) {
            return true;
        }

        // Ordinal comparison is case-sensitive, so labels match only when they are identical
        // character for character.
        return StringUtil.equalsOrdinal(format, other.format);
    }

    @Override
    public int hashCode() {
        // Uses the label's String hash, which is consistent with the ordinal equality in
        // isEqualTo.
        return format != null ? format.hashCode() : 0;
    }

    @Override
    public boolean equals(final Object obj) {
        // The null and same-reference cases are handled inside isEqualTo after the cast.
        return isEqualTo(TypeUtil.cast(obj, TimecodeFormat.class));
    }

    @Override
    public String toString() {
        return format;
    }

    public static TimecodeFormat timecode24() {
        return new TimecodeFormat(TIMECODE_24);
    }

    public static TimecodeFormat timecode25() {
        return new TimecodeFormat(TIMECODE_25);
    }

    public static TimecodeFormat dropFrame2997() {
        return new TimecodeFormat(TIMECODE_2997_DROP);
    }

    public static TimecodeFormat nonDropFrame2997() {
        return new TimecodeFormat(TIMECODE_2997_NON_DROP);
    }

    public static TimecodeFormat timecode30() {
        return new TimecodeFormat(TIMECODE_30);
    }

    public static TimecodeFormat timecode50() {
        return new TimecodeFormat(TIMECODE_50);
    }

    public static TimecodeFormat dropFrame5994() {
        return new TimecodeFormat(TIMECODE_5994_DROP);
    }

    public static TimecodeFormat nonDropFrame5994() {
        return new TimecodeFormat(TIMECODE_5994_NON_DROP);
    }

    public static TimecodeFormat timecode60() {
        return new TimecodeFormat(TIMECODE_60);
    }

    public static TimecodeFormat timecode23976() {
        return new TimecodeFormat(TIMECODE_23976);
    }
}
