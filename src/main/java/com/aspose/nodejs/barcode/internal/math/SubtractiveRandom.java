package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * A pseudo-random generator by Knuth's subtractive method: a ring of 55 values, each new value
 * the difference of two earlier ones. The same seed gives the same sequence.
 */
public class SubtractiveRandom {

    private static final int MBIG = Integer.MAX_VALUE;
    private static final int MSEED = 161803398;

    private final int[] seedArray = new int[56];
    private int inext;
    private int inextp;

    public SubtractiveRandom(int seed) {
        int subtraction = seed == Integer.MIN_VALUE ? Integer.MAX_VALUE : Math.abs(seed);
        int mj = MSEED - subtraction;
        seedArray[55] = mj;
        int mk = 1;
        for (int i = 1; i < 55; i++) {
            int ii = (21 * i) % 55;
            seedArray[ii] = mk;
            mk = mj - mk;
            if (mk < 0) {
                mk += MBIG;
            }
            mj = seedArray[ii];
        }
        for (int k = 1; k < 5; k++) {
            for (int i = 1; i < 56; i++) {
                seedArray[i] -= seedArray[1 + (i + 30) % 55];
                if (seedArray[i] < 0) {
                    seedArray[i] += MBIG;
                }
            }
        }
        inext = 0;
        inextp = 21;
    }

    private int internalSample() {
        if (++inext >= 56) {
            inext = 1;
        }
        if (++inextp >= 56) {
            inextp = 1;
        }
        int result = seedArray[inext] - seedArray[inextp];
        if (result == MBIG) {
            result--;
        }
        if (result < 0) {
            result += MBIG;
        }
        seedArray[inext] = result;
        return result;
    }

    /**
     * A value from 0 (inclusive) to 1 (exclusive).
     */
    public double nextDouble() {
        return internalSample() * (1.0 / MBIG);
    }

    public int next() {
        return internalSample();
    }

    /**
     * A value from minValue (inclusive) to maxValue (exclusive); minValue when they are equal.
     */
    public int nextRange(int minValue, int maxValue) {
        if (minValue > maxValue) {
            throw new ArgumentOutOfRangeException("minValue", "'minValue' cannot be greater than maxValue.");
        }
        long range = (long) maxValue - minValue;
        return (int) ((long) (nextDouble() * range) + minValue);
    }
}
