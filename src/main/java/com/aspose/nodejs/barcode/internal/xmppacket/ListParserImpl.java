/*
 * Turns the rdf:Description elements of a parsed XMP document into a schema collection. parseList
 * first requires rdfParser to find an RDF root and otherwise throws InvalidXmpException carrying
 * the whole document. It then passes every description found anywhere in the document to
 * readDescription. The collection is shared across descriptions, so a namespace URI declared twice
 * maps to one schema, while the prefix map is rebuilt for each description.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xml.Node2;
import com.aspose.nodejs.barcode.internal.xml.NodeList;
import com.aspose.nodejs.barcode.internal.xml.XmlElement;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchema;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchemaCollection;
import com.aspose.nodejs.barcode.internal.xmp.XmpSchemaFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the schemas of the packet from the rdf:Description elements under the single rdf:RDF
 * root. Each xmlns:prefix declaration gives a schema (one per namespace URI across all
 * descriptions); a property written as an attribute or as a child element, prefix:name, goes to
 * the schema of its prefix under that qualified name, with its text as the value.
 */
class ListParserImpl implements ListParser {
    private static final String DESCRIPTION = "rdf:Description";
    private static final String ABOUT = "rdf:about";

    private final RdfParser rdfParser;

    ListParserImpl(RdfParser rdfParser) {
        this.rdfParser = rdfParser;
    }

    @Override
    public final XmpSchemaCollection parseList(Document xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        // The RDF result serves only as a presence check; the descriptions are then searched in
        // the whole document.
        if (rdfParser.parseRdf(xmlDocument) == null) {
            throw new InvalidXmpException(StringUtil.format("Invalid XMP structure. Rdf root not found. XMP: {0}",
                    new Object[]{xmlDocument.getOuterXml()}));
        }
        XmpSchemaCollection result = new XmpSchemaCollection();
        NodeList descriptions = xmlDocument.getElementsByTagName(DESCRIPTION);
        for (int i = 0; i < descriptions.getCount(); i++) {
            XmlElement description = TypeUtil.as(descriptions.item(i), XmlElement.class);
            // A match that is not an element is skipped.
            if (description != null) {
                readDescription(description, result);
            }
        }
        return result;
    }

    /**
     * Two passes over the attributes: declarations first, so a property attribute finds its schema
     * wherever it stands, then the properties. Child elements come last, so a child with the same
     * qualified name as an attribute is applied after it.
     */
    private static void readDescription(XmlElement description, XmpSchemaCollection result) {
        Map<String, XmpSchema> byPrefix = new HashMap<String, XmpSchema>();
        NodeList attributes = description.getAttributes();
        for (int i = 0; i < attributes.getCount(); i++) {
            Node2 attribute = attributes.item(i);
            if (attribute.getName().startsWith("xmlns:")) {
                String prefix = attribute.getName().substring("xmlns:".length());
                // An existing schema for the URI is reused even if it was created under another
                // prefix.
                XmpSchema schema = result.findByNamespaceUri(attribute.getValue());
                if (schema == null) {
                    schema = XmpSchemaFactory.createSchema(prefix, attribute.getValue(), false);
                    result.add(schema);
                }
                byPrefix.put(prefix, schema);
            }
        }
        for (int i = 0; i < attributes.getCount(); i++) {
            Node2 attribute = attributes.item(i);
            String name = attribute.getName();
            // Skips every name that starts with xmlns, including the bare default declaration, and
            // also rdf:about.
            if (!name.startsWith("xmlns") && !ABOUT.equals(name)) {
                setProperty(byPrefix, name, attribute.getValue());
            }
        }
        for (Node2 child : elementChildren(description)) {
            setProperty(byPrefix, child.getName(), child.getInnerText());
        }
    }

    private static void setProperty(Map<String, XmpSchema> byPrefix, String name, String value) {
        // Splits at the first colon: for dc:title the prefix dc selects the schema, which stores
        // the value under the full name dc:title. A name without a colon, or with a prefix not
        // declared on this description, is dropped.
        int colon = name.indexOf(':');
        XmpSchema schema = colon < 0 ? null : byPrefix.get(name.substring(0, colon));
        if (schema != null) {
            schema.setProperty(name, value);
        }
    }

    private static List<Node2> elementChildren(Node2 parent) {
        List<Node2> children = new ArrayList<Node2>();
        // Walks back from the last child and then reverses, giving document order; node type 1 is
        // the element type, so text and comments are left out.
        for (Node2 child = parent.getLastChild(); child != null; child = child.getPreviousSibling()) {
            if (child.getNodeType() == 1) {
                children.add(child);
            }
        }
        Collections.reverse(children);
        return children;
    }
}
