/*
 * Defines the base datatype for plain strings, which the other datatypes here extend and override.
 * Parsing never fails: tryParse stores the result of ValueNormalizer.normalize and returns null.
 * Comparison uses the toString forms of both values.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;
import com.aspose.nodejs.barcode.internal.xml.ValueNormalizer;

public class StringDatatype extends Geometry {
    /**
     * Static type descriptors for String and String[], returned by getClrType and getClrArrayType.
     */
    private static final TypeBase stringType = TypeUtil.getType(String.class);
    private static final TypeBase stringArrayType = TypeUtil.getType(String[].class);

    @Override
    public ValueConverter getSchemaType(final SchemaType codeSchemaType) {
        return StringConverter.INSTANCE;
    }

    @Override
    public FacetChecker getComparer() {
        return miscFacetChecker;
    }

    @Override
    public TypeBase getClrType() {
        return StringDatatype.stringType;
    }

    @Override
    public int getSize() {
        return 10;
    }

    @Override
    public TypeBase getClrArrayType() {
        return StringDatatype.stringArrayType;
    }

    @Override
    public int getKind() {
        return 12;
    }

    @Override
    public int getMaxLength() {
        // Returns 0 here; subclasses such as the numeric datatypes return their own limits.
        return 0;
    }

    @Override
    public int getVariety() {
        return 0;
    }

    @Override
    public int compare(Object x, Object y) {
        // Both arguments are converted to strings first, so a null argument throws; the short
        // value 4 is passed to StringUtil.compare as given.
        return com.aspose.nodejs.barcode.internal.math.StringUtil.compare(x.toString(), y.toString(), (short)4);
    }

    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        // No facet checks run here; the output slot always receives a value and the method always
        // returns null.
        typedValue[0] = ValueNormalizer.normalize(s);
        return null;
    }
}
