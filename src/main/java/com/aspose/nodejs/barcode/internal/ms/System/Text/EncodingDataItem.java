/*
 * An immutable row of EncodingTable: the constructor is package-private and every field is final,
 * so rows cannot change once the table builds them. The body and header names both return the web
 * name, and the flags are kept as the table passes them.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

/**
 * The names and properties of one code page, as EncodingTable lists them.
 */
public final class EncodingDataItem {

    private final int codePage;
    private final String webName;
    /**
     * Null for a code page with no Java charset; EncodingTable's lookups check for this.
     */
    private final String javaName;
    private final String englishName;
    private final int windowsCodePage;
    private final long flags;

    EncodingDataItem(int codePage, String webName, String javaName, String englishName, int windowsCodePage, long flags) {
        this.codePage = codePage;
        this.webName = webName;
        this.javaName = javaName;
        this.englishName = englishName;
        this.windowsCodePage = windowsCodePage;
        this.flags = flags;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        return webName;
    }

    public String getBodyName() {
        return webName;
    }

    public String getHeaderName() {
        return webName;
    }

    public String getJavaName() {
        return javaName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getWindowsCodePage() {
        return windowsCodePage;
    }

    public long getFlags() {
        return flags;
    }
}
