/*
 * Mutable record pairing two graph nodes with an index, weight, size and offset; visited starts
 * false.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.graph.GraphNode;

class LayerState
{
    public GraphNode source;

    public GraphNode target;

    public int index;

    public double weight;

    public int width;

    public int height;

    public PointF offset = new PointF(0.0f, 0.0f);

    public boolean visited = false;

}
