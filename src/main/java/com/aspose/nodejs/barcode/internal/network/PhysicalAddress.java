/*
 * Holds a hardware address as a byte array and converts it from and to text. parse accepts six hex
 * pairs, either joined by '-' or written as one 12-character run, builds each byte from two
 * hexValue digits, and rejects other shapes. parseColonSeparated splits on ':' and accepts any
 * number of parts. equals and hashCode compare by content, and toString writes the bytes back as
 * hex.
 */
package com.aspose.nodejs.barcode.internal.network;

public class PhysicalAddress {

    /**
     * Zero-length instance shared by both parsers as the result for null input.
     */
    public static final PhysicalAddress EMPTY = new PhysicalAddress(new byte[0]);

    private static final int ADDRESS_LENGTH = 6;

    private byte[] bytes;

    /**
     * Keeps the caller's array itself, and getBytes returns that same array, so changes on either
     * side show in this object; null is accepted here.
     */
    public PhysicalAddress(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Unlike parse, there is no count or width check: "01:02" gives a two-byte address, and the
     * result length always equals the number of parts.
     */
    public static PhysicalAddress parseColonSeparated(String address) {
        if (address == null) {
            return EMPTY;
        }
        String[] buffer = com.aspose.nodejs.barcode.internal.math.StringUtil.split(address, ':');
        byte[] result = new byte[buffer.length];
        int index = 0;
        for (String s : buffer) {
            // 515 is the number style used to parse each part
            result[index++] = com.aspose.nodejs.barcode.internal.math.Bytes.parse(s, 515);
        }

        return new PhysicalAddress(result);
    }

    public static PhysicalAddress parse(String address) {
        if (address == null) {
            return EMPTY;
        }

        // Empty text is rejected, while null was already mapped to EMPTY above.
        if (com.aspose.nodejs.barcode.internal.math.StringUtil.equalsOrdinal(address, com.aspose.nodejs.barcode.internal.math.StringUtil.EMPTY)) {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("An invalid physical address was specified.");
        }

        String[] buffer = com.aspose.nodejs.barcode.internal.math.StringUtil.split(address, '-');

        // No dash found: the text must be exactly 12 characters, cut into six pairs, so
        // "0A1B2C3D4E5F" becomes "0A", "1B", and so on up to "5F".
        if (buffer.length == 1) {
            if (address.length() != 12) {
                throw new com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("An invalid physical address was specified.");
            }
            buffer = new String[com.aspose.nodejs.barcode.internal.network.PhysicalAddress.ADDRESS_LENGTH];
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = com.aspose.nodejs.barcode.internal.math.StringUtil.substring(address, i * 2, 2);
            }

        }

        // Dashed input must split into exactly six parts, as in "00-11-22-33-44-55"; five or seven
        // parts fail here.
        if (buffer.length != ADDRESS_LENGTH) {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("An invalid physical address was specified.");
        }

        // Every part must be two characters; a longer part gives InvalidFormatException, but a
        // shorter one gives IndexOutOfRangeException.
        for (String s : buffer) {
            if (s.length() > 2) {
                throw new com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("An invalid physical address was specified.");
            }
            if (s.length() < 2) {
                throw new com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException("An invalid physical address was specified.");
            }
        }

        byte[] bytes = new byte[ADDRESS_LENGTH];
        for (int i = 0; i < ADDRESS_LENGTH; i++) {
            // The high digit is shifted left by four and the low digit added: "1B" gives 16 + 11 =
            // 27.
            bytes[i] = (byte) (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToByte(Integer.valueOf(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(Byte.valueOf(hexValue(buffer[i].charAt(0))), 6) << 0x4), 9), 6) + com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(hexValue(buffer[i].charAt(1)), 6));
        }

        return new PhysicalAddress(bytes);
    }

    /**
     * Maps one hex digit of either case to 0-15, so 'f' and 'F' both give 15; any other character
     * throws InvalidFormatException.
     */
    static byte hexValue(char ch) {
        if (ch >= '0' && ch <= '9') {
            return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToByte(Integer.valueOf(ch - '0'), 9);
        } else if (ch >= 'a' && ch <= 'f') {
            return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToByte(Integer.valueOf(ch - 'a' + 0xa), 9);
        } else if (ch >= 'A' && ch <= 'F') {
            return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToByte(Integer.valueOf(ch - 'A' + 0xa), 9);
        } else {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("Invalid physical address.");
        }
    }

    @Override
    public boolean equals(Object comparand) {
        // Anything tryCast cannot convert comes back null and compares unequal.
        PhysicalAddress other = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.tryCast(comparand, PhysicalAddress.class);
        if (other == null) {
            return false;
        }
        // Lengths are compared first, so addresses of different lengths are never equal even when
        // their shared bytes match.
        if (bytes.length != other.bytes.length) {
            return false;
        }

        for (int i = 0; i < bytes.length; i++) {
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(Byte.valueOf(bytes[i]), 6) != com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(Byte.valueOf(other.bytes[i]), 6))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // XORs the six bytes using shifts of 0, 8, 16 and 24. It reads up to bytes[5]; addresses
        // shorter than six bytes hash all of their bytes instead.
        if (bytes.length < ADDRESS_LENGTH) {
            return java.util.Arrays.hashCode(bytes);
        }
        return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(bytes[5], 6) << 0x8 ^ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(bytes[4], 6) ^ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(bytes[3], 6) << 0x18 ^ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(bytes[2], 6) << 0x10 ^ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(bytes[1], 6) << 0x8 ^ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(bytes[0], 6);
    }

    /**
     * Returns the internal array rather than a copy.
     */
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String toString() {
        // A null array, as when built from a missing hardware address, prints as empty text;
        // otherwise each byte becomes two hex digits with no separator, so {0x0A, 0xFF} gives
        // "0AFF".
        if (bytes == null) {
            return "";
        }

        com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder builder = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
        for (byte b : bytes) {
            builder.appendFormat("{0:X2}", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.box(b)});
        }

        return builder.toString();
    }

}
