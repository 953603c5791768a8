/*
 * Builds a ByteStream holding the whole content of a ColorProfile source, copied in 4096-byte
 * chunks until read returns zero or less, then rewinds to position 0 so reading starts at the
 * first byte. The source is closed in the finally block even when a read or write throws.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Uri;

public class StreamCopyWriter extends ByteStream {
    private static final int BUFFER_SIZE = 4096;
    private Uri uri;

    public StreamCopyWriter(Uri uri, ColorProfile colorProfile) {
        this.uri = uri;
        try {
            // copy the whole source into this stream, then rewind it
            byte[] bArr = new byte[BUFFER_SIZE];
            while (true) {
                int count = colorProfile.read(bArr, 0, BUFFER_SIZE);
                if (count <= 0) {
                    break;
                }
                write(bArr, 0, count);
            }
            super.setPosition(0L);
        } finally {
            colorProfile.close();
        }
    }
}
