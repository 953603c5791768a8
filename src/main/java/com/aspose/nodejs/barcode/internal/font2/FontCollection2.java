package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.fonts4.StringCompare;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;

/**
 * A collection of fonts from the given sources.
 * <p/>
 * {@link java.lang.String} family names are keys used to identify individual font families.
 */
public class FontCollection2 {
    /**
     * Serialises family loading into nameCache, so each family is loaded once.
     */
    private final Object lock = new Object();
    private final ActiveSet<String, FontInfo> typefaceMap;
    private final ActiveSet<String, FontFamily> nameCache = new ActiveSet<String, FontFamily>();

    public static final String DEFAULT_FAMILY = "Times New Roman";

    /**
     * Positions 0 to 4 select the replacement names in the switch in findTypeface, so the order
     * here must match the case labels.
     */
    private static final StringIndex FALLBACK_FAMILIES = new StringIndex("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");

    public FontCollection2(FontSource[] sources) {
        typefaceMap = buildTypefaceMap(sources);
    }

    /**
     * For each key the first typeface seen is kept, unless a later one is marked preferred. A
     * source that throws is skipped, and typefaces already taken from earlier sources remain.
     */
    private static ActiveSet<java.lang.String, FontInfo> buildTypefaceMap(FontSource[] sources) {
        ActiveSet<java.lang.String, FontInfo> map = new ActiveSet<java.lang.String, FontInfo>(ComparerBase2.getDefault());
        FontLoader loader = new FontLoader();
        for (FontSource source : sources) {
            try {
                FontInfo[] sourceTypefaces = loader.readTypefaces(source);
                if (sourceTypefaces != null) {
                    for (FontInfo typeface : sourceTypefaces) {
                        /* Add new typeface only in case there no such typeface that have been added before.
                           Also, if the new one have 'Preferred' tag, it will override the old one. */
                        FontInfo[] existing = new FontInfo[1];
                        // existing[0] stays null when the key is absent.
                        map.tryGetValue(typeface.getKey(), existing);
                        if (existing[0] == null || typeface.isPreferred()) {
                            map.setItem(typeface.getKey(), typeface);
                        }
                    }
                }
            } catch (RuntimeException e) {
                /* Sources that fail to load are skipped */
            }
        }
        return map;
    }

    /**
     * Allows to add new font source to the collection.
     *
     * @param source The font source.
     */
    void addSource(FontSource source) {
        // After new typefaces are added, cached families that may include them are evicted, so the
        // next getFamily reloads them.
        HashSet<java.lang.String> updatedFamilies = new HashSet<java.lang.String>();
        HashSet<java.lang.String> matchingNames = new HashSet<java.lang.String>();

        FontLoader loader = new FontLoader();
        try {
            /* Add new typefaces to the map */
            FontInfo[] sourceTypefaces = loader.readTypefaces(source);
            if (sourceTypefaces != null) {
                for (FontInfo typeface : sourceTypefaces) {
                    /* Add new typeface only in case there no such typeface that have been added before.
                       Also, if the new one have 'Preferred' tag, it will override the old one. */
                    FontInfo[] existing = new FontInfo[1];
                    typefaceMap.tryGetValue(typeface.getKey(), existing);
                    if (existing[0] == null || typeface.isPreferred()) {
                        typefaceMap.setItem(typeface.getKey(), typeface);
                        updatedFamilies.add(typeface.getFamilyName());
                    }
                }
            }

            /* Revoke family name cache for updated typefaces from the family name cache */
            Iterator<KeyValuePair<java.lang.String, FontFamily>> iterator = nameCache.iterator();
            // A cache entry matches by its own name or through an alias of its family's first face
            // (style 0).
            while (iterator.hasNext()) {
                KeyValuePair<java.lang.String, FontFamily> item = iterator.next();
                for (java.lang.String familyName : updatedFamilies) {
                    java.lang.String name = item.getKey();
                    if (StringUtil.equalsOrdinal(name, familyName)) {
                        /* The family name matches directly */
                        matchingNames.add(familyName);
                        continue;
                    }

                    /* Look for matching family aliases */
                    FontFamily family = item.getValue();
                    // An empty cached family has no face to read aliases from.
                    if (family.getFaceCount() == 0)
                        continue;

                    FontFace face = family.findFace(0, false);
                    if (face == null)
                        continue;

                    /* Search for matching family alias */
                    java.lang.String[] aliasNames = face.getAliases();
                    for (java.lang.String alias : aliasNames) {
                        if (StringUtil.equalsOrdinal(name, alias)) {
                            matchingNames.add(alias);
                        }
                    }
                }
            }
            // Names are collected first and removed after the enumeration ends, so the cache is
            // not changed while it is being enumerated.
            for (java.lang.String familyName : matchingNames) {
                nameCache.remove(familyName);
            }
        } catch (RuntimeException e) {
            /* Sources that fail to load are skipped */
        }
    }

    /**
     * Returns a typeface with the given family name and the given style mask.
     * <p/>
     * This method returns null in case if there is no typeface matching style mask.
     *
     * @param familyName The family name.
     * @param style The style mask.
     * @return An instance of FontFace or null if there is no matching typeface found.
     */
    public final FontFace findTypeface(java.lang.String familyName, int style) {
        // Only one fallback step is tried, with no recursion. For example, a missing "Helvetica"
        // is retried as "Arial", and any other name is retried under the name the drawing
        // FontFamily resolves it to.
        FontFace typeface = findFamilyTypeface(familyName, style);
        if (typeface == null) {
            java.lang.String fallbackFamilyName = null;
            switch (FALLBACK_FAMILIES.indexOf(familyName)) {
                case 0: fallbackFamilyName = "Arial";  break;
                case 1: fallbackFamilyName = "Khmer UI"; break;
                case 2: fallbackFamilyName = "Lao UI"; break;
                case 3: fallbackFamilyName = "Meiryo UI"; break;
                case 4: fallbackFamilyName = "Segoe UI"; break;
                default:
                    java.lang.String[] tempRef_fallbackFamilyName = new java.lang.String[] { fallbackFamilyName };
                    resolveFamilyName(familyName, tempRef_fallbackFamilyName);
                    fallbackFamilyName = tempRef_fallbackFamilyName[0];
                    break;
            }
            // A failed or empty resolution leaves the name null, and the method then returns null.
            if (!StringUtil.isNullOrEmpty(fallbackFamilyName))
                typeface = findFamilyTypeface(fallbackFamilyName, style);
        }
        return typeface;
    }

    /**
     * Resolves the family name through the drawing FontFamily class.
     *
     * @param familyName The real family name or its alias.
     * @param result Receives the resolved family name, or null if it cannot be resolved.
     * @return True if the family name was resolved.
     */
    private static boolean resolveFamilyName(String familyName, String[] result) {
        // Any runtime failure from the drawing FontFamily is reported as unresolved, with the
        // result set to null.
        try {
            result[0] = new com.aspose.nodejs.barcode.internal.drawing2.FontFamily((familyName)).getFamilyName();
            return true;
        } catch (RuntimeException e) {
            result[0] = null;
            return false;
        }
    }

    /**
     * Returns a default typeface that matches style mask.
     *
     * @param style The target style mask.
     * @return An instance of FontFace or null if there is no matching typeface.
     */
    public final FontFace getDefaultTypeface(int style) {
        // Always looks up the fixed DEFAULT_FAMILY, and returns null if that family is absent or
        // lacks the style.
        return findFamilyTypeface(DEFAULT_FAMILY, style);
    }

    /**
     * Tries to locate any typeface in the collection.
     *
     * @return An instance of FontFace or null if there is no typefaces in this collection.
     */
    public final FontFace getAnyTypeface() {
        // Returns the first typeface, in map enumeration order, whose family yields a face for
        // style 0.
        Iterator<FontInfo> iterator = typefaceMap.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontFace typeface = findFamilyTypeface((iterator.next()).getFamilyName(), 0);
                if (typeface != null)
                    return typeface;
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
        return null;
    }

    private FontFace findFamilyTypeface(java.lang.String familyName, int style) {
        FontFamily family = getFamily(familyName);
        return family == null ? null : family.findFace(style, false);
    }

    /**
     * Returns the font family with the given name, loading and caching it on first use.
     *
     * @param familyName The family name.
     * @return Font family instance or null if there is no such font family in this collection.
     */
    public FontFamily getFamily(java.lang.String familyName) {
        // Unlocked read, then a locked re-check. loadFamily never returns null, so even an empty
        // family gets cached. If loading throws, nothing is cached, null is returned, and the next
        // call retries.
        FontFamily family = nameCache.get(familyName);
        if (family == null) {
            synchronized (lock) {
                family = nameCache.get(familyName);
                if (family == null) {
                    /* Load font family and put it to the dictionary */
                    try {
                        family = loadFamily(familyName);
                        nameCache.put(familyName, family);
                    } catch (RuntimeException e) {
                        /* A family that fails to load stays unresolved */
                    }
                }
            }
        }
        return family;
    }

    /**
     * Candidates match the family name case-insensitively, but a face is added only if hasAlias
     * accepts the requested name.
     */
    private FontFamily loadFamily(java.lang.String familyName) {
        FontFamily family = new FontFamily(familyName);
        Iterator<FontInfo> iterator = typefaceMap.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontInfo typeface = iterator.next();
                if (!StringCompare.equalsIgnoreCase(familyName, typeface.getFamilyName()))
                    continue;

                /* Load additional typeface */
                FontFace face = new FontLoader().loadFace(typeface.getSource(), typeface.getKey());
                if (face.hasAlias(familyName))
                    family.addFace(face);
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
        return family;
    }

    /**
     * Returns the map of typeface keys to typeface infos.
     *
     * @return The typeface map.
     */
    public ActiveSet<java.lang.String, FontInfo> getTypefaceMap() {
        // Returns the live map, so changes made through it affect this collection.
        return typefaceMap;
    }
}
