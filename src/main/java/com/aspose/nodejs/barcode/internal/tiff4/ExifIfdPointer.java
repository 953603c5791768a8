/*
 * Holds at most one EXIF IFD offset, kept as the first entry of a list. hasPointer reports whether
 * it is set, getPointer throws CodedException when it is not, and setPointer replaces or adds it.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;

public class ExifIfdPointer {
    private ObjectList<Long> pointers;

    public ExifIfdPointer() {
        this.pointers = new ObjectList<>();
    }

    public ExifIfdPointer(long pointer) {
        this.pointers = new ObjectList<>();
        this.pointers.addItem(Long.valueOf(pointer));
    }

    public final boolean hasPointer() {
        return this.pointers != null && this.pointers.size() > 0;
    }

    public final long getPointer() {
        if (hasPointer()) {
            return this.pointers.getItem(0).longValue();
        }
        throw new CodedException("There is no pointer to EXIF IFD.");
    }

    /**
     * Only index 0 is replaced, so repeated calls keep the list at a single entry.
     */
    public final void setPointer(long pointer) {
        if (hasPointer()) {
            this.pointers.setItem(0, pointer);
        } else {
            this.pointers.addItem(Long.valueOf(pointer));
        }
    }
}
