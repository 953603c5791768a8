package com.aspose.nodejs.barcode.internal.filter3;

/**
 Alternate key filter with the same 14 tag ids as {@link DefaultKeyFilter}.
 */
public class AlternateKeyFilter extends DefaultKeyFilter {
    /**
     * Adds nothing; FilterFactory selects it for image depth 1.
     */
    public AlternateKeyFilter() {
    }

}
