package com.aspose.nodejs.barcode.internal.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of nodes.
 */
public class NodeList implements Iterable<Node2> {
    private final List<Node2> nodes = new ArrayList<Node2>();

    public int getCount() {
        return nodes.size();
    }

    /**
     * @return the node at the index, or null outside the list.
     */
    public Node2 item(int index) {
        return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
    }

    @Override
    public Iterator<Node2> iterator() {
        return nodes.iterator();
    }

    public Iterator<Node2> getEnumerator() {
        return iterator();
    }

    void add(Node2 node) {
        nodes.add(node);
    }
}
