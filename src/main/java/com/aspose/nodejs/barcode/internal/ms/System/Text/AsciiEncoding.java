/*
 * One shared INSTANCE, returned by getASCII; the public constructor can still build separate
 * instances on CodePageASCII.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * The 7-bit US-ASCII encoding (code page 20127).
 */
public class AsciiEncoding extends EncodingBase {

    public static final AsciiEncoding INSTANCE = new AsciiEncoding();

    public AsciiEncoding() {
        super(CodePageASCII);
    }

    public static TextEncoding getASCII() {
        return INSTANCE;
    }
}
