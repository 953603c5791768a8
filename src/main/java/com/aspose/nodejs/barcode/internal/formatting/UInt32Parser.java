/*
 * Parses text as an unsigned 32-bit value by reading it as a 64-bit integer through Int64Parser
 * and then checking the range. The result is returned in a long, because an int cannot hold values
 * above 2147483647. The overloads without a style pass 7.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;

/**
 * Parses an unsigned 32-bit integer by NumberStyles flags, as Int64Parser reads them, refusing values outside
 * 0 to 4294967295.
 */
public final class UInt32Parser {

    private UInt32Parser() {
    }

    public static long parse(String s) {
        return parse(s, 7, null);
    }

    public static long parse(String s, int style) {
        return parse(s, style, null);
    }

    public static long parse(String s, FormatProvider provider) {
        return parse(s, 7, provider);
    }

    public static long parse(String s, int style, FormatProvider provider) {
        long value = Int64Parser.parse(s, style, provider);
        // Both negative values and values above 4294967295, such as "-1" or "4294967296", throw
        // OverflowException.
        if (value < 0L || value > 4294967295L) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        return value;
    }
}
