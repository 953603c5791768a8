/*
 * Polynomial arithmetic for Reed-Solomon decoding. Each operation builds a new polynomial,
 * normally trimmed so that the leading coefficient is non-zero, and hands all coefficient
 * arithmetic to the field. Subtraction is addition of the negation, and division repeatedly
 * cancels the leading term.
 */
package com.aspose.nodejs.barcode.internal.reedsolomon;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Polynomial over a GaloisField. Coefficients run from the highest degree down to the constant
 * term, so {1, 0, 3} is x^2 + 3.
 */
public class GenericPoly {
    private final GaloisField field;
    private final int[] coefficients;

    /**
     * With trim set, leading zero coefficients are dropped, keeping a single 0 for the zero
     * polynomial.
     */
    public GenericPoly(GaloisField field, int[] coefficients, boolean trim) {
        // An empty array has no degree, so it is refused even when trim is off.
        if (coefficients.length == 0) {
            throw new ArgumentException("A polynomial needs at least one coefficient");
        }
        this.field = field;
        // The array is stored, not copied, so a caller that still writes to it changes this
        // polynomial.
        this.coefficients = trim ? trimmed(coefficients) : coefficients;
    }

    private static int[] trimmed(int[] coefficients) {
        int first = 0;
        // Stops before the last entry, so an all-zero array leaves {0} rather than nothing; {0, 0,
        // 5, 1} becomes {5, 1}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // Already trimmed, so the same array is returned.
        if (first == 0) {
            return coefficients;
        }
        int[] result = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, result, 0, result.length);
        return result;
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // Relies on trimming: a trimmed polynomial's leading coefficient is zero only when the
        // polynomial is 0.
        return coefficients[0] == 0;
    }

    // coefficient of x^degree
    public int getCoefficient(int degree) {
        // Counts from the end; for {1, 0, 3}, degree 0 gives 3 and degree 2 gives 1.
        return coefficients[coefficients.length - 1 - degree];
    }

    public GenericPoly normalize() {
        return new GenericPoly(field, coefficients, true);
    }

    public int evaluateAt(int a) {
        int result = 0;
        for (int coefficient : coefficients) {
            // Horner's rule: for {1, 0, 3} at a, this computes ((1)a + 0)a + 3.
            result = field.add(field.multiply(a, result), coefficient);
        }
        return result;
    }

    public GenericPoly add(GenericPoly other) {
        int[] larger = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] smaller = larger == coefficients ? other.coefficients : coefficients;
        int[] sum = larger.clone();
        // Aligns the constant terms: the shorter array is added into the tail of the copy of the
        // longer one.
        int shift = larger.length - smaller.length;
        for (int i = 0; i < smaller.length; i++) {
            sum[shift + i] = field.add(larger[shift + i], smaller[i]);
        }
        return new GenericPoly(field, sum, true);
    }

    public GenericPoly subtract(GenericPoly other) {
        return add(other.negate());
    }

    public GenericPoly negate() {
        int[] result = new int[coefficients.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = field.subtract(0, coefficients[i]);
        }
        return new GenericPoly(field, result, true);
    }

    public GenericPoly multiply(GenericPoly other) {
        if (isZero() || other.isZero()) {
            return new GenericPoly(field, new int[]{0}, true);
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] = field.add(product[i + j], field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new GenericPoly(field, product, true);
    }

    public GenericPoly multiplyByMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return new GenericPoly(field, new int[]{0}, true);
        }
        // The extra trailing entries stay zero, which multiplies by x^degree.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericPoly(field, product, true);
    }

    /**
     * Long division: returns the quotient and the remainder.
     */
    public GenericPoly[] divide(GenericPoly divisor) {
        if (divisor.isZero()) {
            throw new ArgumentException("Divide by zero polynomial");
        }
        GenericPoly quotient = new GenericPoly(field, new int[]{0}, true);
        GenericPoly remainder = this;
        // Computed once; trimming keeps a non-zero divisor's leading coefficient non-zero, so it
        // has an inverse.
        int inverseLeading = field.inverse(divisor.coefficients[0]);
        while (!remainder.isZero() && remainder.getDegree() >= divisor.getDegree()) {
            // Each pass cancels the remainder's leading term, so its degree drops until it is
            // below the divisor's.
            int degree = remainder.getDegree() - divisor.getDegree();
            int scale = field.multiply(remainder.coefficients[0], inverseLeading);
            quotient = quotient.add(new GenericPoly(field, new int[]{scale}, true).multiplyByMonomial(degree, 1));
            remainder = remainder.subtract(divisor.multiplyByMonomial(degree, scale));
        }
        return new GenericPoly[]{quotient, remainder};
    }
}
