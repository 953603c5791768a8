package com.aspose.nodejs.barcode.internal.structures;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * A priority queue implementation.
 * <p>
 * The priority queue, represented as a heap, is a tree in which the item with the highest priority is at the root.
 * In the storage array it has the following properties:
 * <p>
 * - The heap array is 1-based; the tree root is at index 1 of the heap array
 * <p>
 * - If a node is stored at index k, then its left child is at index 2k... (lesser or equal priority values can move right if able)
 * <p>
 * (<code>k</code>) <code>/</code> (<code>2k &lt; 2k+1</code>)
 * <p>
 * - and its right child at index 2k+1... (lezzer or equal priority values can move left if able)
 * <p>
 * - and its parent node is at index k/2, if k≥2.
 * <p>
 * Restoring the heap property is achieved by pro-actively repositioning an items
 * priority within the binary tree. This operation is applied on {@link #enqueue} and {@link #dequeue}. The overhead
 * in the former is between zero and log2(n) swap operations, the latter takes a maximum of 2log2(n) (log2(n) is the height of
 * the tree).
 * <p>
 * While in a binary search tree the with lesser or equal values is on the left side of a parent, the priority queue has
 * the lesser or equal priorities on the right. This can be observed as the item with the lesser priority moves
 * to the bottom of the binary tree while greater priority values move upwards to the root.
 * <p>
 * Binary Heap Example:
 * <p>
 * <pre>
 *    20
 *   /  \
 *  15   9
 * / \   / \
 * 8 13 3  6
 * </pre>
 *
 * @param <TItem> The type of the item.
 */
public class PriorityQueue<TItem> {
    /**
     * The default capacity
     */
    private static final int DEFAULT_CAPACITY = 10;

    /**
     * The binary heap.
     */
    private Object[] heap;

    /**
     * The number of items in the queue. Zero, if no items exist in the queue.
     */
    private int count = 0;

    /**
     * Gets the number of items in the queue. Zero, if no items exist in the queue.
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets the number of items which can be stored in the queue without reallocation.
     */
    public int getCapacity() {
        return heap.length - 1;
    }

    /**
     * Enable removing items from the queue.
     */
    private boolean enableRemoving;

    /**
     * A helper object to find the current heap node of an item in the heap. This helps with reordering of heap items on modification.
     */
    private ActiveSet<TItem, ObjectList<HeapNode>> itemNodes;

    /**
     * A counter for the order in which items are inserted.
     */
    private long insertionCounter;

    /**
     * Sorts items of the same priority according to the order they were inserted.
     */
    private boolean stableOrder;

    /**
     * Initializes a new instance of the PriorityQueue class.
     *
     * @param capacity The queue capacity.
     * @param enableRemoving True, to enable {@link #remove}, false to disable.
     */
    public PriorityQueue(int capacity, boolean enableRemoving, boolean stableOrder) {
        // Slot 0 is never used, so the root is at index 1 and node k has children 2k and 2k+1 and
        // parent k/2. That is why the capacity is heap.length - 1.
        heap = new Object[capacity + 1];
        itemNodes = new ActiveSet<TItem, ObjectList<HeapNode>>();
        insertionCounter = 0;
        this.enableRemoving = enableRemoving;
        this.stableOrder = stableOrder;
    }

    /**
     * Initializes a new instance of the PriorityQueue class.
     *
     * @param enableRemoving True, to enable {@link #remove}, false to disable.
     */
    public PriorityQueue(boolean enableRemoving, boolean stableOrder) {
        this(DEFAULT_CAPACITY, enableRemoving, stableOrder);
    }

    /**
     * Removes the item from the head of the queue.
     * <p>
     * Complexity: O(2n).
     */
    public TItem dequeue() {
        // Move the item at the root to the end, then
        // sift down the next largest item to the root.

        // Extract the topmost heap node.
        HeapNode node = (HeapNode) heap[1];

        // Must not be called on an empty queue: heap[1] is then null and the method fails with a
        // NullPointerException. With removing enabled, a node missing from the cache means the
        // heap and cache disagree, so this throws instead of going on.
        if (enableRemoving) {
            ObjectList[] nodes = new ObjectList[]{null};
            if (!itemNodes.tryGetValue(node.getItem(), nodes))
                throw new InvalidOperationException("Dequeued node not in the cache.");

            // Only this node is dropped from the item's list. Other queued copies of the same item
            // stay tracked, and the cache entry goes only when the list is empty.
            nodes[0].remove2(node);
            if (nodes[0].size() == 0)
                itemNodes.removeItem(node.getItem());
        }

        // If the heap contains only one node, remove it and return.
        if (count == 1) {
            // With a single node there is nothing to sift. Its slot is just cleared.
            heap[1] = null;
            count = 0;
            return node.getItem();
        }

        // Restore heap property.
        HeapNode swapNode = (HeapNode) heap[count];
        // The last node fills the root and its old slot is cleared before count drops, then
        // siftDown restores order. For example, heap 20, 15, 9, 8 loses 20, 8 moves to the root
        // and swaps with 15, giving 15, 8, 9.
        heap[1] = swapNode;
        swapNode.setIndex(1);
        heap[count] = null;
        count--;
        siftDown(swapNode);

        return node.getItem();
    }

    /**
     * Inserts an item into the priority queue with the specified priority.
     *
     * @param item The item.
     * @param priority The priority.
     * @remarks Complexity: O(log(n))
     */
    public void enqueue(TItem item, double priority) {
        // When full, the capacity grows to 2c + 1, for example from 10 to 21, which means a
        // 22-slot array.
        if (getCount() == getCapacity())
            ensureCapacity(getCapacity() * 2 + 1);  // Allocate double size.

        HeapNode node = new HeapNode(item, priority);

        // Each enqueue appends a new node to the item's list, so the same item may be queued more
        // than once.
        if (enableRemoving) {
            ObjectList[] nodes = new ObjectList[]{null};
            if (!itemNodes.tryGetValue(item, nodes))
                itemNodes.addItem(item, (nodes[0] = new ObjectList<HeapNode>()));

            nodes[0].add3(node);
        }

        // count is raised first so the new node takes the first free slot, index count, before it
        // is sifted up.
        count++;

        heap[count] = node;
        node.setIndex(count);
        // The insertion counter is assigned even without stableOrder. Only hasHigherPriority and
        // hasLowerPriority read it, and only when stableOrder is on.
        node.setOrder(insertionCounter++);
        siftUp(node);
    }

    /**
     * Removes all items from the queue, so queue will be empty.
     */
    public void clear() {
        SystemArray.clear(heap, 1, count);
        // A fresh cache replaces the old one, so no item-to-node list survives the clear.
        itemNodes = new ActiveSet<TItem, ObjectList<HeapNode>>();
        count = 0;
    }

    /**
     * Changes the capacity of the queue.
     *
     * @param capacity The new capacity.
     */
    public void ensureCapacity(int capacity) {
        // Copies slots 0 through count, including the unused slot 0, into an array of capacity + 1
        // slots.
        Object[] newHeap = new Object[capacity + 1];
        int min = MathHelper.min(capacity, count);
        System.arraycopy(heap, 0, newHeap, 0, min + 1);
        heap = newHeap;
    }

    /**
     * Returns the item with the highest priority at the head of the queue but does not remove it.
     *
     * @return The item at the head of the queue.
     */
    public TItem peek() {
        // Fails on an empty queue, since heap[1] is then null.
        return ((HeapNode) heap[1]).getItem();
    }

    /**
     * Removes one queued instance of the item from the queue.
     *
     * @param item The item to remove.
     */
    public void remove(TItem item) {
        // Removal needs the item-to-node cache, which is kept only when enableRemoving is set.
        if (!enableRemoving)
            throw new InvalidOperationException("Cannot call Remove() without enableRemoving option");

        ObjectList[] nodes = new ObjectList[]{null};
        if (!itemNodes.tryGetValue(item, nodes)) {
            throw new InvalidOperationException(
                    StringUtil.concatObjects(new Object[]{"Cannot call Remove() on a node which is not enqueued: ",
                            TypeUtil.asString(item)}));
        }

        // When the item is queued more than once, the first node in its list is removed, wherever
        // that node sits in the heap.
        HeapNode node = (HeapNode) nodes[0].get2(0);

        if (nodes[0].size() == 1) {
            itemNodes.removeItem(item);
        }

        nodes[0].remove2(node);

        // The last node fills the removed node's slot. If the removed node is itself the last, it
        // is its own swap node: its slot is cleared, and the later sift writes nothing because it
        // has no children within count.
        HeapNode swapNode = (HeapNode) heap[count];
        heap[node.getIndex()] = swapNode;
        swapNode.setIndex(node.getIndex());
        heap[count] = null;

        count--;

        // The moved node may belong above or below its new slot, so restoreHeap chooses the
        // direction.
        restoreHeap(swapNode);
    }

    /**
     * Sifts up if the node outranks its parent, otherwise down. A node at the root can only go
     * down.
     */
    private void restoreHeap(HeapNode node) {
        // If the node has a parent ...
        if ((node.getIndex() >> 1) > 0) {
            // And the node is of higher priority than its parent ...
            if (hasHigherPriority(node, (HeapNode) heap[node.getIndex() >> 1])) {
                // Move the node upwards in the heap array (sift-up) by swapping it with its parent
                siftUp(node);
            } else {
                siftDown(node);
            }
        } else {
            siftDown(node);
        }
    }

    /// <summary>
    /// Brings the heap array back to order by moving the smaller (lower priority) items down the heap.
    private void siftDown(HeapNode node) {
        // Children are moved up into the hole at kIndex, and the node itself is written once at
        // its final slot.
        int kIndex = node.getIndex();
        int left;

        up:
        do {
            // determine the left index
            left = (kIndex << 1);

            // If no child exists down, we have reached the leaf ...
            // the node is placed here if it has been moved down
            if (left > count) {
                // If the node never moved, its slot still holds it, so nothing is written.
                if (kIndex != node.getIndex()) {
                    node.setIndex(kIndex);
                    heap[kIndex] = node;
                }

                break up;
            }

            // left child
            HeapNode nodeL = (HeapNode) heap[left];

            // child of lesser or equal priority exists ...
            // which one of the children is higher in priority?
            int leftR = left + 1;

            // If no right child exists, the node has only a left child ...
            // either swap the node with the left child or leave it where it is as we have reached the leaf
            if (hasHigherPriority(nodeL, node)) {
                // With only a left child, one swap puts the node on a leaf, so the loop ends.
                if (leftR > count) {
                    // Move the node down to get on the next row (top index of next row must be > bottomIndex)

                    // left node moves up
                    nodeL.setIndex(kIndex);
                    heap[kIndex] = nodeL;

                    // node moves down
                    node.setIndex(left);
                    heap[left] = node;

                    break up;
                }

                HeapNode nodeR = (HeapNode) heap[leftR];

                // The comparison is strict, so when the two children have equal priority the right
                // child is promoted.
                if (hasHigherPriority(nodeL, nodeR)) {
                    // Move the node down one row in the heap array by swapping it with its left child, then start over

                    // left child moves up one row
                    nodeL.setIndex(kIndex);
                    heap[kIndex] = nodeL;

                    kIndex = left;
                    continue;
                } else {
                    // Move the node right one row in the heap array by swapping it with its right child, then start over

                    // Right child moves one row up
                    nodeR.setIndex(kIndex);
                    heap[kIndex] = nodeR;

                    kIndex = leftR;
                    continue;
                }
            } else {
                // Node has lower priority than its left child

                if (leftR > count) {
                    // Move the node down to get on the next row (top index of next row must be > bottomIndex)

                    // Left node stays where it is, but moves up a row...
                    // node moves down a row
                    node.setIndex(kIndex);
                    // The node stays at kIndex because its only child does not outrank it.
                    heap[kIndex] = node;

                    break up;
                }

                HeapNode nodeR = (HeapNode) heap[leftR];

                // If the right child has higher priority than the node ...
                if (hasHigherPriority(nodeR, node)) {
                    // Move the node down one row in the heap array by swapping it with its right child but leave the left child

                    // Movd right child up one row
                    nodeR.setIndex(kIndex);
                    heap[kIndex] = nodeR;

                    kIndex = leftR;
                    continue;
                }

                // Node has lower priority than both its children

                // move node to top of its row
                node.setIndex(kIndex);
                heap[kIndex] = node;

                break up;
            }
        } while (true);
    }

    /// <summary>
    /// Brings the heap array back to order by moving the larger (higher priority) items up the heap.
    private void siftUp(HeapNode node) {
        // Only a node that has a parent can move up ...
        if (node.getIndex() > 1) {
            // Form the path

            // The index of the parent ...
            int kIndex = node.getIndex();
            // Parents are moved down into the hole and the node is written once at the end. The
            // walk stops at the root or at the first parent that is not lower in priority.
            int parentIndex = kIndex >> 1;
            // The parent ...
            HeapNode parent = (HeapNode) heap[parentIndex];

            // If the current parent is not of lower priority than node, the heap will not be changed ...
            if (!hasLowerPriority(parent, node))
                return;

            // move down the one parent
            heap[node.getIndex()] = parent;
            parent.setIndex(node.getIndex());
            node.setIndex(parentIndex);

            // loop through the remaining path point parent-parent-parent ...
            do {
                // If node has reached the top of the heap (the root) it has been correctly positioned (CASE 1)
                if (parentIndex <= 1)
                    break;

                // Move up the heap to the next parent
                parentIndex = parentIndex >> 1;

                // The parent ...
                parent = (HeapNode) heap[parentIndex];

                // If the grand-parent has lower priority, move it down one row ...
                if (hasLowerPriority(parent, node)) {
                    // drop parent down one row
                    heap[node.getIndex()] = parent;
                    parent.setIndex(node.getIndex());
                    node.setIndex(parentIndex);
                } else {
                    // parent has higher priority, node must be moved no further
                    break;
                }
            } while (true);

            // The loop moved only parents, and node.getIndex already holds the final slot, so this
            // write places the node.
            heap[node.getIndex()] = node;
        }
    }

    /// <summary>
    /// Indicates a with a higher priority is first in the queue, and dequeued
    /// first regardless of insertion order. If stable
    /// order is enabled, then any with the same priority are dequeued in
    /// insertion order.
    /// </summary>
    /// <param name="a">The first node.</param>
    /// <param name="b">The second node.</param>
    /// <returns>true if <paramref name="a"/> has higher priority than <paramref name="b"/>; otherwise, false.</returns>
    private boolean hasHigherPriority(HeapNode a, HeapNode b) {
        // With stableOrder, ties go to the smaller insertion counter, which makes equal priorities
        // come out first-in, first-out. Without it, equal priorities are neither higher nor lower.
        if (stableOrder) {
            return a.getPriority() > b.getPriority()
                    || a.getPriority() == b.getPriority() && a.getOrder() < b.getOrder();
        } else {
            return a.getPriority() > b.getPriority();
        }
    }

    /// <summary>
    /// Indicates a with a lower priority is first in the queue, and dequeued
    /// first regardless of insertion order. If stable
    /// order is enabled, then any with the same priority are dequeued in
    /// insertion order.
    /// </summary>
    /// <param name="a">The first node.</param>
    /// <param name="b">The second node.</param>
    /// <returns>true if <paramref name="a"/> has lower priority than <paramref name="b"/>; otherwise, false.</returns>
    private boolean hasLowerPriority(HeapNode a, HeapNode b) {
        // Mirror of hasHigherPriority: a is lower when its priority is smaller, or on a tie when a
        // was inserted later.
        if (stableOrder) {
            return a.getPriority() < b.getPriority()
                    || b.getPriority() == a.getPriority() && b.getOrder() < a.getOrder();
        } else {
            return a.getPriority() < b.getPriority();
        }
    }

    /**
     * A node records its current heap slot. Every move must update that index together with the
     * array entry.
     */
    private class HeapNode {
        private TItem item;

        public TItem getItem() {
            return this.item;
        }

        private void setItem(TItem value) {
            item = value;
        }

        private double priority;

        public double getPriority() {
            return this.priority;
        }

        protected void setPriority(double value) {
            priority = value;
        }

        private int index;

        public int getIndex() {
            return this.index;
        }

        void setIndex(int value) {
            index = value;
        }

        /**
         * A secondary priority that describes the relative order of insertion.
         */
        private long order;

        public long getOrder() {
            return this.order;
        }

        void setOrder(long value) {
            order = value;
        }

        public HeapNode(TItem item, double priority) {
            super();
            setItem(item);
            setPriority(priority);
        }
    }
}
