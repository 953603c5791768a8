package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * The UTF-16 encodings: little-endian (code page 1200, preamble FF FE) and big-endian (1201,
 * preamble FE FF).
 */
public class UnicodeEncoding extends EncodingBase {

    public static final UnicodeEncoding LITTLE_ENDIAN = new UnicodeEncoding(false);
    public static final UnicodeEncoding BIG_ENDIAN = new UnicodeEncoding(true);

    private final boolean bigEndian;

    public UnicodeEncoding(boolean bigEndian) {
        super(bigEndian ? 1201 : 1200);
        this.bigEndian = bigEndian;
    }

    @Override
    public byte[] getPreamble_Rename_Namesake() {
        return bigEndian ? new byte[]{(byte) 0xFE, (byte) 0xFF} : new byte[]{(byte) 0xFF, (byte) 0xFE};
    }
}
