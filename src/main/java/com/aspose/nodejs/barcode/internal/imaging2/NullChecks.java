/*
 * Static guards that throw ArgumentNullException, carrying the given parameter name, when the
 * checked argument is null, and otherwise return with no effect. Each overload runs the same test;
 * the typed ones only let the compiler bind a call to a narrower parameter type.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

class NullChecks {

    /**
     * Fallback overload for any reference type that has no narrower match below.
     */
    public static void throwIfNull(Object arg, String name) {
        if (arg == null) throw new ArgumentNullException(name);
    }

    public static void throwIfNull(SystemArray array, String name) {
        if (array == null) throw new ArgumentNullException(name);
    }

    public static void throwIfNull(ColorProfile stream, String name) {
        if (stream == null) throw new ArgumentNullException(name);
    }

    public static void throwIfNull(String str, String name) {
        if (str == null) throw new ArgumentNullException(name );
    }

    public static void throwIfNull(GraphicsState input, String name) {
        if (input == null) throw new ArgumentNullException(name);
    }

    public static void throwIfNull(ImageOptionsBase options, String name) {
        if (options == null) throw new ArgumentNullException(name);
    }

    public static void throwIfNull(RasterImage image, String name) {
        if (image == null) throw new ArgumentNullException(name);
    }
}
