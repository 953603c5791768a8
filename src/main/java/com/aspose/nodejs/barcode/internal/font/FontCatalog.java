/*
 * On the first getRegistry call, registers every font the local graphics environment reports,
 * builds one FontFamily per distinct family name bound to this catalog, and passes those families
 * to the registry's configure step; later calls return that same registry. getFamilies runs this
 * build first, then copies the families.
 */
package com.aspose.nodejs.barcode.internal.font;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.fonts.FontRegistry;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;

/**
 * The fonts installed on this machine, read once on first use.
 */
public class FontCatalog implements FontProvider {
    private FontRegistry registry;
    private FontFamily[] families;

    @Override
    public synchronized FontRegistry getRegistry() {
        if (registry == null) {
            FontRegistry result = new FontRegistry(new HashMap<String, Font[]>());
            // A TreeSet drops repeated family names and sorts the rest, so families come out in
            // name order.
            TreeSet<String> names = new TreeSet<String>();
            for (Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
                result.registerFont(font);
                names.add(font.getFamily(Locale.ROOT));
            }
            registry = result;
            FontFamily[] list = new FontFamily[names.size()];
            int i = 0;
            for (String name : names)
                list[i++] = new FontFamily(name, this);
            families = list;
            registry.configure(families, com.aspose.nodejs.barcode.internal.font2.FontRegistry.getInstance());
        }
        return registry;
    }

    @Override
    public FontFamily[] getFamilies() {
        getRegistry();
        return families.clone();
    }
}
