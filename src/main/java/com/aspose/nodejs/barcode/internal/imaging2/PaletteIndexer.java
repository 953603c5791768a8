/*
 * Maps an ARGB color to the index of a close palette entry, using an eight-level tree keyed on the
 * red, green and blue bits, most significant bit first. The constructor inserts each entry once. A
 * lookup walks down along the query's bits to the deepest existing node and compares only the
 * entries stored there. Alpha plays no part in either the tree or the distance.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

class PaletteIndexer {
    private static class ColorTree {
        private static class ColorTreeNode {
            private static final byte[] BIT_MASKS = { (byte) 128, (byte) 64, (byte) 32, (byte) 16, (byte) 8, (byte) 4, (byte) 2, (byte) 1 };

            /**
             * Holds every palette entry whose bits pass through this node, keyed by its palette
             * index. A node is created only during an insert, so this set is never empty.
             */
            private final ActiveSet<Integer, Integer> entries;

            private final ColorTreeNode[] children;

            public ColorTreeNode() {
                children = new ColorTreeNode[8];
                entries = new ActiveSet<Integer, Integer>();
            }

            /**
             * Adds the entry here and at one node per level below, stopping after bit 7, so each
             * entry is stored in nine nodes from root to leaf.
             */
            public final void insert(int entry, int index, int bitIndex) {
                entries.add(index, entry);
                if (bitIndex < 8) {
                    int branchIndex = childIndex(entry, bitIndex);
                    if (children[branchIndex] == null)
                        children[branchIndex] = new ColorTreeNode();
                    children[branchIndex].insert(entry, index, bitIndex + 1);
                }
            }

            /**
             * Descends as long as a child exists for the query's next bit triple, then returns the
             * entries of the deepest node reached. Those are the entries sharing the longest bit
             * prefix with the query, and an exact palette color reaches its own leaf.
             */
            public final ActiveSet<Integer, Integer> lookup(int entry, int bitIndex) {
                ActiveSet<Integer, Integer> rv = entries;
                if (bitIndex < 8) {
                    int branchIndex = childIndex(entry, bitIndex);
                    if (children[branchIndex] != null)
                        rv = children[branchIndex].lookup(entry, bitIndex + 1);
                }
                return rv;
            }

            // 3-bit child index from the R, G and B bits selected by the mask of this level
            private static int childIndex(int argb, int bitIndex) {
                // The mask for 128 is a negative byte, hence the & 0xFF. Example: bitIndex 0 with
                // red 0x80, green 0xFF and blue 0x40 sets the red and green bits but not blue, so
                // the index is 4|2 = 6.
                return ((((argb >> 16) & (BIT_MASKS[bitIndex] & 0xFF)) == (BIT_MASKS[bitIndex] & 0xFF) ? 4 : 0))
                        | ((((argb >> 8) & (BIT_MASKS[bitIndex] & 0xFF)) == (BIT_MASKS[bitIndex] & 0xFF) ? 2 : 0))
                        | ((((argb) & (BIT_MASKS[bitIndex] & 0xFF)) == (BIT_MASKS[bitIndex] & 0xFF) ? 1 : 0));
            }
        }

        private final ColorTreeNode root = new ColorTreeNode();

        public ColorTree() {
        }

        public final void addEntries(int[] entries) {
            for (int i = 0; i < entries.length; i++) {
                root.insert(entries[i], i, 0);
            }
        }

        public final int findClosest(int argb) {
            int r = (argb >> 16) & 255;
            int g = (argb >> 8) & 255;
            int b = argb & 255;
            ActiveSet<Integer, Integer> roughCollection = root.lookup(argb, 0);
            // 1024 is above the largest possible distance of 3*255 = 765, so the first candidate
            // always replaces it. Because the candidate set is never empty, minIndex never stays
            // -1.
            int minDistance = 1024;
            int minIndex = -1;

            {
                final Iterator<KeyValuePair<Integer, Integer>> iterator = roughCollection.iterator();
                try {
                    KeyValuePair<Integer, Integer> entry;

                    while (iterator.hasNext()) {
                        entry = iterator.next();
                        // Uses Manhattan distance over the three channels, and only the candidates
                        // from lookup are compared, so a closer entry in another branch is not
                        // found. On a tie, the candidate met first in iteration order is kept.
                        int distance = MathHelper.abs(r - ((entry.getValue() >> 16) & 255)) +
                                MathHelper.abs(g - ((entry.getValue() >> 8) & 255)) +
                                MathHelper.abs(b - (entry.getValue() & 255));
                        if (distance < minDistance) {
                            minDistance = distance;
                            minIndex = entry.getKey();
                        }
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, Disposable2.class))
                        ((Disposable2) iterator).dispose();
                }
            }

            return minIndex;
        }
    }

    private final ColorTree tree;

    public PaletteIndexer(int[] entries) {
        if (entries == null)
            throw new ArgumentNullException("entries");
        // Rejecting an empty palette here is what guarantees that every lookup returns at least
        // one candidate.
        if (entries.length == 0)
            throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");
        tree = new ColorTree();
        tree.addEntries(entries);
    }

    public final int nearestIndex(int colorARGB) {
        return tree.findClosest(colorARGB);
    }
}
