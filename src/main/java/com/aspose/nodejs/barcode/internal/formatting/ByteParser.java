/*
 * Leaves all text handling to Int64Parser and then range-checks the 64-bit result, so format
 * errors and Int64 overflow surface before the byte check. Overloads without a style use 7.
 */
package com.aspose.nodejs.barcode.internal.formatting;

import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;

/**
 * Parses a byte by NumberStyles flags, as Int64Parser reads them, refusing values outside
 * 0 to 255.
 */
public final class ByteParser {

    private ByteParser() {
    }

    public static byte parse(String s) {
        return parse(s, 7, null);
    }

    public static byte parse(String s, int style) {
        return parse(s, style, null);
    }

    public static byte parse(String s, FormatProvider provider) {
        return parse(s, 7, provider);
    }

    public static byte parse(String s, int style, FormatProvider provider) {
        long value = Int64Parser.parse(s, style, provider);
        // A sign is accepted, so "-0" gives 0 while "-1" is refused; 255 passes and 256 throws.
        if (value < 0L || value > 255L) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        // Values 128 to 255 come back negative as a Java byte, e.g. 200 becomes -56; mask with
        // 0xFF to get 200 back.
        return (byte) value;
    }
}
