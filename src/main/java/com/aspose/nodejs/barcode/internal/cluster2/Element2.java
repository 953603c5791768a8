/*
 * A detected row element: a SymbolInfo derived from a scan group, plus the row index and bounds
 * that later stages fill in. fromSymbols wraps a list in order. The copy constructor makes
 * independent copies of the symbol and bounds but leaves the cluster link null.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.cluster.ScoredGroup;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

import java.util.ArrayList;
import java.util.List;

public class Element2
{
    public RowSegmentGroup cluster = null;
    public SymbolInfo symbol;
    /// <summary>
    /// Row index.
    /// </summary>
    public int index = -1;
    /**
     * Holds the rna index as first classified, and keeps it even after index is reassigned.
     */
    int baseIndex = -1;
    boolean fixed = false;
    public ScoredGroup leftBounds = null;
    public ScoredGroup rightBounds = null;
    
    Element2(ScanGroup symbol)
    {
        this.symbol = new SymbolInfo(symbol);
        this.baseIndex = this.symbol.rnaIndex;
    }
    
    /**
     * Deep-copies the symbol and any bounds, so changing a copy, such as relabeling its kind,
     * leaves the source unchanged.
     */
    Element2(Element2 copy)
    {
        this.symbol = new SymbolInfo(copy.symbol);
        this.index = copy.index;
        this.baseIndex = copy.baseIndex;
        this.fixed = copy.fixed;
        if (null != copy.leftBounds)
        {
            this.leftBounds = new ScoredGroup(copy.leftBounds);
        }
        if (null != copy.rightBounds)
        {
            this.rightBounds = new ScoredGroup(copy.rightBounds);
        }
    }
    
    public static List<Element2> fromSymbols(List<ScanGroup> symbols)
    {
        final List<Element2> elements = new ArrayList();
        for (int i = 0; i < symbols.size(); i++)
        {
            elements.add(new Element2(symbols.get(i)));
        }
        return elements;
    }
}
