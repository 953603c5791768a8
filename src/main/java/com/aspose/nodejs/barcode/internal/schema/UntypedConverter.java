/*
 * Turns an object into text by testing its runtime type in a fixed order. Strings pass through,
 * booleans become lowercase words, floating-point numbers and DateTime go through XmlConvert, and
 * byte arrays become Base64. Anything else uses toString.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.xml.XmlConvert;

/**
 * Converts values of untyped XML (xs:untypedAtomic) to their text form.
 */
public final class UntypedConverter {
    public static final UntypedConverter UNTYPED = new UntypedConverter();

    private UntypedConverter() {
    }

    /**
     * A null value throws; resolver is not read.
     */
    public String convertToString(Object value, OutputState resolver) {
        if (value == null)
            throw new ArgumentNullException("value");
        if (value instanceof String)
            return (String) value;
        if (value instanceof Boolean)
            return ((Boolean) value).booleanValue() ? "true" : "false";
        // The Float is widened through its decimal string, so 0.1f formats as 0.1 and not as
        // 0.10000000149011612.
        if (value instanceof Float)
            return XmlConvert.format(Double.parseDouble(value.toString()));
        if (value instanceof Double)
            return XmlConvert.format(((Number) value).doubleValue());
        if (value instanceof DateTime)
            return XmlConvert.toXmlString((DateTime) value);
        if (value instanceof byte[])
            return java.util.Base64.getEncoder().encodeToString((byte[]) value);
        return value.toString();
    }
}
