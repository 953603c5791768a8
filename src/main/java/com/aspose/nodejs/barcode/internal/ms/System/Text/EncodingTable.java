/*
 * Both maps are filled once in the static initializer and only read afterwards. BY_CODE_PAGE keeps
 * one row for each code page in table order, which getEncodings repeats; BY_NAME maps each
 * lower-cased web name and alias to its code page. getCodePage tries BY_NAME first, then the
 * runtime's canonical name for the charset. getCharset and getCodePageByteSize both need a row
 * whose Java name the runtime supports; otherwise the first throws and the second returns 0.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;

/**
 * The code pages the library knows: each with its web name, the Java charset that encodes it,
 * its English name and its Windows code page. Names are matched without regard to case, and
 * the Java charset's names count too.
 */
final class EncodingTable {

    /**
     * The same flags value is stored in every row.
     */
    private static final long FLAGS = 0x303;
    private static final Map<Integer, EncodingDataItem> BY_CODE_PAGE = new LinkedHashMap<Integer, EncodingDataItem>();
    /**
     * Keys are lower-cased, so every lookup must lower-case the name in the same way.
     */
    private static final Map<String, Integer> BY_NAME = new LinkedHashMap<String, Integer>();

    /**
     * Lower-casing with Locale.ROOT keeps matching independent of the default locale, where
     * Turkish rules would turn "I" into a dotless i. A name given twice would map to the later
     * row, since put replaces the entry.
     */
    private static void add(int codePage, String webName, String javaName, String englishName, int windowsCodePage, String... aliases) {
        BY_CODE_PAGE.put(codePage, new EncodingDataItem(codePage, webName, javaName, englishName, windowsCodePage, FLAGS));
        BY_NAME.put(webName.toLowerCase(Locale.ROOT), codePage);
        for (String alias : aliases) {
            BY_NAME.put(alias.toLowerCase(Locale.ROOT), codePage);
        }
    }

    static {
        // Several rows share a Java charset: 10003 and 51949 use EUC-KR, 10008 and 51936 use
        // GB2312, and 28598 and 38598 use ISO-8859-8. A lookup by Java name returns the first such
        // row that is not a Mac one.
        add(437, "IBM437", "IBM437", "OEM United States", 1252, "cp437");
        add(850, "ibm850", "IBM850", "Western European (DOS)", 1252, "cp850");
        add(852, "ibm852", "IBM852", "Central European (DOS)", 1250, "cp852");
        add(866, "cp866", "IBM866", "Cyrillic (DOS)", 1251, "ibm866");
        add(874, "windows-874", "x-windows-874", "Thai (Windows)", 874, "tis-620");
        add(932, "shift_jis", "windows-31j", "Japanese (Shift-JIS)", 932, "sjis", "ms_kanji", "x-sjis");
        add(936, "gb2312", "GBK", "Chinese Simplified (GB2312)", 936, "gbk", "cp936");
        add(949, "ks_c_5601-1987", "x-windows-949", "Korean", 949, "ks_c_5601", "korean");
        add(950, "big5", "x-windows-950", "Chinese Traditional (Big5)", 950, "cp950");
        add(1200, "utf-16", "UTF-16LE", "Unicode", 1200, "unicode", "utf-16le");
        add(1201, "utf-16BE", "UTF-16BE", "Unicode (Big-Endian)", 1200, "unicodefffe");
        add(1250, "windows-1250", "windows-1250", "Central European (Windows)", 1250);
        add(1251, "windows-1251", "windows-1251", "Cyrillic (Windows)", 1251);
        add(1252, "Windows-1252", "windows-1252", "Western European (Windows)", 1252);
        add(1253, "windows-1253", "windows-1253", "Greek (Windows)", 1253);
        add(1254, "windows-1254", "windows-1254", "Turkish (Windows)", 1254);
        add(1255, "windows-1255", "windows-1255", "Hebrew (Windows)", 1255);
        add(1256, "windows-1256", "windows-1256", "Arabic (Windows)", 1256);
        add(1257, "windows-1257", "windows-1257", "Baltic (Windows)", 1257);
        add(1258, "windows-1258", "windows-1258", "Vietnamese (Windows)", 1258);
        add(10003, "x-mac-korean", "EUC-KR", "Korean (Mac)", 949);
        add(10008, "x-mac-chinesesimp", "GB2312", "Chinese Simplified (Mac)", 936);
        add(12000, "utf-32", "UTF-32LE", "Unicode (UTF-32)", 1200, "utf-32le");
        add(12001, "utf-32BE", "UTF-32BE", "Unicode (UTF-32 Big-Endian)", 1200);
        add(20127, "us-ascii", "US-ASCII", "US-ASCII", 1252, "ascii", "us", "ansi_x3.4-1968", "iso646-us");
        add(20866, "koi8-r", "KOI8-R", "Cyrillic (KOI8-R)", 1251);
        add(21866, "koi8-u", "KOI8-U", "Cyrillic (KOI8-U)", 1251);
        add(28591, "iso-8859-1", "ISO-8859-1", "Western European (ISO)", 1252, "latin1", "l1", "iso_8859-1");
        add(28592, "iso-8859-2", "ISO-8859-2", "Central European (ISO)", 1250, "latin2");
        add(28593, "iso-8859-3", "ISO-8859-3", "Latin 3 (ISO)", 1254, "latin3");
        add(28594, "iso-8859-4", "ISO-8859-4", "Baltic (ISO)", 1257, "latin4");
        add(28595, "iso-8859-5", "ISO-8859-5", "Cyrillic (ISO)", 1251, "cyrillic");
        add(28596, "iso-8859-6", "ISO-8859-6", "Arabic (ISO)", 1256, "arabic");
        add(28597, "iso-8859-7", "ISO-8859-7", "Greek (ISO)", 1253, "greek");
        add(28598, "iso-8859-8", "ISO-8859-8", "Hebrew (ISO-Visual)", 1255, "hebrew");
        add(28599, "iso-8859-9", "ISO-8859-9", "Turkish (ISO)", 1254, "latin5");
        add(28603, "iso-8859-13", "ISO-8859-13", "Estonian (ISO)", 1257);
        add(28605, "iso-8859-15", "ISO-8859-15", "Latin 9 (ISO)", 1252, "latin9");
        add(38598, "iso-8859-8-i", "ISO-8859-8", "Hebrew (ISO-Logical)", 1255);
        add(50220, "iso-2022-jp", "ISO-2022-JP", "Japanese (JIS)", 932);
        add(50225, "iso-2022-kr", "ISO-2022-KR", "Korean (ISO)", 949);
        add(51932, "euc-jp", "EUC-JP", "Japanese (EUC)", 932);
        add(51936, "EUC-CN", "GB2312", "Chinese Simplified (EUC)", 936);
        add(51949, "euc-kr", "EUC-KR", "Korean (EUC)", 949);
        add(54936, "GB18030", "GB18030", "Chinese Simplified (GB18030)", 936);
        // This row has no Java name, so getCharset throws NotSupportedException and
        // getCodePageByteSize returns 0 for this code page, though it is still listed and found by
        // name.
        add(65000, "utf-7", null, "Unicode (UTF-7)", 1200);
        add(65001, "utf-8", "UTF-8", "Unicode (UTF-8)", 1200);
    }

    private EncodingTable() {
    }

    static EncodingDataItem getDataItem(int codePage) {
        return BY_CODE_PAGE.get(codePage);
    }

    static int getCodePage(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // Matching ignores case: "UTF-8", "Utf-8" and "utf-8" all find 65001.
        Integer codePage = BY_NAME.get(name.toLowerCase(Locale.ROOT));
        if (codePage == null) {
            // A Java alias of a charset (e.g. "ISO8859-1") names the code page of that charset.
            String javaName = name;
            try {
                // An unknown or malformed name throws a subclass of IllegalArgumentException, and
                // javaName then stays the name as given. Example: "utf8" is not in BY_NAME, Java
                // resolves it to "UTF-8", and the loop returns 65001.
                javaName = Charset.forName(name).name();
            } catch (IllegalArgumentException e) {
                // not a Java charset name either
            }
            // The Mac code pages share their charset with the EUC ones, which are taken.
            for (EncodingDataItem item : BY_CODE_PAGE.values()) {
                if (item.getJavaName() != null && item.getJavaName().equalsIgnoreCase(javaName)
                        && !item.getWebName().startsWith("x-mac-")) {
                    return item.getCodePage();
                }
            }
            // EncodingNames.codePageFor turns this exception into 0.
            throw new ArgumentException("'" + name + "' is not a supported encoding name.", "name");
        }
        return codePage;
    }

    /**
     * The Java charset that encodes the code page.
     */
    static Charset getCharset(int codePage) {
        EncodingDataItem item = BY_CODE_PAGE.get(codePage);
        // Also throws when the runtime lacks the named charset, which Charset.isSupported checks
        // before forName would fail.
        if (item == null || item.getJavaName() == null || !Charset.isSupported(item.getJavaName())) {
            throw new NotSupportedException("No data is available for encoding " + codePage + ".");
        }
        return Charset.forName(item.getJavaName());
    }

    /**
     * 1 for a code page whose characters take one byte each, 2 for the multi-byte ones, 0 for an
     * unknown code page.
     */
    static int getCodePageByteSize(int codePage) {
        EncodingDataItem item = BY_CODE_PAGE.get(codePage);
        if (item == null || item.getJavaName() == null || !Charset.isSupported(item.getJavaName())) {
            return 0;
        }
        // Any charset that may need more than one byte for a character counts as 2: the UTF-8
        // encoder reports 3 and the ISO-8859-1 encoder reports 1. DoubleByteEncoding uses its data
        // code page's charset when this returns 0.
        return Charset.forName(item.getJavaName()).newEncoder().maxBytesPerChar() <= 1f ? 1 : 2;
    }

    static EncodingInfo[] getEncodings() {
        // Builds a new array on each call, with one entry for each row in table order, including
        // rows without a usable Java charset.
        EncodingInfo[] infos = new EncodingInfo[BY_CODE_PAGE.size()];
        int i = 0;
        for (EncodingDataItem item : BY_CODE_PAGE.values()) {
            infos[i++] = new EncodingInfo(item);
        }
        return infos;
    }
}
