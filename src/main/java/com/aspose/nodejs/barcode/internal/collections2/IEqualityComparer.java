package com.aspose.nodejs.barcode.internal.collections2;

public interface IEqualityComparer<T>
{
    /// tells whether two objects are equal
    boolean equals2(T lhs, T rhs);


    /// computes a hash code from obj
    int getHashCode(T obj);

    /**
     * Untyped forms. EqualityComparer hashes null as 0 and treats two nulls as equal.
     */
    boolean equalsObject(Object x, Object y);
    int getHashCodeObject(Object obj);
}
