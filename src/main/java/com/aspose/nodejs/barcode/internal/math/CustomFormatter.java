package com.aspose.nodejs.barcode.internal.math;

/**
 * Formats values of its own choice; StringUtil.format asks a provider for one before formatting
 * each argument.
 */
public interface CustomFormatter {

    String format(String format, Object arg, FormatProvider provider);
}
