package com.aspose.nodejs.barcode.internal.file;

import java.nio.charset.StandardCharsets;

/**
 * A read-only stream of the UTF-8 bytes of a string.
 */
public class StringStream extends ByteStream {
    public StringStream(String text) {
        super(text.getBytes(StandardCharsets.UTF_8), false);
    }
}
