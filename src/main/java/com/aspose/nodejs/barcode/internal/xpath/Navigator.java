package com.aspose.nodejs.barcode.internal.xpath;

/**
 * A cursor over the nodes of an XML tree, moved by the XPath query iterators.
 */
public abstract class Navigator {
    /**
     * @return a new cursor on the same node, moved independently of this one.
     */
    public abstract Navigator cloneNavigator();
}
