/*
 * Encodes text with the given TextEncoding after prefixing U+FEFF. The output starts with that
 * encoding's byte order mark, for example EF BB BF in UTF-8 or FE FF in big-endian UTF-16.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.util.ArrayList;
import java.util.List;

class UnicodeByteEncoder implements ByteEncoder {
    private final TextEncoding encoding;

    public UnicodeByteEncoder(TextEncoding encoding)
    {
        this.encoding = encoding;
    }

    @Override
    public List<Byte> encode(String text) {
        List<Byte> result = new ArrayList<Byte>();
        
        text = '\uFEFF' + text;

        byte[] bytes = encoding.getBytes(text);
        for(byte b : bytes) {
            result.add(b);
        }
        return result;
    }
}
