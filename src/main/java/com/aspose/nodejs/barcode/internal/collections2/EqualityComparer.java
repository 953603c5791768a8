package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

import java.lang.ref.WeakReference;

@ApiAnnotation
public abstract class EqualityComparer<T> implements IEqualityComparer<T>
{
    /**
     * Held weakly, so the shared default may be collected and recreated later. One instance serves
     * every T.
     */
    static WeakReference<EqualityComparer> cachedInstance = new WeakReference<>(null);

    public abstract boolean equals2(T x, T y);

    public abstract int getHashCode(T arg);


    /**
     * Null maps to 0 without calling getHashCode.
     */
    public int getHashCodeObject(Object arg) {
        if (arg == null)
            return 0;
        else
            return getHashCode((T) arg);
    }

    public boolean equalsObject(Object x, Object y) {
        // The same reference, including two nulls, is equal. Exactly one null is unequal.
        if (x == y)
            return true;
        if ((x == null) || (y == null))
            return false;
        return equals2((T) x, (T) y);

    }



    /// <summary> Gets a default equality comparer for the type specified by the generic argument. </summary>
    public static <T> EqualityComparer<T> getDefault() {
        // Reading into a local keeps the instance strongly reachable past the null check.
        // Concurrent callers may each create one, and all of them behave alike.
        EqualityComparer<T> instance = cachedInstance.get();

        if (instance == null) {
            instance = new DefaultEqualityComparer<T>();
            cachedInstance = new WeakReference(instance);
        }
        return instance;
    }


    @ApiAnnotation
    public final static class DefaultEqualityComparer<T> extends EqualityComparer<T> {

        /**
         * <summary>
         * Returns the hash code of the specified object, or 0 for null.
         * </summary>
         *
         * @param arg The object for which a hash code is requested
         */
        @Override
        public int getHashCode(T arg) {
            if (arg == null)
                return 0;
            return arg.hashCode();
        }

        /**
         * <summary>
         * Checks the specified objects for equality; two nulls are equal.
         * </summary>
         *
         * @param x The first object to compare
         * @param y The second object to compare
         */
        @Override
        public boolean equals2(T x, T y) {
            // Null equals only null. Otherwise x.equals(y) decides.
            if (x == null)
                return y == null;
            else return x.equals(y);
        }
    }

}
