/*
 * Static helpers that turn family names into four-style AWT font arrays and maps, resolve family
 * aliases, and build `FontFamily` objects from a map. Name resolution caches only names that map
 * to another real family. The cache is a static map guarded by its own lock, so it is shared
 * across all callers.
 */
package com.aspose.nodejs.barcode.internal.fonts;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.fontcollections.FontCollectionBase;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Font;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class FontUtils
{
    /**
     * Maps a requested name to the different family AWT resolved it to; guarded by synchronizing
     * on itself.
     */
    private static final HashMap<String, String> fontNameCache = new HashMap<String, String>();
    private static final String defaultFamily;

    static
    {

        // The family reported for a font created with an empty name; `resolveFamilyName` treats a
        // result equal to it as unresolved.
        defaultFamily = new Font("", Font.PLAIN, 1).getFamily(Locale.ROOT);


    }


    public static FontFamily[] createFontFamilies(Map<String, Font[]> fontMap, FontCollectionBase pfc)
    {
        ObjectList<FontFamily> list = new ObjectList<FontFamily>();
        // Keys are taken in map order; a sorted map gives families in comparer order.
        String[] keys = fontMap.keySet().toArray(new String[fontMap.size()]);
        for (int i = 0; i < fontMap.size(); i++)
        {
            try
            {
                list.add(new FontFamily(keys[i], pfc));
            }
            catch (RuntimeException ex)
            {
                // A family that fails to build is logged and left out, so the result can be
                // shorter than the map.
                TraceLog.writeText("Unable to crate FontFamily for :" + keys[i] + Environment.newLine + ex.getMessage());
                continue;
            }
        }
        return list.toArray(new FontFamily[0]);
    }


    public static Map<String, Font[]> loadFontMap(String[] familyNames)
    {
        TreeMap fontMap = newFontMap();
        for (String str : familyNames)
        {
            // A repeated name overwrites its earlier entry.
            fontMap.put(str, deriveStyles(str));
        }
        return fontMap;
    }

    public static TreeMap<String, Font[]> newFontMap()
    {
        return new TreeMap<String, Font[]>(ComparerBase2.getComparer());
    }

    static Font[] deriveStyles(String familyName)
    {
        // Indexed by AWT style: 0 plain, 1 bold, 2 italic, 3 bold italic, each at size 1.
        Font[] fonts = new Font[4];
        for (int p = 0; p <= 3; p++)
        {
            fonts[p] = new Font(familyName, p, 1);
        }
        // The first style whose family resolves to the requested name serves as the base for the others
        Font matchedFont = null;
        for (int i = 0; i <= 3; i++)
        {
            if (familyName.equals(fonts[i].getFamily(Locale.ROOT)))
            {
                matchedFont = fonts[i];
                break;
            }
        }
        // If no style reports the requested family, the four fonts are returned as created.
        if (matchedFont == null)
        {
            return fonts;
        }
        for (int j = 0; j <= 3; j++)
        {
            if (!familyName.equals(fonts[j].getFamily(Locale.ROOT)))
            {
                // Example: if styles 0 and 2 report the name but style 1 does not, `fonts[1]`
                // becomes `fonts[0].deriveFont(1)`.
                fonts[j] = matchedFont.deriveFont(j);
            }
        }
        return fonts;
    }

    /**
     * Example: `("Name", 3)` gives `"Name Bold Italic"`; style 0 adds nothing.
     */
    private static String withStyleSuffix(String name, int style)
    {
        StringBuilder builder = new StringBuilder(name);
        builder.append(styleSuffix(style));
        return builder.toString();
    }

    private static String styleSuffix(int style)
    {
        // Only the bold and italic bits are read, so higher bits do not change the suffix.
        switch (style & 0x3)
        {
            case 1:
                return " Bold";
            case 2:
                return " Italic";
            case 3:
                return " Bold Italic";
        }
        return StringUtil.EMPTY;
    }

    public static String resolveFamilyName(String familyname)
    {
        synchronized (fontNameCache)
        {
            // A cache hit skips building a font; a miss builds a plain size-1 font and reads its
            // family.
            String str = fontNameCache.get(familyname);
            if (str == null)
            {
                str = new Font(familyname, Font.PLAIN, 1).getFamily(Locale.ROOT);
            }
            // Only names that map to another, non-default family are cached and substituted
            if ((str.equals(familyname)) || (str.equals(defaultFamily)))
            {
                // Example: if "X" resolves to "Y", and "Y" is not the default family, then "X"→"Y"
                // is cached and "Y" is returned.
                return familyname;
            }
            fontNameCache.put(familyname, str);
            return str;
        }
    }

}
