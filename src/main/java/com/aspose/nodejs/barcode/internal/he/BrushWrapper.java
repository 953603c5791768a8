/*
 * Maps a point lying outside a gradient brush's path back into that path's bounds according to the
 * brush wrap mode. The point is moved into brush-local space by the inverse matrix, tiled or
 * mirrored there, then moved back with the brush matrix.
 */
package com.aspose.nodejs.barcode.internal.he;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.awt.geom.Rectangle2D;

public class BrushWrapper {
	private RectangleF bounds;
	private Matrix brushSpace;
	private Matrix inverse;
	private PointWrapper wrapper;

	public BrushWrapper(GradientBrush brush, Matrix brushSpace) {
		// The bounds are those of the brush path in its own space, which is the region the
		// wrappers tile.
		Rectangle2D b=com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath.toShape(brush.getPath()).getBounds2D();
		this.bounds = new RectangleF((float)b.getX(),(float)b.getY(),(float)b.getWidth(),(float)b.getHeight());

		this.brushSpace=brushSpace;
		this.inverse = brushSpace.copy();
		// The inverse is built on a copy so that brushSpace keeps its forward transform for the
		// return trip.
		this.inverse.invert();
		this.wrapper = this.createWrapper(brush);
	}
	
	public PointF transform(PointF point) {
		// Clamp mode leaves no wrapper, so the point is returned unchanged.
		if (this.wrapper == null) {
			return point;
		}
		PointF localPoint =GeometryUtils.transformPoint(point, this.inverse);
		PointF wrapped = new PointF();
		this.wrapper.wrap(localPoint, wrapped);
		return GeometryUtils.transformPoint(wrapped, this.brushSpace);
	}

	private PointWrapper createWrapper(GradientBrush brush) {
		int wrapMode = brush.getWrapMode();

		switch (wrapMode) {
		case 0: /* Tile */
			return new TileWrapper(this.bounds);
		case 1: /* TileFlipX */
			return new MirrorWrapper(this.bounds, true, false);
		case 2: /* TileFlipY */
			return new MirrorWrapper(this.bounds, false, true);
		case 3: /* TileFlipXY */
			return new MirrorWrapper(this.bounds, true, true);
		case 4: /* Clamp */
			return null;
		}

		// Any wrap mode code outside 0 to 4 reaches here.
		throw new ArgumentOutOfRangeException("brush.WrapMode");
	}
}
