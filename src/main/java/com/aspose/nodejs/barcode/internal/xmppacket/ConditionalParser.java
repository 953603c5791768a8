package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xmp.XmpMeta;

/**
 * Represents conditional parser which check if conditions are corrected.
 */
interface ConditionalParser {
    /**
     * Check if conditions are correct or not.
     *
     * @param xmlDocument Document to be check.
     * @return True if conditions are correct.
     */
    boolean canParse(Document xmlDocument);

    /**
     * Specific xmp parser.
     *
     * @param xmlDocument xml document to be parsed.
     * @return XmpMeta object or null.
     */
    XmpMeta parse(Document xmlDocument);
}
