package com.aspose.nodejs.barcode.internal.fonts4;

import java.text.Collator;
import java.util.Comparator;

/**
 * The CultureStringComparator is used for compare two strings according to culture rules.
 */

public class CultureStringComparator implements Comparator {
    /**
     * A single shared instance; the constructor is private.
     */
    public static final Comparator INSTANCE = new CultureStringComparator();

    private CultureStringComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are cast to String, so any other type throws ClassCastException.
        return Collator.getInstance().compare((String) a, (String) b);
    }
}
