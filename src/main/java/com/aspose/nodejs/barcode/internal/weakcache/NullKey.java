package com.aspose.nodejs.barcode.internal.weakcache;

/**
 * Every NullKey shares one sentinel target, so two of them compare equal whenever their offsets
 * match.
 */
class NullKey extends Key {

    // placeholder target for keys that have no data attached
    private static final Object SENTINEL = new Object();

    public NullKey(int key, int offset) {
        super(SENTINEL, key, offset);
    }

    @Override
    public long getSize() {
        return 0;
    }
}
