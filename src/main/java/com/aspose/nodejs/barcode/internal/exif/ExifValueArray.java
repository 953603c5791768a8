/*
 * Holds an array of ExifValue entries that callers read and replace as a whole; dispose passes
 * this object to MemoryHelper.release.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MemoryHelper;

public final class ExifValueArray implements Disposable2 {
    private ExifValue[] values;

    public ExifValueArray() {
        // The default array has one slot, which starts as null.
        values = new ExifValue[1];
    }

    public ExifValueArray(int length) {
        values = new ExifValue[length];
    }

    public ExifValue[] getValues() {
        return values;
    }

    public void setValues(ExifValue[] v) {
        values = v;
    }

    @Override
    public void dispose() {
        MemoryHelper.release(this);
    }
}
