/*
 * Builds a color tree from per-level codes, where each code path ends at a leaf that keeps the sum
 * of its color components and a pixel count. The leaf's average is its data divided by its count.
 * insert walks or creates nodes from the root and registers the leaf in the root's leaves set,
 * then calls reduce once the set grows past the limit. reduce folds sibling leaves into their
 * parent, or merges two siblings, until the limit is met. findNearest and lookup read back
 * averaged colors, and insert and reduce must be called on the node made by create.
 */
package com.aspose.nodejs.barcode.internal.quantize;

import com.aspose.nodejs.barcode.internal.structures.ItemSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;

import java.util.Iterator;

class ColorTreeNode
{
    /**
     * Child slots are indexed by code value; the array is null on leaves, and reduce nulls it when
     * a node becomes a leaf.
     */
    private ColorTreeNode[] children;
    public final ColorTreeNode[] getChildren()
    {
        return children;
    }
    private void setChildren(ColorTreeNode[] value)
    {
        children = value;
    }

    private boolean leaf;
    public final boolean isLeaf()
    {
        return leaf;
    }
    private void setLeaf(boolean value)
    {
        leaf = value;
    }

    private boolean root;
    public final boolean isRoot()
    {
        return root;
    }
    private void setRoot(boolean value)
    {
        root = value;
    }

    /**
     * Holds running per-component sums of all data added to this leaf, not an average; divide by
     * count to get the mean.
     */
    private int[] data;
    public final int[] getData()
    {
        return data;
    }
    private void setData(int[] value)
    {
        data = value;
    }

    private int count;
    public final int getCount()
    {
        return count;
    }
    private void setCount(int value)
    {
        count = value;
    }

    /**
     * Only the root's set is filled: insert and reduce include and exclude leaves here, while
     * other nodes keep an empty set.
     */
    private ItemSet<ColorTreeNode> leaves;
    public final ItemSet<ColorTreeNode> getLeaves()
    {
        return leaves;
    }
    private void setLeaves(ItemSet<ColorTreeNode> value)
    {
        leaves = value;
    }


    private final boolean reduceOnInsert;
    /**
     * Sets the leaf-count threshold for reduction; children are built with 0 and reduceOnInsert
     * false, so only the root's values matter.
     */
    private final int reduceLimit;
    private ColorTreeNode parent;
    public final ColorTreeNode getParent()
    {
        return parent;
    }
    private void setParent(ColorTreeNode value)
    {
        parent = value;
    }

    /**
     * When false, reduce stops once folding a whole sibling group would drop below the limit,
     * which can leave more leaves than the limit.
     */
    private final boolean canMerge;

    /**
     * treeDepth sets the length of the children array, which codes index directly, so every code
     * must be below it; leaf nodes get no array.
     */
    private ColorTreeNode(boolean root, boolean leaf, int treeDepth, int reduceLimit, boolean reduceOnInsert, boolean canMerge, ColorTreeNode parent)
    {
        if (!leaf)
            setChildren(new ColorTreeNode[treeDepth]);
        setLeaves(new ItemSet<ColorTreeNode>());
        setRoot(root);
        setLeaf(leaf);
        setParent(parent);
        this.reduceLimit = reduceLimit;
        this.reduceOnInsert = reduceOnInsert;
        this.canMerge = canMerge;
    }

    public static ColorTreeNode create(int maxBitsPerChannel, int reduceLimit, boolean reduceOnInsert, boolean canMerge)
    {
        return new ColorTreeNode(true, false, maxBitsPerChannel, reduceLimit, reduceOnInsert, canMerge, null);
    }

    /**
     * Sums element by element, sized by a, so b must be at least as long as a.
     */
    public final int[] addVectors(int[] a, int[] b)
    {
        int[] result = new int[a.length];
        for (int index = 0; index < result.length; index++)
            result[index] = a[index] + b[index];
        return result;
    }
    /**
     * Integer division truncates each component, and value must not be zero. Example: sum
     * (21,41,61) with count 2 gives (10,20,30).
     */
    public final int[] divideVector(int[] result, int value)
    {
        int[] returnValue = new int[result.length];
        for (int index = 0; index < result.length; index++)
            returnValue[index] = result[index] / value;
        return returnValue;
    }

    /**
     * Adds squared channel differences weighted by luma coefficients, with no square root, so a
     * may have at most three components. Example: (10,0,0) against (0,0,0) gives 0.299*100 = 29.9.
     */
    public final float weightedDistance(int[] a, int[] b)
    {
        //weights
        float[] weights = {0.299f, 0.587f, 0.114f}; // RGB
        float returnedValue = 0.0f;
        for (int i = 0; i < a.length; i++)
        {
            returnedValue += weights[i] * (a[i] - b[i]) * (a[i] - b[i]);
        }
        return returnedValue;
    }

    /**
     * The first call stores the given array itself with count 1; later calls replace it with a new
     * summed array and add one to count.
     */
    public final void addData(int[] data)
    {
        if (!isLeaf())
            throw new InvalidOperationException("Only leafs can contain data");
        if (getData() == null)
        {
            setData(data);
            setCount(1);
        }
        else
        {
            setData(addVectors(getData(), data));
            setCount(getCount() + 1);
        }
    }

    /**
     * Each code picks one child per level, and the node created at the last code is a leaf, so all
     * inserts should use the same code length. An empty code array leaves node at the root, which
     * is not a leaf unless reduce folded it, so addData throws.
     */
    public final void insert(byte[] codeBits, int[] data)
    {
        if (!isRoot())
            throw new InvalidOperationException("Insertion can be applied only to root node");

        ColorTreeNode node = this;

        int index = 0;
        while (index < codeBits.length)
        {
            // A node with no children is a leaf, either built at the last level or folded by
            // reduce, so the data goes to it and deeper codes are ignored.
            if (node.getChildren() == null)
                // Already enough depth && optimization
                break;

            int childIndex = codeBits[index] & 0xff;
            if (node.getChildren()[childIndex] == null)
                node.getChildren()[childIndex] = new ColorTreeNode(false, index == codeBits.length - 1, getChildren().length, 0, false, canMerge, node);

            node = node.getChildren()[childIndex];

            index++;
        }

        node.addData(data);
        getLeaves().include(node);
        // Reducing right after each insert keeps the leaf count near the limit instead of letting
        // it grow with the number of distinct codes.
        if (reduceOnInsert && reduceLimit > 0 && reduceLimit < getLeaves().count())
            reduce(reduceLimit);
    }

    public final void reduce(int reduceLimit)
    {
        if (!isRoot())
            throw new InvalidOperationException("Reduction can be applied only to root node");

        while (getLeaves().count() > reduceLimit)
        {
            ColorTreeNode reduceCandidate = null;
            int minCount = Integer.MAX_VALUE;

            // Collects the distinct parents of current leaves; only parents whose non-null
            // children are all leaves can be folded.
            final ObjectList<ColorTreeNode> parents = new ObjectList<ColorTreeNode>();
            Iterator<ColorTreeNode> leaves = getLeaves().itemIterator();
            while (leaves.hasNext())
            {
                ColorTreeNode item = leaves.next();
                if (!parents.containsItem(item.getParent()))
                    parents.addItem(item.getParent());
            }

            Iterator<ColorTreeNode> parentsIterator = parents.getIterator();
            while (parentsIterator.hasNext())
            {
                ColorTreeNode parent = parentsIterator.next();
                int hasNonLeaf = 0;
                for (ColorTreeNode child : parent.getChildren())
                    if (child != null
                            && !child.isLeaf())
                        hasNonLeaf++;
                // Parents with any non-leaf child are skipped, so folding always works from the
                // bottom up.
                if (hasNonLeaf > 0) // optimization
                    continue;

                int count = 0;
                for (ColorTreeNode child : parent.getChildren())
                    if (child != null)
                        count += child.getCount();
                // Picks the foldable parent with the fewest pixels in total; on ties, the first
                // one found stays.
                if (minCount > count)
                {
                    minCount = count;
                    reduceCandidate = parent;
                }
            }

            if (reduceCandidate == null) // no more nodes to reduce
                return;

            int notNullChildren = 0;
            for (ColorTreeNode child : reduceCandidate.getChildren())
                if (child != null)
                    notNullChildren++;

            // Folding n children into their parent leaves count - n + 1 leaves. Example with limit
            // 4: 8 leaves and a 3-child candidate give 6, so the children fold; 6 leaves and a
            // 4-child candidate would give 3, below the limit, so the else branch runs.
            if (getLeaves().count() + 1 - notNullChildren >= reduceLimit) // Merging children
            {
                final ObjectList<int[]> data = new ObjectList<int[]>();
                int count = 0;
                for (ColorTreeNode child : reduceCandidate.getChildren())
                    if (child != null)
                    {
                        data.addItem(child.getData());
                        count += child.getCount();
                    }
                //Find data
                int[] mergedData = data.getItem(0);
                if (data.size() > 1)
                    for (int index = 1; index < data.size(); index++)
                        mergedData = addVectors(mergedData, data.getItem(index));

                for (int index = 0; index < reduceCandidate.getChildren().length; index++)
                {
                    final ColorTreeNode child = reduceCandidate.getChildren()[index];
                    if (child != null)
                    {
                        // Children leave the root's leaves set before the parent joins it, so the
                        // set holds only current leaves.
                        getLeaves().exclude(reduceCandidate.getChildren()[index]);
                        reduceCandidate.getChildren()[index] = null;
                    }
                }

                // Summed data and counts carry over, so the parent's average is weighted by pixel
                // count.
                reduceCandidate.setData(mergedData);
                reduceCandidate.setCount(count);
                reduceCandidate.setChildren(null);
                reduceCandidate.setLeaf(true);
                getLeaves().include(reduceCandidate);
            }
            else // Merge closest
            {
                // This branch is reached only when count + 1 - n < limit while count > limit, so
                // the candidate has at least three children.
                if (!canMerge)
                    break;

                int minMergeCount = Integer.MAX_VALUE;
                int minMergeIndex = -1;
                int maxMergeIndex = -1;
                int maxMergeCount = Integer.MIN_VALUE;
                // The smallest count wins at the first such index and the largest at the last, so
                // with at least three children the two indices differ even when all counts tie.
                for (int index = 0; index < reduceCandidate.getChildren().length; index++)
                    if (reduceCandidate.getChildren()[index] != null)
                    {
                        if (minMergeCount > reduceCandidate.getChildren()[index].getCount())
                        {
                            minMergeCount = reduceCandidate.getChildren()[index].getCount();
                            minMergeIndex = index;
                        }
                        if (maxMergeCount <= reduceCandidate.getChildren()[index].getCount())
                        {
                            maxMergeCount = reduceCandidate.getChildren()[index].getCount();
                            maxMergeIndex = index;
                        }
                    }
                // The smaller child's sums and count join the larger one and the smaller child is
                // removed, so one leaf disappears; the choice is made by counts, not by color
                // distance.
                reduceCandidate.getChildren()[maxMergeIndex].setCount(reduceCandidate.getChildren()[maxMergeIndex].getCount() + reduceCandidate.getChildren()[minMergeIndex].getCount());
                reduceCandidate.getChildren()[maxMergeIndex].setData(addVectors(reduceCandidate.getChildren()[maxMergeIndex].getData(), reduceCandidate.getChildren()[minMergeIndex].getData()));
                getLeaves().exclude(reduceCandidate.getChildren()[minMergeIndex]);
                reduceCandidate.getChildren()[minMergeIndex] = null;
            }
        }
    }

    /**
     * Follows int codes from this node and returns the average of the first leaf met. It returns
     * null when a slot is empty, the node has no children, or the codes run out before a leaf.
     */
    public final int[] lookup(int[] codeBits)
    {
        int index = 0;
        ColorTreeNode node = this;
        while (index < codeBits.length)
        {
            if (node.getChildren() == null)
                // Already enough depth && optimization
                break;

            if (node.getChildren()[codeBits[index]] == null)
                // Reduced
                break;

            if (node.getChildren()[codeBits[index]].isLeaf())
                // Returning result
                return divideVector(node.getChildren()[codeBits[index]].getData(), node.getChildren()[codeBits[index]].getCount());

            node = node.getChildren()[codeBits[index]];
            index++;
        }

        return null;
    }

    /**
     * Scans every leaf in this node's set, so it is meant for the root, and returns the closest
     * leaf's average, or null when there are no leaves. On ties, the leaf met first is kept.
     */
    public final int[] findNearest(int[] data)
    {
        ColorTreeNode nearestNode = null;
        float distance = Float.MAX_VALUE;
        Iterator<ColorTreeNode> leaves = getLeaves().itemIterator();
        while (leaves.hasNext())
        {
            final ColorTreeNode leaf = leaves.next();
            float newDistance = weightedDistance(data, divideVector(leaf.getData(), leaf.getCount()));
            if (distance > newDistance)
            {
                distance = newDistance;
                nearestNode = leaf;
            }
        }

        if (nearestNode == null)
            return null;

        return divideVector(nearestNode.getData(), nearestNode.getCount());
    }
}
