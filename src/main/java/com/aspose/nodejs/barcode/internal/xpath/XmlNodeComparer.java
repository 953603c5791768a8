/*
 * Equality comparer that treats two navigators as equal when they are at the same position, and
 * derives hash codes from position or node data.
 */
package com.aspose.nodejs.barcode.internal.xpath;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.collections.ObjectEqualityComparer;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.document.DocumentNavigator;

/**
 Compares navigators by their position.
 */
public class XmlNodeComparer implements ObjectEqualityComparer {
    /**
     * Returns true only when both arguments cast to Navigator and isSamePosition holds; any other
     * pairing gives false.
     */
    public final boolean areEqual(Object obj1, Object obj2) {
        Navigator node1 = TypeUtil.tryCast(obj1, Navigator.class);
        Navigator node2 = TypeUtil.tryCast(obj2, Navigator.class);
        if (node1 != null && node2 != null && node1.isSamePosition(node2)) {
            return true;
        }
        return false;
    }

    public final int getHashCode(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        DocumentNavigator rn;
        Navigator node;
        // Checked before the generic Navigator branch so that a DocumentNavigator's own position
        // hash is used.
        if (null != (rn = TypeUtil.tryCast(obj, DocumentNavigator.class)))
        {
            return rn.getPositionHashCode();
        } else if (null != (node = TypeUtil.tryCast(obj, Navigator.class)))
        {
            Object underlying = node.getUnderlyingObject();
            if (underlying != null) {
                return underlying.hashCode();
            }
            // With no underlying object, XORs the node type with the name-part hashes, so nodes of
            // the same type and name share a hash.
            return node.getNodeType() ^ node.getLocalName().hashCode() ^ node.getPrefix().hashCode() ^ node.getNamespaceUri().hashCode();
        } else {
            // Objects that are not navigators fall back to their own hashCode.
            return obj.hashCode();
        }
    }
}
