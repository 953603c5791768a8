package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * A multi-byte code page encoding, done by the Java charset of its code page or else of the code page
 * whose data it shares.
 */
public class DoubleByteEncoding extends CodePageEncoding {

    private final int dataCodePage;

    public DoubleByteEncoding(int codePage) {
        this(codePage, codePage);
    }

    public DoubleByteEncoding(int codePage, int dataCodePage) {
        super(codePage);
        this.dataCodePage = dataCodePage;
    }

    @Override
    protected java.nio.charset.Charset getCharset() {
        return EncodingTable.getCodePageByteSize(getCodePage()) != 0
                ? EncodingTable.getCharset(getCodePage()) : EncodingTable.getCharset(dataCodePage);
    }
}
