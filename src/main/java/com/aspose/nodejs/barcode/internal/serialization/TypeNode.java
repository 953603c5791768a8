package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.math.TypeBase;

/**
 * Node in a type tree that links to its parent, takes children and resolves an ObjectResolver for
 * a runtime type.
 */
public interface TypeNode {
    void addChild(TypeNode child);

    TypeNode getParent();

    ObjectResolver resolve(TypeBase runtimeType, ObjectDescriptor scope, TypeNode[] modifiers);
}
