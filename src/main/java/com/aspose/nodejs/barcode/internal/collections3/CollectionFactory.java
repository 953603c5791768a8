/*
 * Static helpers that build Hashtable2 instances with the default comparer from ComparerBase2,
 * whether empty, with an initial capacity or filled from another Hashtable2. A further helper
 * builds a Geometry instance with the current-culture comparer.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.collections.Geometry;
import com.aspose.nodejs.barcode.internal.collections.CultureComparer;
import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;

public class CollectionFactory
{
    public static Hashtable2 createList() {
        return new Hashtable2(ComparerBase2.getDefault());
    }
    
    public static Hashtable2 createList(final Hashtable2 source) {
        return new Hashtable2(source, ComparerBase2.getDefault());
    }
    
    public static Hashtable2 createList(final int initialCapacity) {
        return new Hashtable2(initialCapacity, ComparerBase2.getDefault());
    }
    
    public static Geometry createSet() {
        return new Geometry(CultureComparer.forCurrentCulture());
    }
}
