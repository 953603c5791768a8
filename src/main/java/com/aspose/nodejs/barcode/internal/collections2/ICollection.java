package com.aspose.nodejs.barcode.internal.collections2;

/**
 * Generic collection contract. ArrayList2(ICollection) passes copyTo an array of exactly size()
 * slots at index 0, so copyTo must fit everything from arrayIndex.
 */
public interface ICollection<T> extends IEnumerable<T>
{
    /// <summary> Returns the number of elements in the ICollection . </summary>
    int size();

    /// <summary> Whether the ICollection is read-only. </summary>
    boolean isReadOnly();

    /** <summary> Adds element to the ICollection . </summary> */
    void add3(T element);

    /// <summary> Removes all elements from the ICollection . </summary>
    void clear();

    /** <summary> Determines whether the ICollection contains element. </summary> */
    boolean contains2(T element);

    /** <summary> Copies the ICollection to an array, starting at index arrayIndex. </summary> */
    void copyTo(T[] array, int arrayIndex);

    /** <summary> Removes element from the ICollection . </summary> */
    boolean remove2(T element);
}
