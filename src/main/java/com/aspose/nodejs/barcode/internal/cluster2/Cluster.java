/*
 * One row model: parallel arrays of symbol ids and 1-based indexes, plus a map from each index to
 * its entry that the constructor builds once for lookups by index. ClusterGroupSet merges equal
 * models by widening centerRow and score, and the clustering code matches segments against the
 * map.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

public class Cluster
{
    /**
     * Starts as the single row value passed to the constructor; mergeCluster replaces it with the
     * sorted union of the rows of every merged model.
     */
    public int[] centerRow;
    public int kind;
    /**
     * Number of indexes in the model, taken from rnaIndexes.length, not from the row argument.
     */
    public int rows;
    public double score = 0.0d;
    public int[] symbolIds;
    /// <summary>
    /// 1-based indices.
    /// </summary>
    public int[] rnaIndexes;
    /// <summary>
    /// Quick lookup.
    /// </summary>
    public ActiveSet<Integer, ClusterEntry> indexMap = new ActiveSet();

    /**
     * Returns the symbol id stored for the index, not the index itself, or defaultValue when
     * indexMap lacks the index.
     */
    public int lookupRnaIndex(int rna, int defaultValue)
    {
        ClusterEntry[] entry = {null};
        final boolean empty = !indexMap.tryGetValue(rna, entry);
        if (empty) return defaultValue;
        return entry[0].value;
    }
    
    /**
     * Returns the index's position in rnaIndexes, or defaultValue when it is absent.
     */
    public int lookupPosition(int rna, int defaultValue)
    {
        ClusterEntry[] entry = {null};
        final boolean empty = !indexMap.tryGetValue(rna, entry);
        if (empty) return defaultValue;
        return entry[0].position;        
    }
    
    Standard standard = Standard.ISO_24728_Main;

    public Cluster(Standard s, int k, int[] symbols, int[] rnaIndexes, int row, double value)
    {
        this.standard = s;
        this.kind = k;
        this.symbolIds = new int[symbols.length];
        System.arraycopy(symbols, 0, this.symbolIds, 0, this.symbolIds.length);
        this.rnaIndexes = new int[rnaIndexes.length];
        System.arraycopy(rnaIndexes, 0, this.rnaIndexes, 0, this.rnaIndexes.length);
        this.rows = this.rnaIndexes.length;
        this.score = value;
        this.centerRow = new int[] {row};
        
        // Checked before buildIndex, which reads both arrays at the same positions and needs them
        // to be parallel.
        if (this.symbolIds.length != this.rnaIndexes.length) throw new ArgumentException("Clusters.Length != RNAIndexes.Length");
        
        this.buildIndex();
    }
    
    /**
     * When an index repeats, the first position and symbol id are kept and later occurrences are
     * skipped.
     */
    protected void buildIndex()
    {
        for (int i = 0; i < this.rnaIndexes.length; i++)
        {
            if (!this.indexMap.containsKey(this.rnaIndexes[i]))
            {
                this.indexMap.put(this.rnaIndexes[i], new ClusterEntry(this.rnaIndexes[i], i, this.symbolIds[i]));
            }
        }
    }
    
    static class ClusterEntry
    {
        public int rna;
        public int position;
        public int value;

        public ClusterEntry(int rna, int p, int value)
        {
            this.rna = rna;
            this.position = p;
            this.value = value;
        }
    }
}
