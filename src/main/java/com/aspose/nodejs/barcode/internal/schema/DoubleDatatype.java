/*
 * Defines a schema datatype whose typed values are doubles. Parsing checks lexical facets with the
 * shared doubleFacetChecker, converts the text with ValueParser.tryParseDouble, then checks the
 * number with checkDoubleFacets. The first failure is returned and the output slot stays null.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ConversionException;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.ValueParser;

public class DoubleDatatype extends StringDatatype {
    private static final TypeBase doubleType = TypeUtil.getType(double.class);
    private static final TypeBase doubleArrayType = TypeUtil.getType(double[].class);

    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return DoubleConverter.create(codeSchemaType);
    }

    @Override
    public FacetChecker getComparer() {
        return doubleFacetChecker;
    }

    @Override
    public int getSize() {
        return 16;
    }

    @Override
    public TypeBase getClrType() {
        return DoubleDatatype.doubleType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return DoubleDatatype.doubleArrayType;
    }

    @Override
    public int getVariety() {
        return 2;
    }

    @Override
    public int getMaxLength() {
        return 1016;
    }

    @Override
    public int compare(Object x, Object y) {
        // Only x is unboxed; y goes to DoubleHelper.compareToObject as an Object.
        double lvalue = TypeUtil.unbox(x, double.class);
        return DoubleHelper.compareToObject(lvalue, y);
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        typedValue[0] = null;
        final String[] p1 = { s };
        // checkLexicalFacets can hand back different text through p1, so the parse uses p1[0].
        final RuntimeException e1 = doubleFacetChecker.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        double doubleData = 0.0;
        final double[] p2 = { 0.0 };
        // The parsed number arrives in p2[0]; a non-null ConversionException means the text was
        // not a valid double.
        final ConversionException e2 = ValueParser.tryParseDouble(value, p2);
        final double doubleValue = p2[0];
        if (e2 != null) {
            return e2;
        }
        // The value facets run on the primitive double before it is stored.
        final RuntimeException e3 = doubleFacetChecker.checkDoubleFacets(doubleValue, this);
        if (e3 != null) {
            return e3;
        }
        // The value is autoboxed to a Double when it is placed in the slot.
        typedValue[0] = doubleValue;
        return null;
    }
}
