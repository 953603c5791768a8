package com.aspose.nodejs.barcode.internal.fonts2;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a generic family slot (0 serif, 1 sans-serif, any other value monospace) to the first
 * installed family among the common free families for that slot; null when none is installed.
 * Each slot is looked up once.
 */
public class FontResolver {
    private static final String[][] CANDIDATES = {
            {"Liberation Serif", "DejaVu Serif", "Noto Serif", "FreeSerif"},
            {"Liberation Sans", "DejaVu Sans", "Noto Sans", "FreeSans"},
            {"Liberation Mono", "DejaVu Sans Mono", "Noto Sans Mono", "FreeMono"}};
    private static final HashMap<Integer, FontFamily> resolved = new HashMap<Integer, FontFamily>(3);

    public static synchronized FontFamily resolve(int style) {
        int slot = style == 0 || style == 1 ? style : 2;
        if (!resolved.containsKey(slot)) {
            List<String> installed = Arrays.asList(
                    GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
            FontFamily family = null;
            for (String name : CANDIDATES[slot]) {
                if (installed.contains(name)) {
                    family = FontUtils.tryCreateFont(name);
                    if (family != null)
                        break;
                }
            }
            resolved.put(slot, family);
        }
        return resolved.get(slot);
    }
}
