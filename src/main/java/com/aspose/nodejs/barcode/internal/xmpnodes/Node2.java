package com.aspose.nodejs.barcode.internal.xmpnodes;

/**
 * Abstract node for presentation of metadata
 */
abstract class Node2 {
    /**
     * Set once at construction: 0 qualifier, 1 namespace, 2 composite.
     */
    @lombok.Getter
    private int kind;

    protected Node2(final int nodeKind) {
        this.setKind(nodeKind);
    }

    private void setKind(int value) {
        this.kind = value;
    }
}
