/*
 * Defines a datatype that parses text as a duration and stores the result as a TimeZoneInfo. The
 * steps run in order: reject empty text, check the lexical duration facets, call
 * DurationValue.tryParse with code 2, call tryConvert with code 2, then check the duration facets
 * on the converted value. The first failure is returned and the slot stays null.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ConversionException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;
import com.aspose.nodejs.barcode.internal.validation.SchemaException;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.StringCodec;

public class StructuredDatatype extends DurationBaseDatatype {
    @Override
    public RuntimeException tryParse(final String s, final StringCodec codec, final OutputState output, final Object[] typedValue) {
        typedValue[0] = null;
        // Both null and empty text fail here, before any facet checker sees them.
        if (s == null || s.length() == 0) {
            return new SchemaException("The attribute value cannot be empty.", StringUtil.EMPTY);
        }
        final String[] p1 = { s };
        final RuntimeException e1 = durationFacetChecker.checkLexicalFacets(p1, this);
        final String value = p1[0];
        if (e1 != null) {
            return e1;
        }
        final DurationValue thedate = new DurationValue();
        final DurationValue[] p2 = { thedate };
        final RuntimeException e2 = DurationValue.tryParse(value, 2, p2);
        // The parsed value is copied back into thedate before the error check, so thedate is the
        // object that is converted next.
        p2[0].copyTo(thedate);
        if (e2 != null) {
            return e2;
        }
        final TimeZoneInfo dt = new TimeZoneInfo();
        final TimeZoneInfo[] p3 = { dt };
        final RuntimeException e3 = thedate.tryConvert(2, p3);
        p3[0].copyTo(dt);
        if (e3 != null) {
            return e3;
        }
        // The facets see dt.getValue() rather than the DurationValue, so the limits apply to the
        // converted form.
        final ConversionException e4 = durationFacetChecker.checkDurationFacets(dt.getValue(), this);
        if (e4 != null) {
            return e4;
        }
        typedValue[0] = dt;
        return null;
    }

    @Override
    public int getSize() {
        return 54;
    }
}
