/*
 * Base type for hash algorithms, with factories that build an instance by class name through
 * TypeLoader. The default factory uses DefaultHashAlgorithm.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;

public abstract class HashAlgorithm {
    public abstract void hashCore(byte[] buffer);

    public abstract void hashFinal(byte[] buffer);

    protected HashAlgorithm() {
    }

    public static HashAlgorithm create() {
        return createByName(DefaultHashAlgorithm.class.getName());
    }

    public static HashAlgorithm createByName(String name) {
        return (HashAlgorithm) TypeLoader.createInstance(name);
    }

    @Override
    public String toString() {
        // Only the simple class name is kept, so an instance of a.b.Sha1 prints as
        // System.Security.Cryptography.Sha1.
        String clsName = TypeUtils.getTypeOf(this).getFullName();
        String shortName = clsName.substring(clsName.lastIndexOf('.') + 1);
        return "System.Security.Cryptography." + shortName;
    }
}
