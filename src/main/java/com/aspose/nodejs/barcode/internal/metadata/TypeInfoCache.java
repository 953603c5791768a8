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
     * Keyed by Class. It is read and written only inside getTypeInfo, while holding this
     * map's lock.
     */
    private static final Map<Class<?>, TypeBase> typeCache = new HashMap<Class<?>, TypeBase>();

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
        TypeBase reflector;
        // Lookup and insert share one lock, so concurrent first calls create one Attribute, and
        // later calls with that class get the same instance.
        synchronized (typeCache) {
            reflector = typeCache.get(aClass);
            if (reflector == null) {
                reflector = new Attribute(aClass);
                typeCache.put(aClass, reflector);
            }
        }
        return reflector;
    }

}
