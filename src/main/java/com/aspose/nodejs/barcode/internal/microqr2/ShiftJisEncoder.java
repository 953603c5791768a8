package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Represents Shift JIS byte encoder
/// </summary>
class ShiftJisEncoder implements ByteEncoder {

    /// <summary>
    /// Transforms string into bytes using ShiftJis encoding
    /// </summary>
    /// <param name="text">The string to encode.</param>
    /// <returns>Bytes in Shift JIS encoding.</returns>
    @Override
    public List<Byte> encode(String text) {
        List<Byte> result = new ArrayList<Byte>();
        byte[] bytes = TextEncoding.getEncoding("shift_jis").getBytes(text);
        for(byte b: bytes) {
            result.add(b);
        }
        return result;

    }

    /// <summary>
    /// Gets a value representing whether the input character is Japanese Kanji
    /// </summary>
    /// <param name="ch">The char to check.</param>
    /// <returns>True for Japanese Kanji char, False otherwise.</returns>
    public static boolean isKanji(char ch) {
        // A char counts as Kanji only if its Shift JIS code falls inside one of the two
        // EncodeOptions ranges.
        int c = shiftJisCode(ch);
        if(EncodeOptions.KANJI_RANGE_1[0] <= c && c <= EncodeOptions.KANJI_RANGE_1[1] || EncodeOptions.KANJI_RANGE_2[0] <= c && c <= EncodeOptions.KANJI_RANGE_2[1]) {
            return true;
        } else {
            return false;
        }
    }

    /// <summary>
    /// Gets unsigned shift jis string in integer value which represents single byte or two bytes
    /// </summary>
    /// <param name="ch">The input character.</param>
    /// <returns>The int code of symbol in Shift JIS encoding.</returns>
    public static int shiftJisCode(char ch) {
        byte[] bytes = TextEncoding.getEncoding("shift_jis").getBytes(new char[] {ch});
        // One byte gives its unsigned value; two bytes join high byte first, so 0x88, 0x9F give
        // 0x889F.
        if(bytes.length == 1) {
            return (int)bytes[0] & 0xFF;
        } else {
            return (((int)bytes[0] & 0xFF) << 8) + ((int)bytes[1] & 0xFF);
        }
    }
}
