/*
 * Maps chars to single bytes through a 256-entry table that a subclass fills, for example with
 * isoTable. Encoding searches the table for each char and writes the char's position as the byte,
 * and decoding uses the unsigned byte as the table index. Every count method returns its argument,
 * because one char always takes one byte.
 */
package com.aspose.nodejs.barcode.internal.encodings;

import com.aspose.nodejs.barcode.internal.ms.System.Text.DecoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallbackException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

abstract class CharTableEncoding extends TextEncoding {
    /**
     * getChars indexes this table with values 0 to 255, so it needs at least 256 entries before
     * any conversion.
     */
    protected char[] charTable;
    private EncoderFallback encoderFallback;
    private DecoderFallback decoderFallback;

    public CharTableEncoding(EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        this.encoderFallback = encoderFallback;
        this.decoderFallback = decoderFallback;
    }

    /**
     * The 256-entry table of an ISO 8859 part: bytes 0x00-0x9F are U+0000-U+009F, and bytes
     * 0xA0-0xFF the 96 characters given.
     */
    protected static char[] isoTable(String upperHalf) {
        char[] table = new char[256];
        for (int i = 0; i < 0xA0; i++) {
            table[i] = (char) i;
        }
        // Copies exactly 96 chars into positions 0xA0-0xFF, and a shorter string makes getChars
        // throw.
        upperHalf.getChars(0, 96, table, 0xA0);
        return table;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        return count;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        for (int i = 0; i < charCount; i++) {
            bytes[byteIndex + i] = encodeChar(chars[charIndex + i]);
        }

        return charCount;
    }

    private byte encodeChar(char c) {
        // The first match wins, so a char listed twice encodes to the lower byte.
        for (int i = 0; i < charTable.length; i++) {
            if (charTable[i] == c) {
                return (byte) i;
            }
        }

        // This is an identity comparison: only the shared exception fallback throws, and any other
        // fallback writes byte 0.
        if (encoderFallback == EncoderFallback.getExceptionFallback()) {
            throw new EncoderFallbackException("", c, 1);
        }

        return 0;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return count;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        for (int i = 0; i < byteCount; i++) {
            // Masking turns the signed byte into 0..255, so (byte) 0xE9, which is -23, reads entry
            // 233.
            chars[charIndex + i] = charTable[bytes[byteIndex + i] & 0xff];
        }

        return byteCount;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        return charCount;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        return byteCount;
    }
}
