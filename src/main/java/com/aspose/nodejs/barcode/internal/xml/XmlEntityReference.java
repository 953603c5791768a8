/*
 * Leaf node of type 4 that writes its data as a CDATA section, takes its name from the document's
 * cdataSectionName and clones into a new CDATA section. It counts as terminal, so when nested
 * under another terminal node, getParentNode climbs to the first non-terminal ancestor and
 * getNextNode returns the node it is nested under.
 */
package com.aspose.nodejs.barcode.internal.xml;

public class XmlEntityReference extends LeafNode {
    public XmlEntityReference(String text, Document document) {
        super(text, document);
    }

    @Override
    public String getNodeName() {
        return getOwnerDocument().cdataSectionName;
    }

    @Override
    public String getLocalName() {
        return getOwnerDocument().cdataSectionName;
    }

    @Override
    public int getNodeType() {
        return 4;
    }

    /**
     * Parent types 3, 4, 13 and 14 mean this node is nested in another text-like node, so the
     * container is found by climbing; a parent of type 9 is reported as null.
     */
    @Override
    public XmlNode getParentNode() {
        switch (this.parentNode.getNodeType()) {
            case 3:
            case 4:
            case 13:
            case 14:
                {
                    // nested text nodes are skipped up to their container
                    XmlNode parent = this.parentNode.parentNode;
                    while (parent.isTerminal()) {
                        parent = parent.parentNode;
                    }
                    return parent;
                }
            case 9:
                return null;
            default:
                return this.parentNode;
        }
    }

    /**
     * The deep flag is ignored; the copy carries only getData().
     */
    @Override
    public XmlNode cloneNode(boolean deep) {
        return getOwnerDocument().createCDataSection(getData());
    }

    @Override
    public void writeTo(XmlWriter writer) {
        writer.writeCData(getData());
    }

    @Override
    public void writeChildren(XmlWriter xmlWriter) {
    }

    @Override
    public int getNodeTypeCode() {
        return 4;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public XmlNode getNextNode() {
        if (this.parentNode.isTerminal()) {
            return this.parentNode;
        }
        return null;
    }
}
