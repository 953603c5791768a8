/*
 * Records a node's local name, namespace URI, prefix, a caller-supplied hash, the owning Document
 * and the parent name. Plain instances report no schema state: type 0, false flags and null infos.
 * They match only a null SchemaInfo, and create switches to FlaggedNamedNode whenever a state is
 * given. getQualifiedName builds its combined key once and caches it.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.schema.CollectionTypeInfo;
import com.aspose.nodejs.barcode.internal.schema.ElementDeclaration2;
import com.aspose.nodejs.barcode.internal.schema.ElementInfo;
import com.aspose.nodejs.barcode.internal.schema.SchemaInfo;
import com.aspose.nodejs.barcode.internal.schema.ValueTypeInfo;

public class NamedNode implements SchemaInfo {
    private String localName;
    private String namespaceUri;
    private String prefix;
    private String qualifiedName;
    private int hashValue;
    public Document owner;
    public NamedNode parent;

    /**
     * A null state gives a plain NamedNode; any other state gives a FlaggedNamedNode built from
     * it.
     */
    public static NamedNode create(String localName, String namespaceUri, String prefix, int hash, Document document, NamedNode parent, SchemaInfo state) {
        if (state == null) {
            return new NamedNode(localName, namespaceUri, prefix, hash, document, parent);
        } else {
            return new FlaggedNamedNode(localName, namespaceUri, prefix, hash, document, parent, state);
        }
    }

    public NamedNode(String localName, String namespaceUri, String prefix, int hash, Document document, NamedNode parent) {
        this.localName = localName;
        this.namespaceUri = namespaceUri;
        this.prefix = prefix;
        this.qualifiedName = null;
        this.hashValue = hash;
        this.owner = document;
        this.parent = parent;
    }

    public final String getNamespaceUri() {
        return this.namespaceUri;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getLocalName() {
        return this.localName;
    }

    @Override
    public final int hashCode() {
        // Returns the hash given to the constructor, not one derived from the fields; equals is
        // not overridden, so equality stays by identity.
        return this.hashValue;
    }

    public final Document getOwner() {
        return this.owner;
    }

    public final String getQualifiedName() {
        // With both parts non-empty the key is local name, ':' then namespace, e.g. "item" and
        // "urn:x" give "item:urn:x". That key is added to the owner's name table under the table's
        // lock and checked again inside it. With an empty local name the key is the namespace URI,
        // and with an empty namespace it is the local name.
        if (this.qualifiedName == null) {
            if (this.localName.length() > 0) {
                if (this.namespaceUri.length() > 0) {
                    String name = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{this.localName, ":", this.namespaceUri});
                    synchronized (this.owner.getNameTable()) {
                        if (this.qualifiedName == null) {
                            this.qualifiedName = this.owner.getNameTable().add(name);
                        }
                    }
                } else {
                    this.qualifiedName = this.localName;
                }
            } else {
                this.qualifiedName = this.namespaceUri;
            }
        }
        return this.qualifiedName;
    }

    public int getNodeType() {
        return 0;
    }

    public boolean isEmptyElement() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    public ValueTypeInfo getValueType() {
        return null;
    }

    public CollectionTypeInfo getCollectionType() {
        return null;
    }

    public ElementDeclaration2 getAttributeInfo() {
        return null;
    }

    public ElementInfo getElementInfo() {
        return null;
    }

    public boolean matches(SchemaInfo state) {
        // A plain node matches only the absence of schema state.
        return state == null;
    }

    // Hashes the part of the name after the last ':'.
    public static int computeHash(String name) {
        // Walks backwards and stops at the last ':', so "p:a" and "a" hash alike. Each step adds
        // (num << 7) ^ ch with int wraparound, then three subtract-shift steps mix the bits. E.g.
        // "a": num = 97, then 97 - 0 - 0 - 3 = 94. A null name gives 0.
        int num = 0;
        if (name != null) {
            for (int i = name.length() - 1; i >= 0; --i) {
                char ch = name.charAt(i);
                if (ch == ':') {
                    break;
                }
                num += (num << 7) ^ ch;
            }
            num -= num >> 17;
            num -= num >> 11;
            num -= num >> 5;
        }
        return num;
    }
}
