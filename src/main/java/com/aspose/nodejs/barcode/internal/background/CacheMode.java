/*
 * Integer caching-mode constants, registered with EnumBase so each value has a display name.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Represents caching mode.
 */
public final class CacheMode extends EnumBase {

    /**
     * Always cache.
     */
    public static final int always = 0;
    /**
     * Never cache.
     */
    public static final int never = 1;
    /**
     * Advanced caching.
     */
    public static final int advanced = 2;

    static {
        // The static block runs once at class initialisation, and each constant is widened to long
        // before registration, giving Always 0, Never 1 and Advanced 2.
        register(new EnumBase.SimpleEnumInfo(CacheMode.class, Integer.class) {
            {
                addValue("Always", (long) always);
                addValue("Never", (long) never);
                addValue("Advanced", (long) advanced);
            }
        });
    }
}
