/*
 * Helpers that relate element lists to cluster models: index shifts that wrap around a fixed
 * cycle, filtering and reindexing elements by a model, and choosing the model that best fits a
 * segment.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

class ClusterUtil
{
    /**
     * Indexes run from 1 to this value and wrap at both ends.
     */
    protected static final int CYCLE_LENGTH = 52;
    
    /**
     * Returns the count indexes before rna and the count after it, wrapping around the cycle. For
     * example, rna 2 with count 4 gives [1, 52, 51, 50] and [3, 4, 5, 6], and rna 52 gives [51,
     * 50, 49, 48] and [1, 2, 3, 4]. Clusterer uses these lists to decide which neighbors may sit
     * on each side of an element.
     */
    static Pair<List<Integer>, List<Integer>> cyclicShifts(int rna, int count)
    {
        final List<Integer> first = new ArrayList();
        final List<Integer> second = new ArrayList();
        int i = rna;
        for (int j = 0; j < count; j++)
        {
            if (--i < 1) i = ClusterUtil.CYCLE_LENGTH;
            first.add(i);
        }
        i = rna;
        for (int j = 0; j < count; j++)
        {
            if (ClusterUtil.CYCLE_LENGTH < ++i) i = 1;
            second.add(i);
        }
        return new Pair<List<Integer>, List<Integer>>(first, second);
    }   
    
    /// <summary>
    /// Returns only those elements, which kind corresponds with cluster model and found in cluster. 
    /// </summary>
    static List<Element2> filterByKind(List<Element2> elements, Cluster cluster)
    {
        final List<Element2> suitable = new ArrayList();
        for (int i = 0; i < elements.size(); i++)
        {
            final Element2 e = elements.get(i);
            if (e.symbol.kind != cluster.kind) continue;
            if (!cluster.indexMap.containsKey(e.symbol.rnaIndex)) continue;
            suitable.add(e);
        }
        return suitable;
    }
    
    /**
     * Each element of the cluster's kind gets the symbol id stored for its rna index; elements of
     * other kinds, or whose index the model lacks, keep their current index.
     */
    static void updateIndices(List<Element2> elements, Cluster cluster)
    {
        for (int i = 0; i < elements.size(); i++)
        {
            final Element2 e = elements.get(i);
            if (e.symbol.kind != cluster.kind) continue;
            e.index = cluster.lookupRnaIndex(e.symbol.rnaIndex, e.index);
        }
    }
    
    /**
     * The kind of the first element alone picks the candidate list. SIDE_LEFT_RIGHT and NONE
     * return null, so side segments must already be split into LEFT and RIGHT, and an empty list
     * also returns null.
     */
    public static Pair<Cluster, Integer> selectCluster(List<Element2> list, ClusterGroupSet groups)
    {
        if (list.size() <= 0) return null;
        final ObjectList<Cluster> clusters;
        switch (list.get(0).symbol.kind)
        {
            case Alignment.CENTRAL:
                clusters = groups.centralClusters;
                break;
            case Alignment.LEFT:
                clusters = groups.leftClusters;
                break;
            case Alignment.RIGHT:
                clusters = groups.rightClusters;
                break;
            default:
                return null;
        }
        return bestCluster(list, clusters);
    }
    
    /**
     * Each model's counter starts at its rows. Every distinct rna index among the elements lowers
     * the counter by one if the model holds that index with the same kind, and raises it by one
     * otherwise. The lowest counter wins, and ties go to the earliest model. Example: rows 10 and
     * seven distinct indexes, six of them matching, give 10 - 6 + 1 = 5.
     */
    public static Pair<Cluster, Integer> bestCluster(List<Element2> elements, List<Cluster> clusters)
    {
        Pair<Cluster, Integer>[] ranked = new Pair[clusters.size()];
        for (int i = 0; i < ranked.length; i++)
        {
            ranked[i] = new Pair(clusters.get(i), clusters.get(i).rows);
        }
        
        final ActiveSet<Integer, Integer> processed = new ActiveSet();
        for (int i = 0; i < elements.size(); i++)
        {
            final Element2 e = elements.get(i);
            // Each index is counted once, so repeated detections of the same index do not move the
            // counters further.
            if (processed.containsKey(e.symbol.rnaIndex)) continue; 
            processed.put(e.symbol.rnaIndex, e.symbol.rnaIndex);
            for (int j = 0; j < ranked.length; j++)
            {
                final Pair<Cluster, Integer> c = ranked[j];
                if (c.first.indexMap.containsKey(e.symbol.rnaIndex) && c.first.kind == e.symbol.kind)
                {
                    c.second--;
                }
                else
                {
                    c.second++;
                }
            }
        }
        
        Pair<Cluster, Integer> result = ranked[0];
        for (int i = 0; i < ranked.length; i++)
        {
            if (ranked[i].second < result.second)
            {
                result = ranked[i];
            }
        }
        
        return result;
    }
}
