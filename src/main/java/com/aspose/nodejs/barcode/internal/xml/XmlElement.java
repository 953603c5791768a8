/*
 * Holds an element node of type 1 in a document tree: its namespace, an ordered list of type-2
 * attribute nodes, and the children kept by the base class. Package code appends attributes in
 * order. Lookups scan that list for an exact qualified-name match and take the first one found.
 * writeTo emits the start tag with escaped attribute values. It then writes either " />" or the
 * children followed by an end tag.
 */
package com.aspose.nodejs.barcode.internal.xml;

/**
 * An element node: its qualified name, namespace and attributes, and its child nodes.
 */
public class XmlElement extends Node2 {
    private final String namespaceUri;
    private final NodeList attributes = new NodeList();
    /**
     * Set through setEmpty. It only has effect when the element has no children: " />" is written
     * then, and "<a></a>" otherwise.
     */
    private boolean empty;

    XmlElement(String name, String namespaceUri, Document ownerDocument) {
        super(1, name, null, ownerDocument);
        this.namespaceUri = namespaceUri;
    }

    public String getNamespaceURI() {
        return namespaceUri;
    }

    public boolean hasAttributes() {
        return attributes.getCount() != 0;
    }

    /**
     * The attribute nodes (type 2: getName, getValue), in document order.
     */
    public NodeList getAttributes() {
        return attributes;
    }

    public boolean hasAttribute(String name) {
        for (int i = 0; i < attributes.getCount(); i++)
            if (attributes.item(i).getName().equals(name))
                return true;
        return false;
    }

    /**
     * @return the attribute's value, or "" when the element has no attribute of that name.
     */
    public String getAttribute(String name) {
        for (int i = 0; i < attributes.getCount(); i++) {
            Node2 attribute = attributes.item(i);
            if (attribute.getName().equals(name))
                return attribute.getValue();
        }
        // A missing attribute and one whose value is empty both give "", so use hasAttribute to
        // tell them apart.
        return "";
    }

    void addAttribute(String name, String value) {
        attributes.add(new Node2(2, name, value, getOwnerDocument()));
    }

    void setEmpty(boolean value) {
        empty = value;
    }

    @Override
    void writeTo(StringBuilder xml) {
        xml.append('<').append(getName());
        for (int i = 0; i < attributes.getCount(); i++) {
            Node2 attribute = attributes.item(i);
            xml.append(' ').append(attribute.getName()).append("=\"").append(escape(attribute.getValue(), true)).append('"');
        }
        // An element that has children always gets a full end tag, even when it is marked empty.
        if (children.isEmpty() && empty) {
            xml.append(" />");
            return;
        }
        xml.append('>');
        super.writeTo(xml);
        xml.append("</").append(getName()).append('>');
    }
}
