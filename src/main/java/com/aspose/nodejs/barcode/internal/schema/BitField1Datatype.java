/*
 * Date-time datatype whose parsing uses flag value 1.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class BitField1Datatype extends BigIntegerDatatype {
    public BitField1Datatype() {
        super(1);
    }
}
