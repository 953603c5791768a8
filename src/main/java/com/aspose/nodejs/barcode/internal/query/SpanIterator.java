/*
 * Yields the nodes that come after one source node and lie outside it, filtered by this axis's
 * name or type test. The first advance reads source nodes to the end of the first run in which
 * each is inside the one before. It then sets cursor to EmptyIterator so that the loop starts at
 * once. Later calls drain cursor. When cursor is empty, current moves to its next sibling,
 * climbing through ancestors if needed, and its descendants are selected. reset clears cursor so
 * that the next call reads the source again.
 */
package com.aspose.nodejs.barcode.internal.query;

import com.aspose.nodejs.barcode.internal.xpath.Navigator;
import com.aspose.nodejs.barcode.internal.xpath.NodeIterator;

public final class SpanIterator extends AxisQuery
{
    private Navigator current;
    private NodeIterator cursor;

    public SpanIterator(Query readerOrWriter, String name, String ns, int type) {
        super(readerOrWriter, name, ns, type);
    }

    private SpanIterator(SpanIterator other) {
        super(other);
        this.current = copyOf(other.current);
        this.cursor = copyOf(other.cursor);
    }

    @Override
    public void reset() {
        this.cursor = null;
        super.reset();
    }

    @Override
    public Navigator advance() {
        if (this.cursor == null) {
            this.current = this.source.advance();
            if (this.current == null) {
                return null;
            }

            // Skip input nodes that are descendants of the previous one.
            Navigator s;
            for (;;) {
                s = this.current.cloneNavigator();
                this.current = this.source.advance();
                if (!s.isDescendant(this.current)) {
                    break;
                }
            }

            this.current = s;
            // After this, cursor is never null until reset, so the source is not read again.
            this.cursor = EmptyIterator.INSTANCE;
        }
        while (!this.cursor.moveNext()) {
            boolean result = true;
            // Node types 2 and 3 restart from their parent and pass false instead of true to the
            // selection call. Other nodes move to the next sibling, climbing ancestors until one
            // has a next sibling. The iterator ends at an ancestor with no parent.
            if ((this.current.getNodeType() == 2) || (this.current.getNodeType() == 3)) {
                this.current.moveToParent();
                result = false;
            } else
                while (!this.current.moveToNext()) {
                    if (!this.current.moveToParent()) {
                        return null;
                    }
                }

            if (isNameTest()) {
                this.cursor = this.current.selectDescendants(getName(), getNamespace(), result);
                continue;
            }
            this.cursor = this.current.selectDescendantsOfType(getTypeTest(), result);
        }
        this.position++;
        // The cursor's current node is returned and also kept as currentNode; position counts
        // returned nodes.
        this.currentNode = this.cursor.getCurrent();
        return this.currentNode;
    }

    @Override
    public NodeIterator cloneIterator() {
        return new SpanIterator(this);
    }

    @Override
    public Object deepClone() {
        return cloneIterator();
    }
}
