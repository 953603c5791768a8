/*
 * Yields the siblings that follow the source query's nodes and pass this axis's node test. A
 * source node is used only if its parent differs from the parent of every node accepted before.
 * seenBefore records those parents in distinct, and pending holds one source node read ahead.
 * advance walks siblings from currentNode. When the pending node lies inside currentNode, advance
 * pushes currentNode on the seen stack, walks the inner node first, and pops back to currentNode
 * later.
 */
package com.aspose.nodejs.barcode.internal.query;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.xpath.Navigator;
import com.aspose.nodejs.barcode.internal.xpath.NodeIterator;

public final class DistinctIterator extends AxisQuery
{
    private CloneableStack<Navigator> seen;
    private ObjectList<Navigator> distinct;

    private Navigator pending;

    public DistinctIterator(Query readerOrWriter, String prefix, String ns, int tokenType) {
        super(readerOrWriter, prefix, ns, tokenType);
        this.seen = new CloneableStack<Navigator>();
        this.distinct = new ObjectList<Navigator>();
    }

    private DistinctIterator(DistinctIterator other) {
        super(other);
        this.seen = other.seen.copy();

        this.distinct = new ObjectList<Navigator>(other.distinct);
        this.pending = copyOf(other.pending);
    }

    @Override
    public void reset() {
        this.seen.clear();
        this.distinct.clear();
        this.pending = null;
        super.reset();
    }

    // Returns true if the parent of the node was visited before; otherwise records it.
    private boolean seenBefore(Navigator s) {
        // Works on a clone, so the caller's navigator stays on s. Example: for two source nodes
        // with the same parent element, the first records that parent and is kept, and the second
        // finds it and is skipped.
        Navigator s2 = s.cloneNavigator();
        s2.moveToParent();
        for (int i = 0; i < this.distinct.size(); i++) {
            if (s2.isSamePosition(this.distinct.getItem(i))) {
                return true;
            }
        }
        this.distinct.addItem(s2);
        return false;
    }

    private Navigator nextUnseen() {
        Navigator s;
        while ((s = this.source.advance()) != null) {
            if (!seenBefore(s)) {
                return s.cloneNavigator();
            }
        }
        return null;
    }

    @Override
    public Navigator advance() {
        for (;;) {
            if (this.currentNode == null) {
                if (this.pending == null) {
                    this.pending = nextUnseen();
                }
                // With nothing stacked, pending becomes the current node and one more unseen node
                // is read ahead; otherwise the innermost interrupted node resumes.
                if (this.seen.size() == 0) {
                    if (this.pending == null) {
                        return null;
                    }
                    this.currentNode = this.pending;
                    this.pending = nextUnseen();
                } else {
                    this.currentNode = this.seen.pop();
                }
            }

            // A pending node inside currentNode is taken first, so its siblings come before
            // currentNode's remaining siblings; these read-aheads call the source directly rather
            // than nextUnseen.
            while (this.currentNode.isDescendant(this.pending)) {
                this.seen.push(this.currentNode);
                this.currentNode = this.pending;
                this.pending = this.source.advance();
                if (this.pending != null) {
                    this.pending = this.pending.cloneNavigator();
                }
            }
            while (this.currentNode.moveToNext()) {
                if (nodeMatches(this.currentNode)) {
                    this.position++;
                    return this.currentNode;
                }
            }
            // Siblings are used up, so the next pass of the loop pops the stack or takes pending.
            this.currentNode = null;
        }
    }

    @Override
    public NodeIterator cloneIterator() {
        return new DistinctIterator(this);
    }

    @Override
    public Object deepClone() {
        return cloneIterator();
    }
}
