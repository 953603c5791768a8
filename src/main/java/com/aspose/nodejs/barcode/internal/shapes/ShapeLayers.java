package com.aspose.nodejs.barcode.internal.shapes;

import java.awt.Shape;

/**
 * The outline of one stroked subpath: the stroke itself (fill) and its start and end caps (edgeA,
 * edgeB).
 */
public class ShapeLayers {
    public Shape fill;
    public Shape edgeA;
    public Shape edgeB;
}
