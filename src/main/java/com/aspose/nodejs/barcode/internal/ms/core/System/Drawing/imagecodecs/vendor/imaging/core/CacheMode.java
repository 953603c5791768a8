/*
 * Integer constants for the three cache modes, with a static block that registers each constant's
 * name and numeric value with the enum base class.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Only a private constructor exists, so the class cannot be instantiated and serves as a holder
 * for the constants and their registration.
 */
public final class CacheMode extends EnumBase {

    private CacheMode() {
    }

    public static final int AUTO = 0;

    public static final int CACHE_ON_DISK_ONLY = 1;

    public static final int CACHE_IN_MEMORY_ONLY = 2;

    static {
        register(new SimpleEnumInfo(CacheMode.class, Integer.class) {{
                addValue("Auto", 0L);
                addValue("CacheOnDiskOnly", 1L);
                addValue("CacheInMemoryOnly", 2L);
            }});
    }
}
