/*
 * Abstract holder for an evaluated XPath result, read either as a node set or as a string,
 * boolean, number, int, long, DateTime or typed value. Subclasses supply every accessor; only the
 * one-argument evaluate has a body.
 */
package com.aspose.nodejs.barcode.internal.xpath;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.xml.OutputState;
import com.aspose.nodejs.barcode.internal.schema.NodeSetIterator;

/**
 Supports the evaluation of XPath expressions.
 */
public abstract class XPathResult {
    public abstract boolean isNodeSet();

    public abstract NodeSetIterator getNodeSet();

    public abstract String getString();

    public abstract Object getValue();

    public abstract TypeBase getXsdType();

    public abstract boolean getBoolean();

    public abstract DateTime getType();

    public abstract double getNumber();

    public abstract int getInt();

    public abstract long getLong();

    /**
     * Delegates to the two-argument overload with a null namespace resolver.
     */
    public Object evaluate(TypeBase returnType) {
        return evaluate(returnType, null);
    }

    public abstract Object evaluate(TypeBase returnType, OutputState nsResolver);
}
