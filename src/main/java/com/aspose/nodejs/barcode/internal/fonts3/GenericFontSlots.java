/*
 * Fills three generic-family slots from installed fonts using PANOSE data: 0 for serif, 1 for
 * sans-serif and 2 for monospace. The first getFont call for a missing slot scans the font catalog
 * once and takes the first family that qualifies for each slot. Any slot still empty is then set
 * to null, so later calls return null without scanning again. getFont is synchronized, which also
 * guards loadFonts and the shared map.
 */
package com.aspose.nodejs.barcode.internal.fonts3;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.font.FontCatalog;
import com.aspose.nodejs.barcode.internal.font2.FontFace;
import com.aspose.nodejs.barcode.internal.font2.FontRegistry;
import com.aspose.nodejs.barcode.internal.typography.PanoseInfo;

import java.util.HashMap;

public class GenericFontSlots {
    private static HashMap<Integer, FontFamily> genericFonts = new HashMap<Integer, FontFamily>(3);

    public static synchronized FontFamily getFont(Integer type) {
        // A type other than 0, 1 or 2 is never stored, so each such call scans again and returns
        // null.
        if (!genericFonts.containsKey(type))
            loadFonts();
        return genericFonts.get(type);
    }

    private static void loadFonts() {
        FontCatalog ffs = new FontCatalog();
        // iterate system fonts and put the first monospaced, sans-serif and serif ones into the slots
        // slots: 0 - serif, 1 - sans-serif, 2 - monospace
        int found = 0;

        for(FontFamily font : ffs.getFamilies()) {
            int   ttfOffset = 0;
            FontFace face = FontRegistry.getInstance().findTypeface(font.getFamilyName(), ttfOffset);
            if (face == null)
                continue;
            PanoseInfo styleInfo = new PanoseInfo(face.getPanose());

            // One family can fill the monospace slot and also a serif or sans-serif slot in the
            // same pass. found counts filled slots, so a value of three means every slot is taken.
            if (styleInfo.getProportion() == 9 && !genericFonts.containsKey(2)) {
                genericFonts.put(2, font); found++;
            }
            if (styleInfo.getSerifStyle() == 11 ||
                    styleInfo.getSerifStyle() == 12 ||
                    styleInfo.getSerifStyle() == 13) {
                if (!genericFonts.containsKey(1)) {
                    genericFonts.put(1, font); found++; }
            } else {
                // A serif style of 1 qualifies for neither remaining slot.
                if (styleInfo.getSerifStyle() != 1) {
                    if (!genericFonts.containsKey(0)) {
                        genericFonts.put(0, font);
                        found++;
                    }
                }
            }

            if (found >= 3) break;
        }
        if (found < 3) {
            if (!genericFonts.containsKey(2)) genericFonts.put(2, null);
            if (!genericFonts.containsKey(1)) genericFonts.put(1, null);
            if (!genericFonts.containsKey(0)) genericFonts.put(0, null);
        }
    }
}
