/*
 * Holds one object supplied at construction; the field is package-visible, so other dispatch2
 * classes can read it directly.
 */
package com.aspose.nodejs.barcode.internal.dispatch2;

import com.aspose.nodejs.barcode.internal.math.Sentinel2;

public class ValueHolder extends Sentinel2 {
    Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }
}
