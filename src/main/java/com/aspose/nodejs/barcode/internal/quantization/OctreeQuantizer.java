/*
 * Reduces pixels to a palette by grouping colours into buckets keyed on the top six bits of each
 * channel and keeping the most frequent buckets. collectColors can run repeatedly, for example
 * once per tile, and the buckets keep accumulating. buildPalette then sorts the buckets by pixel
 * count and averages each into a colour, so it needs at least one collectColors call first.
 */
package com.aspose.nodejs.barcode.internal.quantization;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPalette;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

class OctreeQuantizer extends Quantizer {
    /**
     * Created on the first collectColors call and kept afterwards, so separate calls add into the
     * same buckets.
     */
    private ActiveSet<Integer, OctreeNode> nodes;

    public OctreeQuantizer() {
    }

    @Override
    public PatternSource quantize(int[] pixels, int colorCount) {
        collectColors(pixels);
        return buildPalette(colorCount);
    }

    @Override
    public void collectColors(int[] pixels) {
        // Also records each exact colour in the base class colour map, which later remapping looks
        // up.
        super.collectColors(pixels);
        if (this.nodes == null) {
            this.nodes = new ActiveSet<>();
        }
        for (int pixel : pixels) {
            int alpha = (byte) (pixel >> 24);
            int red = (byte) (pixel >> 16) & 255;
            int green = (byte) (pixel >> 8) & 255;
            int blue = (byte) (pixel & 255) & 255;
            int key = OctreeNode.colorIndex(red & 255, green & 255, blue & 255);
            OctreeNode[] outSelection = {null};
            // The one-element array receives the found node.
            boolean contains = this.nodes.tryGetValue(key, outSelection);
            OctreeNode outSelection2 = outSelection[0];
            if (contains) {
                outSelection2.addComponents(alpha & 255, red & 255, green & 255, blue & 255);
            } else {
                this.nodes.addItem(key, new OctreeNode(alpha & 255, red & 255, green & 255, blue & 255));
            }
        }
    }

    @Override
    public PatternSource buildPalette(int colorCount) {
        ObjectList objectList = new ObjectList();
        Iterator it = this.nodes.getValues().getIterator();
        try {
            while (it.hasNext()) {
                objectList.addItem((OctreeNode) it.next());
            }
        } finally {
            if (TypeUtil.isInstanceOf(it, Disposable2.class)) {
                ((Disposable2) it).dispose();
            }
        }
        // Natural order comes from compareTo on negated counts, so the most frequent buckets come
        // first.
        objectList.sortNatural();
        ObjectList objectList2 = new ObjectList();
        // For 256 colours only 252 come from the nodes; the rest repeats the first entry.
        int limit = colorCount == 256 ? colorCount - 4 : colorCount;

        Iterator it2 = objectList.getIterator();
        try {
            while (it2.hasNext()) {
                OctreeNode next = (OctreeNode) it2.next();
                // Example: 40 buckets and colorCount 16 keep the 16 busiest; with 300 buckets and
                // colorCount 256 the loop stops at 252.
                if (objectList2.size() >= limit) {
                    break;
                }
                objectList2.addItem(next.toColor().copy());
            }
        } finally {
            if (TypeUtil.isInstanceOf(it2, Disposable2.class)) {
                ((Disposable2) it2).dispose();
            }
        }
        // Pads to exactly colorCount by repeating the first, most frequent colour; with 5 buckets
        // and colorCount 16, eleven copies are added.
        while (true) {
            int size = objectList2.size();
            if (size >= colorCount) {
                return new IndexedPalette((Color2[]) objectList2.toArray(new Color2[0]), false);
            }
            objectList2.addItem(((Color2) objectList2.getItem(0)).copy());
        }
    }
}
