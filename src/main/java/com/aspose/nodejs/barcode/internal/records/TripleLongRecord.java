/*
 * Holds three long values, all zero from its only constructor, and reports twelve bytes, four per
 * value.
 */
package com.aspose.nodejs.barcode.internal.records;

public class TripleLongRecord extends BaseRecord {

    public long valueA;

    public long valueB;

    public long valueC;

    public TripleLongRecord () {
        valueA = 0;
        valueB = 0;
        valueC = 0;
    }

    @Override
    public int size () {
        return 3 * Integer.BYTES;
    }
}
