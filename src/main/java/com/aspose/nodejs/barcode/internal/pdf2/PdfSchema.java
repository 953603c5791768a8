package com.aspose.nodejs.barcode.internal.pdf2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmptypes.ParseException2;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpBooleanValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpTextValue;

/// The PDF Schema 
/// 
public final class PdfSchema extends XmpSchema {

    /// Initializes a new instance of the PdfSchema class.
    /// 
    public PdfSchema() {
        // Registers the "pdf" prefix with its namespace URI.
        super(PdfNamespace.prefix, "http://ns.adobe.com/pdf/1.3/");
    }

    /// The property setter
    /// 
    /// <param name="key">The property key</param>
    /// <param name="value">The property value</param>
    @Override
    public void setProperty(String key, String value) {
        // Null or empty keys are rejected before any lookup.
        if (StringUtil.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "Pdf property could not be null");

        // The key is lower-cased before comparing with "pdf:trapped", so "pdf:Trapped" also takes
        // the language-alternative path. All other keys use the base setter.
        if (PdfNames.trapped.equals(StringUtil.toLowerInvariant(key))) {
            this.setLanguageAlternativeProperty(key, value);
        } else {
            super.setProperty(key, value);
        }
    }

    /// Sets the keywords
    /// 
    /// <param name="value">The property value</param>
    public final void setKeywords(String value) {
        // A typed value selects the base overload, so this call skips the String override above.
        this.setProperty(PdfNames.keywords, new XmpTextValue(value));
    }

    /// Sets the PDF version
    /// 
    /// <param name="value">The property value</param>
    public final void setPdfVersion(String value) {
        this.setProperty(PdfNames.pdfVersion, new XmpTextValue(value));
    }

    /// Sets the producer
    /// 
    /// <param name="value">The property value</param>
    public final void setProducer(String value) {
        this.setProperty(PdfNames.producer, new ParseException2(value));
    }

    /// Sets the trapped flag
    /// 
    /// <param name="value">The property value</param>
    public final void setTrapped(boolean value) {
        // The flag is stored as an XmpBooleanValue through the typed overload, not the
        // language-alternative string path.
        this.setProperty(PdfNames.trapped, new XmpBooleanValue(value));
    }
}
