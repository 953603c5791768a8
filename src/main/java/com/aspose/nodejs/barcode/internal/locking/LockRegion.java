/*
 * Holds the area, pixel format and lock flags of one lockBits call. Only code in the same package
 * can construct it, and the converters read it through the getters.
 */
package com.aspose.nodejs.barcode.internal.locking;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class LockRegion {
    private Rect data;
    private int pixelFormat;
    private int lockFlags;

    LockRegion(Rect area, int format, int flags) {
        data = area;
        pixelFormat = format;
        lockFlags = flags;
    }

    public Rect getData() {
        return data;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getLockFlags() {
        return lockFlags;
    }
}
