/*
 * Finds cluster candidates along one line by sampling its pixels and matching them four times,
 * each with a different conversion of the samples, then pooling every candidate found.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;

import java.util.ArrayList;
import java.util.List;

public class CrossClusterDecoder extends ScanHelpers implements ClusterStrategy {

	public CrossClusterDecoder() {
		cluster = new ClusterSelector(0);
	}

	public CrossClusterDecoder(int scale) {
		cluster = new ClusterSelector(scale);
	}

	@Override
	public ClusterStrategy create(int id, int[] definedZeros) {
		return new CrossClusterDecoder(id);
	}

	protected ClusterSelector cluster = null;

	protected int[] weights = new int[] { 1 };

	@Override
	public List<Candidate> detectClusters(ByteBitmap bitmap, Segment line) {
		// The sampled strip replaces the input bitmap, so every later pass reads only the pixels
		// on the segment.
		bitmap = LineRasterizer.sampleLine(bitmap, line.start, line.end, (byte) -1);

		List<Candidate> result = new ArrayList<Candidate>();

		result.addAll(decodeSingle(result, line, toBytes(bitmap), cluster, 1, weights));

		// The second to fourth passes go through decodeSingleScaled with no weights, and each pass
		// receives the candidates gathered so far.
		result.addAll(decodeSingleScaled(result, line, toDefaultBinaryBytes(bitmap), cluster, 1, null));

		result.addAll(decodeSingleScaled(result, line, toFilteredBytes(bitmap, 2, false), cluster, 1, null));

		result.addAll(decodeSingleScaled(result, line, toFilteredBytes(bitmap, 2, true), cluster, 1, null));

		return result;
	}
}
