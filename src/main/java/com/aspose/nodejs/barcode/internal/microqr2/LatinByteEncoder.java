/*
 * Converts text to bytes. Text whose chars all fit in Latin-1 goes to DefaultByteEncoder.
 * Otherwise each char at or below 0xFF becomes one byte and each higher char becomes two bytes,
 * low byte first.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import java.util.ArrayList;
import java.util.List;

class LatinByteEncoder implements ByteEncoder {

    private static boolean isLatin1(String text) {
            for (int i = 0; i < text.length(); i++)
            {
                // One char above 0xFF is enough to fail the check; empty text counts as Latin-1.
                if ((char)0xFF < text.charAt(i))
                {
                    return false;
                }
            }

            return true;
    }


    @Override
    public List<Byte> encode(String text) {
        if (!isLatin1(text))
        {
            List<Byte> bytes = new ArrayList<Byte>();
            for (int i = 0; i < text.length(); i++)
            {
                char ch = text.charAt(i);
                if (ch <= 0xFF)
                {
                    bytes.add((byte)ch);
                }
                else 
                {
                    bytes.add((byte)ch);
                    bytes.add((byte)(ch >> 8));
                }
            }

            return bytes;
        }
        else 
        {
            return new DefaultByteEncoder().encode(text);
        }
    }
}
