package com.aspose.nodejs.barcode.internal.math;

/**
 * A value that formats itself by a format string and a provider's culture details.
 */
public interface Formattable {

    String format(String format, FormatProvider provider);
}
