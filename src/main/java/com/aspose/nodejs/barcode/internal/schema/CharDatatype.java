/*
 * Defines a schema datatype whose typed values are single chars. It has two parsing paths:
 * parseObject throws a SchemaException on bad input, while tryParse returns the
 * ConversionException from ValueParser. Neither path runs facet checks. It keeps the inherited
 * comparer, size and variety, and reports a maximum length of 0.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ConversionException;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.validation.SchemaException;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.ResourceStrings;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.ValueParser;

public class CharDatatype extends StringDatatype {
    private static final TypeBase charType = TypeUtil.getType(char.class);
    private static final TypeBase charArrayType = TypeUtil.getType(char[].class);

    @Override
    public TypeBase getClrType() {
        return CharDatatype.charType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return CharDatatype.charArrayType;
    }

    @Override
    public int getMaxLength() {
        return 0;
    }

    @Override
    public int compare(Object x, Object y) {
        // Only x is unboxed; y is handed to CharUtils.compareToObject still boxed.
        char lvalue = TypeUtil.unbox(x, char.class);
        return CharUtils.compareToObject(lvalue, y);
    }

    @Override
    public Object parseObject(String s, StringCodec dtcoded, OutputState outS) {
        try {
            return ValueParser.toChar(s);
        }
        catch (SchemaException ex) {
            // A SchemaException is rethrown unchanged so that the catch below does not wrap it a
            // second time.
            throw ex;
        }
        catch (RuntimeException ex2) {
            // Any other runtime failure from toChar becomes a SchemaException that quotes the
            // rejected text and keeps the original exception as its cause.
            throw new SchemaException(ResourceStrings.format("The value '{0}' is invalid according to its data type.", s), ex2);
        }
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        // No lexical facet check runs first here; the raw text goes straight to tryParseChar.
        typedValue[0] = null;
        final char[] v = { '\0' };
        final ConversionException e1 = ValueParser.tryParseChar(s, v);
        final char value = v[0];
        if (e1 != null) {
            return e1;
        }
        typedValue[0] = value;
        return null;
    }
}
