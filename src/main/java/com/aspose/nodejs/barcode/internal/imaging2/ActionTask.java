package com.aspose.nodejs.barcode.internal.imaging2;

/**
 * An action on one value, as Enumerables.parallelFor and Enumerables.forEach run it for each
 * index or element.
 */
public interface ActionTask<T> {
    void execute(T value);
}
