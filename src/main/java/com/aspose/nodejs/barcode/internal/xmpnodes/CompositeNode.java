/*
 * Keeps an ordered list of child metadata nodes and marks itself as node kind 2 through the base
 * constructor. Null children are refused on add, removal checks membership first, and getChildren
 * hands back the children as an array built from the list.
 */
package com.aspose.nodejs.barcode.internal.xmpnodes;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * Node that holds child nodes.
 */
class CompositeNode extends Node2 {
    private final ObjectList<Node2> children = new ObjectList<>();

    public CompositeNode() {
        // Kind 2 marks composite nodes, as namespace nodes pass 1 and qualifiers pass 0.
        super(2);
    }

    public final void add(Node2 element) {
        if (element == null)
            throw new ArgumentNullException("element");
        this.children.add3(element);
    }

    public final boolean remove(Node2 element) {
        // Short-circuits to false without touching the list when the element is not present.
        return this.children.contains2(element) && this.children.remove2(element);
    }

    public final void clear() {
        this.children.clear();
    }

    public final Node2[] getChildren() {
        return this.children.toArray(new Node2[0]);
    }

    public final int size() {
        return this.children.size();
    }
}
