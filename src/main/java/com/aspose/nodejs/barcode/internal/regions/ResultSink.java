/*
 * Receives intermediate clusters, score maps and messages whenever TileDetector runs its
 * sequential, sink-aware detection path.
 */
package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

interface ResultSink {
    void onClusters(ObjectList<TileCluster> clusters, int width, int height, int layer, String message);

    void onScores(double[] scores, int width, int height, int direction, String message);

    void onMessage(String message);
}
