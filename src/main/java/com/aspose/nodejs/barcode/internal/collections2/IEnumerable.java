package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;

/**
 * ArrayList2 answers getEncoding with its typed enumerator.
 */
public interface IEnumerable<T> extends ObjectEnumerable<T>
{
    /** <summary> Returns an IEnumerator<T> for this IEnumerable<T> instance. </summary> */
    IEnumerator<T> getTypedEnumerator();
}
