/*
 * Contract for a keyed store that also works by position: insert a key and value at an index,
 * read, replace or remove by index, and enumerate entries.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;

public interface IndexedStore
{
    ObjectDictionaryEnumerator getEnumerator3();
    
    void put(final int index, final Object key, final Object value);
    
    void removeAt(final int index);
    
    Object getAt(final int index);
    
    void setAt(final int index, final Object value);
}
