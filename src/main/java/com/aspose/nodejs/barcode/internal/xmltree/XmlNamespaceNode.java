package com.aspose.nodejs.barcode.internal.xmltree;

import com.aspose.nodejs.barcode.internal.xpath.NodeIterator;
import com.aspose.nodejs.barcode.internal.xpath.NodeNavigator;

/** 
 Base class for namespace related nodes.
*/
public abstract class XmlNamespaceNode extends NodeIterator {
    /** 
     The scope that the namespace exists in.
    */
    protected TreeNavigator scope;
    /** 
     Number of successful moves so far.
    */
    protected int depth;

    /** 
     Constructor
     
     @param scope The scope that the namespace exists in.
    */
    protected XmlNamespaceNode(TreeNavigator scope) {
        // The scope is copied, so moving this iterator never moves the caller's navigator.
        this.scope = new TreeNavigator(scope);
    }

    /** 
     Copy Constructor - builds a clone of another XmlNamespaceNode
     
     @param xnn The node to be cloned.
    */
    protected XmlNamespaceNode(XmlNamespaceNode xnn) {
        this.scope = new TreeNavigator(xnn.scope);
        this.depth = xnn.depth;
    }

    /** 
     Reference back to the namespace scope.
    */
    @Override
    public NodeNavigator getCurrent() {
        // This is the live navigator that moveNext moves; copy it to keep a position.
        return this.scope;
    }

    /** 
     Number of successful moves so far.
    */
    @Override
    public int getCurrentPosition() {
        // 0 until the first successful move; failed moves leave it unchanged.
        return this.depth;
    }
}
