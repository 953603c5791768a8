/*
 * Holds a fraction as two int fields and turns it into a float or double by plain division.
 * fromDouble and fromFloat find a nearby fraction by searching over numerators and denominators.
 * Equality and hashing compare the stored numerator and denominator exactly, so 1/2 and 2/4 are
 * different values.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class IntRational {
    public static final double TOLERANCE = 1.0E-6d;
    private int denominator;
    private int numerator;

    /**
     * Leaves both fields at 0, so doubleValue of such an instance is 0.0/0.0, which is NaN.
     */
    public IntRational() {
    }

    public IntRational(int numerator) {
        this.numerator = numerator;
        this.denominator = 1;
    }

    public IntRational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public final int getDenominator() {
        return this.denominator;
    }

    public final int getNumerator() {
        return this.numerator;
    }

    public final float floatValue() {
        return ((float) this.numerator) / ((float) this.denominator);
    }

    public final double doubleValue() {
        return ((double) this.numerator) / ((double) this.denominator);
    }

    /**
     * Walks toward value. While n/d is below it, n grows by one; once n/d overshoots, d grows by
     * one and n is reset to value*d rounded. For 2.5 the steps are 1/1, 2/1, then 3/1, which
     * overshoots; d=2 then gives n=5, and 5/2 is within tolerance.
     */
    public static IntRational fromDouble(double value, double tolerance) {
        int n = 1;
        int d = 1;
        double checkValue = (double) n / d;
        while (MathHelper.abs(checkValue - value) > tolerance) {
            if (checkValue < value) {
                n++;
            } else {
                d++;
                n = TypeUtil.toInt(MathHelper.roundToEven(value * d), 14);
            }
            checkValue = (double) n / d;
        }
        return new IntRational(n, d);
    }

    public static IntRational fromDouble(double value) {
        return fromDouble(value, 1.0E-6d);
    }

    /**
     * Same search as fromDouble, but value*d is a float times an int, so that product is computed
     * in float precision before rounding.
     */
    public static IntRational fromFloat(float value, double tolerance) {
        int n = 1;
        int d = 1;
        double checkValue = (double) n / d;
        while (MathHelper.abs(checkValue - value) > tolerance) {
            if (checkValue < value) {
                n++;
            } else {
                d++;
                n = TypeUtil.toInt(MathHelper.roundToEven(value * d), 14);
            }
            checkValue = (double) n / d;
        }
        return new IntRational(n, d);
    }

    public static IntRational fromFloat(float value) {
        return fromFloat(value, 1.0E-6d);
    }

    @Override
    public String toString() {
        return StringUtil.concatObjects(new Object[]{DoubleHelper.toString(doubleValue(), "F2"), " (", IntFormatter.format(this.numerator), "/", IntFormatter.format(this.denominator), ')'});
    }

    /**
     * Two nulls are equal, and one null against a non-null is not; otherwise both fields must
     * match exactly, with no reduction of the fraction.
     */
    public static boolean equal(IntRational left, IntRational right) {
        if (TypeUtils.areSame(left, null) || TypeUtils.areSame(right, null)) {
            return TypeUtils.areSame(left, null) && TypeUtils.areSame(right, null);
        } else if (left.numerator != right.numerator || left.denominator != right.denominator) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean notEqual(IntRational left, IntRational right) {
        return !equal(left, right);
    }

    @Override
    public boolean equals(Object obj) {
        return equal(this, TypeUtil.castAs(obj, IntRational.class));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equal compares, so equal instances hash alike; 3/5 hashes
        // to 3^5 = 6.
        return this.numerator ^ this.denominator;
    }
}
