package com.aspose.nodejs.barcode.internal.xmpmm;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
  Basic XMP media management property keys.
*/
public class XmpMmProperties
{
    /**
        Key of the DerivedFrom property.
    */
    public static final String derivedFrom = StringUtil.concatAll(new String[] { XmpMmPrefix.empty, ":DerivedFrom" });

    /**
        Key of the DocumentID property.
    */
    public static final String documentId = StringUtil.concatAll(new String[] { XmpMmPrefix.empty, ":DocumentID" });

    /**
        Key of the InstanceID property.
    */
    public static final String instanceId = StringUtil.concatAll(new String[] { XmpMmPrefix.empty, ":InstanceID" });

    /**
        Key of the OriginalDocumentID property.
    */
    public static final String originalDocumentId = StringUtil.concatAll(new String[] { XmpMmPrefix.empty, ":OriginalDocumentID" });

    /**
        Key of the RenditionClass property.
    */
    public static final String renditionClass = StringUtil.concatAll(new String[] { XmpMmPrefix.empty, ":RenditionClass" });

    /**
        Key of the RenditionParams property.
    */
    public static final String renditionParams = StringUtil.concatAll(new String[] { XmpMmPrefix.empty, ":RenditionParams" });
}
