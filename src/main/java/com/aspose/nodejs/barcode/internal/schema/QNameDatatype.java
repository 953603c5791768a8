/*
 * Defines a schema datatype whose typed values are QualifiedName objects, resolved against the
 * supplied OutputState. Only parseObject is overridden for parsing. It throws on empty text, on a
 * missing state and on a resolution failure, and it wraps errors that are not schema errors in a
 * SchemaException.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.validation.SchemaException;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;
import com.aspose.nodejs.barcode.internal.xml.ResourceStrings;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;

public class QNameDatatype extends StringDatatype {
    private static final TypeBase qnameType = TypeUtil.getType(QualifiedName.class);
    private static final TypeBase qnameArrayType = TypeUtil.getType(QualifiedName[].class);

    @Override
    public int getKind() {
        return 10;
    }

    @Override
    public Object parseObject(String text, StringCodec codec, OutputState state) {
        // The empty-text check comes first, so empty text together with a null state reports the
        // empty-value error rather than the null argument.
        if (text == null || text.length() == 0) {
            throw new SchemaException("The attribute value cannot be empty.", StringUtil.EMPTY);
        }
        if (state == null) {
            // The exception names the parameter as nsmgr, not state.
            throw new ArgumentNullException("nsmgr");
        }
        String prefix = null;
        try {
            String[] prefixOutput = { prefix };
            // Surrounding whitespace is trimmed before resolution, and the prefix that is found is
            // written into prefixOutput.
            QualifiedName result = QualifiedName.resolve(StringUtil.trim(text), state, prefixOutput);
            prefix = prefixOutput[0];
            return result;
        }
        catch (SchemaException ex) {
            // A SchemaException passes through unchanged; only other runtime failures are wrapped
            // with the offending text.
            throw ex;
        }
        catch (RuntimeException ex2) {
            throw new SchemaException(ResourceStrings.format("The value '{0}' is invalid according to its data type.", text), ex2);
        }
    }

    @Override
    public TypeBase getClrType() {
        return QNameDatatype.qnameType;
    }

    @Override
    public TypeBase getClrArrayType() {
        return QNameDatatype.qnameArrayType;
    }
}
