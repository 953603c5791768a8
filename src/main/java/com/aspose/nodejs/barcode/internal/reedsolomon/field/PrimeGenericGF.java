package com.aspose.nodejs.barcode.internal.reedsolomon.field;

import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;

/**
 * Galois field over a prime modulus. Elements are integers in the range
 * {@code [0, size - 1]}; the exponent table holds the powers of a primitive
 * element and the logarithm table is its inverse.
 */
public class PrimeGenericGF extends GaloisField {
    /**
     * Created on first use and then returned to every later caller.
     */
    private static PrimeGenericGF gf929 = null;
    public static GaloisField getGf929() {
        if (PrimeGenericGF.gf929 == null) {
            PrimeGenericGF.gf929 = new PrimeGenericGF(929,3,1);
        }

        return PrimeGenericGF.gf929;
    }

    private static PrimeGenericGF gf113 = null;
    public static GaloisField getGf113() {
        if (PrimeGenericGF.gf113 == null) {
            PrimeGenericGF.gf113 = new PrimeGenericGF(113,3,1);
        }
        return PrimeGenericGF.gf113;
    }

    /**
     * Initializes the field of the specified {@code size} and fills the exponent
     * and logarithm tables from powers of {@code primitive}.
     *
     * @param size the size of the field
     * @param primitive the primitive element whose powers build the exponent table
     */
    public PrimeGenericGF(int size, int primitive) {
        super.setSize(size);
        int x = 1;
        setExpTable(new int[size]);
        setLogTable(new int[size]);
        for (int i = 0; i < getSize(); ++i) {
            getExpTable()[i] = x;
            // x stays below size, so x * primitive stays below size * primitive and cannot
            // overflow int for these field sizes.
            x = (x * primitive) % size;
        }
        // Zero has no logarithm, so log[0] holds size - 1 as a placeholder.
        getLogTable()[0] = size - 1;
        // Stopping at size - 2 keeps the wrapped exp[size-1] = 1 from overwriting log[1] = 0.
        for (int i = 0; i < size - 1; ++i) {
            getLogTable()[getExpTable()[i]] = i;
        }
    }

    private PrimeGenericGF(int size, int primitive, int b) {
        this(size, primitive);
        // The generator base is the first exponent of the generator's roots read by
        // ReedSolomonEncoder.
        setGeneratorBase(b);
    }

    /**
     * Returns the sum of {@code a} and {@code b} modulo the field size.
     *
     * @param a A valid element of the field.
     * @param b A valid element of the field.
     *
     * @return Returns {@code (a + b) mod size}.
     */
    @Override
    public int add(int a, int b) {
        // Both inputs lie in [0, size-1], so the sum is below 2 * size and a single % reduces it.
        return ((a + b) % getSize());
    }

    /**
     * Returns the difference of {@code a} and {@code b} modulo the field size.
     *
     * @param a A valid element of the field.
     * @param b A valid element of the field.
     *
     * @return Returns {@code (size + a - b) mod size}.
     */
    @Override
    public int subtract(int a, int b) {
        // Adding size first keeps the dividend non-negative, because Java's % keeps the dividend's
        // sign; e.g. size 929, subtract(0, 5) = 924.
        return ((getSize() + a - b) % getSize());
    }
}
