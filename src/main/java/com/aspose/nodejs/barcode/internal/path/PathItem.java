/*
 * Represents one path segment as a type code plus a flat coordinate array, with control points
 * first and the end point last. Factory methods build each kind of segment. draw replays the item
 * into a PathSink, so a list of items can be sent back through the same sink interface that
 * produced it.
 */
package com.aspose.nodejs.barcode.internal.path;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

import java.util.Arrays;

public class PathItem {
	/**
	 * The type codes are the even numbers from 2 to 10; the private constructor rejects any other
	 * value with IllegalArgumentException.
	 */
	public static final int MOVE = 2;
	public static final int LINE = 4;
	public static final int QUAD = 6;
	public static final int CUBIC = 8;
	public static final int CLOSE = 10;
	
	private int type;
	/**
	 * The length matches the type: 2 for MOVE and LINE, 4 for QUAD, 6 for CUBIC and 0 for CLOSE.
	 */
	private float coords[];
	
	
	
	private PathItem(int type, float coords[]) {
		switch (type) {
		case MOVE:
		case LINE:
		case QUAD:
		case CUBIC:
		case CLOSE:			
			break;
		default:
			throw new IllegalArgumentException("Illegal type " + type + " for PathItem");
		}
		
		this.type = type;
		this.coords = coords;
	}

	public static PathItem moveTo(float x, float y) {
		return new PathItem(MOVE, new float[]{x, y});
	}
	
	public static PathItem lineTo(float x, float y) {
		return new PathItem(LINE, new float[]{x, y});
	}
	
	public static PathItem quadTo(float cx, float cy, float x, float y) {
		return new PathItem(QUAD, new float[]{cx, cy, x, y});
	}
	public static PathItem cubicTo(float cp1x, float cp1y,
            float cp2x, float cp2y,
            float x, float y) {
		return new PathItem(CUBIC, new float[]{cp1x, cp1y, cp2x, cp2y, x, y});
	}	
	
	public static PathItem close() {
		return new PathItem(CLOSE, new float[]{});
	}
	
	public PathItem(PathItem copy) {
		// The coordinate array is copied, so edits to the copy do not reach the original.
		this(copy.getType(), Arrays.copyOf(copy.coords, copy.coords.length));
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float[] getCoords() {
		// The internal array is returned, so writing to it changes this item.
		return coords;
	}

	public void setStartPoint(PointF pt) {
		// This writes the first coordinate pair, which is the control point for QUAD and CUBIC. On
		// a CLOSE item the empty array makes this throw ArrayIndexOutOfBoundsException.
		coords[0] = pt.getX();
		coords[1] = pt.getY();
	}
	
	public void setEndPoint(PointF pt) {
		switch (type) {
		case MOVE:
			coords[0] = pt.getX();
			coords[1] = pt.getY();
			break;
		case LINE:
			coords[0] = pt.getX();
			coords[1] = pt.getY();
			break;
		case QUAD:
			coords[2] = pt.getX();
			coords[3] = pt.getY();
			break;
		case CUBIC:
			coords[4] = pt.getX();
			coords[5] = pt.getY();
			break;
		case CLOSE:
			break;
		default:
			throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
		}
	}	
	
	/**
	 * Returns the first coordinate pair. That is the point itself for MOVE and LINE and the first
	 * control point for QUAD and CUBIC; CLOSE has no point and yields null.
	 */
	public PointF getStartPoint() {
		
		switch (type) {
		case MOVE:
		case LINE:
		case QUAD:
		case CUBIC:
			return new PointF(coords[0], coords[1]);
		case CLOSE:
			return null;
		default:
			throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
		}				
		
	}
	
	public PointF getEndPoint() {
		
		// The end point is always the last pair in coords, and a new PointF is built on each call.
		switch (type) {
		case MOVE:
			return new PointF(coords[0], coords[1]);
		case LINE:
			return new PointF(coords[0], coords[1]);
		case QUAD:
			return new PointF(coords[2], coords[3]);
		case CUBIC:
			return new PointF(coords[4], coords[5]);
		case CLOSE:
			return null;
		default:
			throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
		}				
		

	}
	
	public void draw(PathSink sink) {
		// Type codes outside the constants are ignored here rather than rejected.
		switch (type) {
		case MOVE:
			sink.moveTo(coords[0], coords[1]);
			break;
		case LINE:
			sink.lineTo2(coords[0], coords[1]);
			break;
		case QUAD:
			sink.quadTo2(coords[0], coords[1], coords[2], coords[3]);
			break;
		case CUBIC:
			sink.curveTo2(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
			break;
		case CLOSE:
			sink.closePath2();
			break;
		default:
			break;
		}						
	}

}
