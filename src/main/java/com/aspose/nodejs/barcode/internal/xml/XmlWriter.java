/*
 * Defines the node-by-node writing API. create wraps a raw XmlTextWriter, or an IndentingXmlWriter
 * when indenting, in an XmlWriterImpl. The convenience overloads funnel into the three-part
 * prefix, local name and namespace forms. writeAttributeString chains start, string and end
 * attribute calls; in this base class the start and end calls throw unless a subclass overrides
 * them. writeAttributes and writeNode copy from an XmlReader by switching on its node type and
 * calling the matching write method.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.DateTimeOffset;
import com.aspose.nodejs.barcode.internal.xpath.Navigator;

/**
 * Writer of XML documents, one node at a time. Write states: 0 start, 1 prolog, 2 element (start
 * tag open), 3 attribute, 4 content, 5 closed, 6 error.
 */
public abstract class XmlWriter {

    /**
     * A writer of well-formed XML text into the stream, indented when the settings ask for it.
     */
    public static XmlWriter create(ColorProfile output, WriterSettings settings) {
        if (output == null)
            throw new ArgumentNullException("output");
        // A null settings argument is replaced with a default WriterSettings.
        if (settings == null)
            settings = new WriterSettings();
        XmlTextWriter raw = settings.getIndent()
                ? new IndentingXmlWriter(output, settings)
                : new XmlTextWriter(output, settings);
        return new XmlWriterImpl(raw, settings);
    }

    public WriterSettings getSettings() {
        // The base class returns null.
        return null;
    }

    public abstract int getWriteState();

    public abstract void writeStartDocument();

    public abstract void writeStartDocument(boolean standalone);

    public abstract void writeEndDocument();

    public abstract void writeDocType(String name, String pubid, String sysid, String subset);

    public void writeStartElement(String localName) {
        writeStartElement(null, localName, null);
    }

    public void writeStartElement(String localName, String ns) {
        writeStartElement(null, localName, ns);
    }

    public abstract void writeStartElement(String prefix, String localName, String ns);

    public abstract void writeEndElement();

    public abstract void writeFullEndElement();

    public void writeStartAttribute(String localName) {
        writeStartAttribute(null, localName, null);
    }

    public void writeStartAttribute(String localName, String ns) {
        writeStartAttribute(null, localName, ns);
    }

    public void writeStartAttribute(String prefix, String localName, String ns) {
        // Everything built on this, including writeAttributeString and writeAttributes, throws
        // unless a subclass overrides both start and end.
        throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException();
    }

    public void writeEndAttribute() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException();
    }

    public void writeAttributeString(String localName, String value) {
        writeAttributeString(null, localName, null, value);
    }

    public void writeAttributeString(String localName, String ns, String value) {
        writeAttributeString(null, localName, ns, value);
    }

    public void writeAttributeString(String prefix, String localName, String ns, String value) {
        writeStartAttribute(prefix, localName, ns);
        writeString(value);
        writeEndAttribute();
    }

    public void writeAttribute(String localName, String value) {
        writeAttributeString(localName, value);
    }

    public void writeElementString(String localName, String value) {
        writeElementString(null, localName, null, value);
    }

    public void writeElementString(String localName, String ns, String value) {
        writeElementString(null, localName, ns, value);
    }

    public void writeElementString(String prefix, String localName, String ns, String value) {
        writeStartElement(prefix, localName, ns);
        // A null or empty value writes no text, so the element is ended with no content.
        if (value != null && value.length() != 0)
            writeString(value);
        writeEndElement();
    }

    public abstract void writeCData(String text);

    public abstract void writeComment(String text);

    public abstract void writeProcessingInstruction(String name, String text);

    public abstract void writeEntityRef(String name);

    public abstract void writeCharEntity(char ch);

    public abstract void writeWhitespace(String ws);

    public abstract void writeString(String text);

    public abstract void writeSurrogateCharEntity(char lowChar, char highChar);

    public abstract void writeChars(char[] buffer, int index, int count);

    public abstract void writeRaw(char[] buffer, int index, int count);

    public abstract void writeRaw(String data);

    public abstract void writeBase64(byte[] buffer, int index, int count);

    public abstract void flush();

    public abstract void close();

    public abstract String lookupPrefix(String ns);

    public int getXmlSpace() {
        return 0;
    }

    public String getXmlLang() {
        return "";
    }

    public void writeNmToken(String name) {
        writeString(name);
    }

    public void writeName(String name) {
        writeString(name);
    }

    public void writeQualifiedName(String localName, String ns) {
        // A null namespace is looked up as "". If no prefix is found, the call throws. A prefix p
        // writes "p", ":" and the name as three strings, while an empty prefix writes only the
        // name.
        String prefix = lookupPrefix(ns == null ? "" : ns);
        if (prefix == null)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("The '" + ns + "' namespace is not defined.");
        if (prefix.length() != 0) {
            writeString(prefix);
            writeString(":");
        }
        writeString(localName);
    }

    public void writeValue(Object value) {
        // Null throws, and any other object is written as its String.valueOf text.
        if (value == null)
            throw new ArgumentNullException("value");
        writeString(String.valueOf(value));
    }

    public void writeValue(String value) {
        // Unlike the Object overload, null is ignored here.
        if (value != null)
            writeString(value);
    }

    public void writeValue(DateTimeOffset value) {
        writeString(XmlConvert.toXmlString(value.getDateTime()));
    }

    /**
     * Copies the attributes of the reader's current element, or of the element that owns its
     * current attribute.
     */
    public void writeAttributes(XmlReader reader, boolean defattr) {
        if (reader == null)
            throw new ArgumentNullException("reader");
        // On an element or declaration node, this moves to the first attribute and recurses into
        // the attribute branch. It then puts the reader back on the owner node.
        if (reader.getNodeType() == XmlReader.ELEMENT || reader.getNodeType() == XmlReader.XML_DECLARATION) {
            if (reader.moveToFirstAttribute()) {
                writeAttributes(reader, defattr);
                reader.moveToElement();
            }
        } else if (reader.getNodeType() == XmlReader.ATTRIBUTE) {
            do {
                // With defattr false, attributes the reader reports as default are skipped. The
                // base reader's isDefault is always false.
                if (defattr || !reader.isDefault())
                    writeAttributeString(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri(), reader.getValue());
            } while (reader.moveToNextAttribute());
        }
    }

    /**
     * Copies the reader's current node and its subtree, leaving the reader after it.
     */
    public void writeNode(XmlReader reader, boolean defattr) {
        if (reader == null)
            throw new ArgumentNullException("reader");
        // On a reader that has not started, depth is -1, so the loop runs to the end of the
        // document.
        int depth = reader.getNodeType() == XmlReader.NONE ? -1 : reader.getDepth();
        do {
            switch (reader.getNodeType()) {
                case XmlReader.ELEMENT:
                    writeStartElement(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri());
                    // Read while the reader is still on the element, before writeAttributes moves
                    // it among the attributes.
                    boolean empty = reader.isEmptyElement();
                    writeAttributes(reader, defattr);
                    // An empty-element tag has no END_ELEMENT node to follow it, so it is closed
                    // here.
                    if (empty)
                        writeEndElement();
                    break;
                case XmlReader.TEXT:
                    writeString(reader.getValue());
                    break;
                case XmlReader.WHITESPACE:
                case XmlReader.SIGNIFICANT_WHITESPACE:
                    writeWhitespace(reader.getValue());
                    break;
                case XmlReader.CDATA:
                    writeCData(reader.getValue());
                    break;
                case XmlReader.ENTITY_REFERENCE:
                    writeEntityRef(reader.getName());
                    break;
                case XmlReader.XML_DECLARATION:
                case XmlReader.PROCESSING_INSTRUCTION:
                    writeProcessingInstruction(reader.getName(), reader.getValue());
                    break;
                case XmlReader.COMMENT:
                    writeComment(reader.getValue());
                    break;
                case XmlReader.END_ELEMENT:
                    // A full end tag, so copied elements keep their start and end tags even when
                    // they have no content.
                    writeFullEndElement();
                    break;
                default:
                    break;
            }
        } while (reader.read() && (depth < reader.getDepth() || (depth == reader.getDepth() && reader.getNodeType() == XmlReader.END_ELEMENT)));
    }

    public void writeNode(Navigator navigator, boolean defattr) {
        // Copying from a Navigator always throws here.
        throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException();
    }
}
