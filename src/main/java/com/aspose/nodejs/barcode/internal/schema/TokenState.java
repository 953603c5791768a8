/*
 * A mutable holder of position and context fields with no behavior. All fields are public; index
 * and count are set to 0 explicitly, other ints default to 0 and references to null.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class TokenState {
    public int index = 0;
    public int position;
    public int startOffset;
    public int endOffset;
    public int line;
    public int column;
    public int depth;
    public int count = 0;
    public Object context;
    public Object parent;
    public Object attributes;
    public Object namespace;
    public com.aspose.nodejs.barcode.internal.collections.ListStorage prefix;
    public com.aspose.nodejs.barcode.internal.collections.ListStorage localName;
}
