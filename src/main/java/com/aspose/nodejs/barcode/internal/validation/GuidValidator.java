package com.aspose.nodejs.barcode.internal.validation;

import java.util.regex.Pattern;

/**
 * Checks the string form of a GUID: 8-4-4-4-12 hexadecimal digits, bare or in braces.
 */
public final class GuidValidator {
    private static final Pattern GUID = Pattern.compile(
            "[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}");

    private GuidValidator() {
    }

    public static boolean isValid(String value) {
        if (value == null) {
            return false;
        }
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return GUID.matcher(value).matches();
    }
}
