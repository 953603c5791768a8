/*
 * Buffer state of the Huffman bit reader: bits is the shift register and bitCount is how many of
 * its lowest bits are still unread. Decoder methods take it wrapped in a one-element array and
 * copy the updated state back. For that reason copy, copyTo and equality always handle both fields
 * together.
 */
package com.aspose.nodejs.barcode.internal.jpeg2;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class BitState extends AnnotatedBase {
    /**
     * New bytes enter at the low end, so older bits sit higher; bits above the lowest bitCount are
     * stale.
     */
    public int bits;
    public int bitCount;

    public BitState() {
    }

    public void copyTo(BitState __dst) {
        BitState dst = __dst == null ? new BitState() : __dst;
        dst.bits = this.bits;
        dst.bitCount = this.bitCount;
    }

    public BitState copy() {
        BitState dst = new BitState();
        this.copyTo(dst);
        return dst;
    }

    public Object clone() {
        return this.copy();
    }

    private boolean matches(BitState __b) {
        return __b.bits == this.bits && __b.bitCount == this.bitCount;
    }

    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) return false;
        if (TypeUtils.areSame(this, obj)) return true;
        if (!(obj instanceof BitState)) return false;
        return matches((BitState) obj);
    }

    public static boolean isEqual(BitState a, BitState b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object __dst) {
        this.copyTo((BitState) __dst);
    }
}
