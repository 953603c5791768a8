/*
 * Keeps a stack of booleans packed 64 to a long, doubling the array when it is full; pop only
 * lowers the count.
 */
package com.aspose.nodejs.barcode.internal.xml;

/**
 * A stack of flags, kept as bits.
 */
public final class SegmentPair {
    private long[] bits = new long[1];
    private int count;

    public void push(boolean value) {
        if (count == bits.length * 64)
            bits = java.util.Arrays.copyOf(bits, bits.length * 2);
        // Flag n is bit n&63 of word n>>6, so flag 64 is bit 0 of word 1. Both branches write the
        // bit because pop leaves stale bits behind.
        long mask = 1L << (count & 63);
        if (value)
            bits[count >> 6] |= mask;
        else
            bits[count >> 6] &= ~mask;
        count++;
    }

    public boolean peek() {
        if (count == 0)
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("Stack empty.");
        int top = count - 1;
        return (bits[top >> 6] & 1L << (top & 63)) != 0;
    }

    public boolean pop() {
        boolean value = peek();
        count--;
        return value;
    }
}
