/*
 * Ordered list of one owner node's attributes, held in the inherited items list; lookups are
 * linear scans that compare hashKey() first and names second. Inserts and removals keep the owner
 * document's ID map current: registerAttr and unregisterAttrNs add or drop the element under the
 * attribute's value when the document declares that attribute as the element's ID. add, addNode
 * and the named insert methods replace an attribute of the same local name and prefix, and
 * removeAt puts the document's default attribute into the freed slot. Attributes from another
 * document are rejected, and one still owned by an element is first removed from that element's
 * collection.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class XmlAttributeCollection extends NodeCollection implements ObjectCollection {
    public XmlAttributeCollection(XmlNode node) {
        super(node);
    }

    /**
     * Turns the list's ArgumentOutOfRangeException into IndexOutOfRangeException for callers.
     */
    public final XmlAttribute itemAt(int i) {
        try {
            return (XmlAttribute) items.get(i);
        } catch (ArgumentOutOfRangeException e) {
            throw new IndexOutOfRangeException(ResourceStrings.get("The index being passed in is out of range."));
        }
    }

    /**
     * Returns the first attribute whose hashKey equals NamedNode.computeHash(name) and whose node
     * name matches name ordinally, or null.
     */
    public final XmlAttribute getNamedItem(String name) {
        int computeHash = NamedNode.computeHash(name);
        for (int i = 0; i < items.size(); i++) {
            XmlAttribute xmlAttribute = (XmlAttribute) items.get(i);
            if (computeHash == xmlAttribute.hashKey() && StringUtil.equalsOrdinal(name, xmlAttribute.getNodeName())) {
                return xmlAttribute;
            }
        }
        return null;
    }

    /**
     * Like getNamedItem but matches getLocalName() and getNamespaceUri() separately, with the hash
     * taken from localName.
     */
    public final XmlAttribute getNamedItemNs(String localName, String namespaceUri) {
        int computeHash = NamedNode.computeHash(localName);
        for (int i = 0; i < items.size(); i++) {
            XmlAttribute xmlAttribute = (XmlAttribute) items.get(i);
            if (computeHash == xmlAttribute.hashKey() && StringUtil.equalsOrdinal(localName, xmlAttribute.getLocalName()) && StringUtil.equalsOrdinal(namespaceUri, xmlAttribute.getNamespaceUri())) {
                return xmlAttribute;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first attribute matching attr by hash, node name and prefix, or -1;
     * indexOfAttrNs below compares local name in place of node name.
     */
    public final int indexOfAttr(XmlAttribute attr) {
        for (int i = 0; i < items.size(); i++) {
            XmlAttribute xmlAttribute = (XmlAttribute) items.get(i);
            if (xmlAttribute.hashKey() == attr.hashKey() && StringUtil.equalsOrdinal(xmlAttribute.getNodeName(), attr.getNodeName()) && StringUtil.equalsOrdinal(xmlAttribute.getPrefix(), attr.getPrefix())) {
                return i;
            }
        }
        return -1;
    }

    public final int indexOfAttrNs(XmlAttribute attr) {
        for (int i = 0; i < items.size(); i++) {
            XmlAttribute xmlAttribute = (XmlAttribute) items.get(i);
            if (xmlAttribute.hashKey() == attr.hashKey() && StringUtil.equalsOrdinal(xmlAttribute.getLocalName(), attr.getLocalName()) && StringUtil.equalsOrdinal(xmlAttribute.getPrefix(), attr.getPrefix())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null node passes the type test. With no attribute of the same local name and prefix the
     * node is appended through removeRegistered; otherwise it takes the old one's slot. The old
     * one is removed by super.removeAt, so no default is put back and no ID entry is dropped, and
     * it is returned.
     */
    @Override
    public XmlNode add(XmlNode node) {
        if (node != null && !TypeUtil.isInstanceOf(node, XmlAttribute.class)) {
            throw new ArgumentException(ResourceStrings.get("An 'Attributes' collection can only contain 'Attribute' objects."));
        }
        int indexOfNamespaceAndName = indexOfNamespaceAndName(node.getLocalName(), node.getPrefix());
        if (indexOfNamespaceAndName == -1) {
            return removeRegistered((XmlAttribute) node);
        }
        XmlNode removeAt = super.removeAt(indexOfNamespaceAndName);
        insertAt(indexOfNamespaceAndName, node);
        return removeAt;
    }

    /**
     * Puts the attribute at index 0 after detaching it from any owner element and removing a
     * same-named attribute here; insertItemAfter uses it when the reference is null.
     */
    public final XmlAttribute setNamedItemChecked(XmlAttribute xmlAttribute) {
        if (xmlAttribute.getOwnerDocument() != null && xmlAttribute.getOwnerDocument() != this.owner.getOwnerDocument()) {
            throw new ArgumentException(ResourceStrings.get("The named node is from a different document context."));
        }
        if (xmlAttribute.getOwnerElement() != null) {
            unregisterAttr(xmlAttribute);
        }
        removeAndUnregister(xmlAttribute);
        insertAt(0, xmlAttribute);
        return xmlAttribute;
    }

    /**
     * While the document is loading, the attribute is added and registered directly, with no
     * document check, no detaching and no duplicate removal; otherwise addNode replaces any
     * attribute of the same local name and prefix.
     */
    public final XmlAttribute addNamedItem(XmlAttribute xmlAttribute) {
        Document ownerDocument = xmlAttribute.getOwnerDocument();
        if (ownerDocument != null && ownerDocument.isLoading()) {
            super.addToOwner(xmlAttribute, ownerDocument);
            registerAttr(xmlAttribute);
        } else if (ownerDocument != null && ownerDocument != this.owner.getOwnerDocument()) {
            throw new ArgumentException(ResourceStrings.get("The named node is from a different document context."));
        } else {
            if (xmlAttribute.getOwnerElement() != null) {
                unregisterAttr(xmlAttribute);
            }
            addNode(xmlAttribute);
        }
        return xmlAttribute;
    }

    /**
     * The reference's index is read before the same-named attribute is removed, so it drops by one
     * when that entry sat before the reference. Example: for [a, b, c], inserting a new a before c
     * finds index 2, removes a at 0, adjusts to 1 and inserts into [b, c], giving [b, a, c]. A
     * null reference appends.
     */
    public final XmlAttribute insertItemBefore(XmlAttribute xmlAttribute, XmlAttribute xmlAttribute2) {
        if (xmlAttribute == xmlAttribute2) {
            return xmlAttribute;
        }
        if (xmlAttribute2 == null) {
            return addNamedItem(xmlAttribute);
        }
        if (xmlAttribute2.getOwnerElement() != this.owner) {
            throw new ArgumentException(ResourceStrings.get("The reference node must be a child of the current node."));
        } else if (xmlAttribute.getOwnerDocument() != null && xmlAttribute.getOwnerDocument() != this.owner.getOwnerDocument()) {
            throw new ArgumentException(ResourceStrings.get("The named node is from a different document context."));
        } else {
            if (xmlAttribute.getOwnerElement() != null) {
                unregisterAttr(xmlAttribute);
            }
            int indexOfNamespaceAndName = indexOfNamespaceAndName(xmlAttribute2.getLocalName(), xmlAttribute2.getPrefix());
            int removeAndUnregister = removeAndUnregister(xmlAttribute);
            if (removeAndUnregister >= 0 && removeAndUnregister < indexOfNamespaceAndName) {
                indexOfNamespaceAndName--;
            }
            insertAt(indexOfNamespaceAndName, xmlAttribute);
            return xmlAttribute;
        }
    }

    /**
     * Same adjustment as insertItemBefore, then inserts one past the reference: for [a, b, c], a
     * new a after b finds index 1, removes a at 0, adjusts to 0 and inserts at 1, giving [b, a,
     * c]. A null reference puts the attribute first.
     */
    public final XmlAttribute insertItemAfter(XmlAttribute xmlAttribute, XmlAttribute xmlAttribute2) {
        if (xmlAttribute == xmlAttribute2) {
            return xmlAttribute;
        }
        if (xmlAttribute2 == null) {
            return setNamedItemChecked(xmlAttribute);
        }
        if (xmlAttribute2.getOwnerElement() != this.owner) {
            throw new ArgumentException(ResourceStrings.get("The reference node must be a child of the current node."));
        } else if (xmlAttribute.getOwnerDocument() != null && xmlAttribute.getOwnerDocument() != this.owner.getOwnerDocument()) {
            throw new ArgumentException(ResourceStrings.get("The named node is from a different document context."));
        } else {
            if (xmlAttribute.getOwnerElement() != null) {
                unregisterAttr(xmlAttribute);
            }
            int indexOfNamespaceAndName = indexOfNamespaceAndName(xmlAttribute2.getLocalName(), xmlAttribute2.getPrefix());
            int removeAndUnregister = removeAndUnregister(xmlAttribute);
            if (removeAndUnregister >= 0 && removeAndUnregister < indexOfNamespaceAndName) {
                indexOfNamespaceAndName--;
            }
            insertAt(indexOfNamespaceAndName + 1, xmlAttribute);
            return xmlAttribute;
        }
    }

    /**
     * Matches by identity, not by name, and goes through this class's removeAt, so a default
     * attribute may take the freed slot.
     */
    public final XmlAttribute removeItem(XmlAttribute xmlAttribute) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (items.get(i) == xmlAttribute) {
                removeAt(i);
                return xmlAttribute;
            }
        }
        return null;
    }

    /**
     * Out-of-range indexes give null instead of throwing.
     */
    public final XmlAttribute removeItemAt(int i) {
        if (i < 0 || i >= getCount()) {
            return null;
        }
        return (XmlAttribute) removeAt(i);
    }

    /**
     * Removes from the last index down so lower indexes stay valid. removeAt may insert a default
     * at the same index and the loop never returns to it, so such defaults remain afterwards.
     */
    public final void clearItems() {
        int count = getCount();
        while (count > 0) {
            count--;
            removeItemAt(count);
        }
    }

    /**
     * Stores the attributes themselves, not clones, from index i of the target.
     */
    public final void copyTo(SystemArray systemArray, int i) {
        int i2 = i;
        int count = getCount();
        for (int i3 = 0; i3 < count; i3++) {
            systemArray.setValueAt(items.get(i3), i2);
            i2++;
        }
    }

    public final boolean isSynchronized() {
        return false;
    }

    public final Object syncRoot() {
        return this;
    }

    public int size() {
        return super.getCount();
    }

    /**
     * Unlike copyTo, fills the array with deep clones from cloneNode(true), so the array shares no
     * nodes with this collection.
     */
    public final void copyToArray(XmlAttribute[] xmlAttributeArr, int i) {
        int i2 = i;
        int count = getCount();
        for (int i3 = 0; i3 < count; i3++) {
            xmlAttributeArr[i2] = (XmlAttribute) ((XmlNode) items.get(i3)).cloneNode(true);
            i2++;
        }
    }

    /**
     * An attribute of the same local name and prefix is removed and unregistered first, so the new
     * node replaces it.
     */
    @Override
    public XmlNode addNode(XmlNode node) {
        removeAndUnregister((XmlAttribute) node);
        XmlNode added = super.addNode(node);
        registerAttr((XmlAttribute) node);
        return added;
    }

    /**
     * Registers after the base insert, so the ID map gains the value only once the attribute is in
     * the list.
     */
    @Override
    public XmlNode insertAt(int i, XmlNode node) {
        XmlNode insertAt = super.insertAt(i, node);
        registerAttr((XmlAttribute) node);
        return insertAt;
    }

    /**
     * The removed attribute is unregistered before the default lookup, so its value leaves the ID
     * map; a default put in its place is registered by insertAt.
     */
    @Override
    public XmlNode removeAt(int i) {
        XmlNode removeAt = super.removeAt(i);
        unregisterAttrNs((XmlAttribute) removeAt);
        // a removed attribute is replaced by its default value, if the document defines one
        XmlAttribute defaultAttr = this.owner.getOwnerDocument().getDefaultAttribute((XmlElement) this.owner, removeAt.getNamespaceUri(), removeAt.getLocalName(), removeAt.getPrefix());
        if (defaultAttr != null) {
            insertAt(i, defaultAttr);
        }
        return removeAt;
    }

    /**
     * Removes the attribute from its current owner element's collection, which may belong to
     * another element; that goes through removeAt, so a default may fill its old slot there.
     */
    public final void unregisterAttr(XmlAttribute xmlAttribute) {
        xmlAttribute.getOwnerElement().getAttributes().removeItem(xmlAttribute);
    }

    /**
     * Only for an owner that is an XmlElement in a document: when the document names an ID
     * attribute for the element's name and this attribute's NamedNode has the same local name and
     * namespace, its value is mapped to the element.
     */
    public final void registerAttr(XmlAttribute xmlAttribute) {
        XmlElement xmlElement = TypeUtil.safeCast(this.owner, XmlElement.class);
        if (xmlElement != null) {
            if (this.owner.getOwnerDocument() == null) {
                return;
            }
            NamedNode idName = this.owner.getOwnerDocument().getIdInfoByElement(xmlElement.getXmlName());
            if (idName != null && StringUtil.equalsOrdinal(idName.getLocalName(), xmlAttribute.getQualifiedName().getLocalName()) && StringUtil.equalsOrdinal(idName.getNamespaceUri(), xmlAttribute.getQualifiedName().getNamespaceUri())) {
                this.owner.getOwnerDocument().addElementWithId(xmlAttribute.getNodeValue(), xmlElement);
            }
        }
    }

    /**
     * Mirror of registerAttr that removes the value-to-element entry instead.
     */
    public final void unregisterAttrNs(XmlAttribute xmlAttribute) {
        XmlElement xmlElement = TypeUtil.safeCast(this.owner, XmlElement.class);
        if (xmlElement != null) {
            if (this.owner.getOwnerDocument() == null) {
                return;
            }
            NamedNode idName = this.owner.getOwnerDocument().getIdInfoByElement(xmlElement.getXmlName());
            if (idName != null && StringUtil.equalsOrdinal(idName.getLocalName(), xmlAttribute.getQualifiedName().getLocalName()) && StringUtil.equalsOrdinal(idName.getNamespaceUri(), xmlAttribute.getQualifiedName().getNamespaceUri())) {
                this.owner.getOwnerDocument().removeElementWithId(xmlAttribute.getNodeValue(), xmlElement);
            }
        }
    }

    /**
     * Removes the attribute of the same local name and prefix, not necessarily this object, with
     * super.removeAt so no default is inserted; returns its former index or -1, which the insert
     * methods use to correct their target.
     */
    public final int removeAndUnregister(XmlAttribute xmlAttribute) {
        int indexOfNamespaceAndName = indexOfNamespaceAndName(xmlAttribute.getLocalName(), xmlAttribute.getPrefix());
        if (indexOfNamespaceAndName != -1) {
            XmlAttribute xmlAttribute2 = (XmlAttribute) items.get(indexOfNamespaceAndName);
            super.removeAt(indexOfNamespaceAndName);
            unregisterAttrNs(xmlAttribute2);
        }
        return indexOfNamespaceAndName;
    }

    /**
     * True when the document declares an ID attribute for the owner element whose local name
     * equals name and whose namespace equals namespaceUri.
     */
    public final boolean hasRegisteredAttr(String name, String namespaceUri) {
        XmlElement xmlElement = TypeUtil.safeCast(this.owner, XmlElement.class);
        NamedNode idName = this.owner.getOwnerDocument().getIdInfoByElement(xmlElement.getXmlName());
        return idName != null && StringUtil.equalsOrdinal(idName.getLocalName(), name) && StringUtil.equalsOrdinal(idName.getNamespaceUri(), namespaceUri);
    }

    /**
     * Moves the owner element in the document's ID map from oldValue to str; XmlAttribute calls it
     * after its text changes.
     */
    public final void registerNames(String oldValue, String str) {
        XmlElement xmlElement = TypeUtil.safeCast(this.owner, XmlElement.class);
        Document ownerDocument = this.owner.getOwnerDocument();
        ownerDocument.removeElementWithId(oldValue, xmlElement);
        ownerDocument.addElementWithId(str, xmlElement);
    }

    /**
     * Appends without checking for an existing same-named attribute, then registers it; add calls
     * it only after finding none.
     */
    public final XmlAttribute removeRegistered(XmlAttribute xmlAttribute) {
        XmlNode added = super.addNode(xmlAttribute);
        registerAttr(xmlAttribute);
        return (XmlAttribute) added;
    }
}
