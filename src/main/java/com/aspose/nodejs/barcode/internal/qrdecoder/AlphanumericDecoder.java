/*
 * Decodes one alphanumeric-mode segment into the shared decode state by reading a character count
 * and then packed pairs of table indices. Under FNC1 the characters go to a scratch builder first
 * and are then copied into the segment text with percent signs resolved. The method returns 0 so
 * the parser reads the next mode indicator. It returns -1 when the count width is negative or the
 * bits run out.
 */
package com.aspose.nodejs.barcode.internal.qrdecoder;

import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class AlphanumericDecoder extends ModeDecoder {
    public AlphanumericDecoder(int[] countBits) {
        super(countBits);
    }

    @Override
    public int decode(BitBuffer bitBuffer, DecodeState state) {
        state.sawData = true;
        int count = this.alphanumericCountBits;
        if (0 > count)return -1;
        if (bitBuffer.remaining() < count)return -1;
        int charTotal = bitBuffer.readBits(count);
        MutableStringBuilder buffer = state.text;
        // Under FNC1 all raw characters must be collected first, because resolving a '%' needs a
        // look at the character after it.
        if (state.fnc1Active) buffer = new MutableStringBuilder();
        while (1 < charTotal) {
            if (bitBuffer.remaining() < 11)return -1;
            // Two characters share 11 bits as first*45+second, so 779 gives indices 17 and 14.
            int pair = bitBuffer.readBits(11);
            buffer.append(QRTables.alphanumericChars[pair / 45]);
            buffer.append(QRTables.alphanumericChars[pair % 45]);
            charTotal -= 2;
        }
        if (1 == charTotal) {
            if (bitBuffer.remaining() < 6)return -1;
            int single = bitBuffer.readBits(6);
            buffer.append(QRTables.alphanumericChars[single]);
        }
        if (state.fnc1Active)appendResolvingPercent(state.text, buffer);
        return 0;
    }

    // In FNC1 mode a single '%' stands for the GS separator and "%%" for a literal '%'.
    protected static void appendResolvingPercent(MutableStringBuilder dest, MutableStringBuilder source) {
        int i = 0;
        // Stopping one short of the end keeps the lookahead at i + 1 in range. A last single
        // character is handled after the loop, so "A%" ends with a GS.
        while (i < source.getLength() - 1) {
            char c = source.charAtLegacy(i);
            if ('%' != c) {
                dest.append(c);
                i += 1;
                continue;
            }
            if ('%' == source.charAtLegacy(i + 1)) {
                dest.append('%');
                i += 2;
            } else {
                dest.append('\u001D');
                i += 1;
            }
        }
        if (i < source.getLength()) {
            char c = source.charAtLegacy(i);
            if ('%' != c) dest.append(c);
            else dest.append('\u001D');
        }
    }
}
