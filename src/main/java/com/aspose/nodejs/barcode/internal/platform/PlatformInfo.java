package com.aspose.nodejs.barcode.internal.platform;

import com.aspose.nodejs.barcode.internal.reflection.ThreadLocalValue;

public class PlatformInfo {
    /**
     * Each thread sees its own code; setLastError on one thread does not change the value seen on
     * another.
     */
    private static final ThreadLocal<Integer> LAST_ERROR = new ThreadLocalValue<Integer>(0);

    public static int getLastError() {
        return LAST_ERROR.get();
    }

    public static void setLastError(int value) {
        LAST_ERROR.set(value);
    }
}
