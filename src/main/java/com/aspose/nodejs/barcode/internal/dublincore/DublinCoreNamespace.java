package com.aspose.nodejs.barcode.internal.dublincore;

/// The DublinCore namespace abbreviated name
/// 
class DublinCoreNamespace {
    /**
     * Prefix for every DublinCoreNames key, e.g. "dc" + ":title" = "dc:title".
     */
    public static final String prefix = "dc";
}
