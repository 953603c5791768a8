package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * A code page encoding done by the Java charset of its code page.
 */
public class IscIiEncoding extends CodePageEncoding {

    public IscIiEncoding(int codePage) {
        super(codePage);
    }
}
