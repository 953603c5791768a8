package com.aspose.nodejs.barcode.internal.xmprights;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

class XmpRightsProperties
{
    /**
        Key of the certificate property within the XMP Rights Management namespace.
    */
    public static final String certificate = StringUtil.concatAll(new String[] { XmpRightsPrefix.prefix, ":certificate" });

    /**
        Key of the marked property within the XMP Rights Management namespace.
    */
    public static final String marked = StringUtil.concatAll(new String[] { XmpRightsPrefix.prefix, ":marked" });

    /**
        Key of the owner property within the XMP Rights Management namespace.
    */
    public static final String owner = StringUtil.concatAll(new String[] { XmpRightsPrefix.prefix, ":owner" });

    /**
        Key of the usageTerms property within the XMP Rights Management namespace.
    */
    public static final String usageTerms = StringUtil.concatAll(new String[] { XmpRightsPrefix.prefix, ":usageterms" });

    /**
        Key of the webStatement property within the XMP Rights Management namespace.
    */
    public static final String webStatement = StringUtil.concatAll(new String[] { XmpRightsPrefix.prefix, ":webstatement" });
}
