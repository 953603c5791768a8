/*
 * Holds an address family number and a byte array, with copying and value equality over both
 * fields. copyTo and copy assign the same array reference instead of duplicating the bytes, so a
 * change to the array shows through every copy.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

@ApiAnnotation
public class SocketAddress2 extends AnnotatedBase {

    private int family;
    private byte[] data;

    public int getFamily() {
        return family;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void copyTo(SocketAddress2 target) {
        // A null target gets a new instance that nothing else can reach.
        SocketAddress2 dest = target == null ? new SocketAddress2() : target;
        dest.family = this.family;
        dest.data = this.data;
    }

    public SocketAddress2 copy() {
        SocketAddress2 copy = new SocketAddress2();
        copyTo(copy);
        return copy;
    }

    @java.lang.Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(SocketAddress2 other) {
        return other.family == this.family && TypeUtils.areEqual(other.data, this.data);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the array contents, not its identity. Example: family 2 with data {1} gives 31*2
        // + Arrays.hashCode({1}) = 62 + 32 = 94.
        return 31 * family + java.util.Arrays.hashCode(data);
    }

    @java.lang.Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof SocketAddress2)) {
            return false;
        }
        return isEqualTo((SocketAddress2) obj);
    }

    static public boolean areEqual(SocketAddress2 left, SocketAddress2 right) {
        // left must not be null or a NullPointerException follows; a null right returns false
        // through equals.
        return left.equals(right);
    }

    @java.lang.Override
    public Object Clone() {
        return this.copy();
    }

    @java.lang.Override
    public void CloneTo(Object o) {
        this.copyTo((SocketAddress2)o);
    }
}
