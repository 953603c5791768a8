/*
 * Contract for reading an XMP document's packet trailer into an XmpPacketTrailer.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xmp.XmpPacketTrailer;

/**
 * Represents xmp text parser.
 */
interface TextParser {
    XmpPacketTrailer parseText(Document xmlDocument);
}
