package com.aspose.nodejs.barcode.internal.xml;

/**
 * Line and column (both from 1, or 0 when unknown) of the current place in an XML text.
 */
public interface TextPosition {
    int getLine();

    int getColumn();
}
