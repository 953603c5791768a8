package com.aspose.nodejs.barcode.internal.xmpbasic;

/**
 * Prefix joined to every XMP Basic property name, giving keys such as "xmp:rating".
 */
class XmpPrefix {

    /**
     * XMP Basic Namespace.
     */
    public static final String prefix = "xmp";
}
