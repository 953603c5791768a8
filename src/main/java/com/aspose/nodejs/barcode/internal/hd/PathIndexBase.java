package com.aspose.nodejs.barcode.internal.hd;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.PathData;
import com.aspose.nodejs.barcode.internal.hc.BlendedEdge;
import com.aspose.nodejs.barcode.internal.hc.EdgeShape;
import com.aspose.nodejs.barcode.internal.hc.LineEdge;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one shape per path point, each fanning from the origin to the segment toward the next
 * point.
 */
abstract class PathIndexBase implements PathIndex {
	private static final double flatTolerance = 0.25;
	private boolean closed;
	private boolean inverted;
	private PointF origin;

	protected List<EdgeShape> edges;

	@Override
	public void setup(PathData path, PointF origin, PointF blendFactor, boolean closed, boolean inverted,
			Color2[] vertexColors) {
		this.closed = closed;
		this.inverted = inverted;
		this.origin = origin;

		// Build edge subset
		this.edges = this.buildEdges(blendFactor, path, vertexColors);
	}

	private List<EdgeShape> buildEdges(PointF blendFactor, PathData path, Color2[] vertexColors) {
		PointF[] points = path.getPoints();

		// Only an inverted, open sub-path gets blended edges; every other path uses colored line
		// edges.
		boolean isCloseable = inverted && !closed;
		List<EdgeShape> e = new ArrayList<EdgeShape>();

		for (int i = 0; i < points.length; i++) {
			// The last point connects back to the first, so the path is always treated as closed.
			int nextIndex = i < points.length - 1 ? i + 1 : 0;
			PointF from = points[i];
			// Segments whose triangle with the origin has area at most 0.25 are dropped. This
			// covers zero-length segments and those in line with the origin. No points means no
			// edges.
			PointF to = points[nextIndex];
			// An edge with length 0 that connect to origin - skip it
			if (GeometryUtils.triangleArea(this.origin, from, to) <= flatTolerance) {
				continue;
			}

			EdgeShape edge = null;
			if (isCloseable) {
				edge = new BlendedEdge(this.origin, from, to, blendFactor);
			} else {
				// vertexColors needs an entry for every point, because both i and the wrapped
				// nextIndex are read.
				edge = new LineEdge(this.origin, from, to, vertexColors[i], vertexColors[nextIndex]);
			}

			e.add(edge);

			// Add edge to optimized index
			this.onEdgeAdded(edge, this.origin, from, to);
		}

		return e;
	}

	/// <summary>
	/// Callback about adding a new edge to the index.
	/// </summary>
	/// <param name="edge">Added edge.</param>
	/// <param name="baseB">Left point of the edge.</param>
	/// <param name="baseC">Right point of the edge.</param>
	protected void onEdgeAdded(EdgeShape edge, PointF apex, PointF baseB, PointF baseC) {
	}
}
