/*
 * Orders elements by their position in one cluster model's index array, looked up by rna index.
 * Elements whose index the model lacks get -1 and sort first, and a null sorts before any element.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;

import java.util.Comparator;

class ElementComparator implements Comparator
{
    private Cluster cluster;

    public ElementComparator(Cluster cluster)
    {
        this.cluster = cluster;
    }

    public int compareElements(Element2 lp, Element2 rp)
    {
        if (null == lp && null == rp) return 0;
        if (null == lp || null == rp) return null == lp ? -1 : 1;
        
        return IntFormatter.compare(this.cluster.lookupPosition(lp.symbol.rnaIndex, -1), this.cluster.lookupPosition(rp.symbol.rnaIndex, -1));
    }

    @Override
    public int compare(Object lp, Object rp)
    {
        // Arguments that are not Element2 throw ClassCastException.
        return compareElements((Element2) lp, (Element2) rp);
    }
}
