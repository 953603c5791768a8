package com.aspose.nodejs.barcode.internal.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The outlines of the subpaths of a stroked path, in path order.
 */
public class ShapeCollection {
    private final List<ShapeLayers> layers = new ArrayList<ShapeLayers>();

    public void add(ShapeLayers value) {
        layers.add(value);
    }

    public List<ShapeLayers> getLayers() {
        return layers;
    }
}
