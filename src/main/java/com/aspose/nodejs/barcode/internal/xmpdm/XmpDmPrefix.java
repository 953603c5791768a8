package com.aspose.nodejs.barcode.internal.xmpdm;

/**
 * Prefix joined to every Dynamic Media property name, such as "xmpDM:album".
 */
class XmpDmPrefix {

    /**
     * XMP Dynamic Media Namespace.
     */
    public static final String prefix = "xmpDM";
}
