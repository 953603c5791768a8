package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.weakcache.Key;

/**
 * A pointer-sized value. One made from a Key packs the key's registry id and offset, so
 * getHandle finds the key, and its target, again.
 */
public class LongKey {

    public static final LongKey EMPTY = new LongKey(0L);

    private final long value;

    /**
     * The key this value was made from, if any. The registry holds its target only weakly, so
     * this keeps the target reachable for as long as the value is in use.
     */
    private Key source;

    public LongKey(long value) {
        this.value = value;
    }

    public LongKey(Key key) {
        this(key.toLongKey());
        source = key;
    }

    public static LongKey fromLong(long value) {
        return new LongKey(value);
    }

    /**
     * The size of a pointer in bytes.
     */
    public static int getSize() {
        return 8;
    }

    public long toLong() {
        return value;
    }

    public Key getHandle() {
        return Key.unpack(value);
    }

    /**
     * The memory block this pointer points into.
     */
    public Key getBuffer() {
        return getHandle();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LongKey && ((LongKey) obj).value == value;
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
