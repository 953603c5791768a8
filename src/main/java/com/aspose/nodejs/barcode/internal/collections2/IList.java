package com.aspose.nodejs.barcode.internal.collections2;

/**
 * Indexed list over ICollection. indexOf2 returns -1 for an item that is absent.
 */
public interface IList<T> extends ICollection<T>
{
    /** <summary> Returns the index of item or -1 if item does not exist. </summary> */
    int indexOf2(T item);

    /** <summary> Insert item at position index. </summary> */
    void insert(int index, T item);

    /** <summary> Removes the item at position index. </summary> */
    void removeAt(int index);

    /** <summary> Gets item at position index. </summary> */
    T get2(int index);
    /** <summary> Sets item at position index. </summary> */
    void set2(int index, T value);

}
