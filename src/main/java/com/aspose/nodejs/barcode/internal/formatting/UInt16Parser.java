/*
 * Parses text as an unsigned 16-bit value by reading it as a 64-bit integer through Int64Parser
 * and then checking the range. The result is returned in an int, because a Java short cannot hold
 * 65535. The overloads without a style pass 7.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;

/**
 * Parses an unsigned 16-bit integer by NumberStyles flags, as Int64Parser reads them, refusing values outside
 * 0 to 65535.
 */
public final class UInt16Parser {

    private UInt16Parser() {
    }

    public static int parse(String s) {
        return parse(s, 7, null);
    }

    public static int parse(String s, int style) {
        return parse(s, style, null);
    }

    public static int parse(String s, FormatProvider provider) {
        return parse(s, 7, provider);
    }

    public static int parse(String s, int style, FormatProvider provider) {
        long value = Int64Parser.parse(s, style, provider);
        // Negative text and anything above 65535 are refused after a successful 64-bit parse, so
        // "-1" and "65536" both throw OverflowException.
        if (value < 0L || value > 65535L) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }
        return (int) value;
    }
}
