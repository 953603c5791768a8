/*
 * Decodes in four steps: syndromes, then an erasure locator folded into them, then the extended
 * Euclidean algorithm for the error locator, and finally a search over all positions with Forney's
 * formula for the values. The overloads differ only in which of limit, twoS and erasures they fill
 * in, with limit defaulting to twoS.
 */
package com.aspose.nodejs.barcode.internal.reedsolomon;

/**
 * Corrects errors and erasures in a Reed-Solomon codeword over any GaloisField. The received
 * array holds the data words followed by twoS check words, the first entry being the highest
 * degree. Erasures are positions in that array. A correction is accepted only while twice the
 * number of errors found plus the number of erasures stays within the limit. Every decode returns
 * a corrected copy of the whole array, or null when the word cannot be corrected.
 */
public class ReedSolomonDecoder {
    private static final int[] NO_ERASURES = new int[0];
    private final GaloisField field;

    public ReedSolomonDecoder(GaloisField field) {
        this.field = field;
    }

    public int[] decode(int[] received, int twoS) {
        return decode(received, twoS, twoS, NO_ERASURES);
    }

    public int[] decode(int[] received, int limit, int twoS) {
        return decode(received, limit, twoS, NO_ERASURES);
    }

    /**
     * Same as decode(received, limit, twoS); the next method takes the same arguments in the same
     * order.
     */
    public int[] decodeWithLimit(int[] received, int limit, int twoS) {
        return decode(received, limit, twoS, NO_ERASURES);
    }

    public int[] decodeLimited(int[] received, int limit, int twoS) {
        return decode(received, limit, twoS, NO_ERASURES);
    }

    public int[] decode(int[] received, int twoS, int[] erasures) {
        return decode(received, twoS, twoS, erasures);
    }

    public int[] decodeWithErasures(int[] received, int limit, int twoS, int[] erasures) {
        return decode(received, limit, twoS, erasures);
    }

    public int[] decode(int[] received, int limit, int twoS, int[] erasures) {
        int n = received.length;
        if (erasures == null) {
            erasures = NO_ERASURES;
        }
        // At least one check word and one data word are needed, and more erasures than check words
        // cannot be resolved.
        if (twoS <= 0 || twoS >= n || erasures.length > twoS) {
            return null;
        }
        // Every symbol must lie in the field, since the tables are indexed by it.
        for (int value : received) {
            if (value < 0 || value >= field.getSize()) {
                return null;
            }
        }
        GenericPoly word = new GenericPoly(field, received, false);
        int[] syndromes = new int[twoS];
        boolean clean = true;
        for (int j = 0; j < twoS; j++) {
            // highest degree first, so x^(twoS-1-j) holds S_j
            syndromes[twoS - 1 - j] = word.evaluateAt(field.exp(field.getGeneratorBase() + j));
            clean &= syndromes[twoS - 1 - j] == 0;
        }
        // All syndromes are zero, so the word is already a codeword; a copy is returned so callers
        // may change it.
        if (clean) {
            return received.clone();
        }
        GenericPoly syndrome = new GenericPoly(field, syndromes, true);
        GenericPoly one = new GenericPoly(field, new int[]{1}, true);
        GenericPoly erasureLocator = one;
        for (int position : erasures) {
            if (position < 0 || position >= n) {
                return null;
            }
            // Position 0 is the highest-degree symbol, so its locator is alpha^(n-1); each erasure
            // adds the factor 1 - X x.
            int x = field.exp(n - 1 - position);
            erasureLocator = erasureLocator.multiply(new GenericPoly(field, new int[]{field.subtract(0, x), 1}, true));
        }
        // Modified syndromes: S(x) times the erasure locator, reduced modulo x^twoS.
        GenericPoly remainder = lowTerms(syndrome.multiply(erasureLocator), twoS);
        GenericPoly lastRemainder = one.multiplyByMonomial(twoS, 1);
        GenericPoly last = new GenericPoly(field, new int[]{0}, true);
        GenericPoly locator = one;
        // With twoS 10 and 2 erasures, the loop runs while the remainder's degree is 6 or more.
        while (!remainder.isZero() && 2 * remainder.getDegree() >= twoS + erasures.length) {
            GenericPoly[] division = lastRemainder.divide(remainder);
            GenericPoly next = last.subtract(division[0].multiply(locator));
            lastRemainder = remainder;
            remainder = division[1];
            last = locator;
            locator = next;
        }
        int constant = locator.getCoefficient(0);
        if (constant == 0) {
            return null;
        }
        // Scales the locator so its constant term is 1; the degree is unchanged.
        locator = locator.multiplyByMonomial(0, field.inverse(constant));
        // With twoS 10, limit 10 and 2 erasures, at most 4 errors pass, since 2*4 + 2 = 10.
        if (2 * locator.getDegree() + erasures.length > Math.min(limit, twoS)) {
            return null;
        }
        GenericPoly fullLocator = locator.multiply(erasureLocator);
        GenericPoly evaluator = lowTerms(syndrome.multiply(fullLocator), twoS);
        GenericPoly derivative = derivative(fullLocator);
        int[] corrected = received.clone();
        int found = 0;
        // A position is in error when the full locator vanishes at the inverse of its X.
        for (int position = 0; position < n; position++) {
            int power = n - 1 - position;
            int inverseX = field.inverse(field.exp(power));
            if (fullLocator.evaluateAt(inverseX) != 0) {
                continue;
            }
            int denominator = derivative.evaluateAt(inverseX);
            if (denominator == 0) {
                return null;
            }
            // X^(1 - generatorBase), which Forney's formula needs when the first root is not
            // alpha^1; it is 1 when generatorBase is 1.
            int xPower = power == 0 ? 1 : field.exp(floorMod(power * (1 - field.getGeneratorBase()), field.getSize() - 1));
            int magnitude = field.multiply(field.multiply(xPower, evaluator.evaluateAt(inverseX)), field.inverse(denominator));
            // the error is minus the magnitude, and the codeword is the received word minus the error
            corrected[position] = field.add(corrected[position], magnitude);
            found++;
        }
        // Fewer roots than the locator's degree means the error pattern cannot be corrected.
        if (found != fullLocator.getDegree()) {
            return null;
        }
        return corrected;
    }

    /**
     * Keeps the exponent in 0..m-1 when a generatorBase above 1 makes the product negative:
     * floorMod(-3, 255) is 252.
     */
    private static int floorMod(int a, int m) {
        return ((a % m) + m) % m;
    }

    /**
     * Keeps the count lowest-degree terms, that is, the polynomial modulo x^count.
     */
    private GenericPoly lowTerms(GenericPoly poly, int count) {
        int[] coefficients = poly.getCoefficients();
        if (coefficients.length <= count) {
            return poly;
        }
        int[] low = new int[count];
        System.arraycopy(coefficients, coefficients.length - count, low, 0, count);
        return new GenericPoly(field, low, true);
    }

    /**
     * Formal derivative: the x^(i-1) term is c_i added i times, so over GF(2^m) an even i gives 0
     * and an odd i keeps c_i.
     */
    private GenericPoly derivative(GenericPoly poly) {
        int degree = poly.getDegree();
        if (degree == 0) {
            return new GenericPoly(field, new int[]{0}, true);
        }
        int[] result = new int[degree];
        for (int i = 1; i <= degree; i++) {
            int term = 0;
            int coefficient = poly.getCoefficient(i);
            for (int k = 0; k < i; k++) {
                term = field.add(term, coefficient);
            }
            result[degree - i] = term;
        }
        return new GenericPoly(field, result, true);
    }
}
