/*
 * Wraps a table row and reads the names from it; getEncoding asks TextEncoding.getEncoding by code
 * page on every call instead of keeping an encoding.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * Describes one encoding that getEncodings lists: its code page and names.
 */
public final class EncodingInfo {

    private final EncodingDataItem item;

    EncodingInfo(EncodingDataItem item) {
        this.item = item;
    }

    public int getCodePage() {
        return item.getCodePage();
    }

    public String getName() {
        return item.getWebName();
    }

    public String getDisplayName() {
        return item.getEnglishName();
    }

    public TextEncoding getEncoding() {
        return TextEncoding.getEncoding(item.getCodePage());
    }
}
