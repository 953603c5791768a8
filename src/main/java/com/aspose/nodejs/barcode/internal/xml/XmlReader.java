package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

/**
 * Forward-only reader of the nodes of an XML document. An element written as an empty-element
 * tag is one node with isEmptyElement true, without an end element. Read states: 0 initial,
 * 1 interactive, 2 error, 3 end of file, 4 closed.
 */
public abstract class XmlReader {
    static final int NONE = 0;
    static final int ELEMENT = 1;
    static final int ATTRIBUTE = 2;
    static final int TEXT = 3;
    static final int CDATA = 4;
    static final int ENTITY_REFERENCE = 5;
    static final int PROCESSING_INSTRUCTION = 7;
    static final int COMMENT = 8;
    static final int DOCUMENT_TYPE = 10;
    static final int WHITESPACE = 13;
    static final int SIGNIFICANT_WHITESPACE = 14;
    static final int END_ELEMENT = 15;
    static final int XML_DECLARATION = 17;

    static final int READ_STATE_INITIAL = 0;
    static final int READ_STATE_INTERACTIVE = 1;
    static final int READ_STATE_END_OF_FILE = 3;
    static final int READ_STATE_CLOSED = 4;

    /**
     * A reader of the XML document in the stream, from its current position.
     */
    public static XmlReader create(ColorProfile input) {
        if (input == null)
            throw new ArgumentNullException("input");
        return new TextCore(input);
    }

    public abstract int getNodeType();

    public abstract String getName();

    public abstract String getLocalName();

    public abstract String getPrefix();

    public abstract String getNamespaceUri();

    public abstract String getValue();

    public abstract int getDepth();

    public abstract boolean isEmptyElement();

    public abstract int getReadState();

    public abstract String getBaseUri();

    public abstract int getAttributeCount();

    public abstract boolean moveToFirstAttribute();

    public abstract boolean moveToNextAttribute();

    public abstract boolean moveToElement();

    public abstract boolean read();

    public boolean isDefault() {
        return false;
    }

    public boolean isEof() {
        return getReadState() == READ_STATE_END_OF_FILE;
    }

    public int getXmlSpace() {
        return 0;
    }

    /**
     * Moves past the current node and, for an element, past all its content and its end element.
     */
    public void skip() {
        if (getReadState() != READ_STATE_INTERACTIVE)
            return;
        moveToElement();
        if (getNodeType() == ELEMENT && !isEmptyElement()) {
            int depth = getDepth();
            while (read() && depth < getDepth()) {
            }
            if (getNodeType() == END_ELEMENT)
                read();
        } else {
            read();
        }
    }

    /**
     * Skips what is not content (declaration, document type, comments, processing instructions
     * and whitespace), stopping on an element, text, CDATA, entity reference or end element.
     *
     * @return the node type reached, or 0 at the end of the document.
     */
    public int moveToContent() {
        do {
            switch (getNodeType()) {
                case ATTRIBUTE:
                    moveToElement();
                    return getNodeType();
                case ELEMENT:
                case END_ELEMENT:
                case CDATA:
                case TEXT:
                case ENTITY_REFERENCE:
                    return getNodeType();
                default:
                    break;
            }
        } while (read());
        return getNodeType();
    }

    /**
     * Reads a text-only element and moves past it.
     *
     * @return the element's text; empty for an empty element.
     */
    public String readElementString() {
        if (moveToContent() != ELEMENT)
            throw new XmlException("'" + nodeTypeName(getNodeType()) + "' is an invalid XmlNodeType.");
        return readElementContentAsString();
    }

    /**
     * Reads the text content of the current element, which may hold comments and processing
     * instructions but no child element, and moves past its end.
     */
    public String readElementContentAsString() {
        if (moveToContent() != ELEMENT)
            throw new XmlException("'" + nodeTypeName(getNodeType()) + "' is an invalid XmlNodeType.");
        if (isEmptyElement()) {
            read();
            return "";
        }
        read();
        StringBuilder text = new StringBuilder();
        while (getNodeType() != END_ELEMENT) {
            switch (getNodeType()) {
                case TEXT:
                case CDATA:
                case WHITESPACE:
                case SIGNIFICANT_WHITESPACE:
                    text.append(getValue());
                    break;
                case COMMENT:
                case PROCESSING_INSTRUCTION:
                    break;
                default:
                    throw new XmlException("ReadElementContentAsString method is not supported on node type " + nodeTypeName(getNodeType()) + ".");
            }
            if (!read())
                throw new XmlException("Unexpected end of file has occurred.");
        }
        read();
        return text.toString();
    }

    public void close() {
    }

    static String nodeTypeName(int nodeType) {
        switch (nodeType) {
            case NONE:
                return "None";
            case ELEMENT:
                return "Element";
            case ATTRIBUTE:
                return "Attribute";
            case TEXT:
                return "Text";
            case CDATA:
                return "CDATA";
            case ENTITY_REFERENCE:
                return "EntityReference";
            case PROCESSING_INSTRUCTION:
                return "ProcessingInstruction";
            case COMMENT:
                return "Comment";
            case DOCUMENT_TYPE:
                return "DocumentType";
            case WHITESPACE:
                return "Whitespace";
            case SIGNIFICANT_WHITESPACE:
                return "SignificantWhitespace";
            case END_ELEMENT:
                return "EndElement";
            case XML_DECLARATION:
                return "XmlDeclaration";
            default:
                return Integer.toString(nodeType);
        }
    }
}
