package com.aspose.nodejs.barcode.internal.xmltree;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.xpath.NodeIterator;

/** 
 Namespace node that walks the namespaces of its scope.
*/
public class PrefixedNamespaceNode extends XmlNamespaceNode {
    /** 
     Cached local name.
    */
    private String localName;
    /** 
     Cached namespace URI.
    */
    private String namespaceUri;

    /** 
     Constructor.
     
     @param scope Scoped xmlns information.
     @param localName The local name of the namespace node.
     @param namespaceUri The namespace URI of the namespace node.
    */
    public PrefixedNamespaceNode(TreeNavigator scope, String localName, String namespaceUri) {
        super(scope);
        if (namespaceUri == null) {
            throw new ArgumentNullException("namespaceURI");
        }

        // The local name goes through the scope's name table. Only namespaceUri is checked for
        // null.
        this.localName = scope.getNameTable().lookup(localName);
        this.namespaceUri = namespaceUri;
    }

    /** 
     Copy constructor.
     
     @param xnn Namespace node.
    */
    public PrefixedNamespaceNode(PrefixedNamespaceNode xnn) {
        // Shares the name strings; the base constructor copies the scope navigator.
        super(xnn);

        this.localName = xnn.localName;
        this.namespaceUri = xnn.namespaceUri;
    }

    /** 
     Copies a node (without type restrictions).
     
     @return The copied node.
    */
    @Override
    public NodeIterator copy() {
        return new PrefixedNamespaceNode(this);
    }

    /** 
     Moves to the first namespace node on the first call and to the next one afterwards.
     
     @return True if the move succeeded.
    */
    @Override
    public boolean moveNext() {
        // depth 0 selects the first-namespace move; after any success only next moves are tried. A
        // failed move leaves depth unchanged, so a later call retries the same kind of move.
        if (super.depth == 0) {
            if (!super.scope.moveToFirstNamespace(this.localName, this.namespaceUri)) {
                return false;
            }
        } else if (!super.scope.moveToNextNamespace(this.localName, this.namespaceUri)) {
            return false;
        }

        depth++;
        return true;
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
