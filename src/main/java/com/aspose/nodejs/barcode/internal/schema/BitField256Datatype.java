/*
 * Date-time datatype whose parsing uses flag value 256.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class BitField256Datatype extends BigIntegerDatatype {
    public BitField256Datatype() {
        super(256);
    }
}
