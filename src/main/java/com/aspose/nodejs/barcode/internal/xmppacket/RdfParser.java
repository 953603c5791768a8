/*
 * Contract for reading a document's root rdf:RDF element into an XmpRdfHeader.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xmp.XmpRdfHeader;

/**
 * Represents root rdf:RDF parser.
 */
interface RdfParser {
    XmpRdfHeader parseRdf(Document xmlDocument);
}
