/*
 * Defines a schema datatype whose typed values are DecimalValue numbers. One static
 * RangeFacetChecker, bounded by DecimalValue.MIN_VALUE and MAX_VALUE, serves as the comparer and
 * runs both facet checks in tryParse. Parsing checks the text, converts it with
 * ValueParser.tryParseDecimal, then checks the boxed number against the range. Each failure is
 * returned, not thrown.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ConversionException;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.ValueParser;

public class DecimalDatatype extends StringDatatype {
    private static final TypeBase decimalType = TypeUtil.getType(DecimalValue.class);
    private static final TypeBase decimalArrayType = TypeUtil.getType(DecimalValue[].class);
    /**
     * Built once in the static block and shared by every instance; its bounds are the full
     * DecimalValue range.
     */
    private static final FacetChecker valueRange;

    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return DecimalConverter.create(codeSchemaType);
    }

    @Override
    public FacetChecker getComparer() {
        return DecimalDatatype.valueRange;
    }

    @Override
    public int getSize() {
        return 14;
    }

    @Override
    public TypeBase getClrType() {
        return DecimalDatatype.decimalType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return DecimalDatatype.decimalArrayType;
    }

    @Override
    public int getVariety() {
        return 2;
    }

    @Override
    public int getMaxLength() {
        return 4088;
    }

    @Override
    public int compare(Object x, Object y) {
        DecimalValue lvalue = TypeUtil.unbox(x, DecimalValue.class);
        DecimalValue rvalue = TypeUtil.unbox(y, DecimalValue.class);
        // Delegates to compareValues, so a caller that already holds unboxed DecimalValue values
        // can skip the unboxing step.
        return this.compareValues(lvalue, rvalue);
    }

    public int compareValues(DecimalValue x, DecimalValue y) {
        // The ordering comes entirely from DecimalValue.compareWith, and x must be non-null for
        // the call to succeed.
        return x.compareWith(y);
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        typedValue[0] = null;
        final String[] p1 = { s };
        final RuntimeException e1 = DecimalDatatype.valueRange.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        // data is only the starting holder; tryParseDecimal can replace the array element, so the
        // result is read from p2[0].
        final DecimalValue data = new DecimalValue();
        final DecimalValue[] p2 = { data };
        final ConversionException e2 = ValueParser.tryParseDecimal(value, p2);
        final DecimalValue decimalData = p2[0];
        if (e2 != null) {
            return e2;
        }
        // The facet check and the stored value each box decimalData separately.
        final RuntimeException e3 = DecimalDatatype.valueRange.checkDecimalFacets(decimalData.box(), this);
        if (e3 != null) {
            return e3;
        }
        typedValue[0] = decimalData.box();
        return null;
    }

    static {
        // Runs once when the class loads, before any instance can call tryParse or getComparer.
        valueRange = new RangeFacetChecker(DecimalValue.MIN_VALUE.box(), DecimalValue.MAX_VALUE.box());
    }
}
