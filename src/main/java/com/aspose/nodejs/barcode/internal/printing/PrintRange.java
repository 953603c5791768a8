package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Specifies the range of pages to be printed.
 *
 *
 */
@ApiAnnotation()
public final class PrintRange extends EnumBase {

    /**
     * All the pages of the document to be printed.
     *
     */
    public static final int ALL_PAGES = 0;
    /**
     * Only the current selection to be printed.
     *
     */
    public static final int SELECTION = 1;
    /**
     * Part of the document to be printed.
     *
     */
    public static final int SOME_PAGES = 2;
    /**
     * The current page in the document to be printed.
     *
     */
    public static final int CURRENT_PAGE = 4194304;

    static {
        // Values are not contiguous: CURRENT_PAGE is 4194304 (0x400000), so these values cannot
        // index arrays. The registered names are what EnumBase lookups return.
        register(new SimpleEnumInfo(PrintRange.class, Integer.class) {
            {
                addValue("AllPages", ALL_PAGES);
                addValue("Selection", SELECTION);
                addValue("SomePages", SOME_PAGES);
                addValue("CurrentPage", CURRENT_PAGE);
            }
        });
    }

}
