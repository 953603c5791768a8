package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchemaCollection;

/**
 * Represents xmp schemas collection parser.
 */
interface ListParser {
    /**
     * Parses xmp schemas.
     *
     * @param xmlDocument Document to be parsed
     * @return Xmp schema collection.
     */
    XmpSchemaCollection parseList(Document xmlDocument);
}
