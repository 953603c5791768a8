/*
 * Carries one lookup table, either bytes or shorts, plus the offset inside it where input zero
 * sits, as PngLookupTables builds them. Copies share the table arrays rather than cloning them.
 * Equality compares the offset and both tables through TypeUtils.areEqual.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class PngDecodeState extends AnnotatedBase {
    private int tableOffset;
    private byte[] byteTable;
    private short[] shortTable;
    public final int getTableOffset() {
        return tableOffset;
    }
    public final void setTableOffset(int value) {
        tableOffset = value;
    }
    public final byte[] getByteTable() {
        return byteTable;
    }
    public final void setByteTable(byte[] value) {
        byteTable = value;
    }
    public final short[] getShortTable() {
        return shortTable;
    }
    public final void setShortTable(short[] value) {
        shortTable = value;
    }
    public void copyTo(PngDecodeState eventArgs) {
        if (eventArgs == null)
            eventArgs = new PngDecodeState();
        // Only references are assigned, so the copy and this instance share the same arrays.
        eventArgs.tableOffset = tableOffset;
        eventArgs.byteTable = byteTable;
        eventArgs.shortTable = shortTable;
    }
    public PngDecodeState duplicate() {
        PngDecodeState temp = new PngDecodeState();
        copyTo(temp);
        return temp;
    }

    /**
    Clones this instance.
    */
    @Override
    public Object clone() {
        return this.duplicate();
    }
    private boolean sameContents(PngDecodeState eventArgs) {
        return eventArgs.tableOffset == tableOffset && TypeUtils.areEqual(eventArgs.byteTable, byteTable) &&
            TypeUtils.areEqual(eventArgs.shortTable, shortTable);
    }
    @Override
    public boolean equals(Object toCompare) {
        // Null compares unequal and the same reference compares equal. Any object that is not a
        // PngDecodeState is unequal before contents are checked.
        if (TypeUtils.areSame(null, toCompare))
            return false;
        else {
            if (TypeUtils.areSame(this, toCompare))
                return true;
            else if (!(toCompare instanceof PngDecodeState))
                return false;
            else
                return sameContents((PngDecodeState) toCompare);
        }
    }
    public static boolean areEqual(PngDecodeState a, PngDecodeState b) {
        // Throws NullPointerException when a is null; a null b yields false.
        return a.equals(b);
    }
    @Override
    public Object Clone() {
        return this.duplicate();
    }
    @Override
    public void CloneTo(Object memberwiseClone) {
        // The argument must be a PngDecodeState, otherwise the cast throws ClassCastException.
        this.copyTo((PngDecodeState) memberwiseClone);
    }
}
