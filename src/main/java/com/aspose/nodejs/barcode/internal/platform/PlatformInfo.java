package com.aspose.nodejs.barcode.internal.platform;

import com.aspose.nodejs.barcode.internal.reflection.ThreadLocalValue;

public class PlatformInfo {
    /**
     * Each thread sees its own counter; setCounter on one thread does not change the value seen on
     * another.
     */
    private static final ThreadLocal<Integer> COUNTER = new ThreadLocalValue<Integer>(0);

    public static int getCounter() {
        return COUNTER.get();
    }

    public static void setCounter(int value) {
        COUNTER.set(value);
    }
}
