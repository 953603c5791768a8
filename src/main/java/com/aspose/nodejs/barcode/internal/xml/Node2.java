package com.aspose.nodejs.barcode.internal.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an XML document tree. Node types: 1 element, 2 attribute, 3 text, 4 CDATA,
 * 7 processing instruction, 8 comment, 9 document, 10 document type, 13 whitespace,
 * 17 XML declaration.
 */
public class Node2 {
    private final int nodeType;
    private final String name;
    private final String value;
    private final Document ownerDocument;
    private Node2 parent;
    final List<Node2> children = new ArrayList<Node2>();

    Node2(int nodeType, String name, String value, Document ownerDocument) {
        this.nodeType = nodeType;
        this.name = name;
        this.value = value;
        this.ownerDocument = ownerDocument;
    }

    public int getNodeType() {
        return nodeType;
    }

    /**
     * The qualified name of an element or attribute, the target of a processing instruction,
     * or "#text", "#comment", "#document" and the like.
     */
    public String getName() {
        return name;
    }

    /**
     * The text of a text, comment or attribute node, the data of a processing instruction; null
     * for an element or a document.
     */
    public String getValue() {
        return value;
    }

    public Document getOwnerDocument() {
        return ownerDocument;
    }

    public Node2 getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    public Node2 getLastChild() {
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    public Node2 getPreviousSibling() {
        if (parent == null)
            return null;
        int index = parent.children.indexOf(this);
        return index > 0 ? parent.children.get(index - 1) : null;
    }

    /**
     * The text of this node and all its descendants, joined.
     */
    public String getInnerText() {
        if (nodeType != 1 && nodeType != 9)
            return value == null ? "" : value;
        StringBuilder text = new StringBuilder();
        appendText(text);
        return text.toString();
    }

    /**
     * The markup of this node and its descendants.
     */
    public String getOuterXml() {
        StringBuilder xml = new StringBuilder();
        writeTo(xml);
        return xml.toString();
    }

    void append(Node2 child) {
        child.parent = this;
        children.add(child);
    }

    void writeTo(StringBuilder xml) {
        switch (nodeType) {
            case 3:
                xml.append(escape(value, false));
                break;
            case 4:
                xml.append("<![CDATA[").append(value).append("]]>");
                break;
            case 7:
            case 17:
                xml.append("<?").append(name).append(value.length() == 0 ? "" : " " + value).append("?>");
                break;
            case 8:
                xml.append("<!--").append(value).append("-->");
                break;
            case 10:
                xml.append("<!DOCTYPE ").append(name).append(value.length() == 0 ? "" : "[" + value + "]").append(">");
                break;
            default:
                for (Node2 child : children)
                    child.writeTo(xml);
                if (nodeType == 13 || nodeType == 14)
                    xml.append(value);
                break;
        }
    }

    static String escape(String text, boolean attribute) {
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&')
                escaped.append("&amp;");
            else if (c == '<')
                escaped.append("&lt;");
            else if (c == '>')
                escaped.append("&gt;");
            else if (c == '"' && attribute)
                escaped.append("&quot;");
            else
                escaped.append(c);
        }
        return escaped.toString();
    }

    private void appendText(StringBuilder text) {
        for (Node2 child : children) {
            if (child.nodeType == 1)
                child.appendText(text);
            else if (child.nodeType == 3 || child.nodeType == 4 || child.nodeType == 13 || child.nodeType == 14)
                text.append(child.value);
        }
    }
}
