/*
 * Date-time datatype that parses with flag value 64 and reports size 24.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class BitField64Datatype extends BigIntegerDatatype {
    @Override
    public int getSize() {
        return 24;
    }

    public BitField64Datatype() {
        super(64);
    }
}
