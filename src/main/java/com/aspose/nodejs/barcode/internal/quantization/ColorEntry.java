/*
 * Mutable holder for one mapped ARGB value, so a map entry can be updated in place.
 */
package com.aspose.nodejs.barcode.internal.quantization;

class ColorEntry {
    private int value;

    public ColorEntry(int value) {
        setValue(value);
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
