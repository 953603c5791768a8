/*
 * Defines a schema datatype whose typed values are booleans. ValueParser parses the text after the
 * shared miscFacetChecker has checked it. A failure from either step is returned rather than
 * thrown, and the output slot is left null.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ConversionException;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.ValueParser;

public class BooleanDatatype extends StringDatatype {
    private static final TypeBase booleanType = TypeUtil.getType(boolean.class);
    private static final TypeBase booleanArrayType = TypeUtil.getType(boolean[].class);

    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return BooleanConverter.create(codeSchemaType);
    }

    @Override
    public FacetChecker getComparer() {
        return miscFacetChecker;
    }

    @Override
    public int getSize() {
        return 13;
    }

    @Override
    public TypeBase getClrType() {
        return BooleanDatatype.booleanType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return BooleanDatatype.booleanArrayType;
    }

    @Override
    public int getVariety() {
        return 2;
    }

    @Override
    public int getMaxLength() {
        return 40;
    }

    @Override
    public int compare(Object x, Object y) {
        // Only the left side is unboxed; the right operand goes to BooleanHelper.compareTo still
        // boxed as an Object.
        boolean lvalue = TypeUtil.unbox(x, boolean.class);
        return BooleanHelper.compareTo(lvalue, y);
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        typedValue[0] = null;
        final String[] p1 = { s };
        // The facet checker can replace the text through p1, so parsing uses the returned p1[0].
        final RuntimeException e1 = miscFacetChecker.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        final boolean[] v = { false };
        // tryParseBoolean signals failure by returning a ConversionException and writes the parsed
        // value into v[0].
        final ConversionException e2 = ValueParser.tryParseBoolean(value, v);
        final boolean boolValue = v[0];
        if (e2 != null) {
            return e2;
        }
        // The value is stored boxed as a Boolean in the slot that was cleared to null at the
        // start.
        typedValue[0] = boolValue;
        return null;
    }
}
