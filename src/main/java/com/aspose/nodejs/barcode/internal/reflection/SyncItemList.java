/*
 * Keeps a list of typed items whose updates lock on this object. Items are matched by type name,
 * so addIfAbsent adds at most one item for each non-null type name. The list copies itself on each
 * iteration, so a for-each loop works on a snapshot.
 */
package com.aspose.nodejs.barcode.internal.reflection;

import com.aspose.nodejs.barcode.internal.math.AbstractType;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class SyncItemList<T extends AbstractType> {
    public final ArrayList<T> items = new CopyOnIterateArrayList<T>();

    public final synchronized void replaceWith(T newItem) {
        this.items.clear();
        this.items.add(newItem);
    }

    public synchronized void addIfAbsent(T item) {
        final String typeName = item.getTypeName();

        // An item with a null type name is always appended; a stored item's null type name never
        // matches.
        if (typeName != null) {
            for (int i2 = items.size() - 1; i2 >= 0; --i2) {
                final String findTypeName = items.get(i2).getTypeName();
                if (!typeName.equals(findTypeName)) {
                    continue;
                }
                return;
            }
        }
        items.add(item);
    }

    public synchronized void remove(T item) {
        final String typeName = item.getTypeName();

        if (typeName != null) {
            // Removes the last item with the same type name. If none has it, or the name is null,
            // ArrayList removes the first item equal to the argument.
            for (int i2 = items.size() - 1; i2 >= 0; --i2) {
                final String findTypeName = items.get(i2).getTypeName();
                if (!typeName.equals(findTypeName)) {
                    continue;
                }
                items.remove(i2);
                return;
            }
        }
        items.remove(item);
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    // Copy on each iterate helper.
    public static final class CopyOnIterateArrayList<T> extends ArrayList<T> {

        /**
         * Only iteration copies; get, size and other index access read the live list.
         */
        @Override
        public Iterator<T> iterator() {
            // Copy on each iterate.
            return (new ArrayList<T>(this)).iterator();
        }
    }
}
