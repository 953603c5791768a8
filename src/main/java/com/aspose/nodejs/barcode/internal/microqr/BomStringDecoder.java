/*
 * Recovers text from a string whose chars carry byte values. The low byte of each char is checked
 * for a UTF-8 or UTF-16 byte order mark; if one is found, the bytes are decoded with that encoding
 * and the mark's char is dropped. Without a mark, chars up to 255 are decoded as UTF-8 by hand and
 * higher chars pass through. Any failure returns the input unchanged.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

class BomStringDecoder
{
    /**
     * Plain int constants registered with EnumBase under display names; detectBom returns one of
     * them.
     */
    protected static final class ByteOrderMark extends EnumBase
    {
        public static final int NONE = 0;

        public static final int UTF8_BOM = 1;

        public static final int UTF16_LE_BOM = 2;

        public static final int UTF16_BE_BOM = 3;

        private ByteOrderMark()
        {
            super();
        }

        static
        {
            register(new SimpleEnumInfo(BomStringDecoder.ByteOrderMark.class, Integer.class) {
                {
                    addValue("None", NONE);
                    addValue("UTF8_BOM", UTF8_BOM);
                    addValue("UTF16_LE_BOM", UTF16_LE_BOM);
                    addValue("UTF16_BE_BOM", UTF16_BE_BOM);
                }
            });
        }
    }

    /**
     * Byte sequences compared against the first bytes by detectBom.
     */
    protected static final byte[] UTF16_BE_BOM_BYTES = {
        (byte)254,
        (byte)255
    };

    protected static final byte[] UTF16_LE_BOM_BYTES = {
        (byte)255,
        (byte)254
    };

    protected static final byte[] UTF8_BOM_BYTES = {
        (byte)239,
        (byte)187,
        (byte)191
    };

    /**
     * Treats each char of the input as a byte and decodes it according to a
     * leading byte order mark; returns the input unchanged if decoding fails.
     */
    public static String decodeWithBom(String input)
    {
        // An empty string is returned at once, before any byte conversion.
        if ("".equals(input))
        {
            return input;
        }
        // Each char is cut to its low 8 bits here; only the NONE branch works on the original
        // chars.
        byte[] inputAsBytes = toBytes(input);
        try
        {

            {
                int bom;

                {
                    bom = detectBom(inputAsBytes);
                }
                String result = input;
                switch (bom)
                {
                    case ByteOrderMark.NONE:
                        {


                            {
                                // decodeUtf8Chars returns null on malformed input, in which case
                                // the input is kept.
                                String res = decodeUtf8Chars(input);
                                result = res != null ? res : input;

                            }
                            break;
                        }
                    case ByteOrderMark.UTF8_BOM:
                        {
                            String str = TextEncoding.getUTF8().getString(inputAsBytes, 0, inputAsBytes.length);
                            // The decoded mark becomes one char at index 0, so the substring
                            // starts at 1. Example: bytes 239 187 191 65 decode to the mark plus
                            // "A".
                            result = StringUtil.substring(str, 1, str.length() - 1);

                            break;
                        }
                    case ByteOrderMark.UTF16_LE_BOM:
                        {
                            // UTF-16 needs an even byte count; with odd length, e.g. 5 chars,
                            // result stays the input.
                            int count = 0 != input.length() % 2 ? 0 : 1;
                            if (0 != count)
                            {
                                String str = TextEncoding.getUnicode().getString(inputAsBytes, 0, inputAsBytes.length);
                                result = StringUtil.substring(str, 1, str.length() - 1);

                            }
                            break;
                        }
                    case ByteOrderMark.UTF16_BE_BOM:
                        {
                            int count = 0 != input.length() % 2 ? 0 : 1;
                            if (0 != count)
                            {
                                String str = TextEncoding.getBigEndianUnicode().getString(inputAsBytes, 0, inputAsBytes.length);
                                result = StringUtil.substring(str, 1, str.length() - 1);

                            }

                            break;
                        }
                }

                return result;
            }
        }
        catch (RuntimeException ex)
        {
        }
        // Also reached when any decoder throws a RuntimeException, which the empty catch swallows.
        return input;
    }

    /**
     * Reads one UTF-8 sequence with the given number of continuation bytes,
     * starting at i[0] and advancing it; returns -1 for a malformed sequence.
     */
    private static int readUtf8Code(String str, int[] i, int numSymbols)
    {
        int charCode = 0;
        switch (numSymbols)
        {
            case 0:
                // The lead byte keeps 7, 5, 4 or 3 payload bits for 0 to 3 continuation bytes.
                // Example: 0xC3 0xA9 gives 3, then (3 << 6) | 41 = 233.
                charCode = str.charAt(i[0]++) & 127;
                break;
            case 1:
                charCode = str.charAt(i[0]++) & 31;
                break;
            case 2:
                charCode = str.charAt(i[0]++) & 15;
                break;
            case 3:
                charCode = str.charAt(i[0]++) & 7;
                break;
        }
        for (int j = 0; j < numSymbols; j++)
        {
            // Running out of chars mid-sequence yields -1.
            if (i[0] == str.length())
            {
                charCode = -1;
                break;
            }
            char nextSymbol = str.charAt(i[0]++);
            // Each continuation byte must have the form 10xxxxxx; its low six bits are appended.
            if ((nextSymbol & 192) != 128)
            {
                return -1;
            }
            charCode = (charCode << 6) | (nextSymbol & 63);
        }
        return charCode;
    }

    protected static byte[] toBytes(String input)
    {
        // Output length equals the char count; a char of 0x1FF becomes the byte 0xFF.
        byte[] result = new byte[input.length()];
        for (int i = 0; i < input.length(); i++)
        {
            int tmp = (int)input.charAt(i);
            result[i] = (byte)tmp;
        }
        return result;
    }


    protected static int detectBom(byte[] bytes)
    {
        // UTF-16 marks are tested first on two bytes, then the UTF-8 mark on three. The three
        // marks start with different bytes, so this order cannot misclassify input.
        if (bytes.length >= 2)
        {
            boolean hasUTF16_BE_BOM = bytes[0] == (byte)(UTF16_BE_BOM_BYTES[0] & (byte)255) && bytes[1] == (byte)(UTF16_BE_BOM_BYTES[1] & (byte)255);
            if (hasUTF16_BE_BOM)
            {
                return ByteOrderMark.UTF16_BE_BOM;
            }
            boolean hasUTF16_LE_BOM = bytes[0] == (byte)(UTF16_LE_BOM_BYTES[0] & (byte)255) && bytes[1] == (byte)(UTF16_LE_BOM_BYTES[1] & (byte)255);
            if (hasUTF16_LE_BOM)
            {
                return ByteOrderMark.UTF16_LE_BOM;
            }
        }
        if (bytes.length >= 3 && bytes[0] == (byte)(UTF8_BOM_BYTES[0] & (byte)255) && bytes[1] == (byte)(UTF8_BOM_BYTES[1] & (byte)255) && bytes[2] == (byte)(UTF8_BOM_BYTES[2] & (byte)255))
        {
            return ByteOrderMark.UTF8_BOM;
        }
        else
        {
            return ByteOrderMark.NONE;
        }
    }

    /**
     * Decodes chars holding UTF-8 bytes; chars above 0xFF are kept as they are.
     * Returns null if the input is not valid UTF-8.
     */
    private static String decodeUtf8Chars(String input)
    {
        MutableStringBuilder builder = new MutableStringBuilder();
        int i = 0, symCount = 0;
        while (i < input.length())
        {
            char nextSymbol = input.charAt(i);
            if (nextSymbol > 255)
            {
                builder.append(nextSymbol);
                i++;
                continue;
            }
            // Lead bytes 128 to 193 and 245 to 255 are rejected. Valid leads are 0 to 127 for one
            // byte, 194 to 223 for two, 224 to 239 for three and 240 to 244 for four.
            if (nextSymbol <= 127)
            {
                symCount = 0;
            }
            else if (nextSymbol >= 194 && nextSymbol <= 223)
            {
                symCount = 1;
            }
            else if (nextSymbol >= 224 && nextSymbol <= 239)
            {
                symCount = 2;
            }
            else if (nextSymbol >= 240 && nextSymbol <= 244)
            {
                symCount = 3;
            }
            else
            {
                return null;
            }
            int[] j = new int[] { i };
            int code = readUtf8Code(input, j, symCount);
            i = j[0];
            if (code == -1)
            {
                return null;
            }
            // Code points above 0xFFFF need a surrogate pair. Example: F0 9F 98 80 decodes to
            // 0x1F600 and is written as two chars.
            if (code > 0xFFFF)
            {
                builder.append(Character.highSurrogate(code));
                builder.append(Character.lowSurrogate(code));
            }
            else
            {
                builder.append((char)code);
            }
        }
        return builder.toString();
    }
}
