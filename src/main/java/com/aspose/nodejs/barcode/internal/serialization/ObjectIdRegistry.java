/*
 * Gives objects ascending ids starting at 1, keyed by identity except for strings, which are keyed
 * by equality. getOrAssignId registers unseen objects, while getId only looks them up and returns
 * 0 when an object is absent. allocateId takes the next id without binding it to any object, so
 * later registrations skip that id.
 */
package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ObjectHashProvider;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

import java.util.Comparator;

@ApiAnnotation
public class ObjectIdRegistry {
    private Hashtable2 table = new Hashtable2(comparator, comparator);
    private long nextId = 1;
    /**
     * Strings that are equal count as one key; any other objects match only when they are the same
     * instance. compare returns only 0 or 1, so it tests for equality and does not give an
     * ordering.
     */
    static IdentityComparator comparator = new IdentityComparator();

    /**
     * Sets newObj[0] to true only when obj gets a new id; with a fresh registry the first object
     * gets 1, and calling again with the same object returns 1 with false.
     */
    public long getOrAssignId(Object obj, boolean[] newObj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        Object tmp = this.table.get(obj);
        if (tmp != null) {
            boolean isNew = false;
            newObj[0] = isNew;
            return ((Long) tmp);
        } else {
            boolean isNew = true;
            newObj[0] = isNew;
            table.put(obj, nextId);
            return nextId++;
        }
    }

    public long getId(Object obj, boolean[] newObj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        Object tmp = this.table.get(obj);
        if (tmp != null) {
            boolean isNew = false;
            newObj[0] = isNew;
            return ((Long) tmp);
        } else {
            boolean isNew = true;
            newObj[0] = isNew;
            return 0;
        }
    }

    public long allocateId() {
        return (nextId++);
    }

    private static class IdentityComparator implements ObjectHashProvider, Comparator {
        public int compare(Object x, Object y) {
            if (x instanceof String) {
                return (x.equals(y)) ? 0 : 1;
            }
            return (x == y) ? 0 : 1;
        }

        public int getHashCode(Object obj) {
            return (obj.hashCode());
        }
    }
}
