package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 
 Specifies behavior instructions for caching data or intermediate resources.
*/
public final class CacheMode extends EnumBase {
    /**
     Allows product to decide best behavior.
    */
    public static final int auto = 0;
    
    /**
     Prohibits caching in memory. All intermediate data is stored on disk.
    */
    public static final int cacheOnDiskOnly = 1;
    
    /**
     Prohibits caching on disk. If corresponding memory limit is reached then exception is raised.
    */
    public static final int cacheInMemoryOnly = 2;
    
    private CacheMode() {
    }
    
    static {
        // These are the values StreamCache compares cacheMode against: 0 tries memory then disk, 1
        // uses disk only, 2 uses memory only.
        EnumBase.register(new EnumBase.SimpleEnumInfo(CacheMode.class, Integer.class) {
            {
                addValue("Auto", auto);
                addValue("CacheOnDiskOnly", cacheOnDiskOnly);
                addValue("CacheInMemoryOnly", cacheInMemoryOnly);
            }
        });
    }
}
