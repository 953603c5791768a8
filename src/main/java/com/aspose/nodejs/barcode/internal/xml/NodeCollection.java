/*
 * Holds the ordered children of one owner Node2, found by name or by namespace plus local name
 * through ordinal linear scans. Each insert or removal asks for a ChangeToken and, when one is
 * returned, wraps the edit in beforeChange and afterChange. The same edit sets or clears the
 * node's parent. add keeps namespace-and-local-name pairs unique by replacing an existing match in
 * place. Storage is ObjectList, which allocates no list for zero or one item.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class NodeCollection implements ObjectEnumerable {
    public Node2 owner;
    /**
     * Public, so edits made straight on items skip change notifications and parent updates.
     */
    public ObjectList items = new ObjectList();

    public NodeCollection(Node2 owner) {
        this.owner = owner;
    }

    /**
     * Returns the first child whose getName equals name ordinally, or null when none does.
     */
    public Node2 getByName(String name) {
        int pos = indexOfName(name);
        if (pos >= 0)
            return (Node2) this.items.get(pos);
        return null;
    }

    /**
     * Returns null for a null child or when appending, otherwise the displaced node; e.g. a match
     * at position 2 is removed and the new node takes position 2.
     */
    public Node2 add(Node2 newChild) {
        if (newChild == null) return null;
        int pos = indexOfNamespaceAndName(newChild.getNamespaceUri(), newChild.getLocalName());
        if (pos == -1) {
            append(newChild);
            return null;
        }

        return replaceAt(pos, newChild);
    }


    public Node2 removeByName(String name) {
        int pos = indexOfName(name);
        if (pos >= 0)
            return removeAt(pos);
        return null;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * An out-of-range index returns null instead of throwing; the catch only rewraps an
     * ArgumentOutOfRangeException from get.
     */
    public Node2 getAt(int index) {
        if (index >= 0 && index < this.items.size()) {
            try {
                return (Node2) this.items.get(index);
            } catch (ArgumentOutOfRangeException e) {
                throw new IndexOutOfRangeException(ResourceStrings.getString("The index being passed in is out of range."));
            }
        }
        return null;
    }

    public Node2 getByNamespaceAndName(String namespaceUri, String localName) {
        int pos = indexOfNamespaceAndName(namespaceUri, localName);
        if (pos >= 0)
            return (Node2) this.items.get(pos);
        return null;
    }

    public Node2 removeByNamespaceAndName(String namespaceUri, String localName) {
        int pos = indexOfNamespaceAndName(namespaceUri, localName);
        if (pos >= 0)
            return removeAt(pos);
        return null;
    }

    public ObjectEnumerator getEnumerator() {
        return this.items.getEnumerator();
    }

    public final int indexOfName(String name) {
        int len = getCount();
        for (int i = 0; i < len; i++) {
            if (StringUtil.equalsOrdinal(name, ((Node2) this.items.get(i)).getName()))
                return i;
        }
        return -1;
    }

    public final int indexOfNamespaceAndName(String namespaceUri, String localName) {
        int len = getCount();
        for (int i = 0; i < len; i++) {
            Node2 n = (Node2) this.items.get(i);
            if (StringUtil.equalsOrdinal(n.getNamespaceUri(), namespaceUri) && StringUtil.equalsOrdinal(n.getLocalName(), localName))
                return i;
        }
        return -1;
    }

    public Node2 append(Node2 node) {
        Node2 parentNode = null;
        // Nodes of type 2 are cast to XmlAttribute and their owner element is used as the old
        // parent; other nodes use getParentNode.
        if (node.getNodeType() == 2) {
            XmlAttribute attr = (XmlAttribute) node;
            parentNode = attr.getOwnerElement();
        } else {
            parentNode = node.getParentNode();
        }
        String name = node.getValue();
        // The node's value is passed as both old and new value; the final argument is 0 here and
        // in insertAt, and 1 in removeAt.
        ChangeToken tok = this.owner.getChangeToken(node, parentNode, this.owner, name, name, 0);
        if (tok != null) this.owner.beforeChange(tok);

        // The node is stored and its parent set between beforeChange and afterChange, so
        // afterChange sees it in place.
        this.items.add(node);
        node.setParent(this.owner);
        if (tok != null) this.owner.afterChange(tok);

        return node;
    }

    /**
     * Takes its token and change events from the given Document rather than from the owner node.
     */
    public Node2 addToOwner(Node2 node, Document owner) {
        ChangeToken tok = owner.getInsertChangeToken(node, this.owner);
        if (tok != null) owner.beforeChange(tok);

        this.items.add(node);
        node.setParent(this.owner);
        if (tok != null) owner.afterChange(tok);

        return node;
    }

    /**
     * The index is not checked here; an invalid one throws from ObjectList or its ListStorage
     * before any change event fires.
     */
    public Node2 removeAt(int index) {
        Node2 node = (Node2) this.items.get(index);
        String name = node.getValue();
        ChangeToken tok = this.owner.getChangeToken(node, this.owner, null, name, name, 1);
        if (tok != null) this.owner.beforeChange(tok);

        this.items.removeAt(index);
        node.setParent(null);
        if (tok != null) this.owner.afterChange(tok);

        return node;
    }

    /**
     * Fires a removal and an insertion notification pair; the returned old child has its parent
     * cleared.
     */
    public final Node2 replaceAt(int index, Node2 node) {
        Node2 oldChild = removeAt(index);
        insertAt(index, node);
        return oldChild;
    }

    public Node2 insertAt(int index, Node2 node) {
        Node2 parentNode = null;
        if (node.getNodeType() == 2) {
            XmlAttribute attr = (XmlAttribute) node;
            parentNode = attr.getOwnerElement();
        } else {
            parentNode = node.getParentNode();
        }
        String name = node.getValue();
        ChangeToken tok = this.owner.getChangeToken(node, parentNode, this.owner, name, name, 0);
        if (tok != null) this.owner.beforeChange(tok);

        this.items.insertAt(index, node);
        node.setParent(this.owner);
        if (tok != null) this.owner.afterChange(tok);

        return node;
    }

    public Iterator iterator() {
        return getEnumerator();
    }

    // Stores nothing, a single item directly, or a ListStorage once it holds more than one item.
    public static class ObjectList extends AnnotatedBase {
        /**
         * Holds null when empty, the item itself when holding one, or a ListStorage for more, or
         * when a null item is added to an empty list.
         */
        private Object value;

        public final int size() {
            if (this.value == null) return 0;

            ListStorage list = TypeUtil.castOrNull(this.value, ListStorage.class);
            return (list != null) ? list.size() : 1;
        }

        public final Object get(int index) {
            if (this.value == null) {
                throw new ArgumentOutOfRangeException("index");
            }
            ListStorage list = TypeUtil.castOrNull(this.value, ListStorage.class);
            if (list != null) return list.getItem(index);

            if (index != 0) {
                throw new ArgumentOutOfRangeException("index");
            }
            return this.value;
        }

        public final void add(Object obj) {
            if (this.value == null) {
                // A null item cannot be stored directly because a null value means empty.
                if (obj == null) {
                    ListStorage list = new ListStorage();
                    list.addItem(null);
                    this.value = list;
                } else {
                    this.value = obj;
                }
            } else {
                ListStorage list = TypeUtil.castOrNull(this.value, ListStorage.class);
                if (list != null) {
                    list.addItem(obj);
                } else {
                    // A second item promotes storage to a ListStorage; removals never demote it
                    // back, so size then comes from the list even at one or zero items.
                    ListStorage newList = new ListStorage();
                    newList.addItem(this.value);
                    newList.addItem(obj);
                    this.value = newList;
                }
            }
        }

        public final void removeAt(int index) {
            if (this.value == null) {
                throw new ArgumentOutOfRangeException("index");
            }
            ListStorage list = TypeUtil.castOrNull(this.value, ListStorage.class);
            if (list != null) {
                list.removeItemAt(index);
            } else if (index == 0) {
                this.value = null;
            } else {
                throw new ArgumentOutOfRangeException("index");
            }
        }

        public final void insertAt(int index, Object obj) {
            if (this.value == null) {
                // An empty list accepts only index 0.
                if (index != 0) {
                    throw new ArgumentOutOfRangeException("index");
                }
                add(obj);
            } else {
                ListStorage list = TypeUtil.castOrNull(this.value, ListStorage.class);
                if (list != null) {
                    list.insertItem(index, obj);
                } else if (index == 0) {
                    ListStorage newList = new ListStorage();
                    newList.addItem(obj);
                    newList.addItem(this.value);
                    this.value = newList;
                } else if (index == 1) {
                    ListStorage newList = new ListStorage();
                    newList.addItem(this.value);
                    newList.addItem(obj);
                    this.value = newList;
                } else {
                    throw new ArgumentOutOfRangeException("index");
                }
            }
        }

        public final ObjectEnumerator getEnumerator() {
            if (this.value == null) {
                return Document.emptyEnumerator;
            }
            ListStorage list = TypeUtil.castOrNull(this.value, ListStorage.class);
            if (list != null) return list.getEnumerator();

            return new SingleItemIterator(this.value);
        }

        public void copyTo(ObjectList dst) {
            if (dst == null) dst = new ObjectList();
            // Copies the reference only: when value is a ListStorage, source and copy share the
            // same storage.
            dst.value = this.value;
        }

        public ObjectList duplicate() {
            ObjectList dst = new ObjectList();
            copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return duplicate();
        }


        private boolean contentEquals(ObjectList o) {
            return TypeUtils.areEqual(o.value, this.value);
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeUtils.areSame(null, obj)) {
                return false;
            }

            if (TypeUtils.areSame(this, obj)) {
                return true;
            }
            if (obj instanceof ObjectList) {
                return contentEquals((ObjectList) obj);
            }
            return false;
        }

        public static boolean equal(ObjectList x, ObjectList y) {
            // x must be non-null, since equals is called on it.
            return x.equals(y);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((ObjectList) dst);
        }

        private static class SingleItemIterator implements ObjectEnumerator {
            private Object item;

            private int state = -1;

            public SingleItemIterator(Object item) {
                this.item = item;
            }

            public final Object next() {
                // Valid only right after hasNext returned true; state is -1 before the first
                // hasNext, 0 after it returns true and 1 after the next call returns false.
                if (this.state != 0) throw new InvalidOperationException();

                return this.item;
            }

            public final boolean hasNext() {
                // Only the first call after construction or reset returns true.
                if (this.state < 0) {
                    this.state = 0;
                    return true;
                }
                this.state = 1;
                return false;
            }

            public final void reset() {
                this.state = -1;
            }


            public void remove() {
                throw new UnsupportedOperationException();
            }
        }
    }
}
