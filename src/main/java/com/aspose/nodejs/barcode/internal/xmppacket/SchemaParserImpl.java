/*
 * Reads the packet id from the xpacket instruction, which must be the document's first child. A
 * disabled call returns null, while an enabled one either returns a header or throws
 * InvalidXmpException carrying the whole document.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xml.ProcessingInstruction;
import com.aspose.nodejs.barcode.internal.xmp.XmpHeader;

/**
 * Reads the packet header: the xpacket processing instruction that opens the document, whose id
 * attribute names the packet. With enabled false no header is read.
 */
class SchemaParserImpl extends PacketReaderBase implements SchemaParser {
    @Override
    public final XmpHeader parseSchema(Document xmlDocument, boolean enabled) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        // The null check comes first, so a null document throws even when disabled.
        if (!enabled) {
            return null;
        }
        // Only the first child counts: a comment or any other node before the instruction makes
        // the header count as missing.
        ProcessingInstruction header = TypeUtil.as(xmlDocument.getFirstChild(), ProcessingInstruction.class);
        if (header == null || !StringUtil.equalsMode(header.getName(), "xpacket", (short) 5)) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Header not found. XMP: {0}",
                    new Object[]{xmlDocument.getOuterXml()}));
        }
        // A one-element array serves as an out parameter that matchPiAttribute fills.
        String[] id = {null};
        // An instruction without an id attribute is refused as an invalid header.
        if (!piMatcher.matchPiAttribute(header, "id", id)) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Invalid header. XMP: {0}",
                    new Object[]{xmlDocument.getOuterXml()}));
        }
        return new XmpHeader(id[0]);
    }
}
