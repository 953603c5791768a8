package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xmp.XmpHeader;

/**
 * Represents xmp header parser.
 */
interface SchemaParser {
    /**
     * Parses xpacket processing instruction.
     *
     * @param xmlDocument Xml document to be parsed
     * @param enabled if xmp header must be enabled.
     * @return XmpHeader object or null.
     */
    XmpHeader parseSchema(Document xmlDocument, boolean enabled);
}
