/*
 * Declares one factory method that builds a BitmapData from a boolean read flag.
 */
package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.exif.BitmapData;

public interface FormatProvider {
    BitmapData createFormat(boolean read);
}
