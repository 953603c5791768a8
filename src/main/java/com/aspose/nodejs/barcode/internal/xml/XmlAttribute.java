/*
 * Attribute node (type 2) whose name data is a NamedNode owned by a Document and whose children,
 * limited to node types 3 and 5, form a circular list reached through lastChild. The element
 * holding it is kept in parentNode and read through getOwnerElement, while getParentNode reports
 * null. When the owner document has DTD schema info and the owner element's collection reports
 * this attribute as the element's ID attribute, setText and each child-changing method save the
 * old text, make the change, then call renameInRegistry. That moves the element in the document's
 * ID map from the old value to the new one.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.schema.SchemaInfo;

public class XmlAttribute extends XmlNode {
    private NamedNode qualifiedName;
    private ChildNode lastChild;

    /**
     * Hash of the NamedNode, used by XmlAttributeCollection as a cheap filter before any string
     * comparison.
     */
    public final int hashKey() {
        return qualifiedName.hashCode();
    }

    /**
     * Name checks run only when the document is not loading; the emptiness test always runs and
     * throws ArgumentException for a NamedNode whose getNamespaceUri() is empty.
     */
    public XmlAttribute(NamedNode namedNode, Document document) {
        super(document);
        this.parentNode = null;
        if (!document.isLoading()) {
            Document.checkName(namedNode.getLocalName());
            Document.checkName(namedNode.getNamespaceUri());
        }
        if (namedNode.getNamespaceUri().length() == 0) {
            throw new ArgumentException(ResourceStrings.get("The attribute local name cannot be empty."));
        }
        this.qualifiedName = namedNode;
    }

    public XmlAttribute(String name, String namespaceUri, String prefix, Document doc) {
        this(doc.addAttributeName(name, namespaceUri, prefix, null), doc);
    }

    public final NamedNode getQualifiedName() {
        return this.qualifiedName;
    }

    public final void setQualifiedName(NamedNode namedNode) {
        this.qualifiedName = namedNode;
    }

    /**
     * The deep flag is not read: a fresh attribute is created in the same document and
     * copyChildren is always called with true.
     */
    @Override
    public XmlNode cloneNode(boolean z) {
        Document ownerDocument = getOwnerDocument();
        XmlAttribute clone = ownerDocument.createAttribute(getNamespaceUri(), getLocalName(), getPrefix());
        clone.copyChildren(ownerDocument, this, true);
        return clone;
    }

    @Override
    public XmlNode getParentNode() {
        return null;
    }

    @Override
    public String getNodeName() {
        return this.qualifiedName.getQualifiedName();
    }

    @Override
    public String getLocalName() {
        return this.qualifiedName.getNamespaceUri();
    }

    @Override
    public String getPrefix() {
        return this.qualifiedName.getPrefix();
    }

    @Override
    public String getNamespaceUri() {
        return this.qualifiedName.getLocalName();
    }

    @Override
    public void setValue(String str) {
        this.qualifiedName = this.qualifiedName.getOwner().addAttributeName(str, getLocalName(), getPrefix(), getNameData());
    }

    @Override
    public int getNodeType() {
        return 2;
    }

    @Override
    public Document getOwnerDocument() {
        return this.qualifiedName.getOwner();
    }

    @Override
    public String getNodeValue() {
        return getText();
    }

    @Override
    public void setNodeValue(String str) {
        setText(str);
    }

    @Override
    public SchemaInfo getNameData() {
        return this.qualifiedName;
    }

    /**
     * The old text must be read before super.setText, since renameInRegistry needs the previous
     * value and reads the new one through getText().
     */
    @Override
    public void setText(String value) {
        if (isRegistered()) {
            String existingValue = super.getText();
            super.setText(value);
            renameInRegistry(existingValue);
            return;
        }
        super.setText(value);
    }

    /**
     * Detached attributes are never registered; otherwise this needs DTD schema info on the
     * document and a matching declared ID attribute in the owner element's collection.
     */
    public final boolean isRegistered() {
        if (getOwnerDocument().getDtdSchemaInfo() == null) {
            return false;
        }
        XmlElement ownerElement = getOwnerElement();
        return ownerElement != null && ownerElement.getAttributes().hasRegisteredAttr(getNamespaceUri(), getLocalName());
    }

    /**
     * Moves the owner element's ID-map entry from oldValue to the current text; does nothing for a
     * detached attribute.
     */
    public final void renameInRegistry(String oldValue) {
        XmlElement ownerElement = getOwnerElement();
        if (ownerElement != null) {
            ownerElement.getAttributes().registerNames(oldValue, getText());
        }
    }

    @Override
    public boolean isAttribute() {
        return true;
    }

    /**
     * Used while loading: the document may supply a change event, raised before and after the
     * link-up. Example: into an empty attribute, A gets A.next = A; adding B sets B.next = A,
     * A.next = B and makes B last. When the old last child and the new one are both terminal,
     * nestTextNodes links them instead of the new child getting this attribute as parent.
     */
    @Override
    public XmlNode insertChild(XmlNode newChild, Document doc) {
        ChangeToken changeEvent = doc.getInsertEventForLoad(newChild, this);
        if (changeEvent != null) {
            doc.beforeEvent(changeEvent);
        }
        ChildNode childNode = (ChildNode) newChild;
        // the children form a ring in which the last child links to the first
        if (this.lastChild == null) {
            childNode.next = childNode;
            this.lastChild = childNode;
            childNode.setParentForLoad(this);
        } else {
            ChildNode nextSibling = this.lastChild;
            childNode.next = nextSibling.next;
            nextSibling.next = childNode;
            this.lastChild = childNode;
            if (nextSibling.isTerminal() && childNode.isTerminal()) {
                nestTextNodes(nextSibling, childNode);
            } else {
                childNode.setParentForLoad(this);
            }
        }
        if (changeEvent != null) {
            doc.afterEvent(changeEvent);
        }
        return childNode;
    }

    @Override
    public ChildNode getLastChild() {
        return this.lastChild;
    }

    @Override
    public void setLastChild(ChildNode childNode) {
        this.lastChild = childNode;
    }

    /**
     * Only node types 3 and 5 may be children of an attribute.
     */
    @Override
    public boolean isChildTypeAllowed(int nodeType) {
        return nodeType == 3 || nodeType == 5;
    }

    public boolean hasChildren() {
        return true;
    }

    /**
     * Same save, change, rename pattern as setText, used by this and the five child-changing
     * methods below; the old value is captured first because the super call can change what
     * getText returns.
     */
    @Override
    public XmlNode replaceChildNode(XmlNode newChild, XmlNode oldChild) {
        XmlNode replaceChildNode;
        if (isRegistered()) {
            String oldAttrValue = getText();
            replaceChildNode = super.replaceChildNode(newChild, oldChild);
            renameInRegistry(oldAttrValue);
            return replaceChildNode;
        }
        return super.replaceChildNode(newChild, oldChild);
    }

    @Override
    public XmlNode insertNodeBefore(XmlNode newChild, XmlNode refChild) {
        XmlNode insertNodeBefore;
        if (isRegistered()) {
            String oldAttrValue = getText();
            insertNodeBefore = super.insertNodeBefore(newChild, refChild);
            renameInRegistry(oldAttrValue);
            return insertNodeBefore;
        }
        return super.insertNodeBefore(newChild, refChild);
    }

    @Override
    public XmlNode removeNodeChild(XmlNode oldChild, XmlNode refChild) {
        XmlNode removeNodeChild;
        if (isRegistered()) {
            String oldAttrValue = getText();
            removeNodeChild = super.removeNodeChild(oldChild, refChild);
            renameInRegistry(oldAttrValue);
            return removeNodeChild;
        }
        return super.removeNodeChild(oldChild, refChild);
    }

    @Override
    public XmlNode appendNode(XmlNode newChild) {
        XmlNode appendNode;
        if (isRegistered()) {
            String oldAttrValue = getText();
            appendNode = super.appendNode(newChild);
            renameInRegistry(oldAttrValue);
            return appendNode;
        }
        return super.appendNode(newChild);
    }

    @Override
    public XmlNode prependNode(XmlNode newChild) {
        XmlNode prependNode;
        if (isRegistered()) {
            String oldAttrValue = getText();
            prependNode = super.prependNode(newChild);
            renameInRegistry(oldAttrValue);
            return prependNode;
        }
        return super.prependNode(newChild);
    }

    @Override
    public XmlNode detachNode(XmlNode refChild) {
        XmlNode detachNode;
        if (isRegistered()) {
            String oldAttrValue = getText();
            detachNode = super.detachNode(refChild);
            renameInRegistry(oldAttrValue);
            return detachNode;
        }
        return super.detachNode(refChild);
    }

    /**
     * The parent lives in parentNode even though getParentNode hides it; the safe cast gives null
     * when that parent is absent or not an XmlElement.
     */
    public XmlElement getOwnerElement() {
        return TypeUtil.safeCast(this.parentNode, XmlElement.class);
    }

    /**
     * Replaces all children by parsing str as markup with a new XmlLoader.
     */
    @Override
    public void setNodeText(String str) {
        removeAll();
        new XmlLoader().loadInnerXml(this, str);
    }

    /**
     * Writes the start of the attribute from this node's name parts, then each child in sibling
     * order, then the end.
     */
    @Override
    public void writeTo(XmlWriter writer) {
        writer.writeStartAttribute(getNamespaceUri(), getLocalName(), getPrefix());
        writeChildren(writer);
        writer.writeEndAttribute();
    }

    @Override
    public void writeChildren(XmlWriter writer) {
        XmlNode child = getFirstChild();
        while (child != null) {
            child.writeTo(writer);
            child = child.getNextSibling();
        }
    }

    /**
     * A detached attribute has an empty base URI; getLineNumber and getXmlLang fall back the same
     * way, to 0 and an empty string.
     */
    @Override
    public String getBaseUri() {
        return getOwnerElement() != null ? getOwnerElement().getBaseUri() : StringUtil.EMPTY;
    }

    @Override
    public void setParentNode(XmlNode node) {
        this.parentNode = node;
    }

    @Override
    public int getLineNumber() {
        if (getOwnerElement() != null) {
            return getOwnerElement().getLineNumber();
        }
        return 0;
    }

    @Override
    public String getXmlLang() {
        return getOwnerElement() != null ? getOwnerElement().getXmlLang() : StringUtil.EMPTY;
    }

    /**
     * Reports 3 instead of 2 when isReservedPrefix holds.
     */
    @Override
    public int getNodeTypeCode() {
        if (isReservedPrefix()) {
            return 3;
        }
        return 2;
    }

    /**
     * Gives an empty string when qualifiedName.getLocalName() is empty and
     * qualifiedName.getNamespaceUri() is exactly "xmlns", otherwise
     * qualifiedName.getNamespaceUri(). Example: NamedNode parts ("", "xmlns") give "", while ("",
     * "xml") give "xml".
     */
    @Override
    public String getEffectivePrefix() {
        return (this.qualifiedName.getLocalName().length() == 0 && "xmlns".equals(this.qualifiedName.getNamespaceUri())) ? StringUtil.EMPTY : this.qualifiedName.getNamespaceUri();
    }

    /**
     * Compares through NamespaceUtil.refEquals against reservedXmlns of the NamedNode's owner
     * document.
     */
    public final boolean isReservedPrefix() {
        return NamespaceUtil.refEquals(this.qualifiedName.getPrefix(), this.qualifiedName.getOwner().reservedXmlns);
    }
}
