/*
 * Finds the palette entry closest to a color by walking a tree keyed on the bits of the red, green
 * and blue channels. Building the lookup adds each entry at every level along its bit path, so
 * every node lists all entries whose high bits match that prefix. A query descends as deep as
 * nodes exist for its own bits. It then scans that node's entries and picks the smallest sum of
 * absolute channel differences. Alpha has no part in either the path or the distance.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class PaletteLookup {
    private final ColorTree tree;

    public PaletteLookup(int[] entries) {
        if (entries == null) {
            throw new ArgumentNullException("entries");
        }

        // Rejecting an empty palette ensures the root always holds at least one entry, so find can
        // always return an index.
        if (entries.length == 0) {
            throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");
        }

        this.tree = new ColorTree();
        this.tree.populate(entries);
    }

    public int find(int argb) {
        return this.tree.find(argb);
    }

    private static class ColorTree {
        private final ColorTreeNode root = new ColorTreeNode();

        public ColorTree() {
        }

        public void populate(int[] entries) {
            // Entries are keyed by their palette index, so duplicate colors stay as separate
            // entries under distinct keys.
            for (int i = 0; i < entries.length; i++) {
                this.root.add(entries[i], i, 0);
            }
        }

        public int find(int argb) {
            int red = (argb >> 16) & 0xFF;
            int green = (argb >> 8) & 0xFF;
            int blue = argb & 0xFF;

            ActiveSet<Integer, Integer> entries = this.root.find(argb, 0);
            // 768 exceeds the largest possible distance of 3 × 255 = 765, so the first entry
            // scanned always replaces the -1 default.
            int minDiff = 768;
            int entryIndex = -1;
            Iterator iterator = entries.entryIterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, Integer> entry = (KeyValuePair<Integer, Integer>) iterator.next();
                    int diff = MathHelper.abs(red - ((entry.getValue() >> 16) & 0xFF)) + MathHelper.abs(green - ((entry.getValue() >> 8) & 0xFF)) + MathHelper.abs(blue - (entry.getValue() & 0xFF));
                    // The strict comparison keeps the first entry met on ties.
                    if (diff < minDiff) {
                        minDiff = diff;
                        entryIndex = entry.getKey();
                    }
                }
            } finally {
                // Iterators that need releasing are disposed even when the scan throws.
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2) iterator).dispose();
                }
            }

            return entryIndex;
        }

        private static class ColorTreeNode {
            private static final byte[] MASKS = new byte[]{
                    (byte) (0x01 << 7), (byte) (0x01 << 6), (byte) (0x01 << 5), (byte) (0x01 << 4),
                    (byte) (0x01 << 3), (byte) (0x01 << 2), (byte) (0x01 << 1), (byte) (0x01 << 0)
            };

            private final ActiveSet<Integer, Integer> entries;
            /**
             * Each node has eight children, one for each combination of one red, one green and one
             * blue bit.
             */
            private final ColorTreeNode[] children = new ColorTreeNode[8];

            public ColorTreeNode() {
                this.entries = new ActiveSet<Integer, Integer>();
            }

            /**
             * byteIndex counts bit levels from the most significant bit (0) down to the least (7).
             * Nodes at level 8 hold entries but have no children, which bounds the tree depth at
             * 8.
             */
            public void add(int argb, int entryIndex, int byteIndex) {
                this.entries.add(entryIndex, argb);
                if (byteIndex < 8) {
                    int childeIndex = childIndex(argb, byteIndex);
                    if (this.children[childeIndex] == null) {
                        this.children[childeIndex] = new ColorTreeNode();
                    }

                    this.children[childeIndex].add(argb, entryIndex, byteIndex + 1);
                }
            }

            public ActiveSet<Integer, Integer> find(int argb, int byteIndex) {
                ActiveSet<Integer, Integer> entries = this.entries;
                if (byteIndex < 8) {
                    int childIndex = childIndex(argb, byteIndex);
                    if (this.children[childIndex] != null) {
                        // Descent stops at the deepest existing node on the query's path. Its
                        // entries share the longest bit prefix with the query, so the distance
                        // scan there covers only close candidates.
                        entries = this.children[childIndex].find(argb, byteIndex + 1);
                    }
                }

                return entries;
            }

            // Octant selected by one bit of each of the red, green and blue channels
            private static int childIndex(int argb, int byteIndex) {
                // The & 0xFF turns the signed byte mask (0x80 is -128) back into a positive value,
                // avoiding sign extension. Example at level 0, mask 0x80: red 0x80 gives 4, green
                // 0x40 gives 0, blue 0xC0 gives 1, so the child index is 5.
                return (((argb >> 16) & (MASKS[byteIndex] & 0xFF)) == (MASKS[byteIndex] & 0xFF) ? 4 : 0)
                        | (((argb >> 8) & (MASKS[byteIndex] & 0xFF)) == (MASKS[byteIndex] & 0xFF) ? 2 : 0)
                        | ((argb & (MASKS[byteIndex] & 0xFF)) == (MASKS[byteIndex] & 0xFF) ? 1 : 0);
            }
        }
    }
}
