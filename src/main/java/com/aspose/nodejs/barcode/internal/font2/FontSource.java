/*
 * Abstract origin of font data, reporting its data, face count and validity.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public abstract class FontSource {
    public abstract ColorProfile getData();
    public abstract int getFaceCount();
    public abstract boolean isValid();
}
