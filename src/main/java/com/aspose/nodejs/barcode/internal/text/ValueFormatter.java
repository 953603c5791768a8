package com.aspose.nodejs.barcode.internal.text;

import java.math.BigDecimal;

/**
 * Formats setting values for display, independent of the current culture: booleans as True or
 * False, numbers with a point and without trailing zeros, anything else by its toString.
 */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String format(Object value) {
        if (value == null)
            return "";
        if (value instanceof Boolean)
            return ((Boolean) value) ? "True" : "False";
        if (value instanceof Float || value instanceof Double) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d))
                return value.toString();
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }

    public static String formatInt(int value) {
        return Integer.toString(value);
    }
}
