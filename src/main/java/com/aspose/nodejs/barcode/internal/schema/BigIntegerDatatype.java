/*
 * Defines a schema datatype whose typed values are DateTime objects, which are parsed from text
 * and compared in time order. Parsing runs in a fixed order: a lexical facet check on the text,
 * DateTimeValue parsing controlled by the flags given at construction, conversion to DateTime,
 * then a value facet check. A failure at any stage is returned as an exception object, not thrown.
 * The BitField subclasses differ only in the flags they pass and, for some, in the size they
 * report.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.ResourceStrings;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;

public class BigIntegerDatatype extends StringDatatype {
    /**
     * Both type descriptors name DateTime, so callers see DateTime and DateTime[] as the value
     * type and the array type.
     */
    private static final TypeBase bigIntegerType = TypeUtil.getType(DateTime.class);
    private static final TypeBase bigIntegerArrayType = TypeUtil.getType(DateTime[].class);
    /**
     * These flags go to DateTimeValue.tryParse and appear in the parse error message; the
     * no-argument constructor leaves them at zero.
     */
    private int bitFlags;

    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return DateTimeConverter.create(codeSchemaType);
    }

    @Override
    public FacetChecker getComparer() {
        return dateTimeFacetChecker;
    }

    @Override
    public int getSize() {
        return 18;
    }

    public BigIntegerDatatype() {
    }

    public BigIntegerDatatype(final int bitFlags) {
        this.bitFlags = bitFlags;
    }

    @Override
    public TypeBase getClrType() {
        return BigIntegerDatatype.bigIntegerType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return BigIntegerDatatype.bigIntegerArrayType;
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
        // Both sides are taken through copy() because the universal-time branch writes the
        // converted value back into lvalue with copyTo.
        DateTime lvalue = TypeUtil.unbox(x, DateTime.class).copy();
        DateTime rvalue = TypeUtil.unbox(y, DateTime.class).copy();
        // both values carry a kind: compare their universal forms
        if (lvalue.getKind() != 0L && rvalue.getKind() != 0L) {
            lvalue.toUniversalTime().copyTo(lvalue);
            return lvalue.compareTo(rvalue.toUniversalTime().copy());
        }
        // If either kind is zero, the two values are compared as they are, with no time-zone
        // conversion.
        return lvalue.compareTo(rvalue.copy());
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        // The slot gets a fresh DateTime first; on failure it keeps that default, and on success
        // the parsed value is copied into this same object.
        typedValue[0] = new DateTime();
        final String[] p1 = { s };
        // checkLexicalFacets can return rewritten text through p1, so every later step uses p1[0]
        // rather than s.
        final RuntimeException e1 = dateTimeFacetChecker.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        final DateTimeValue _bcis = new DateTimeValue();
        final DateTimeValue[] p2 = { _bcis };
        // The parsed result comes back through the one-element array and is copied into _bcis
        // before the failure flag is checked.
        boolean parsingFailure = !DateTimeValue.tryParse(value, this.bitFlags, p2);
        p2[0].copyTo(_bcis);
        if (parsingFailure) {
            return new InvalidFormatException(ResourceStrings.format("The string '{0}' is not a valid {1} value.", value, EnumFormatter.format(DateTimeFlags.class, this.bitFlags)));
        }
        final DateTime _regVal = (DateTime.DEFAULT_VALUE.copy());
        try {
            // An ArgumentException raised while building the DateTime is returned as the parse
            // failure instead of propagating.
            DateTimeValue.toDateTime(_bcis).copyTo(_regVal);
        }
        catch (final ArgumentException e2) {
            return e2;
        }
        final RuntimeException e3 = dateTimeFacetChecker.checkValueFacets(_regVal.copy(), this);
        if (e3 != null) {
            return e3;
        }
        _regVal.copyTo((DateTime)typedValue[0]);
        return null;
    }
}
