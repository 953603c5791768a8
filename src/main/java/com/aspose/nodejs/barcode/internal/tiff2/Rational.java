package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Same rules as LongRational, with int parts. Parts are never reduced, and the no-argument
 * constructor leaves the denominator at 0.
 */
public class Rational {

    /**
     * The epsilon - precision value
     */
    public static final double EPSILON = 1e-06d;
    private int denominator;
    private int numerator;


    /**
     * Initializes a new instance of the Rational class.
     */

    public Rational() {
    }

    /**
     * Initializes a new instance of the Rational class.
     *
     * @param x Value to initialize.
     */

    public Rational(int x) {
        numerator = x;
        denominator = 1;
    }

    /**
     * Initializes a new instance of the Rational class.
     *
     * @param numeratorParam   Numerator
     * @param denominatorParam Denominator
     */

    public Rational(int numeratorParam, int denominatorParam) {
        numerator = numeratorParam;
        denominator = denominatorParam;
    }

    /**
     * Gets Denominator part.
     *
     * @return Denominator part of fraction number.
     */

    public int getDenominator() {
        return denominator;
    }

    /**
     * Gets Numerator part.
     *
     * @return Numerator part of fraction number.
     */
    public int getNumerator() {
        return numerator;
    }

    /**
     * Returns the real number which is equivalent for this fraction pair
     *
     * @return Real number
     */

    public float toFloat() {
        // Float division by an int, so a zero denominator yields infinity or NaN instead of an
        // exception.
        return TypeUtil.toFloat(numerator, 9) / denominator;
    }

    /**
     * Returns the real number which is equivalent for this fraction pair
     *
     * @return Real number
     */

    public double toDouble() {
        return TypeUtil.toDouble(numerator, 9) / denominator;
    }

    /**
     * Converts real number to fraction pair (Rational)
     *
     * @param x      Real number to convert
     * @param maxerr Maximum error for conversion
     * @return Object of Rational type
     */

    public static Rational fromDouble(double x, double maxerr) {
        int n = 1;
        int d = 1;
        // Integer division of 1 by 1, so the search starts at 1.0.
        double v = n / d;

        while (MathHelper.abs(v - x) > maxerr) {
            if (v < x) {
                n++;
            } else {
                d++;
                // Example x=0.75: 1/1, 2/2, 2/3, 3/3, then 3/4 is returned. roundToEven turns 1.5
                // into 2.
                n = TypeUtil.toInt(MathHelper.roundToEven(x * d), 14);
            }
            // d is converted to double so the division keeps its fraction instead of truncating.
            v = n / TypeUtil.toDouble(d, 9);
        }

        return new Rational(n, d);
    }

    public static Rational fromDouble(double x) {
        return fromDouble(x, EPSILON);
    }

    /**
     * Converts real number to fraction pair (Rational)
     *
     * @param x      Real number to convert
     * @param maxerr Maximum error for conversion
     * @return Object of Rational type
     */

    public static Rational fromFloat(float x, double maxerr) {
        int n = 1;
        int d = 1;
        double v = n / d;

        while (MathHelper.abs(v - x) > maxerr) {
            if (v < x) {
                n++;
            } else {
                d++;
                // Since x is a float, x*d is formed in float precision, unlike fromDouble.
                n = TypeUtil.toInt(MathHelper.roundToEven(x * d), 14);
            }
            v = n / TypeUtil.toDouble(d, 9);
        }

        return new Rational(n, d);
    }

    public static Rational fromFloat(float x) {
        return fromFloat(x, EPSILON);
    }

    @Override
    public String toString() {
        return StringUtil.concatObjects(new Object[]{DoubleHelper.toString(toDouble(), "F2"), " (",
                IntFormatter.format(numerator), "/", IntFormatter.format(denominator), TypeUtil.box(')')});
    }

    /**
     * Returns <c>true</c> if two instances of <see cref="Rational" /> are
     * equal; otherwise, <c>false</c>.
     *
     * @param lvalue First Rational object
     * @param rvalue Second Rational object
     * @return <c>true</c> if two instances of Rational are equal; otherwise,
     * <c>false</c>.
     */
    public static boolean equalValues(Rational lvalue, Rational rvalue) {
        boolean result = false;
        if (!TypeUtils.areSame(lvalue, null) && !TypeUtils.areSame(rvalue, null)) {
            // Parts are compared exactly, so 1/2 and 2/4 are unequal.
            result = (lvalue.numerator == rvalue.numerator && lvalue.denominator == rvalue.denominator);
        } else {
            result = (TypeUtils.areSame(lvalue, null) && TypeUtils.areSame(rvalue, null));
        }
        return result;
    }

    public static boolean notEqualValues(Rational lvalue, Rational rvalue) {
        return !equalValues(lvalue, rvalue);
    }

    @Override
    public boolean equals(Object obj) {
        return Rational.equalValues(this, TypeUtil.as(obj, Rational.class));
    }

    @Override
    public int hashCode() {
        // Equal parts give 0, e.g. 3/3 hashes to 0.
        return this.numerator ^ this.denominator;
    }
}
