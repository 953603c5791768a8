package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * The ISO 8859-1 encoding (code page 28591): each character up to U+00FF as one byte.
 */
public class Latin1Encoding extends EncodingBase {

    public static final Latin1Encoding INSTANCE = new Latin1Encoding();

    public Latin1Encoding() {
        super(ISO_8859_1);
    }
}
