/*
 * Date-time datatype whose parsing uses flag value 512.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class BitField512Datatype extends BigIntegerDatatype {
    public BitField512Datatype() {
        super(512);
    }
}
