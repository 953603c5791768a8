package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

import java.util.Iterator;

public class SpanList implements ObjectCollection<TextSpan> {
    private ObjectList<TextSpan> groups = new ObjectList<>();

    /**
     * Constructs a list of empty spans with the given size.
     */
    SpanList(int groupCount) {
        // Every slot is filled with an empty span so set() can replace any index below groupCount.
        // The size is fixed from here on.
        for (int i = 0; i < groupCount; ++i) {
            groups.add(new TextSpan(""));
        }
    }

    /**
     * Returns the number of spans.
     */
    public int size() {
        return groups.size();
    }

    public int getCount() {
        return groups.size();
    }

    /**
     * @return always true
     */
    public boolean isReadOnly() {
        // Read-only to callers outside the package. Only the package-private set() replaces
        // entries.
        return true;
    }

    /**
     * @return always false
     */
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Returns the element at the specified index
     */
    public TextSpan get(int index) {
        // Only get checks the range. set passes the index straight to the list.
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException("Index is out of range");
        }
        return groups.get(index);
    }

    /**
     * Sets the element at the specified index
     */
    void set(TextSpan value, int index) {
        // Replaces an existing slot. It never grows the list beyond the size given at
        // construction.
        groups.setItem(index, value);
    }

    /**
     * @return the underlying list
     */
    public Object syncRoot() {
        return groups;
    }

    public void copyTo(SystemArray dest, int destIndex) {
        groups.copyTo(dest, destIndex);
    }

    public ObjectEnumerator getEnumerator() {
        return groups.getIterator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}
