package com.aspose.nodejs.barcode.internal.pdf2;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Keys built as prefix + ':' + local name. "pdf:PDFVersion" keeps its upper case, while the others
 * are all lower case.
 */
class PdfNames {
    /// The name of the keywords in the schema of the PDF
    /// 
    public static final String keywords = StringUtil.concatAll(new String[]{PdfNamespace.prefix, ":keywords"});

    /// The name of the PDF version in the schema of the PDF
    /// 
    public static final String pdfVersion = StringUtil.concatAll(new String[]{PdfNamespace.prefix, ":PDFVersion"});

    /// The name of the producer in the schema of the PDF
    /// 
    public static final String producer = StringUtil.concatAll(new String[]{PdfNamespace.prefix, ":producer"});

    /// The name of the trapped information in the schema of the PDF
    /// 
    public static final String trapped = StringUtil.concatAll(new String[]{PdfNamespace.prefix, ":trapped"});
}
