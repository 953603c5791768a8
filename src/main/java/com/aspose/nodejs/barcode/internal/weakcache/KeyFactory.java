/*
 * Picks the Key subclass for a target. A null target or a negative id or offset gives a NullKey.
 * Byte, short, int and long arrays get their typed array keys. Anything else, including other
 * array types, gets an ObjectKey with size 0.
 */
package com.aspose.nodejs.barcode.internal.weakcache;

class KeyFactory {

    public static Key create(Object target, int key, int offset) {

        if (target == null || key < 0 || offset < 0)
            return new NullKey(key, offset);

        if (target instanceof byte[]) {
            return new ByteArrayKey((byte[])target, key, offset);
        }
        else if (target instanceof short[]){
            return new ShortArrayKey((short[])target, key, offset);
        }
        else if (target instanceof int[]) {
            return new IntArrayKey((int[])target, key, offset);
        }
        else if (target instanceof long[]) {
            return new LongArrayKey((long[])target, key, offset);
        }
        else {
            return new ObjectKey<Object>(target, key, offset);
        }
    }
}
