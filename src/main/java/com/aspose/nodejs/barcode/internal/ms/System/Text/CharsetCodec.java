/*
 * Runs a Java charset coder over a range of an array into an output buffer that doubles when full.
 * On each malformed or unmappable run it asks a new fallback buffer for a substitute, skips the
 * run and goes on. The result is trimmed to what was written. The copy methods place a finished
 * result in a caller's array at an offset and return its length.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Encodes and decodes through a Java charset, handing what the charset cannot map to the
 * encoding's fallbacks: an encoder fallback gives substitute characters (or throws), a decoder
 * fallback gives substitute characters for the bytes (or throws).
 */
final class CharsetCodec {

    private CharsetCodec() {
    }

    static byte[] encode(Charset charset, EncoderFallback fallback, char[] chars, int index, int count) {
        // REPORT makes errors come back as a CoderResult, so the fallback decides what they become
        // rather than the charset's own replacement.
        CharsetEncoder encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CharBuffer in = CharBuffer.wrap(chars, index, count);
        // Room for the worst case plus 16, at least 16: 10 chars of US-ASCII, at most 1 byte per
        // char, start with 26 bytes.
        ByteBuffer out = ByteBuffer.allocate(Math.max(16, (int) (count * encoder.maxBytesPerChar()) + 16));
        while (true) {
            CoderResult r = encoder.encode(in, out, true);
            if (r.isOverflow()) {
                out = grow(out);
                continue;
            }
            // With end of input declared, underflow means every char was read; flush then writes
            // any bytes the encoder still holds.
            if (r.isUnderflow()) {
                while (encoder.flush(out).isOverflow()) {
                    out = grow(out);
                }
                break;
            }
            // wrap keeps array indexes, so at indexes chars directly and at - index is the offset
            // within the range; a length of 2 is a surrogate pair.
            int at = in.position();
            int length = r.length();
            EncoderFallbackBuffer buffer = fallback.createFallbackBuffer();
            boolean substituted = length == 2
                    ? buffer.fallback(chars[at], chars[at + 1], at - index)
                    : buffer.fallback(chars[at], at - index);
            // The bad chars are skipped whether or not the fallback substituted; a fallback that
            // returns false drops them.
            in.position(at + length);
            if (substituted) {
                StringBuilder sb = new StringBuilder();
                for (char c = buffer.getNextChar(); c != 0; c = buffer.getNextChar()) {
                    sb.append(c);
                }
                // A char 0 ends the substitute. getBytes swaps anything the charset cannot map for
                // its default replacement, so this step reports nothing.
                byte[] replacement = sb.toString().getBytes(charset);
                while (out.remaining() < replacement.length) {
                    out = grow(out);
                }
                out.put(replacement);
            }
        }
        return Arrays.copyOf(out.array(), out.position());
    }

    static char[] decode(Charset charset, DecoderFallback fallback, byte[] bytes, int index, int count) {
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        ByteBuffer in = ByteBuffer.wrap(bytes, index, count);
        CharBuffer out = CharBuffer.allocate(Math.max(16, (int) (count * decoder.maxCharsPerByte()) + 16));
        while (true) {
            CoderResult r = decoder.decode(in, out, true);
            if (r.isOverflow()) {
                out = grow(out);
                continue;
            }
            if (r.isUnderflow()) {
                while (decoder.flush(out).isOverflow()) {
                    out = grow(out);
                }
                break;
            }
            int at = in.position();
            // The bad bytes are copied from their absolute position in the array and handed over
            // with their offset in the range.
            byte[] unknown = Arrays.copyOfRange(bytes, at, at + r.length());
            DecoderFallbackBuffer buffer = fallback.createFallbackBuffer();
            if (buffer.fallback(unknown, at - index)) {
                for (char c = buffer.getNextChar(); c != 0; c = buffer.getNextChar()) {
                    if (!out.hasRemaining()) {
                        out = grow(out);
                    }
                    out.put(c);
                }
            }
            in.position(at + r.length());
        }
        return Arrays.copyOf(out.array(), out.position());
    }

    /**
     * Throws unless the source fits from targetIndex on; a 10-byte target and a 4-byte source
     * allow targetIndex 0 to 6.
     */
    static int copy(byte[] source, byte[] target, int targetIndex) {
        if (targetIndex < 0 || targetIndex > target.length - source.length) {
            throw new ArgumentException("The output byte buffer is too small to contain the encoded data.", "bytes");
        }
        System.arraycopy(source, 0, target, targetIndex, source.length);
        return source.length;
    }

    static int copy(char[] source, char[] target, int targetIndex) {
        if (targetIndex < 0 || targetIndex > target.length - source.length) {
            throw new ArgumentException("The output char buffer is too small to contain the decoded characters.", "chars");
        }
        System.arraycopy(source, 0, target, targetIndex, source.length);
        return source.length;
    }

    /**
     * Doubles the capacity and copies the written part; the new buffer's position follows it, so
     * writing resumes where it stopped. The 16-element minimum keeps doubling from staying at 0.
     */
    private static ByteBuffer grow(ByteBuffer b) {
        ByteBuffer n = ByteBuffer.allocate(b.capacity() * 2);
        b.flip();
        n.put(b);
        return n;
    }

    private static CharBuffer grow(CharBuffer b) {
        CharBuffer n = CharBuffer.allocate(b.capacity() * 2);
        b.flip();
        n.put(b);
        return n;
    }
}
