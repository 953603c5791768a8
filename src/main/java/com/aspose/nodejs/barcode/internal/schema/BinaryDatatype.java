/*
 * Defines a schema datatype whose typed values are byte arrays decoded from Base64 text. Parsing
 * checks lexical facets on the text, decodes it, then checks value facets on the bytes, and the
 * first failure is returned. Comparisons go through compareBytes.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;

public class BinaryDatatype extends StringDatatype {
    /**
     * The value type is byte[] and the array type is byte[][], so each list item is itself a whole
     * byte array.
     */
    private static final TypeBase binaryType = TypeUtil.getType(byte[].class);
    private static final TypeBase binaryArrayType = TypeUtil.getType(byte[][].class);

    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return MiscConverter.create(codeSchemaType);
    }

    @Override
    public FacetChecker getComparer() {
        return binaryFacetChecker;
    }

    @Override
    public int getSize() {
        return 27;
    }

    @Override
    public TypeBase getClrType() {
        return BinaryDatatype.binaryType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return BinaryDatatype.binaryArrayType;
    }

    @Override
    public int getVariety() {
        return 2;
    }

    @Override
    public int getMaxLength() {
        return 63;
    }

    @Override
    public int compare(Object x, Object y) {
        // castTo is used rather than unbox because byte[] is a reference type; the ordering itself
        // comes from compareBytes.
        byte[] lvalue = TypeUtil.castTo(x, byte[].class);
        byte[] rvalue = TypeUtil.castTo(y, byte[].class);
        return compareBytes(lvalue, rvalue);
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        // The slot stays null on every failure path; only bytes that have been decoded and
        // facet-checked are stored.
        typedValue[0] = null;
        final String[] p1 = { s };
        // The facet checker can hand back rewritten text through p1, so decoding works on p1[0]
        // rather than on s.
        final RuntimeException e1 = binaryFacetChecker.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        byte[] bufferValue = null;
        try {
            // Both decode failure types are caught and returned, so the caller receives a failure
            // object instead of an exception.
            bufferValue = ObjectConverter.fromBase64(value);
        }
        catch (final ArgumentException e2) {
            return e2;
        }
        catch (final InvalidFormatException e3) {
            return e3;
        }
        final RuntimeException e4 = binaryFacetChecker.checkValueFacets(bufferValue, this);
        if (e4 != null) {
            return e4;
        }
        typedValue[0] = bufferValue;
        return null;
    }
}
