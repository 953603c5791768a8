package com.aspose.nodejs.barcode.internal.collections2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

import java.util.Comparator;

/**
 * Abstract Comparator. getDefault hands out one shared DefaultComparer for every T through an
 * unchecked raw conversion.
 */
@ApiAnnotation
public abstract class Comparer<T> implements Comparator<T> {
    final static Comparer defaultInstance = new DefaultComparer<>();

    /** <summary> Compares two objects. </summary> */
    public abstract int compare(T x, T y);


    /** <summary> Gets a default sort order comparer for the type specified by the generic argument. </summary> */
    public static <T> Comparer<T> getDefault() {
        return defaultInstance;
    }
}
