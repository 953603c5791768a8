package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * The UTF-8 encoding (code page 65001). INSTANCE writes the byte order mark EF BB BF as its
 * preamble; UNMARKED and the default variant write none.
 */
public class Utf8Encoding extends EncodingBase {

    private static final byte[] PREAMBLE = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    public static final Utf8Encoding INSTANCE = new Utf8Encoding(true);
    public static final Utf8Encoding UNMARKED = new Utf8Encoding(false);

    private final boolean emitIdentifier;

    public Utf8Encoding(boolean emitIdentifier) {
        super(65001);
        this.emitIdentifier = emitIdentifier;
    }

    public static TextEncoding getUTF8() {
        return INSTANCE;
    }

    @Override
    public byte[] getPreamble_Rename_Namesake() {
        return emitIdentifier ? PREAMBLE.clone() : new byte[0];
    }

    /**
     * The process-wide default encoding: UTF-8 without a preamble.
     */
    public static final class Utf8EncodingVariant extends Utf8Encoding {
        public Utf8EncodingVariant(boolean emitIdentifier) {
            super(emitIdentifier);
        }
    }
}
