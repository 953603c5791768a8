/*
 * Keeps an XML attribute out of serialized output until something changes it. The modified flag
 * starts false. setText and each child-editing override first delegate to XmlAttribute and then
 * set the flag. writeTo writes only while the flag is set, and hasChildren reports the same flag.
 * Clones are marked modified, and setModified sets or clears the flag directly.
 */
package com.aspose.nodejs.barcode.internal.xml;

/**
 * Attribute that is only written once it has been modified.
 */
public class ChangeTrackingItem extends XmlAttribute {
    private boolean modified;

    /**
     * Initializes a new instance of the ChangeTrackingItem class.
     *
     * @param prefix       Name prefix.
     * @param localName    Local name.
     * @param namespaceUri Namespace uri.
     * @param document     Parent owner document.
     */
    public ChangeTrackingItem(String prefix, String localName, String namespaceUri, Document document) {
        super(prefix, localName, namespaceUri, document);
        this.modified = false;
    }

    @Override
    public boolean hasChildren() {
        // Reports the flag rather than the real child list, so an unmodified item reports no
        // children whatever that list holds.
        return this.modified;
    }

    @Override
    public Node2 cloneNode(boolean deep) {
        Document document = this.getOwnerDocument();

        // The cast requires the owner document to return a ChangeTrackingItem for these names; any
        // other attribute type raises ClassCastException.
        ChangeTrackingItem result = (ChangeTrackingItem) document.createAttribute(this.getNamespaceUri(), this.getLocalName(), this.getPrefix());
        result.copyFrom(document, this, true);
        // Set after copyFrom, so the copy counts as modified and is written even when this item
        // was not.
        result.modified = true;
        return result;
    }

    @Override
    public void setText(String value) {
        super.setText(value);
        // The flag is set only after the base call returns, so a base call that throws leaves the
        // flag unchanged; the child-editing overrides below follow the same order.
        this.modified = true;
    }

    @Override
    public Node2 replaceChildNode(Node2 child1, Node2 child2) {
        Node2 result = super.replaceChildNode(child1, child2);
        this.modified = true;
        return result;
    }

    @Override
    public Node2 insertNodeBefore(Node2 newChild, Node2 refChild) {
        Node2 result = super.insertNodeBefore(newChild, refChild);
        this.modified = true;
        return result;
    }

    @Override
    public Node2 removeNodeChild(Node2 childNode, Node2 containerNode) {
        Node2 result = super.removeNodeChild(childNode, containerNode);
        this.modified = true;
        return result;
    }

    @Override
    public Node2 appendNode(Node2 newChild) {
        Node2 result = super.appendNode(newChild);
        this.modified = true;
        return result;
    }

    @Override
    public Node2 detachNode(Node2 node) {
        Node2 result = super.detachNode(node);
        this.modified = true;
        return result;
    }

    @Override
    public void writeTo(XmlWriter xmlWriter) {
        if (this.modified) {
            super.writeTo(xmlWriter);
        }
    }

    /**
     * Sets whether the item is modified.
     */
    public final void setModified(boolean value) {
        this.modified = value;
    }
}
