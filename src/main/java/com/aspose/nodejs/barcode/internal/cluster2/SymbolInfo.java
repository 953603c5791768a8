/*
 * Classifies a scan group. If its index lies in Codebook's second range, it becomes CENTRAL with
 * the index converted by Codebook.toLocalIndex. Any other index becomes SIDE_LEFT_RIGHT and keeps
 * its value, ready to be split into left and right later.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.linescan.Codebook;
import com.aspose.nodejs.barcode.internal.scan3.ScanGroup;

public class SymbolInfo extends ScanGroup
{
    public int kind = Alignment.NONE;
    public int rnaIndex = -1;
     
    public SymbolInfo(ScanGroup symbol)
    {
        super(symbol);
        if (Codebook.isSecondRange(this.index))
        {
            this.kind = Alignment.CENTRAL;
            this.rnaIndex = Codebook.toLocalIndex(this.index);
        }
        else
        {
            this.kind = Alignment.SIDE_LEFT_RIGHT;
            this.rnaIndex = this.index;
        }
    }
    
    /**
     * Keeps kind and index, so splitDouble can relabel the kind on each copy separately.
     */
    public SymbolInfo(SymbolInfo copy)
    {
        super(copy);
        this.kind = copy.kind;
        this.rnaIndex = copy.rnaIndex;
    }
}
