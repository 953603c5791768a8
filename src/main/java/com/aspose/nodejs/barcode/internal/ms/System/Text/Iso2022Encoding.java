package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * A code page encoding done by the Java charset of its code page.
 */
public class Iso2022Encoding extends CodePageEncoding {

    public Iso2022Encoding(int codePage) {
        super(codePage);
    }
}
