/*
 * Compares arbitrary objects: nulls sort first, two strings go through the culture's collation,
 * and anything else goes through Comparable from whichever side implements it.
 */
package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.calendar.CompareInfo;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

import java.util.Comparator;

/**
 * Object Comparer that implements {@code Comparator}
 */
@ApiAnnotation
public final class DefaultComparer implements Comparator {

    /**
     * Both shared instances capture their culture once, when the class is initialized;
     * currentInstance keeps that culture even if the current culture later changes.
     */
    public static final DefaultComparer currentInstance = new DefaultComparer(CultureInfo.getCurrent());
    public static final DefaultComparer invariantInstance = new DefaultComparer(CultureInfo.getInvariant());

    private final CompareInfo collator;

    public DefaultComparer(CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        this.collator = culture.getCompareInfo();
    }

    /**
     * Compare for Ordering
     */
    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        } else if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return 1;
        }

        if (this.collator != null && o1 instanceof String && o2 instanceof String) {
            return collator.compare((String) o1, (String) o2);
        }

        // A compareTo that casts its argument to its own type throws ClassCastException for a
        // mismatched type, which is reported as ArgumentException.
        try {
            if (o1 instanceof Comparable) {
                return ((Comparable<Object>) o1).compareTo(o2);
            } else if (o2 instanceof Comparable) {
                // When only o2 is Comparable the comparison is made from its side and the sign
                // flipped, so compare(a, b) stays the opposite of compare(b, a); signum first
                // keeps a result of Integer.MIN_VALUE from staying negative after negation.
                return -Integer.signum(((Comparable<Object>) o2).compareTo(o1));
            }
        } catch (ClassCastException ex) {
            throw new ArgumentException("value A is not of the same type as B");
        }

        // Reached only when neither object implements Comparable.
        throw new ArgumentException("At least one object must implement Comparable.");
    }
}
