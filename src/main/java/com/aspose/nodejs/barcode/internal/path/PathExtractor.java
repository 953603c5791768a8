package com.aspose.nodejs.barcode.internal.path;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.stroke3.PathDrawer;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

/**
 * Copies a shape into a PathItemList, dropping line segments that end within 1e-6 of the previous
 * point.
 */
public class PathExtractor implements PathSink {
	private final PathItemList path;
	/**
	 * Updated in place by moves and lines only; quads and cubics leave it at the point before the
	 * curve.
	 */
	public final PointF lastPoint;

	public PathExtractor() {
		path = new PathItemList();
		lastPoint = new PointF();
	}

	public PathItemList getPath() {
		return path;
	}

	public void moveTo(float x, float y) {
		path.addLast(PathItem.moveTo(x, y));
		lastPoint.setX(x);
		lastPoint.setY(y);

	}

	public void lineTo2(float x, float y) {
		// A zero-length line is skipped and leaves lastPoint unchanged.
		float eps = 1e-6f;
		if (GeometryUtils.nearlyEquals(lastPoint, new PointF(x, y), eps)) {
			return;
		}
		path.addLast(PathItem.lineTo(x, y));
		lastPoint.setX(x);
		lastPoint.setY(y);
	}

	public void quadTo2(float cx, float cy, float x, float y) {
		path.addLast(PathItem.quadTo(cx, cy, x, y));
	}

	public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
		path.addLast(PathItem.cubicTo(cx1, cy1, cx2, cy2, x, y));
	}

	public void closePath2() {
		path.addLast(PathItem.close());
	}

	public void finish() {
	}

	public static PathItemList extract(GraphicsPath s) {
		PathExtractor pe = new PathExtractor();
		PathDrawer.drawShape(GraphicsPath.toShape(s), pe);
		return pe.getPath();
	}

}
