/*
 * Defines a signed-byte datatype on top of ShortDatatype and reuses its remaining behaviour. A
 * static RangeFacetChecker bounded by -128 and 127 is the comparer and runs both facet checks in
 * tryParse. The lexical check runs on the text, then checkShortFacets runs on the parsed byte
 * widened to short. Failures are returned, and the slot is left null.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ConversionException;
import com.aspose.nodejs.barcode.internal.math.ByteHelper;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.ValueParser;

public class SByteDatatype extends ShortDatatype {
    private static final TypeBase sbyteType = TypeUtil.getType(byte.class);
    private static final TypeBase sbyteArrayType = TypeUtil.getType(byte[].class);
    /**
     * Shared by all instances and set in the static block when the class loads.
     */
    private static final FacetChecker valueRange;

    @Override
    public FacetChecker getComparer() {
        return SByteDatatype.valueRange;
    }

    @Override
    public int getSize() {
        return 46;
    }

    @Override
    public int compare(Object x, Object y) {
        byte lvalue = TypeUtil.unbox(x, byte.class);
        // Only x is unboxed; y is compared by ByteHelper.compareToObject as an Object.
        return ByteHelper.compareToObject(lvalue, y);
    }

    @Override
    public TypeBase getClrType() {
        return SByteDatatype.sbyteType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return SByteDatatype.sbyteArrayType;
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        typedValue[0] = null;
        final String[] p1 = { s };
        final RuntimeException e1 = SByteDatatype.valueRange.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        final byte[] p2 = { 0 };
        // The result arrives in p2[0]; a returned ConversionException marks text that is not a
        // valid byte.
        final ConversionException e2 = ValueParser.tryParseByte(value, p2);
        final byte byteValue = p2[0];
        if (e2 != null) {
            return e2;
        }
        // Widening to short keeps the sign, so -5 stays -5 and the range check sees the same
        // number.
        final RuntimeException e3 = SByteDatatype.valueRange.checkShortFacets((short)byteValue, (Datatype)this);
        if (e3 != null) {
            return e3;
        }
        typedValue[0] = byteValue;
        return null;
    }

    static {
        // The bounds -128 and 127 go through TypeUtil.convert with target code 5 and are then
        // boxed.
        valueRange = new RangeFacetChecker(TypeUtil.convert((byte)(-128), 5).box(), TypeUtil.convert((byte)127, 5).box());
    }
}
