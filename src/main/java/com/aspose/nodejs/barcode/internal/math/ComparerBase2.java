/*
 * An abstract string comparer that serves both as a java.util.Comparator and as the collections'
 * IEqualityComparer. Subclasses supply the string and object forms of compare, equality and hash.
 * The four final interface methods forward to areEqual and hashKey, so every path follows one
 * rule. The static accessors give a new culture-aware comparer on each call or one of two shared
 * ordinal instances from the nested class.
 */
package com.aspose.nodejs.barcode.internal.math;

import java.util.Comparator;
import java.util.Locale;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.IEqualityComparer;

/**
 * Compares, equates and hashes strings by one rule, so that dictionaries and sorted maps can
 * take it as their comparer.
 */
public abstract class ComparerBase2 implements Comparator<Object>, IEqualityComparer<Object> {

    /**
     * Shared instances; OrdinalComparer holds only its case flag, so one instance per mode serves
     * every caller.
     */
    private static final ComparerBase2 ORDINAL = new OrdinalComparer(false);
    private static final ComparerBase2 ORDINAL_IGNORE_CASE = new OrdinalComparer(true);

    public abstract int compareStrings(String s, String s1);

    public abstract boolean areEqual(String s, String s1);

    public abstract int hashOf(String s);

    @Override
    public abstract int compare(Object o, Object o1);

    public abstract int hashKey(Object o);

    public abstract boolean areEqual(Object o, Object o1);

    @Override
    public final boolean equals2(Object lhs, Object rhs) {
        return areEqual(lhs, rhs);
    }

    @Override
    public final int getHashCode(Object obj) {
        return hashKey(obj);
    }

    @Override
    public final boolean equalsObject(Object x, Object y) {
        return areEqual(x, y);
    }

    @Override
    public final int getHashCodeObject(Object obj) {
        return hashKey(obj);
    }

    /**
     * Case-sensitive comparison by the current culture.
     */
    public static ComparerBase2 getDefault() {
        // Builds a new instance on each call, taking the culture that is current at that moment.
        return new AsciiAwareComparer(CultureInfo.getCurrentCulture(), false);
    }

    public static ComparerBase2 getComparer() {
        return getDefault();
    }

    public static ComparerBase2 ordinal() {
        return ORDINAL;
    }

    public static ComparerBase2 ordinalIgnoreCase() {
        return ORDINAL_IGNORE_CASE;
    }

    /**
     * Compares by character codes, after upper-casing both strings when case is ignored.
     */
    private static final class OrdinalComparer extends ComparerBase2 {
        private final boolean ignoreCase;

        OrdinalComparer(boolean ignoreCase) {
            this.ignoreCase = ignoreCase;
        }

        /**
         * Upper-casing under Locale.ROOT gives the same key on every default locale. Comparison
         * and hashing both use this key, so strings equal when case is ignored also hash alike.
         */
        private String key(String s) {
            return ignoreCase ? s.toUpperCase(Locale.ROOT) : s;
        }

        @Override
        public int compareStrings(String s, String s1) {
            if (s == null || s1 == null) {
                // Null sorts before any string and equals only null.
                return s == null ? (s1 == null ? 0 : -1) : 1;
            }
            // signum narrows String.compareTo's character difference to -1, 0 or 1; "abc" against
            // "ABD" with case ignored compares "ABC" with "ABD" and gives -1.
            return Integer.signum(key(s).compareTo(key(s1)));
        }

        @Override
        public boolean areEqual(String s, String s1) {
            return compareStrings(s, s1) == 0;
        }

        @Override
        public int hashOf(String s) {
            // s must be non-null, because key calls a method on it.
            return key(s).hashCode();
        }

        @Override
        public int compare(Object o, Object o1) {
            // The object forms cast to String, so an argument of any other type throws
            // ClassCastException.
            return compareStrings((String) o, (String) o1);
        }

        @Override
        public int hashKey(Object o) {
            return hashOf((String) o);
        }

        @Override
        public boolean areEqual(Object o, Object o1) {
            return areEqual((String) o, (String) o1);
        }
    }
}
