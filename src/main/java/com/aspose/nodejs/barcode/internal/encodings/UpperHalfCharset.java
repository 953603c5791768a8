package com.aspose.nodejs.barcode.internal.encodings;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.HashMap;
import java.util.Map;

/**
 * A single-byte ISO 8859 charset that the Java runtime does not ship: bytes 0x00-0x9F are the
 * characters U+0000-U+009F, and bytes 0xA0-0xFF the 96 characters of the part's table.
 */
final class UpperHalfCharset extends Charset {
    private final String upperHalf;
    private final Map<Character, Byte> bytesOf = new HashMap<Character, Byte>();

    UpperHalfCharset(String name, String upperHalf) {
        super(name, null);
        this.upperHalf = upperHalf;
        for (int i = 0; i < upperHalf.length(); i++) {
            bytesOf.put(Character.valueOf(upperHalf.charAt(i)), Byte.valueOf((byte) (0xA0 + i)));
        }
    }

    @Override
    public boolean contains(Charset cs) {
        return cs == this || "US-ASCII".equals(cs.name());
    }

    @Override
    public CharsetDecoder newDecoder() {
        return new CharsetDecoder(this, 1f, 1f) {
            @Override
            protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
                while (in.hasRemaining()) {
                    if (!out.hasRemaining()) {
                        return CoderResult.OVERFLOW;
                    }
                    int b = in.get() & 0xFF;
                    out.put(b < 0xA0 ? (char) b : upperHalf.charAt(b - 0xA0));
                }
                return CoderResult.UNDERFLOW;
            }
        };
    }

    @Override
    public CharsetEncoder newEncoder() {
        return new CharsetEncoder(this, 1f, 1f) {
            @Override
            protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
                while (in.hasRemaining()) {
                    char c = in.get(in.position());
                    Byte mapped = c < 0xA0 ? Byte.valueOf((byte) c) : bytesOf.get(Character.valueOf(c));
                    if (mapped == null) {
                        return CoderResult.unmappableForLength(1);
                    }
                    if (!out.hasRemaining()) {
                        return CoderResult.OVERFLOW;
                    }
                    out.put(mapped.byteValue());
                    in.position(in.position() + 1);
                }
                return CoderResult.UNDERFLOW;
            }
        };
    }
}
