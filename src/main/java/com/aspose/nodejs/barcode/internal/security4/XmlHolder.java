/*
 * Read and write access to the XmlElement attached to an object.
 */
package com.aspose.nodejs.barcode.internal.security4;

public interface XmlHolder {
    void setElement(XmlElement element);

    XmlElement getElement();
}
