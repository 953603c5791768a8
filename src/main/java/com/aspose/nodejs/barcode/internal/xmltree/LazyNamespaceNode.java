package com.aspose.nodejs.barcode.internal.xmltree;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.xpath.NodeIterator;

/** 
 Namespace node that first tries a pending namespace before walking the scope.
*/
public class LazyNamespaceNode extends XmlNamespaceNode {
    /** 
     Copy of the scope used for the later moves.
    */
    private TreeNavigator childScope;
    /** 
     Local name of the namespace.
    */
    private String localName;
    /** 
     URI associated with the namespace.
    */
    private String namespaceUri;
    /** 
     Indicates the moveNext state of the node.
    */
    private boolean isPending;

    /** 
     Constructor.
     
     @param scope Current scope data.
     @param localName The local name of the namespace.
     @param namespaceUri The xmlns value of the namespace.
     @param isPending True if the first move should try the namespace directly.
    */
    public LazyNamespaceNode(TreeNavigator scope, String localName, String namespaceUri, boolean isPending) {
        super(scope);
        if (namespaceUri == null) {
            throw new ArgumentNullException("namespaceURI");
        }

        this.localName = scope.getNameTable().lookup(localName);
        this.namespaceUri = namespaceUri;
        this.isPending = isPending;

        // A non-zero index gets a parent-positioned copy for moveToScopedNamespace; at index 0
        // childScope stays null.
        if (scope.getIndex() != 0) {
            // need to duplicate later on
            this.childScope = new TreeNavigator(scope);
            this.childScope.moveToParent();
        }
    }

    public LazyNamespaceNode(LazyNamespaceNode lazy) {
        super(lazy);

        // childScope is shared with the copy, not duplicated.
        this.childScope = lazy.childScope;
        this.localName = lazy.localName;
        this.namespaceUri = lazy.namespaceUri;
        this.isPending = lazy.isPending;
    }

    @Override
    public NodeIterator copy() {
        return new LazyNamespaceNode(this);
    }

    /** 
     Tries the pending namespace first, if any, and otherwise moves through the scope.
     
     @return True if the move succeeded.
    */
    @Override
    public boolean moveNext() {
        // The pending namespace is tried at most once: isPending is cleared before the attempt,
        // and a failed direct match falls through to the scoped walk in the same call.
        if (this.isPending) {
            this.isPending = false;
            if (super.scope.moveToNamespace(this.localName, this.namespaceUri)) {
                super.depth++;
                return true;
            }
        }

        if (!super.scope.moveToScopedNamespace(this.localName, this.namespaceUri, this.childScope)) {
            return false;
        }

        super.depth++;
        return true;
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
