/*
 * Builds the left, right and central cluster models for one standard from every region spec in a
 * table, merging equal ones. For each spec, buildClusters turns its three index ranges into up to
 * three Cluster objects that share one symbol-id array and a score from lookupScore. mergeCluster
 * then either appends each model to its list or folds it into an equal one already present. The
 * constructor does all the work, so the three lists are complete once it returns.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;
import com.aspose.nodejs.barcode.internal.patterns.RegionSpec;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

import java.util.Iterator;

class ClusterGroupSet
{
    private Standard standard;
    /**
     * The table passed to the constructor, kept as given.
     */
    public ObjectList<RegionSpec> sourceSymbols = null;
    public ObjectList<Cluster> leftClusters = new ObjectList();
    public ObjectList<Cluster> centralClusters = new ObjectList();
    public ObjectList<Cluster> rightClusters = new ObjectList();
    
    public ClusterGroupSet(Standard standard, ObjectList<RegionSpec> symbolMap)
    {
        this.standard = standard;
        this.sourceSymbols = symbolMap;
        
        this.addClusters(this.standard, this.sourceSymbols);
    }
    
    /**
     * Specs are processed in table order, so the first spec that yields a given model fixes its
     * place in the list.
     */
    protected void addClusters(Standard standard, ObjectList<RegionSpec> map)
    {
        for (int i = 0; i < map.size(); i++)
        {
            final RegionSpec m = map.get2(i);
            final Triple<Cluster, Cluster, Cluster> clusters = buildClusters(standard, m);
            
            // The triple holds left, right and central in that order; only the central slot can be
            // null, when the spec has no third range.
            if (null != clusters.first) mergeCluster(this.leftClusters, clusters.first);
            if (null != clusters.second) mergeCluster(this.rightClusters, clusters.second);
            if (null != clusters.third) mergeCluster(this.centralClusters, clusters.third);
        }
    }
    
    protected static Triple<Cluster, Cluster, Cluster> buildClusters(Standard standard, RegionSpec map)
    {
        final int[] leftNumbers = map.getFirstRange();
        final int[] clusters = new int[leftNumbers.length];
        for (int j = 0; j < leftNumbers.length; j++)
        {
            // The symbol id is the first-range value mod 3 times 3, so it is always 0, 3 or 6: a
            // value of 7 gives 7 % 3 = 1 and id 3. The same id array is used for all three ranges,
            // so a range of another length makes the Cluster constructor throw.
            clusters[j] = leftNumbers[j] % 3 * 3;
        }
        
        final double score = lookupScore(standard, map.rows, map.columns, 0.0d);
        // Range values are shifted by one to give the 1-based indexes Cluster expects, and the
        // spec's row count becomes the model's initial centerRow.
        final Cluster left = new Cluster(standard, Alignment.LEFT, clusters, ClusterGroupSet.offsetArray(leftNumbers, 1), map.rows, score);
        final Cluster right = new Cluster(standard, Alignment.RIGHT, clusters, ClusterGroupSet.offsetArray(map.getSecondRange(), 1), map.rows, score);
        Cluster central = null;
        final int[] centralNumbers = map.getThirdRange();
        if (0 < centralNumbers.length)
        {
            central = new Cluster(standard, Alignment.CENTRAL, clusters, ClusterGroupSet.offsetArray(centralNumbers, 1), map.rows, score);
        }
        
        // Both side models must have as many indexes as the spec has columns, and the central one
        // as many as the left; otherwise the spec is rejected with ArgumentException.
        if (left.rows != right.rows || left.rows != map.columns) throw new ArgumentException("lLeft.Rows != lRight.Rows");
        if (null != central && left.rows != central.rows) throw new ArgumentException("lLeft.Rows != lCentral.Rows");
        
        return new Triple(left, right, central);
    }
    
    /**
     * Finds the first table entry whose columns and rows match and returns its error codewords
     * divided by its rows; for example, 8 error codewords over 4 rows gives 2.0. Returns
     * defaultValue when nothing matches.
     */
    protected static double lookupScore(Standard standard, int rows, int columns, double defaultValue)
    {
        if (Standard.ISO_24728_Main == standard)
        {
            Iterator iterator = PatternTables.getEntries().iterator();
            while (iterator.hasNext())
            {
                final CodewordCapacity capacity = (CodewordCapacity) iterator.next();
                if (columns != capacity.getColumns()) continue;
                if (rows != capacity.getRows()) continue;
                return (double)capacity.getErrorCodewords() / capacity.getRows();
            }
        }
        if (Standard.ISO_24723_Composite == standard)
        {
            Iterator iterator = Pdf417Tables.getDimensions().getIterator();
            while (iterator.hasNext())
            {
                final Pdf417Tables.Dimensions dimensions = (Pdf417Tables.Dimensions) iterator.next();
                if (columns != dimensions.getColumns()) continue;
                if (rows != dimensions.getRows()) continue;
                return (double)dimensions.getErrorCodewords() / dimensions.getRows();
            }
        }
        
        return defaultValue;
    }
    
    /**
     * Linear search with sameCluster. On a match, the existing object takes the union of rows and
     * the higher score and the new object is dropped, so no list holds two equal models.
     */
    protected static void mergeCluster(ObjectList<Cluster> list, Cluster cluster)
    {
        for (int i = 0; i < list.size(); i++)
        {
            if (sameCluster(list.get2(i), cluster))
            {
                list.get2(i).centerRow = unionIndexes(list.get2(i).centerRow, cluster.centerRow);
                list.get2(i).score = MathHelper.max(list.get2(i).score, cluster.score);
                return;
            }
        }
        list.add3(cluster);
    }
    
    /**
     * Returns the sorted union without duplicates: {5} and {3, 5} give {3, 5}.
     */
    protected static int[] unionIndexes(int[] row1, int[] row2)
    {
        final ObjectList<Integer> union = new ObjectList();
        for (int i = 0; i < row1.length; i++)
        {
            if (union.indexOf(row1[i]) < 0) union.add3(row1[i]);
        }
        for (int i = 0; i < row2.length; i++)
        {
            if (union.indexOf(row2[i]) < 0) union.add3(row2[i]);
        }
        union.sortNatural();
        return toIntArray(union);
    }
    
    public static int[] toIntArray(ObjectList<Integer> tracker)
    {
        final int[] array = new int[tracker.size()];
        for (int i = 0; i < tracker.size(); i++)
        {
            array[i] = tracker.get(i);
        }
        return array;
    }
    
    /**
     * Returns a new array with offset added to each value and leaves the input unchanged.
     */
    protected static int[] offsetArray(int[] list, int offset)
    {
        final int[] copy = new int[list.length];
        for (int i = 0; i < list.length; i++)
        {
            copy[i] = list[i] + offset;
        }
        return copy;
    }
    
    /**
     * Models are equal when standard, kind, rows and both arrays match element by element. Score
     * and centerRow are not compared, which lets mergeCluster combine them.
     */
    protected static boolean sameCluster(Cluster cluster1, Cluster cluster2)
    {
        if (cluster1.standard != cluster2.standard) return false;
        if (cluster1.kind != cluster2.kind) return false;
        if (cluster1.rows != cluster2.rows) return false;
        
        if (cluster1.rnaIndexes.length != cluster2.rnaIndexes.length) return false;
        if (cluster1.symbolIds.length != cluster2.symbolIds.length) return false;

        for (int i = 0; i < cluster1.rnaIndexes.length; i++)
        {
            if (cluster1.rnaIndexes[i] != cluster2.rnaIndexes[i]) return false;
        }
        for (int i = 0; i < cluster1.symbolIds.length; i++)
        {
            if (cluster1.symbolIds[i] != cluster2.symbolIds[i]) return false;
        }
        return true;
    }
}
