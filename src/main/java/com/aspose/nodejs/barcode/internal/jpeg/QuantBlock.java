/*
 * Holds an eight-entry short array and a validity flag that starts true. getTable and setTable
 * pass the array itself, so edits made through either one are shared.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

public class QuantBlock {
    private short[] table;
    private boolean valid;

    public QuantBlock() {
        this.table = new short[8];
        this.setValid(true);
    }

    public boolean getValid() {
        return this.valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }

    public short[] getTable() {
        return this.table;
    }
    public void setTable(short[] value) {
        this.table = value;
    }

    /**
     * index must lie within the current table, 0 to 7 for the default array.
     */
    public short getEntry(int index) {
        return this.table[index];
    }
    public void setEntry(int index, short value) {
        this.table[index] = value;
    }
}
