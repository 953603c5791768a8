/*
 * Wraps a RadialSample with a visited flag for breadth-first clustering.
 */
package com.aspose.nodejs.barcode.internal.radial;

class RadialNode {
    public boolean visited = false;
    public RadialSample sample;

    public RadialNode(RadialSample sample) {
        this.sample = sample;
    }
}
