/*
 * Lighter counterpart of CrossClusterDecoder: it samples the pixels along one line and pools
 * candidates from two passes, the raw samples with weight 1 and a default binarization.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Segment;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.ScanHelpers;

import java.util.ArrayList;
import java.util.List;

public class DefaultClusterDecoder extends ScanHelpers implements ClusterStrategy {

	public DefaultClusterDecoder() {
		cluster = new ClusterSelector(0);
	}

	public DefaultClusterDecoder(int scale) {
		cluster = new ClusterSelector(scale);
	}

	@Override
	public ClusterStrategy create(int id, int[] definedZeros) {
		return new DefaultClusterDecoder(id);
	}

	protected ClusterSelector cluster = null;

	protected int[] weights = new int[] { 1 };

	@Override
	public List<Candidate> detectClusters(ByteBitmap bitmap, Segment line) {
		// Later passes read only this sampled strip, not the whole bitmap.
		bitmap = LineRasterizer.sampleLine(bitmap, line.start, line.end, (byte) -1);

		List<Candidate> result = new ArrayList<Candidate>();

		result.addAll(decodeSingle(result, line, toBytes(bitmap), cluster, 1, weights));

		result.addAll(decodeSingleScaled(result, line, toDefaultBinaryBytes(bitmap), cluster, 1, null));

		return result;
	}

}
