/*
 * Reads the XMP packet trailer from an already parsed XML document and returns an XmpPacketTrailer
 * that records only whether the packet is writable. The trailer is looked for only at the end: the
 * document's last child is taken if it is node type 7, or its previous sibling if the last child
 * is type 13 and that sibling is type 7. The node must then be an xpacket processing instruction
 * whose "end" attribute, read through the inherited piMatcher, is "r" or "w" after lowercasing.
 * Every failure throws InvalidXmpException with the whole document's outer XML in the message.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xml.Node2;
import com.aspose.nodejs.barcode.internal.xml.ProcessingInstruction;
import com.aspose.nodejs.barcode.internal.xmp.XmpPacketTrailer;

/// Reader for XMP Packet Trailer
/// 
class XmpTrailerReader extends PacketReaderBase implements TextParser {
    /// Allowed values for 'read only', 'read-write' attribute of XMP Packet trailer
    private static final StringIndex readWriteValues = new StringIndex("r", "w");

    @Override
    public final XmpPacketTrailer parseText(Document document) {
        if (document == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        // Stays null unless one of the two accepted layouts matches; null leads to the "Trailer
        // not found" error below.
        Node2 trailerNode = null;
        Node2 root = document.getLastChild();
        switch (root.getNodeType()) {
            // Type 7 nodes are cast to ProcessingInstruction below.
            case 7:
                trailerNode = root;
                break;
            case 13:
                // the trailer may be the node just before this one
                if (root != null && root.getNodeType() == 13 &&
                        root.getPreviousSibling() != null && root.getPreviousSibling().getNodeType() == 7) {
                    // For example, a document ending in <?xpacket end="w"?> followed by a type 13
                    // node takes the trailer from here.
                    trailerNode = root.getPreviousSibling();
                }
                break;
            default:
                break;
        }

        if (trailerNode == null) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Trailer not found. XMP: {0}",
                    new Object[]{document.getOuterXml()}));
        }

        // The cast relies on trailerNode being type 7, which both accepted layouts above ensure.
        ProcessingInstruction trailer = ((ProcessingInstruction) trailerNode);
        if (!StringUtil.equalsMode(trailer.getName(), "xpacket", (short) 5)) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Invalid trailer. XMP: {0}",
                    new Object[]{document.getOuterXml()}));
        }
        // A one-element array works as an out parameter that matchPiAttribute fills with the
        // attribute value.
        String[] readWriteString = {null};
        // matchPiAttribute reports whether the attribute exists, so the negation marks it as
        // missing.
        boolean notFound = !piMatcher.matchPiAttribute(trailer, "end", readWriteString);
        String readWrite = readWriteString[0];
        if (notFound) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Read-write attribute not found. XMP: {0}",
                    new Object[]{document.getOuterXml()}));
        }

        // An attribute that is present but empty, such as end="", is rejected as an invalid
        // trailer.
        if (StringUtil.isNullOrEmpty(readWrite)) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Invalid trailer. XMP: {0}",
                    new Object[]{document.getOuterXml()}));
        }

        boolean isReadWrite;
        // Because the value is lowercased first, "R" and "W" are also accepted; index 0 ("r")
        // means read-only and index 1 ("w") means writable.
        switch (readWriteValues.indexOf(StringUtil.toLowerInvariant(readWrite))) {
            case 0:
                isReadWrite = false;
                break;
            case 1:
                isReadWrite = true;
                break;
            // Any other value, for example "rw", is rejected.
            default:
                throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Invalid read-write attribute. XMP: {0}",
                        new Object[]{document.getOuterXml()}));

        }

        return new XmpPacketTrailer(isReadWrite);

    }
}
