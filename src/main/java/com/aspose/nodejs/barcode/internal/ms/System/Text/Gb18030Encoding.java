package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * The GB 18030 encoding (code page 54936), done by the Java charset.
 */
public class Gb18030Encoding extends CodePageEncoding {

    public Gb18030Encoding() {
        super(54936);
    }
}
