package com.aspose.nodejs.barcode.internal.hd;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.hc.EdgeShape;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.util.ArrayList;

/// <summary>
/// Variant of <see cref="PathHitIndex"/> which uses the
/// bounding boxes for faster hit testing.
/// </summary>
public class BoundedHitIndex extends PathIndexBase {

	private final ArrayList<RectangleF> edgeBounds = new ArrayList<RectangleF>();

	@Override
	protected void onEdgeAdded(EdgeShape edge, PointF apex, PointF baseB, PointF baseC) {
		// edgeBounds stays index-aligned with edges, because this runs once right after each edge
		// is added.
		RectangleF edgeBound = GeometryUtils.boundingBox(apex, baseB, baseC);
		// Bound is inclusive -> adjust right & bottom
		edgeBound.grow(1, 1);

		this.edgeBounds.add(edgeBound);
	}

	/**
	 * Later edges win overlaps, since the search runs from the last edge back. The exact pass
	 * covers every edge before any near test. Returns null on no match.
	 */
	@Override
	public EdgeShape hitTest(float x, float y) {
		// Hit test
		for (int i = this.edges.size() - 1; i >= 0; i--) {
			// The cheap box test skips the triangle math for most edges.
			if (this.edgeBounds.get(i).contains(x, y)) {
				EdgeShape edge = this.edges.get(i);
				if (edge.containsPoint(x, y)) {
					return edge;
				}
			}
		}

		// Backup hit test +/- 0.5px offset
		for (int i = this.edges.size() - 1; i >= 0; i--) {
			if (this.edgeBounds.get(i).contains(x, y)) {
				EdgeShape edge = this.edges.get(i);
				if (edge.containsPointNear(x, y)) {
					return edge;
				}
			}
		}

		return null;
	}
}
