package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.collections.SortedObjectList;

/**
 * CollatedStringList is a list of string that always stay in alphabetical order.
 */
public class CollatedStringList extends SortedObjectList {

    /**
     * Constructor for a CollatedStringList that use culture comparer.
     */
    public CollatedStringList() {
        this(true);
    }

    /**
     * Constructor for a string list.
     *
     * @param useCultureComparer If true, this list will use culture string comparer,
     *                           otherwise it use ordinal string comparer.
     */
    public CollatedStringList(boolean useCultureComparer) {
        // The default constructor passes true and so uses CultureStringComparator.
        super(useCultureComparer ? CultureStringComparator.INSTANCE : OrdinalStringComparator.INSTANCE);
    }

}
