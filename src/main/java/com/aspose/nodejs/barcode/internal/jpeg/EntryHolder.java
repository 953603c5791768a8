/*
 * Holds an array of CoefficientBlock references, created with a fixed length; the getter returns
 * the stored array itself, and the setter replaces it.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

public class EntryHolder {
    private CoefficientBlock[] entries;

    public EntryHolder(int size) {
        this.entries = new CoefficientBlock[size];
    }

    public CoefficientBlock[] getEntries() {
        return this.entries;
    }

    public void setEntries(CoefficientBlock[] value) {
        this.entries = value;
    }
}
