package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.grid2.SampleRegion;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.symbol.Version;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a module grid against the Data Matrix symbol sizes.
 */
public class RegionChecks {
	public static boolean isSquare(SampleRegion region) {
		return region.width == region.height;
	}

	/**
	 * True when width by height modules is a Data Matrix symbol size.
	 */
	public static boolean isValid(SampleRegion region) {
		return null != Version.findVersion(region.width, region.height);
	}

	/**
	 * The symbol sizes within 2 modules of the region on each axis, nearest first, with module
	 * sizes taken from the quad's bottom (columns) and left (rows) sides; squareOnly keeps the
	 * square sizes alone.
	 */
	public static List<SampleRegion> sampleRegions(IntQuad quad, SampleRegion region, boolean squareOnly) {
		double edgeLength = GeometryUtils.distance(quad.bottomLeft, quad.bottomRight);
		double edgeWidth = GeometryUtils.distance(quad.bottomLeft, quad.topLeft);
		ObjectList<Pair<Version, Double>> sizes = Version.findCandidates(region.width, region.height, 2.0D);
		List<SampleRegion> regions = new ArrayList<SampleRegion>();
		for (int i = 0; i < sizes.size(); i++) {
			Version version = sizes.get(i).first;
			int width = version.getSymbolWidth();
			int height = version.getSymbolHeight();
			if (!squareOnly || width == height) {
				regions.add(new SampleRegion(edgeLength / width, edgeWidth / height, width, height));
			}
		}
		return regions;
	}
}
