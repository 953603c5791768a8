/*
 * Base for SHA-1 implementations. It fixes the hash size at 160 bits and builds instances by class
 * name, with Sha1 as the default.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

abstract public class Sha1Base extends HashAlgorithmBase {
    protected Sha1Base() {
        super();
        this.hashSizeValue = 160;
    }

    public static Sha1Base create() {
        return createByName(Sha1.class.getName());
    }

    public static Sha1Base createByName(String name) {
        return (Sha1Base) TypeLoader.createInstance(name);
    }
}
