/*
 * Streams Base64 encoding. encode moves bytes into the three-byte leftOver buffer, turns each full
 * group into four characters, and passes all of a call's characters to writeEncodedChars at once.
 * leftOver and leftOverCount carry up to two bytes between calls, so flush has to follow the last
 * encode for those bytes to be written.
 */
package com.aspose.nodejs.barcode.internal.xml;

/**
 * Encodes bytes as Base64 characters and hands them to writeEncodedChars. Bytes that do not fill a
 * group of three wait for the next call or for flush.
 */
public abstract class CharSink {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private final byte[] leftOver = new byte[3];
    private int leftOverCount;

    public abstract void writeEncodedChars(char[] buffer, int index, int count);

    public void encode(byte[] buffer, int index, int count) {
        if (buffer == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("buffer");
        if (index < 0 || count < 0 || count > buffer.length - index)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        // Sized for every full group the carried and new bytes make. Example: 2 carried plus 4 new
        // make 6 bytes, which is two groups and 8 characters.
        char[] chars = new char[(leftOverCount + count) / 3 * 4];
        int written = 0;
        int end = index + count;
        while (index < end) {
            leftOver[leftOverCount++] = buffer[index++];
            if (leftOverCount == 3) {
                encodeGroup(chars, written, 3);
                written += 4;
                leftOverCount = 0;
            }
        }
        // Skipped when fewer than three bytes were available in total, so the sink is never called
        // with zero characters.
        if (written != 0)
            writeEncodedChars(chars, 0, written);
    }

    public void flush() {
        if (leftOverCount != 0) {
            char[] chars = new char[4];
            encodeGroup(chars, 0, leftOverCount);
            leftOverCount = 0;
            writeEncodedChars(chars, 0, 4);
        }
    }

    private void encodeGroup(char[] chars, int at, int length) {
        int b0 = leftOver[0] & 0xFF;
        // Missing bytes count as zero, and their character positions become '='. Example: the
        // single byte 0x4D gives indexes 19 and 16, written as "TQ==".
        int b1 = length > 1 ? leftOver[1] & 0xFF : 0;
        int b2 = length > 2 ? leftOver[2] & 0xFF : 0;
        chars[at] = ALPHABET[b0 >> 2];
        chars[at + 1] = ALPHABET[(b0 & 3) << 4 | b1 >> 4];
        chars[at + 2] = length > 1 ? ALPHABET[(b1 & 15) << 2 | b2 >> 6] : '=';
        chars[at + 3] = length > 2 ? ALPHABET[b2 & 63] : '=';
    }
}
