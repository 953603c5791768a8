/*
 * Contract for a per-cluster detector: create builds one for a cluster id, and detectClusters
 * returns pattern candidates found along a line segment.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;

import java.util.List;

public interface ClusterStrategy {

	ClusterStrategy create(int id, int definedZeros[]);

	List<Candidate> detectClusters(ByteBitmap bitmap, Segment line);

}
