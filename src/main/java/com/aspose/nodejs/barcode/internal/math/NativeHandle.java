/*
 * Wraps 16 bytes in the runtime's layout and converts them to and from hexadecimal text. Text is
 * read in big-endian digit order, and swapFields reverses the first three fields into the stored
 * order; format applies the same swap to get back to text order. Both the constructor and
 * toByteArray clone, so no caller shares the array.
 */
package com.aspose.nodejs.barcode.internal.math;

import java.util.Arrays;
import java.util.UUID;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;

/**
 * A 128-bit globally unique identifier. Its 16 bytes keep the runtime's layout: a 32-bit and two
 * 16-bit fields in little-endian order, then eight bytes as they are; the text forms are "D"
 * (hyphenated, the default), "N" (digits only), "B" (in braces) and "P" (in parentheses).
 */
public final class NativeHandle {

    private final byte[] bytes;

    public NativeHandle() {
        this(new byte[16]);
    }

    public NativeHandle(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("b");
        }
        if (bytes.length != 16) {
            throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
        }
        // The copy keeps later changes to the caller's array out of this value.
        this.bytes = bytes.clone();
    }

    /**
     * Reads any of the four text forms.
     */
    public NativeHandle(String text) {
        if (text == null) {
            throw new ArgumentNullException("g");
        }
        // Braces, parentheses and hyphens are removed wherever they appear, so only the count and
        // the hex digits are checked: "{…}" and "(…)" both pass, and so do misplaced hyphens.
        String hex = text.trim().replaceAll("[{}()\\-]", "");
        if (hex.length() != 32) {
            throw new InvalidFormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        }
        byte[] big = new byte[16];
        for (int i = 0; i < 16; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new InvalidFormatException("Guid string should only contain hexadecimal characters.");
            }
            // The two hex digits form one byte, high digit first: "a7" gives 0xA7.
            big[i] = (byte) (hi << 4 | lo);
        }
        // Text order is big-endian, so the swap stores the first three fields little-endian.
        this.bytes = swapFields(big);
    }

    /**
     * Turns the leading 4-, 2- and 2-byte fields between text order and little-endian order.
     */
    private static byte[] swapFields(byte[] b) {
        // Only bytes 0-7 change, and the swap is its own inverse: text "00112233-4455-6677-…"
        // stores 33 22 11 00 55 44 77 66, then the last eight bytes as they are.
        byte[] r = b.clone();
        r[0] = b[3];
        r[1] = b[2];
        r[2] = b[1];
        r[3] = b[0];
        r[4] = b[5];
        r[5] = b[4];
        r[6] = b[7];
        r[7] = b[6];
        return r;
    }

    public static NativeHandle newId() {
        // The UUID goes through the text constructor, so its fields are stored in the
        // little-endian layout.
        UUID u = UUID.randomUUID();
        return new NativeHandle(u.toString());
    }

    public static NativeHandle fromUuid(String text) {
        return new NativeHandle(text);
    }

    public static String toUuid(NativeHandle value) {
        return value.format("D");
    }

    public static boolean isSame(NativeHandle a, NativeHandle b) {
        return a == null ? b == null : a.equals(b);
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public NativeHandle copy() {
        return new NativeHandle(bytes);
    }

    public String format(String format) {
        // A null or empty format means "D".
        String f = format == null || format.length() == 0 ? "D" : format;
        StringBuilder hex = new StringBuilder(32);
        for (byte b : swapFields(bytes)) {
            // The shift sign-extends, and the mask keeps the high nibble; Character.forDigit gives
            // lowercase letters, so the output uses "a"-"f".
            hex.append(Character.forDigit(b >> 4 & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        String d = hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20);
        // Only the first character is examined, in either case, so any longer string is read by
        // its first letter.
        switch (Character.toUpperCase(f.charAt(0))) {
            case 'N':
                return hex.toString();
            case 'B':
                return "{" + d + "}";
            case 'P':
                return "(" + d + ")";
            case 'D':
                return d;
            default:
                throw new InvalidFormatException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
        }
    }

    @Override
    public String toString() {
        return format("D");
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when their stored bytes match.
        return obj instanceof NativeHandle && Arrays.equals(bytes, ((NativeHandle) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
