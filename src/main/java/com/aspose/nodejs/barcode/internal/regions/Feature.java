/*
 * Stores one window size's per-tile scores for one direction, and the row stride of that tile
 * grid, so scores from different window sizes can be resampled to a common grid.
 */
package com.aspose.nodejs.barcode.internal.regions;

class Feature {
    private int label;
    private int size;
    private double[] values;

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public double[] getValues() {
        return values;
    }

    public void setValues(double[] values) {
        this.values = values;
    }

    /**
     * label is the window size and size is the column count of that window's tile grid.
     */
    public Feature(int label, int size, double[] values) {
        this.label = label;
        this.size = size;
        this.values = values;
    }
}
