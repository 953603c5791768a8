/*
 * Pairs a CodewordCapacity with an int array of values; callers in the package set both, and they
 * are stored as given.
 */
package com.aspose.nodejs.barcode.internal.patterns;

class Placement {
    private CodewordCapacity info;

    public CodewordCapacity getInfo() {
        return this.info;
    }

    public void setInfo(CodewordCapacity value) {
        info = value;
    }

    private int[] values;

    public int[] getValues() {
        return this.values;
    }

    public void setValues(int[] value) {
        values = value;
    }
}
