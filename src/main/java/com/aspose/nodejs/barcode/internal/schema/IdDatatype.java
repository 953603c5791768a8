/*
 * Defines a schema datatype whose typed values are Uri objects and which reports itself as
 * nillable. Parsing checks the lexical string facets, parses the text into a Uri, then checks the
 * string facets again on the Uri's string form. As a result, facets see the text as the Uri
 * renders it, not as it was typed.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ConversionException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.Uri;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.ValueParser;

public class IdDatatype extends StringDatatype {
    private static final TypeBase idType = TypeUtil.getType(Uri.class);
    private static final TypeBase idArrayType = TypeUtil.getType(Uri[].class);

    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return MiscConverter.create(codeSchemaType);
    }

    @Override
    public FacetChecker getComparer() {
        return stringFacetChecker;
    }

    @Override
    public int getSize() {
        return 28;
    }

    @Override
    public TypeBase getClrType() {
        return IdDatatype.idType;
    }

    @Override
    public boolean isNillable() {
        return true;
    }

    @Override
    public TypeBase getClrArrayType() {
        return IdDatatype.idArrayType;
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
        // The arguments are cast directly, so a non-Uri argument throws ClassCastException.
        Uri lvalue = (Uri)x;
        Uri rvalue = (Uri)y;
        // This gives only equality: 0 when the values are equal and -1 otherwise, never a positive
        // value. For unequal a and b, both compare(a, b) and compare(b, a) return -1.
        return lvalue.equals(rvalue) ? 0 : -1;
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        typedValue[0] = null;
        final String[] p1 = { s };
        final RuntimeException e1 = stringFacetChecker.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        final Uri[] p2 = { null };
        final ConversionException e2 = ValueParser.tryParseUri(value, p2);
        final Uri id = p2[0];
        if (e2 != null) {
            return e2;
        }
        final String idString = id.toUriString();
        // The cast requires the shared stringFacetChecker to be a StringFacetChecker; this call
        // passes false as its third argument.
        final ConversionException e3 = ((StringFacetChecker)stringFacetChecker).checkStringFacets(idString, this, false);
        if (e3 != null) {
            return e3;
        }
        // The Uri itself is stored, not idString.
        typedValue[0] = id;
        return null;
    }
}
