/*
 * Declares an encoder that appends query parameters to a builder and turns bytes into a string.
 */
package com.aspose.nodejs.barcode.internal.metering;

import java.util.Map;

interface Encoder {
    void appendTo(StringBuilder output, Map<String, String> queryParameters);

    String encode(byte[] bytes);
}
