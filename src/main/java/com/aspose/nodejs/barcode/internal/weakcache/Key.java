/*
 * Identifies a target object by the integer id WeakRegistry assigns to it plus an offset, and
 * packs both into one long. Key.of registers the target and asks KeyFactory for the subclass that
 * fits its type. unpack reverses pack by fetching the object for the id and gets a NullKey when
 * that object is gone.
 */
package com.aspose.nodejs.barcode.internal.weakcache;

import com.aspose.nodejs.barcode.internal.math.LongKey;

/**
 * This class encodes a key like: [id of registered object][offset within object]
 */
public abstract class Key {

    private final Object target;
    private final int key;
    private final int offset;

    protected Key(Object target, int key, int offset) {
        this.target = target;
        this.key = key;
        this.offset = offset;
    }

    public Object getTarget() {
        return target;
    }

    /**
     * The array of an array block; the same object as getTarget.
     */
    public Object getArray() {
        return target;
    }

    public int getKey() {
        return key;
    }

    public int getOffset() {
        return offset;
    }

    public long toLongKey() {
        return pack(getKey(), getOffset());
    }

    public abstract long getSize();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Key that = (Key) obj;
        // Equality uses the class, the offset and the target's identity but not the registry id.
        // Two keys for the same object registered twice are therefore equal, and hashCode uses the
        // same fields.
        return offset == that.offset && (target == null ? that.target == null : target == that.target);
    }

    @Override
    public int hashCode() {
        return 31 * offset + System.identityHashCode(target);
    }

    public static long pack(int key, int offset) {
        // The id goes in the high 32 bits and the offset in the low 32 bits, so id 2 with offset 5
        // gives 0x0000000200000005.
        return ((long)key << 32) | offset;
    }

    public static Key unpack(long encoded) {
        int key = (int)(encoded >> 32);
        return KeyFactory.create(WeakRegistry.get(key), key, (int)(encoded));
    }

    /**
     * of(null) skips registration and builds a NullKey with id 0 and offset 0.
     */
    public static final Key NULL_KEY = Key.of(null);

    public static Key of(Object target) {
        return of(target, 0);
    }

    public static Key of(Object target, int offset) {
        return KeyFactory.create(target, target == null ? 0 : WeakRegistry.register(target), offset);
    }

    public LongKey asDescriptor() {
        return new LongKey(this);
    }

    public void release() {
        WeakRegistry.remove(key);
    }
}
