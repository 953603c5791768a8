package com.aspose.nodejs.barcode.internal.collections2;

/**
 * Key/value map whose entries are PointPair objects. tryGetValue reports presence through its
 * result and hands the value back through the Object[] argument.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface IDictionary<TKey, TValue> extends ICollection<PointPair<TKey, TValue>>
{
    /** <summary> Adds an element with the provided key and value to the IDictionary . </summary> */
    void add(TKey key, TValue value);

    /** <summary> Removes the element with the specified key from the IDictionary . </summary> */
    boolean remove(TKey key);

    /** <summary> Determines whether the IDictionary contains an element with the specified key. </summary> */
    boolean containsKey(TKey key);

    /** <summary> Gets the value associated with the specified key. </summary> */
    boolean tryGetValue(TKey key, Object[] value);
    /** <summary> Gets or sets the value associated with the specified key. </summary> */
    TValue get(TKey key);
    /**
     * Write half of the get/set pair described above get.
     */
    void set(TKey key, TValue value);

    /// <summary> Returns an ICollection containing the keys of the IDictionary . </summary>
    ICollection<TKey> keys();

    /// <summary> Returns an ICollection containing the values of the IDictionary . </summary>
    ICollection<TValue> values();

}
