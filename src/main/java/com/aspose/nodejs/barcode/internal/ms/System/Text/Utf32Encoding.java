package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * The UTF-32 encodings: little-endian (code page 12000, preamble FF FE 00 00) and big-endian
 * (12001, preamble 00 00 FE FF).
 */
public class Utf32Encoding extends EncodingBase {

    public static final Utf32Encoding LITTLE_ENDIAN = new Utf32Encoding(false);
    public static final Utf32Encoding BIG_ENDIAN = new Utf32Encoding(true);

    private final boolean bigEndian;

    public Utf32Encoding(boolean bigEndian) {
        super(bigEndian ? 12001 : 12000);
        this.bigEndian = bigEndian;
    }

    @Override
    public byte[] getPreamble_Rename_Namesake() {
        return bigEndian ? new byte[]{0, 0, (byte) 0xFE, (byte) 0xFF} : new byte[]{(byte) 0xFF, (byte) 0xFE, 0, 0};
    }
}
