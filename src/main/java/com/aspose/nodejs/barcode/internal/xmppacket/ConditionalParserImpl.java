/*
 * Builds XMP metadata from the x:xmpmeta wrapper when a document holds exactly one such element;
 * otherwise parse returns null rather than failing. canParse does the null check and the count,
 * and parse relies on it before it takes the single match.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xml.Node2;
import com.aspose.nodejs.barcode.internal.xml.NodeList;
import com.aspose.nodejs.barcode.internal.xml.XmlElement;
import com.aspose.nodejs.barcode.internal.xmp.XmpMeta;

/**
 * Reads the optional x:xmpmeta wrapper: its x:xmptk attribute names the toolkit, and its other
 * attributes, namespace declarations aside, become properties.
 */
class ConditionalParserImpl implements ConditionalParser {
    private static final String ELEMENT = "x:xmpmeta";
    private static final String TOOLKIT = "x:xmptk";

    /**
     * Only a document with exactly one x:xmpmeta element has a wrapper to read.
     */
    @Override
    public final boolean canParse(Document xmlDocument) {
        // A null document throws rather than giving false, and parse inherits this through
        // canParse.
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        // Zero matches, or two or more, both mean there is no wrapper to read.
        return xmlDocument.getElementsByTagName(ELEMENT).getCount() == 1;
    }

    @Override
    public final XmpMeta parse(Document xmlDocument) {
        if (!canParse(xmlDocument)) {
            return null;
        }
        XmlElement element = TypeUtil.as(xmlDocument.getElementsByTagName(ELEMENT).item(0), XmlElement.class);
        XmpMeta meta = new XmpMeta(element.getAttribute(TOOLKIT));
        NodeList attributes = element.getAttributes();
        for (int i = 0; i < attributes.getCount(); i++) {
            Node2 attribute = attributes.item(i);
            String name = attribute.getName();
            // Default and prefixed namespace declarations and the toolkit attribute are skipped;
            // every other attribute is stored under its full qualified name.
            if (!TOOLKIT.equals(name) && !name.equals("xmlns") && !name.startsWith("xmlns:")) {
                meta.setProperty(name, attribute.getValue());
            }
        }
        return meta;
    }
}
