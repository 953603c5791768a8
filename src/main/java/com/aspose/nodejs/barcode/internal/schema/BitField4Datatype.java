/*
 * Date-time datatype that parses with flag value 4 and reports size 20.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class BitField4Datatype extends BigIntegerDatatype {
    @Override
    public int getSize() {
        return 20;
    }

    public BitField4Datatype() {
        super(4);
    }
}
