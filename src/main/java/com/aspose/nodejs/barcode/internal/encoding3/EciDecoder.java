package com.aspose.nodejs.barcode.internal.encoding3;

import com.aspose.nodejs.barcode.internal.encodings.Iso8859_10Encoding;
import com.aspose.nodejs.barcode.internal.encodings.Iso8859_14Encoding;
import com.aspose.nodejs.barcode.internal.encodings.Iso8859_16Encoding;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.DecoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 *
 * Includes decoding functionality.
 *
 *
 */
public class EciDecoder {
    /**
     *
     * Decodes text encoded with the specified ECI character set.
     *
     * @param eci
     * An ECI number that identifies the character set.
     *
     * @param encodedText
     * A text encoded using the specified ECI character set.
     *
     * @return The same text wrapped to String, decoded to unicode using the
     * specified ECI character set.
     *
     */
    public static String decode(int eci, String encodedText) {
        // The string must carry one byte per char; toBytes keeps only each char's low 8 bits, so
        // chars above 0xFF lose their high byte.
        return decode(eci, toBytes(encodedText));
    }

    /**
     *
     * Decodes bytes encoded with the specified ECI character set.
     *
     * @param eci
     * An ECI number that identifies the character set.
     *
     * @param encodedBytes
     * A bytes encoded using the specified ECI character set.
     *
     * @return The same bytes wrapped to String, decoded to unicode using the
     * specified ECI character set.
     *
     */
    public static String decode(int eci, byte[] encodedBytes) {
        TextEncoding encoding;
        try {
            // Any failure to resolve a charset, including an ECI number missing from the switch,
            // gives the tagged raw form instead of an exception.
            encoding = selectCharset(eci, EncoderFallback.getReplacementFallback(), DecoderFallback.getReplacementFallback());
        } catch (RuntimeException e) {
            return decodeUnknown(eci, encodedBytes);
        }
        return encoding.getString(encodedBytes);
    }

    // select encoding by id of extended channel interpretation pseudo-standard
    private static TextEncoding selectCharset(int e, EncoderFallback enc, DecoderFallback dec) {
        int eci;
        try {
            eci = e;
        } catch (RuntimeException rte) {
            throw new ArgumentException(StringUtil.concatAll(new String[] { "Unknown ECI ID: ", IntFormatter.toText(e) }));
        }
        switch (eci) {
            case 3:// ISO-8859-1
                return TextEncoding.getEncoding(28591, enc, dec);
            case 4:// ISO-8859-2
                return TextEncoding.getEncoding(28592, enc, dec);
            case 5:// ISO-8859-3
                return TextEncoding.getEncoding(28593, enc, dec);
            case 6:// ISO-8859-4
                return TextEncoding.getEncoding(28594, enc, dec);
            case 7:// ISO-8859-5
                return TextEncoding.getEncoding(28595, enc, dec);
            case 8:// ISO-8859-6
                return TextEncoding.getEncoding(28596, enc, dec);
            case 9:// ISO-8859-7
                return TextEncoding.getEncoding(28597, enc, dec);
            case 10:// ISO-8859-8
                return TextEncoding.getEncoding(28598, enc, dec);
            case 11:// ISO-8859-9
                return TextEncoding.getEncoding(28599, enc, dec);
            case 12:// ISO-8859-10
                return new Iso8859_10Encoding(enc, dec);
            case 13:// ISO-8859-11
                return TextEncoding.getEncoding(874, enc, dec);
            case 15:// ISO-8859-13
                return TextEncoding.getEncoding(28603, enc, dec);
            case 16:// ISO-8859-14
                return new Iso8859_14Encoding(enc, dec);
            case 17:// ISO-8859-15
                return TextEncoding.getEncoding(28605, enc, dec);
            case 18:// ISO-8859-16
                return new Iso8859_16Encoding(enc, dec);
            case 20:// Shift-JIS
                return TextEncoding.getEncoding(932, enc, dec);
            case 21:// Windows-1250
                return TextEncoding.getEncoding(1250, enc, dec);
            case 22:// Windows-1251
                return TextEncoding.getEncoding(1251, enc, dec);
            case 23:// Windows-1252
                return TextEncoding.getEncoding(1252, enc, dec);
            case 24:// Windows-1256
                return TextEncoding.getEncoding(1256, enc, dec);
            case 25:// UTF-16BE
                return TextEncoding.getEncoding(1201, enc, dec);
            case 26:// UTF-8
                return TextEncoding.getEncoding(65001, enc, dec);
            case 27:// ASCII
                return TextEncoding.getEncoding(20127, enc, dec);
            case 28:// Big5
                return TextEncoding.getEncoding(950, enc, dec);
            case 29:// GB2312
                return TextEncoding.getEncoding(20936, enc, dec);
            case 30:// EUC-KR
                return TextEncoding.getEncoding(949, enc, dec);
            case 31:// GBK
                return TextEncoding.getEncoding(936, enc, dec);
            case 32:// GB18030
                return TextEncoding.getEncoding(54936, enc, dec);
            case 33:// UTF-16LE
                return TextEncoding.getEncoding(1200, enc, dec);
            case 34:// UTF-32BE
                return TextEncoding.getEncoding(12001, enc, dec);
            case 35:// UTF-32LE
                return TextEncoding.getEncoding(12000, enc, dec);

            // 170 and 899 resolve to the same encoding as 27, so all three decode identically.
            case 170:// US-ASCII
                return TextEncoding.getEncoding(20127, enc, dec);
            case 899:// Binary(US-ASCII)
                return TextEncoding.getEncoding(20127, enc, dec);
            default:
                throw new ArgumentException("Unknown ECI encoding: " + eci);
        }
    }

    /**
     * One byte per char, keeping the low 8 bits: 'é' (0xE9) stays 0xE9, but '€' (0x20AC) becomes
     * 0xAC. An empty string gives an empty array.
     */
    protected static byte[] toBytes(String s) {
        byte[] bytes = new byte[s.length()];
        for (int i = 0; i < s.length(); i++) {
            bytes[i] = (byte) s.charAt(i);
        }
        return bytes;
    }

    /**
     * Keeps undecodable data readable. The ECI number is written with the "D6" pattern, and each
     * byte becomes the char of the same code, so bytes 0x41 0xC3 give "AÃ" between the tags.
     */
    protected static String decodeUnknown(int eci, byte[] bytes) {
        MutableStringBuilder sb = new MutableStringBuilder();
        sb.append(StringUtil.concatAll(new String[] { "<UNKNOWNECI:", IntFormatter.format(eci, "D6"), ">" }));
        for (int i = 0; i < bytes.length; i++) {
            // The 0xff mask undoes sign extension: byte 0xC3 (-61) would otherwise become char
            // 0xFFC3 instead of 0x00C3.
            char c = (char) (((char) bytes[i]) & 0xff);
            sb.append(c);
        }
        sb.append("</UNKNOWNECI>");
        return sb.toString();
    }
}
