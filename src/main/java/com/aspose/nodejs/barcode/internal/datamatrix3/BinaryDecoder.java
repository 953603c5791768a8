/*
 * Reads a length-prefixed run of randomized bytes and undoes the randomization of each with
 * DecodeState.unscrambleByte. It appends them as ISO-8859-1 text, one character per byte, and
 * returns 0 to pass control back to state 0.
 */
package com.aspose.nodejs.barcode.internal.datamatrix3;

import com.aspose.nodejs.barcode.internal.bits.BitReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class BinaryDecoder implements SegmentDecoder {
    @Override
    public int decode(BitReader bitReader, int[] index, MutableStringBuilder[] result, int state) {
        // The randomization position starts one past the reader's position and grows by one for
        // each byte read, length bytes included.
        int pos = (int) (1L + bitReader.position());
        int lengthByte = DecodeState.unscrambleByte(bitReader.readBits(8), pos++) & 255;
        int length;
        if (lengthByte == 0) {
            // zero length means the segment runs to the end of the data
            length = (bitReader.size() - bitReader.position());
        } else if (lengthByte < 250) {
            length = lengthByte;
        } else {
            // A length byte of 250 or more takes a second byte, e.g. 251 then 10 gives 250*2+10 =
            // 510 bytes.
            length = 250 * (lengthByte - 249) + (DecodeState.unscrambleByte(bitReader.readBits(8), pos++) & 255);
        }

        byte[] bytes = new byte[length];

        for (int i = 0; i < length; ++i) {
            bytes[i] = DecodeState.unscrambleByte(bitReader.readBits(8), pos++);
        }

        TextEncoding encoding = TextEncoding.getEncoding("ISO8859-1");
        result[0].append(encoding.getString(bytes, 0, bytes.length));
        return 0;
    }
}
