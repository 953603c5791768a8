/*
 * Writes Reed-Solomon check symbols over a given GaloisField in place. The leading entries of the
 * array are data, and the last ecBytes entries are overwritten with the remainder of
 * data·x^ecBytes divided by a generator polynomial. Generator polynomials are cached per encoder
 * in a list indexed by degree, which starts with the constant 1 at degree 0. The int[] and
 * Integer[] overloads follow the same steps.
 */
package com.aspose.nodejs.barcode.internal.reedsolomon;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.util.Arrays;

/**
 * ReedSolomonEncoder provides an Encoding of given data up to a certain number of EC bytes.
 */
public class ReedSolomonEncoder {
    private final GaloisField field;
    /**
     * generators.get2(d) is the generator of degree d; entries are only ever appended, never
     * replaced.
     */
    private final ObjectList<GenericPoly> generators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.generators = new ObjectList<GenericPoly>();
        this.generators.add3(new GenericPoly(field, new int[]{1}, true));
    }

    /**
     * Example: an array of length 10 with ecBytes 4 keeps its data in 0..5 and receives check
     * symbols in 6..9. ecBytes 0 leaves the array untouched, and an array with no data symbols
     * throws ArgumentException.
     */
    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            return;
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new ArgumentException("No data bytes provided");
        }
        GenericPoly generator = this.generatorPolynomial(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GenericPoly info = new GenericPoly(this.field, infoCoefficients, true);
        // Shifting the data up by ecBytes degrees makes the division remainder land exactly in the
        // low ecBytes coefficients; its negation (itself in binary fields) gives the check symbols.
        info = info.multiplyByMonomial(ecBytes, 1);
        GenericPoly remainder = info.divide(generator)[1];
        // data·x^ecBytes minus the remainder is a multiple of the generator, which is why the
        // remainder is negated; in a prime field, such as the ones PrimeGenericGF builds, negation
        // is not the identity.
        int[] coefficients = remainder.normalize().negate().getCoefficients();
        // The remainder may have fewer than ecBytes coefficients, so the gap is zero-filled first
        // and the coefficients end at the last slot; for example, 2 coefficients with ecBytes 4
        // fill slots dataBytes+2 and dataBytes+3.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; ++i) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }

    public void encode(Integer[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            return;
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new ArgumentException("No data bytes provided");
        }
        GenericPoly generator = this.generatorPolynomial(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        // The data is unboxed before the polynomial is built, so a null entry throws
        // NullPointerException from intValue.
        System.arraycopy(Arrays.stream(toEncode, 0, dataBytes).mapToInt(Integer::intValue).toArray(), 0, infoCoefficients, 0, dataBytes);
        GenericPoly info = new GenericPoly(this.field, infoCoefficients, true);
        info = info.multiplyByMonomial(ecBytes, 1);
        GenericPoly remainder = info.divide(generator)[1];
        int[] coefficients = remainder.normalize().negate().getCoefficients();
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; ++i) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(Arrays.stream(coefficients).boxed().toArray(Integer[]::new), 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }

    // Generator polynomials are built incrementally and cached by degree.
    private GenericPoly generatorPolynomial(int degree) {
        // Each new degree d multiplies the previous generator by (x - α^(d-1+b)), where α^k is
        // expTable[k], b is the field's generator base, and subtract(0, v) gives -v. On a fresh
        // encoder, asking for degree 2 builds degree 1 from [1], then degree 2 from degree 1.
        if (degree >= this.generators.size()) {
            GenericPoly lastGenerator = this.generators.get2(this.generators.size() - 1);
            for (int d = this.generators.size(); d <= degree; ++d) {
                GenericPoly nextGenerator = lastGenerator.multiply(new GenericPoly(this.field, new int[]{1, this.field.subtract(0, this.field.getExpTable()[d - 1 + this.field.getGeneratorBase()])}, true));
                this.generators.add3(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return this.generators.get2(degree);
    }
}
