/*
 * Wraps an optional Comparator so one object serves as both an ordering and an equality comparer,
 * where two values are equal exactly when compare returns zero.
 */
package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.collections2.IEqualityComparer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

import java.util.Comparator;

public class ComparerAdapter implements IEqualityComparer, Comparator {

    private Comparator comparer;

    ComparerAdapter(Comparator comparer) {
        this.comparer = comparer;
    }

    /**
     * Identical references, two nulls included, compare equal and null sorts before any non-null
     * value, so the wrapped comparator never receives null; without one, x's own compareTo decides
     * and a non-Comparable x is rejected.
     */
    public int compare(Object x, Object y) {
        if (x == y) {
            return 0;
        }
        if (x == null) {
            return -1;
        }
        if (y == null) {
            return 1;
        }
        if (this.comparer != null) {
            return this.comparer.compare(x, y);
        }
        if (Comparable.class.isAssignableFrom(x.getClass())) {
            return ((Comparable) x).compareTo(y);
        } else {
            throw new ArgumentException("At least one object must implement java.lang.Comparable");
        }
    }

    public boolean equals2(Object x, Object y) {
        return compare(x, y) == 0;
    }

    /**
     * Unlike compare, hashing does not accept null and ignores the wrapped comparator.
     */
    public int getHashCode(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        return obj.hashCode();
    }

    public boolean equalsObject(Object x, Object y) {
        return equals2(x, y);
    }

    public int getHashCodeObject(Object obj) {
        return getHashCode(obj);
    }

    public Comparator getComparer() {
        return comparer;
    }
}
