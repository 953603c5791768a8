/*
 * Decodes a kanji-mode segment: each character is 13 bits that are unpacked into a two-byte Shift
 * JIS code and converted to one char of segment text.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

class KanjiDecoder extends ModeDecoder {
    public KanjiDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        state.sawData = true;
        int count = this.kanjiCountBits;
        if (0 > count)return -1;
        if (bitBuffer.remaining() < count)return -1;
        int totalChars = bitBuffer.readBits(count);
        int i = 0;
        while (i < totalChars) {
            if (bitBuffer.remaining() < 13)return -1;
            int packed = bitBuffer.readBits(13);
            // Unpack the 13-bit value back into a two-byte Shift JIS code.
            packed = packed / 192 << 8 | packed % 192;
            // The split at 7936 picks the lead byte range. Packed 0 becomes 0x8140. Packed 6000
            // becomes 31<<8|48 = 7984, which is at least 7936, so it becomes 0xE070.
            if (packed < 7936)packed += 33088;
            else packed += 49472;
            byte[] bytes = new byte[] {(byte)(packed >> 8), (byte)packed};
            char[] chars = TextEncoding.getEncoding("shift_jis").getChars(bytes);
            state.text.append(chars[0]);
            i += 1;
        }
        return 0;
    }
}
