package com.aspose.nodejs.barcode.internal.math;

/**
 * Supplies the object that controls formatting for a format type (a NumberFormatInfo or a
 * DateTimeFormatInfo), or null where it has none of that type.
 */
public interface FormatProvider {

    Object getFormat(TypeBase formatType);
}
