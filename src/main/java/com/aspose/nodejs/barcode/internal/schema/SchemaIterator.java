package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionaryEnumerator;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;

/**
 * An Enumerator for XmlSchemas in a cache
 */

public final class SchemaIterator implements ObjectEnumerator {
    /**
     * Each value in the wrapped table is a SchemaEntry.
     */
    private ObjectDictionaryEnumerator inner;

    /**
     * Initializes a new instance of SchemaIterator class with specified table
     */

    public SchemaIterator(Hashtable2 table) {
        inner = table.getDictionaryEnumerator();
    }

    /**
     * Resets the underlying enumerator.
     */
    public final void reset() {
        inner.reset();
    }

    @Override
    public final boolean hasNext() {
        return inner.hasNext();
    }

    /**
     * Returns the current schema instance
     *
     * @return a schema
     */
    public final Object next() {
        // Returns null when there is no current entry. Entries added from parsed info alone also
        // hold no schema and yield null.
        SchemaEntry se = (SchemaEntry) inner.getValue3();
        if (se != null) {
            return se.getSchema();
        }

        return null;
    }

    /**
     * Returns the information associated with the current schema
     */
    public final SchemaEntry currentEntry() {
        // Gives access to the name and info that next() leaves out.
        return (SchemaEntry) inner.getValue3();
    }

    @Override
    public void remove() {
        // Entries cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }
}
