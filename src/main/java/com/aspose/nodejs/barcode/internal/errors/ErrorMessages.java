package com.aspose.nodejs.barcode.internal.errors;

/**
 * Gives the text of a platform error code (the codes FormattedException keeps). No table of the
 * platform's message texts ships with the library, so the text names the code itself.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        return "Error 0x" + String.format("%08X", code);
    }
}
