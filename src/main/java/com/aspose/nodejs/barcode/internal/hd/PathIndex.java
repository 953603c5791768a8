package com.aspose.nodejs.barcode.internal.hd;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.PathData;
import com.aspose.nodejs.barcode.internal.hc.EdgeShape;

/**
 * Implements a path hit test index. Uses callbacks for processing styled edges.
 */
public interface PathIndex {
	/**
	 * Rebuilds the path index using the specified origin and path.
	 * 
	 * @param path         Path data to index.
	 * @param origin       Center point of the path.
	 * @param blendFactor  Blend factor used for gradient edges.
	 * @param closed       Full path closed flag.
	 * @param inverted     Is this a closed sub-path, that is part of an inverted
	 *                     gradient?
	 * @param vertexColors Colors of the path points.
	 */
	void setup(PathData path, PointF origin, PointF blendFactor, boolean closed, boolean inverted,
			Color2[] vertexColors);

	/**
	 * Hit test in the path.
	 * 
	 * @param x X coordinate of the test point.
	 * @param y Y coordinate of the test point.
	 * @return Return the first matching edge, or <c>null</c> if nothing found.
	 */
	EdgeShape hitTest(float x, float y);
}
