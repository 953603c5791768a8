package com.aspose.nodejs.barcode.internal.filter3;

import com.aspose.nodejs.barcode.internal.collections2.IList;

/**
 Represents filter for tag.
 */
public interface KeyFilter {

    /**
     Gets the set of tag ids.

     @return {@link IList} of tag ids.
     */
    IList<Integer> getKeys();

}
