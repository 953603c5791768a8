package com.aspose.nodejs.barcode.internal.pdf2;

/// The PDF namespace abbreviated name
/// 
class PdfNamespace {
    /**
     * Prefix for every PdfNames key, e.g. "pdf:producer".
     */
    public static final String prefix = "pdf";
}
