package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * Typed enumerator that is also Disposable2, as ArrayList's iterator requires.
 */
public interface IEnumerator<T> extends Disposable2, ObjectEnumerator<T>
{
    /** <summary> Returns the current object within the enumeration. </summary> */
    T next();
}
