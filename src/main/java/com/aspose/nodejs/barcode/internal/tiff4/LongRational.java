/*
 * Stores a fraction in two long fields but treats each as an unsigned 32-bit value whenever it is
 * converted, searched or printed, by masking with 4294967295L to keep the low 32 bits. The
 * approximation search and the exact-field equality follow the same scheme as IntRational, with
 * 64-bit storage.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math.UInt32Utils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LongRational {
    public static final double TOLERANCE = 1.0E-6d;
    private long denominator;
    private long numerator;

    public LongRational() {
    }

    public LongRational(long numerator) {
        this.numerator = numerator;
        this.denominator = 1L;
    }

    public LongRational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public final long getDenominator() {
        return this.denominator;
    }

    public final long getNumerator() {
        return this.numerator;
    }

    /**
     * The mask makes a stored -1 read as 4294967295, so -1 over 1 yields 4294967295.0 rather than
     * -1.
     */
    public final float floatValue() {
        return ((float) (this.numerator & 4294967295L)) / ((float) (this.denominator & 4294967295L));
    }

    public final double doubleValue() {
        return ((double) (this.numerator & 4294967295L)) / ((double) (this.denominator & 4294967295L));
    }

    /**
     * Raises n while n/d is below value and, on overshoot, raises d and resets n to value*d
     * rounded. For 0.75: 1/1 overshoots; d=2 gives n=2 (1.0, still over); d=3 gives n=2 (about
     * 0.667, under), so n becomes 3 (1.0, over); d=4 then gives n=3, and 3/4 matches.
     */
    public static LongRational fromDouble(double value, double tolerance) {
        long n = 1;
        long d = 1;
        double checkValue = ((double) (n & 4294967295L)) / ((double) (d & 4294967295L));
        while (MathHelper.abs(checkValue - value) > tolerance) {
            if (checkValue < value) {
                n++;
            } else {
                d++;
                n = TypeUtil.toLong(MathHelper.roundToEven(value * ((double) (d & 4294967295L))), 14);
            }
            checkValue = ((double) (n & 4294967295L)) / ((double) (d & 4294967295L));
        }
        return new LongRational(n, d);
    }

    public static LongRational fromDouble(double value) {
        return fromDouble(value, 1.0E-6d);
    }

    /**
     * The product value * (d & mask) is a float times a long, so it is computed in float precision
     * before rounding.
     */
    public static LongRational fromFloat(float value, double tolerance) {
        long n = 1;
        long d = 1;
        double checkValue = ((double) (n & 4294967295L)) / ((double) (d & 4294967295L));
        while (MathHelper.abs(checkValue - value) > tolerance) {
            if (checkValue < value) {
                n++;
            } else {
                d++;
                n = TypeUtil.toLong(MathHelper.roundToEven(value * (d & 4294967295L)), 14);
            }
            checkValue = ((double) (n & 4294967295L)) / ((double) (d & 4294967295L));
        }
        return new LongRational(n, d);
    }

    public static LongRational fromFloat(float value) {
        return fromFloat(value, 1.0E-6d);
    }

    @Override
    public String toString() {
        return StringUtil.concatObjects(new Object[]{DoubleHelper.toString(doubleValue(), "F2"), " (", UInt32Utils.format(this.numerator), "/", UInt32Utils.format(this.denominator), ')'});
    }

    /**
     * Compares the full 64-bit fields, not their masked 32-bit forms; two nulls count as equal, a
     * single null does not.
     */
    public static boolean equal(LongRational left, LongRational right) {
        if (TypeUtils.areSame(left, null) || TypeUtils.areSame(right, null)) {
            return TypeUtils.areSame(left, null) && TypeUtils.areSame(right, null);
        } else if (left.numerator != right.numerator || left.denominator != right.denominator) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean notEqual(LongRational left, LongRational right) {
        return !equal(left, right);
    }

    @Override
    public boolean equals(Object obj) {
        return equal(this, TypeUtil.castAs(obj, LongRational.class));
    }

    @Override
    public int hashCode() {
        // XORs the two longs and keeps the low 32 bits through the int cast; equal instances
        // always hash alike.
        return (int) (this.numerator ^ this.denominator);
    }
}
