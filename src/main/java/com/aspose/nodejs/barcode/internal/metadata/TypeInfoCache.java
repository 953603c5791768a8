package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.compat.StaticClass;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.util.HashMap;
import java.util.Map;

@StaticClass
public final class TypeInfoCache {

    private TypeInfoCache() {
        // only static methods
    }

    /**
     * Keyed by Class.hashCode. It is read and written only inside getTypeInfo, while holding this
     * map's lock.
     */
    private static final Map<Integer, TypeBase> typeCache = new HashMap<Integer, TypeBase>();

    /**
     * Returns a reflection model parsed from a given class.
     *
     * @param aClass the class that should be parsed.
     * @return the parsed class.
     */
    public static TypeBase getTypeInfo(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException("aClass", "Class should be not null");
        }
        int hash = aClass.hashCode();
        TypeBase reflector;
        // Lookup and insert share one lock, so concurrent first calls create one Attribute, and
        // later calls with that hash get the same instance.
        synchronized (typeCache) {
            reflector = typeCache.get(hash);
            if (reflector == null) {
                reflector = new Attribute(aClass);
                typeCache.put(hash, reflector);
            }
        }
        return reflector;
    }

}
