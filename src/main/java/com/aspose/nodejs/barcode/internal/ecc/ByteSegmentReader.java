package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The byte segments of Unicode text: UTF-8 bytes behind ECI 26 (UTF-8) in binary byte mode, a
 * 13-bit byte count and the bytes.
 */
public final class ByteSegmentReader {
    private static final int UTF8_ECI = 26;
    private static final int COUNT_BITS = 13;

    private ByteSegmentReader() {
    }

    /**
     * The segment bits of the UTF-8 bytes, or null when they are not valid UTF-8 or too many for
     * one segment.
     */
    public static ObjectList<Byte> read(ObjectList<Byte> utf8) {
        byte[] bytes = new byte[utf8.size()];
        StringBuilder latin1 = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = utf8.getItem(i).byteValue();
            latin1.append((char) (bytes[i] & 0xFF));
        }
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
        } catch (CharacterCodingException ex) {
            return null;
        }
        if (bytes.length >= 1 << COUNT_BITS) {
            return null;
        }
        ObjectList<Byte> bits = HanXinEncoder2.encodeEci(UTF8_ECI);
        bits.addRange(HanXinEncoder2.encodeBinary(latin1.toString()));
        return bits;
    }

    /**
     * Reads a byte segment's count and bytes from position; returns the bytes and the position
     * after them, or null when the bits run out.
     */
    public static Pair<List<Byte>, Integer> readSegment(List<Byte> bits, int position) {
        if (position + COUNT_BITS > bits.size()) {
            return null;
        }
        int count = BitUtils.firstValueOr(bits.subList(position, position + COUNT_BITS).toArray(new Byte[0]), COUNT_BITS, 0);
        position += COUNT_BITS;
        if (position + count * 8 > bits.size()) {
            return null;
        }
        List<Byte> bytes = new ObjectList<Byte>();
        for (int i = 0; i < count; i++, position += 8) {
            bytes.add(Byte.valueOf((byte) BitUtils.firstValueOr(bits.subList(position, position + 8).toArray(new Byte[0]), 8, 0)));
        }
        return new Pair<List<Byte>, Integer>(bytes, Integer.valueOf(position));
    }
}
