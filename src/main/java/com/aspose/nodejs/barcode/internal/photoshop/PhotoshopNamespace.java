package com.aspose.nodejs.barcode.internal.photoshop;

/// The Photoshop namespace abbreviated name
/// 
class PhotoshopNamespace {
    /**
     * Prefix for every PhotoshopNames key, e.g. "photoshop:city".
     */
    public static final String prefix = "photoshop";
}
