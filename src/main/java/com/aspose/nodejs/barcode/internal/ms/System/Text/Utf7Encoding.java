/*
 * Converts between chars and UTF-7 bytes. encode copies direct characters as bytes, writes '+' as
 * "+-", and packs each other run into base 64 digits closed by '-'. decode reverses this: bytes
 * other than '+' become chars as they are, "+-" gives '+', and base 64 digits are unpacked into
 * chars, with one closing '-' consumed.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import java.io.ByteArrayOutputStream;

/**
 * The UTF-7 encoding (code page 65000, RFC 2152): letters, digits and the direct punctuation
 * stay ASCII; every other run of characters is written as modified base 64 of its UTF-16
 * units between '+' and '-', and "+-" stands for '+'.
 */
public class Utf7Encoding extends EncodingBase {

    public static final Utf7Encoding INSTANCE = new Utf7Encoding();

    private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final String DIRECT = "'(),-./:? \t\r\n";

    public Utf7Encoding() {
        super(65000);
    }

    /**
     * '+' is not direct, so encode handles it on its own branch.
     */
    private static boolean isDirect(char c) {
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || DIRECT.indexOf(c) >= 0;
    }

    @Override
    protected byte[] encode(char[] chars, int charIndex, int charCount) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = charIndex;
        int end = charIndex + charCount;
        while (i < end) {
            char c = chars[i];
            if (isDirect(c)) {
                out.write(c);
                i++;
            } else if (c == '+') {
                out.write('+');
                out.write('-');
                i++;
            } else {
                out.write('+');
                int bits = 0;
                int count = 0;
                // The run ends at a direct character or '+'. Each UTF-16 unit adds 16 bits, and
                // every full 6 bits become one digit. Older bits may shift out of the int, which
                // does no harm because only the low count bits are still unwritten.
                while (i < end && !isDirect(chars[i]) && chars[i] != '+') {
                    bits = bits << 16 | chars[i++];
                    count += 16;
                    while (count >= 6) {
                        count -= 6;
                        out.write(BASE64.charAt(bits >> count & 63));
                    }
                }
                // Leftover bits are padded with zeros to a full digit. For example, '£' (00A3)
                // gives 'A' and 'K' with 4 bits left, then 0xA3 << 2 & 63 = 12 gives 'M', so the
                // output is "+AKM-".
                if (count > 0) {
                    out.write(BASE64.charAt(bits << (6 - count) & 63));
                }
                out.write('-');
            }
        }
        return out.toByteArray();
    }

    @Override
    protected char[] decode(byte[] bytes, int byteIndex, int byteCount) {
        StringBuilder sb = new StringBuilder();
        int i = byteIndex;
        int end = byteIndex + byteCount;
        while (i < end) {
            char c = (char) (bytes[i++] & 0xFF);
            if (c != '+') {
                sb.append(c);
                continue;
            }
            if (i < end && bytes[i] == '-') {
                sb.append('+');
                i++;
                continue;
            }
            int bits = 0;
            int count = 0;
            // Digits collect until a byte that is not a digit. Each 16 bits yield one char, and
            // fewer than 16 left at the end are dropped.
            while (i < end && BASE64.indexOf(bytes[i]) >= 0) {
                bits = bits << 6 | BASE64.indexOf(bytes[i++]);
                count += 6;
                if (count >= 16) {
                    count -= 16;
                    sb.append((char) (bits >> count & 0xFFFF));
                }
            }
            if (i < end && bytes[i] == '-') {
                i++;
            }
        }
        return sb.toString().toCharArray();
    }

    @Override
    public int getMaxByteCount(int charCount) {
        return (charCount * 3 + 2) / 2 * 2 + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        // Each byte yields at most one char; zero bytes still report 1.
        return Math.max(byteCount, 1);
    }
}
