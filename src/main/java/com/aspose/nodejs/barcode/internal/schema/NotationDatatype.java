/*
 * Defines a string-derived datatype that always returns the shared NotationConverter instance and
 * reports variety 0 and size 10.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class NotationDatatype extends StringDatatype {
    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return NotationConverter.INSTANCE;
    }

    @Override
    public int getVariety() {
        return 0;
    }

    @Override
    public int getSize() {
        return 10;
    }
}
