package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Builds the messages of the text classes. The project ships no translated resources, so a
 * message is its own text and a resource key stands for itself.
 */
final class ResourceFormatter {

    private ResourceFormatter() {
    }

    static String format(String message, Object... args) {
        return StringUtil.format(message, args);
    }

    static String localize(String key) {
        return key;
    }
}
