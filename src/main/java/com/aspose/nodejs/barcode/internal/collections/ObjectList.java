package com.aspose.nodejs.barcode.internal.collections;

/**
 * Represents a collection of objects that can be individually
 * accessed by index.
 */
public interface ObjectList extends ObjectCollection {

    /**
     * Gets a value indicating whether the IList has a fixed size.
     */
    boolean isFixedSize();

    /**
     * Gets a value indicating whether the IList is read-only.
     */
    boolean isReadOnly();

    /**
     * Gets the element at index.
     */
    Object get(int index);

    /**
     * Sets the element at index.
     */
    void set(int index, Object value);

    /**
     * Adds an item to the IList.
     *
     * @return The position into which the new element was inserted.
     */
    int add(Object value);

    /**
     * Determines whether the IList contains a specific value.
     *
     * @return true if the Object is found in the IList; otherwise, false.
     */
    boolean contains(Object value);

    /**
     * Removes all items from the IList.
     */
    void clear();

    /**
     * Determines the index of a specific item in the IList.
     *
     * @return The index of value if found in the list; otherwise, -1.
     */
    int indexOf(Object value);

    /**
     * Inserts an item to the IList at the specified index.
     */
    void insert(int index, Object value);

    /**
     * Removes the first occurrence of a specific object from the IList.
     */
    void removeValue(Object value);

    /**
     * Removes the IList item at the specified index.
     */
    void removeAt(int index);
}
