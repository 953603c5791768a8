/*
 * Keeps each node of a source query for which a predicate query (inner) holds, and in matchNode
 * tests a single node against the same predicate. setContext must run before evaluation so that
 * inner shares the context; it may also drop a PositionWrapperQuery around the source. advance
 * pulls source nodes and calls matches, which reads inner's result by its type. A node set holds
 * if it yields a node, a string if it is non-empty, a number if it equals the source's current
 * position, and a boolean as it is.
 */
package com.aspose.nodejs.barcode.internal.query;

import com.aspose.nodejs.barcode.internal.context.QueryContext;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;
import com.aspose.nodejs.barcode.internal.xpath.Navigator;
import com.aspose.nodejs.barcode.internal.xpath.NodeIterator;

public final class FilterIterator extends AxisQuery
{
    /**
     * The predicate; a copy gets its own instance through cloneQuery.
     */
    private Query inner;

    /**
     * Read by setContext, by matchNode for static types 1 and 2, and by print.
     */
    private boolean positional;

    public FilterIterator(Query source, Query inner, boolean positional) {
        super(source);
        this.inner = inner;
        this.positional = positional;
    }

    private FilterIterator(FilterIterator other) {
        super(other);
        this.inner = cloneQuery(other.inner);
        this.positional = other.positional;
    }

    @Override
    public void reset() {
        this.inner.reset();
        super.reset();
    }

    public final Query getInner() {
        return this.inner;
    }

    @Override
    public void setContext(QueryContext input) {
        super.setContext(input);
        this.inner.setContext(input);
        // Static types 0 and 5 keep the wrapper; with any other type, and positional set, the
        // wrapper is removed.
        if ((this.inner.getStaticType() != 0) && (this.inner.getStaticType() != 5) && this.positional) {
            // The predicate does not depend on position, so the position wrapper can be skipped.
            PositionWrapperQuery r = TypeUtil.as(this.source, PositionWrapperQuery.class);
            if (r != null) {
                this.source = r.source;
            }
        }

    }

    @Override
    public Navigator advance() {
        while ((this.currentNode = this.source.advance()) != null) {
            if (matches()) {
                this.position++;
                return this.currentNode;
            }
        }
        return null;
    }

    public final boolean matches() {
        // Inner is evaluated with the source as its context for each candidate node; a result of
        // any type not listed below counts as a match.
        Object lastValue = this.inner.evaluate((NodeIterator) this.source);
        if (TypeUtil.is(lastValue, NodeIterator.class)) {
            return this.inner.advance() != null;
        }
        if (TypeUtil.is(lastValue, String.class)) {
            return ((String) lastValue).length() != 0;
        }
        if (TypeUtil.is(lastValue, Double.class)) {
            // Example: a predicate evaluating to 3.0 keeps only the node at position 3 in the
            // source.
            return (double) TypeUtil.castTo(lastValue, double.class) == this.source.getCurrentPosition();
        }
        if (TypeUtil.is(lastValue, Boolean.class)) {
            return (boolean) TypeUtil.castTo(lastValue, boolean.class);
        }
        return true;
    }

    @Override
    public Navigator matchNode(Navigator input) {
        if (input == null) {
            return null;
        }
        Navigator r = this.source.matchNode(input);
        if (r != null) {
            // Type 0 with a constant operand checks position by counting sibling matches. Types 1
            // and 2 evaluate on input alone when positional is set. Type 3 tests the node set,
            // type 4 accepts, and any other value rejects.
            switch (this.inner.getStaticType()) {
            case 0:
                OperandQuery num = TypeUtil.as(this.inner, OperandQuery.class);
                if (num != null) {
                    // Example: with value 2 and a ChildrenQuery source, each of the parent's
                    // children that matches is counted. Input returns r only if it is reached as
                    // the second match; as the first or third match it gives null.
                    double requiredSize = (double) TypeUtil.castTo(num.value, double.class);
                    int matchedCount = 0;
                    ChildrenQuery tm = TypeUtil.as(this.source, ChildrenQuery.class);
                    if (tm != null) {
                        Navigator minp = input.cloneNavigator();
                        minp.moveToParent();
                        minp.moveToFirstChild();
                        do {
                            if (tm.nodeMatches(minp)) {
                                matchedCount++;
                                if (input.isSamePosition(minp)) {
                                    return requiredSize == matchedCount ? r : null;
                                }
                            }
                        } while (minp.moveToNext());
                        // Input was not reached among the matching children.
                        return null;
                    } else {
                        AttributeQuery am = TypeUtil.as(this.source, AttributeQuery.class);
                        if (am != null) {
                            Navigator minp = input.cloneNavigator();
                            minp.moveToParent();
                            minp.moveToFirstAttribute();
                            do {
                                if (am.nodeMatches(minp)) {
                                    matchedCount++;
                                    if (input.isSamePosition(minp)) {
                                        return requiredSize == matchedCount ? r : null;
                                    }
                                }
                            } while (minp.moveToNextAttribute());
                            return null;
                        }
                    }
                }
                // Type 0 without a constant operand, or with a source that is neither
                // ChildrenQuery nor AttributeQuery, continues to the full scan below.
                break;
            case 1:
                // When positional is false, string and boolean predicates also fall to the full
                // scan.
                if (this.positional) {
                    return ((String) this.inner.evaluate(new SingletonIterator(input, true))).length() != 0
                            ? r : null;
                }
                break;
            case 2:
                if (this.positional) {
                    return (boolean) TypeUtil
                            .castTo(this.inner.evaluate(new SingletonIterator(input, true)), boolean.class)
                                    ? r : null;
                }
                break;
            case 3:
                // Node-set predicate: input matches if the set evaluated on input alone yields any
                // node.
                this.inner.evaluate(new SingletonIterator(input, true));
                return this.inner.advance() != null ? r : null;
            case 4:
                return r;
            default:
                return null;
            }

            // Full scan: reruns this filter with r as the only context node and accepts if any
            // produced node sits at input's position; this moves this iterator's own currentNode
            // and position.
            evaluate(new SingletonIterator(r, true));
            Navigator f;
            while ((f = advance()) != null) {
                if (f.isSamePosition(input)) {
                    return r;
                }
            }
        }
        return null;
    }

    @Override
    public int getProperties() {
        // Always sets bit 1 and keeps only bits 8 and 16 of the source's properties.
        return 1 | (this.source.getProperties() & 24);
    }

    @Override
    public NodeIterator cloneIterator() {
        return new FilterIterator(this);
    }

    @Override
    public void print(XmlWriter w) {
        // The element is named after the runtime class, and the position attribute is written only
        // when positional is false.
        w.writeStartElement(TypeUtils.getTypeOf(this).getName());
        if (!this.positional) {
            w.writeAttributeString("position", "yes");
        }

        this.source.print(w);
        this.inner.print(w);
        w.writeEndElement();
    }

    @Override
    public Object deepClone() {
        return cloneIterator();
    }
}
