package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Names of the code pages: the code page of a name, and the web and English names of a code
 * page, from EncodingTable.
 */
final class EncodingNames {

    private EncodingNames() {
    }

    /**
     * The code page of the name, or 0 for a name that no code page has.
     */
    static int codePageFor(String name) {
        try {
            return EncodingTable.getCodePage(name);
        } catch (ArgumentException e) {
            return 0;
        }
    }

    static String getEncodingName(int codePage) {
        EncodingDataItem item = EncodingTable.getDataItem(codePage);
        return item == null ? null : item.getEnglishName();
    }

    static String getWebName(int codePage) {
        EncodingDataItem item = EncodingTable.getDataItem(codePage);
        return item == null ? null : item.getWebName();
    }
}
