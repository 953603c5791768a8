/*
 * Picks a KeyFilter, the type OptionsApplier uses to choose which tag ids to dispatch, based on
 * the image depth in the options.
 */
package com.aspose.nodejs.barcode.internal.writer;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.filter3.AllKeyFilter;
import com.aspose.nodejs.barcode.internal.filter3.AlternateKeyFilter;
import com.aspose.nodejs.barcode.internal.filter3.DefaultKeyFilter;
import com.aspose.nodejs.barcode.internal.filter3.KeyFilter;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class FilterFactory {
    public static KeyFilter createFilter(TiffOptions options) {
        if (options == null)
            throw new ArgumentNullException("options");

        // Depths 0 and 1 yield the same 14 ids, since AlternateKeyFilter adds nothing to
        // DefaultKeyFilter. Any other depth, negative ones included, gets every TiffTags value.
        switch (options.getImageDepth()) {
            case 0:
                return new DefaultKeyFilter();
            case 1:
                return new AlternateKeyFilter();
            default:
                return new AllKeyFilter();
        }
    }

    public FilterFactory() {
    }
}
