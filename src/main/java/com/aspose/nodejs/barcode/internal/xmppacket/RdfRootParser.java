/*
 * Finds the single rdf:RDF element in a parsed document and checks that it is bound to the RDF
 * syntax namespace. It then copies each of that element's attributes, name and value, into a new
 * XmpRdfHeader. Zero or several rdf:RDF elements, or a match that is not an element, give null,
 * while a wrong namespace throws InvalidXmpException.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xml.NodeList;
import com.aspose.nodejs.barcode.internal.xml.Node2;
import com.aspose.nodejs.barcode.internal.xml.XmlElement;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;
import com.aspose.nodejs.barcode.internal.xmp.XmpRdfHeader;

import java.util.Iterator;

/**
 * Represents root rdf:RDF parser.
 */
class RdfRootParser extends BaseParser implements RdfParser {
    /**
     * Parses root rdf:RDF parser.
     *
     * @param xmlDocument Document to be parsed
     * @return rdf header, or null if there is no single rdf:RDF element.
     */
    @Override
    public final XmpRdfHeader parseRdf(Document xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        // The lookup is by qualified tag name, so an RDF root written with a different prefix is
        // not found.
        NodeList rdfNode = xmlDocument.getElementsByTagName("rdf:RDF");
        // Exactly one match is required; two rdf:RDF elements give null just as none does.
        if (rdfNode.getCount() != 1) {
            return null;
        }
        XmlElement rdfElement = TypeUtil.as(rdfNode.item(0),XmlElement.class);
        if (rdfElement == null) {
            return null;
        }
        // The namespace is compared as an exact string, so a null namespace also throws. The
        // message carries the whole document's XML.
        if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(rdfElement.getNamespaceURI())) {
            String message = StringUtil.format("XmpMeta does not contain correct uri. XMP: {0}", new Object[]{xmlDocument.getOuterXml()});
            throw new InvalidXmpException(message);
        }
        XmpRdfHeader result = new XmpRdfHeader();
        // An element without attributes yields an empty but non-null header.
        if (rdfElement.hasAttributes()) {
            Iterator<?> it = rdfElement.getAttributes().getEnumerator();
            try {
                while (it.hasNext()) {
                    Node2 attr = (Node2) it.next();
                    //Add all attributes to XmpRdfHeader
                    result.setPrefixedProperty(attr.getName(), attr.getValue());
                }
            } finally {
                // Disposes the iterator only when it implements Disposable2, even if reading an
                // attribute fails.
                if (TypeUtil.is(it, Disposable2.class)) {
                    ((Disposable2) it).dispose();
                }
            }
        }
        return result;
    }
}
