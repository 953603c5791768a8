/*
 * Holds the byte arrays of one key set (key, IV, salt, MAC, tag, nonce, header, trailer) and gives
 * it value semantics: copy, clone, equality and hashing all run over the same eight fields. Copies
 * share the arrays with the source rather than duplicating them, so changing bytes inside an array
 * shows in both objects.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

import java.util.Arrays;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.MemberAnnotation;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

@ApiAnnotation
public class KeyMaterial extends AnnotatedBase {

    @MemberAnnotation
    public byte[] keyBytes;

    @MemberAnnotation
    public byte[] ivBytes;

    @MemberAnnotation
    public byte[] saltBytes;

    @MemberAnnotation
    public byte[] macBytes;

    @MemberAnnotation
    public byte[] tagBytes;

    @MemberAnnotation
    public byte[] nonceBytes;

    /**
     * headerBytes and trailerBytes have no MemberAnnotation, yet they are still copied, compared
     * and hashed like the others.
     */
    public byte[] headerBytes;

    public byte[] trailerBytes;

    /**
     * Assigns array references, so the target ends up sharing all eight arrays with this object.
     */
    public void copyInto(KeyMaterial o) {
        o.keyBytes = this.keyBytes;
        o.ivBytes = this.ivBytes;
        o.saltBytes = this.saltBytes;
        o.macBytes = this.macBytes;
        o.tagBytes = this.tagBytes;
        o.nonceBytes = this.nonceBytes;
        o.headerBytes = this.headerBytes;
        o.trailerBytes = this.trailerBytes;
    }

    public KeyMaterial copy() {
        KeyMaterial copy = new KeyMaterial();
        this.copyInto(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean contentEquals(KeyMaterial other) {
        // Each field is compared with TypeUtils.areEqual, and the first pair that differs ends the
        // check.
        return TypeUtils.areEqual(other.keyBytes, this.keyBytes) && TypeUtils.areEqual(other.ivBytes, this.ivBytes) && TypeUtils.areEqual(other.saltBytes, this.saltBytes) && TypeUtils.areEqual(other.macBytes, this.macBytes) && TypeUtils.areEqual(other.tagBytes, this.tagBytes) && TypeUtils.areEqual(other.nonceBytes, this.nonceBytes) && TypeUtils.areEqual(other.headerBytes, this.headerBytes) && TypeUtils.areEqual(other.trailerBytes, this.trailerBytes);
    }

    @Override
    public boolean equals(Object obj) {
        // The null test comes first, so comparing with null returns false before any field is
        // read.
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (obj instanceof KeyMaterial) {
            KeyMaterial r = (KeyMaterial) obj;
            return this.contentEquals(r);
        } else {
            return false;
        }
    }

    public static boolean equal(KeyMaterial a, KeyMaterial b) {
        // Calls a.equals, so a must not be null; a null b gives false.
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // Fields are folded in a fixed order with a multiplier of 31, and a null field adds 0. For
        // example, with only keyBytes set, the result is its Arrays.hashCode times 31 to the power
        // 7.
        int res = 0;
        res = 31 * res + (null != this.keyBytes ? Arrays.hashCode(this.keyBytes) : 0);
        res = 31 * res + (null != this.ivBytes ? Arrays.hashCode(this.ivBytes) : 0);
        res = 31 * res + (null != this.saltBytes ? Arrays.hashCode(this.saltBytes) : 0);
        res = 31 * res + (null != this.macBytes ? Arrays.hashCode(this.macBytes) : 0);
        res = 31 * res + (null != this.tagBytes ? Arrays.hashCode(this.tagBytes) : 0);
        res = 31 * res + (null != this.nonceBytes ? Arrays.hashCode(this.nonceBytes) : 0);
        res = 31 * res + (null != this.headerBytes ? Arrays.hashCode(this.headerBytes) : 0);
        res = 31 * res + (null != this.trailerBytes ? Arrays.hashCode(this.trailerBytes) : 0);
        return res;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The cast fails with ClassCastException if the target is not a KeyMaterial.
        this.copyInto((KeyMaterial) target);
    }
}
