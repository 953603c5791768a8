/*
 * Turns a GraphicsPath into a PathResult. Paths with closed figures skip the layout solver:
 * depending on the pen type, their items are either kept as extracted or rotated by PathCloser so
 * the figure starts from its last vertex. Open paths go to PathSolverBuilder.createLayout together
 * with the stroke settings. PolylineBuilder and PathCloser are PathSink implementations that
 * receive segments from PathDrawer. They keep per-call state in their fields, so each instance
 * handles one path at a time.
 */
package com.aspose.nodejs.barcode.internal.path;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.mapping.Alignment;
import com.aspose.nodejs.barcode.internal.mapping.ScaledAlignment;
import com.aspose.nodejs.barcode.internal.pathsolver2.PathSolverBuilder;
import com.aspose.nodejs.barcode.internal.stroke3.PathDrawer;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.stroke3.StrokeSettings;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PathConverter {
    private StrokeSettings source;
    private boolean closed;
    
    public PathConverter(StrokeSettings source, boolean closed) {
        this.source = source;
        this.closed = closed;
    }

    public PathResult convert(GraphicsPath path) {
    	// Any path for which hasClosedFigures is true takes the closed branch, whose result
    	// carries only the path.
    	if(path.hasClosedFigures())
    		return convertClosed(path);
    	
        return convertDirect(path);
    }
    
    private PathResult convertDirect(GraphicsPath path) {
    	PathSolverBuilder pathBuilder = new PathSolverBuilder();
		return pathBuilder.createLayout(source, extractPath(path));
    }

    private PathResult convertClosed(GraphicsPath path) {
    	PathItemList points = null;
    	// Pen type 0 keeps the extracted items unchanged; any other type starts the figure again
    	// from its last vertex.
    	if (source.getStyle().getPenType() == 0)
    		points = extractPath(path); 
    	else {
    		PathCloser closer = new PathCloser();    	
    		points = closer.extract(path);
    	}
    	// The end point and second control are set to null explicitly; the start point, first
    	// control and both markers stay at their default null.
    	PathResult ret = new PathResult();
        ret.setPath(points);
    	ret.setEndPoint((PointF)null);
    	ret.setSecondControl((PointF)null);
    	return ret;
    }
    
    private PathItemList extractPath(GraphicsPath path) {
		return PathExtractor.extract(path);
	}    

	/**
	 * Shifts each straight segment of a path sideways by the normal that ScaledAlignment gives for
	 * its direction. It then rebuilds an outline from the corners where neighbouring shifted
	 * segments meet.
	 */
	private static class PolylineBuilder implements PathSink {
	
	    private final Alignment flattener;
	    private PathItemList result;
	    private List<Edge> segments;
	    /**
	     * startX and startY keep the current figure's first point for closePath2; lastX and lastY
	     * keep the previous vertex that each new segment starts from.
	     */
	    private float startX = 0, startY = 0, lastX = 0, lastY = 0;
	
	    public PolylineBuilder(float width) {
	        flattener = new ScaledAlignment(width);
	    }
	
	    public PathItemList flatten(PathItemList path) {
	        // result and segments are replaced on each call, so edges from an earlier flatten do
	        // not leak into the next one.
	        result = new PathItemList();
	        segments = new ArrayList<Edge>();
	        
	        // drawFill feeds the path back into this sink. Only lines and closes create edges,
	        // because the quadratic and cubic callbacks do nothing.
	        PathDrawer.drawFill(path, this);
	        
	        // Joins each offset segment with the next one; the last one wraps to the first.
	        for (int i = 0; i < segments.size(); i++) {
	            Edge edge = segments.get(i);
	            Edge nextEdge = null;
	            
	            if(i == segments.size() - 1 )
	            	nextEdge = segments.get(0);
	            else{
	            	nextEdge = segments.get(i + 1);
	            }
	            // A pair of edges whose intersect returns null leaves no corner. The corner
	            // between the last and first edges becomes the move at the front. With edges
	            // e0..e3 the result is M(e3∩e0), L(e0∩e1), L(e1∩e2), L(e2∩e3).
	            PointF intersection = edge.intersect(nextEdge);            
	            if(intersection != null) {
	                if(i == segments.size() - 1 ) {
	                    result.addFirst(PathItem.moveTo(intersection.getX(), intersection.getY()));
	                }
	                else{
	                    result.addLast(PathItem.lineTo(intersection.getX(), intersection.getY()));
	                }
	            }	            
	        }
	
	        return result;
	    }
	
	    public void moveTo(float x, float y) {
	        startX = x;
	        startY = y;
	        lastX = x;
	        lastY = y; 
	    }
	
	    public void lineTo2(float x, float y) {
	        float offsetX = x - lastX;
	        float offsetY = y - lastY;   
	        // The edge is shifted by the right and bottom components of the margin returned for
	        // the segment's direction vector (offsetX, offsetY).
	        MarginRect offset = flattener.normalAt(offsetX, offsetY);
	        
	        if (result.size() == 0) {
	        }
	        segments.add(new Edge(lastX + offset.right, lastY + offset.bottom, x + offset.right, y + offset.bottom));
	        lastX = x;
	        lastY = y;
	    }
	
	    public void quadTo2(float cx, float cy, float x, float y) {
	    }
	
	    public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
	    }
	
	
		public void closePath2() {
			// Closing adds the segment back to the figure's start, so the last edge has a
			// neighbour that meets the first one in flatten.
			lineTo2(startX, startY);
		}
	
	
		public void finish() {
		}    
	}

	/**
	 * Collects a shape's segments and reorders a closed figure so that it starts at the vertex
	 * just before its start point.
	 */
	private static class PathCloser implements PathSink {
		private PathItemList path;
		/**
		 * Holds the most recent moveTo point, which is the start of the last figure. Moves
		 * themselves are never added to path.
		 */
		private PointF lastPoint;

	    public PathCloser() {
	    	
	    }
	
	    public PathItemList extract(GraphicsPath s) {
	    	path = new PathItemList(); 
	    	lastPoint = null;
	    	PathDrawer.drawShape(GraphicsPath.toShape(s), this);
	    	// Without any moveTo, the figure's start defaults to the origin.
	    	if(null == lastPoint)
	    		lastPoint = new PointF(0, 0);
	    	
	    	// Drops the trailing items that end at the figure's start point and
	    	// reopens the path from the end point before it.
	    	PointF endPoint = null;
	    	// path must hold at least one segment at this point, otherwise next throws
	    	// NoSuchElementException.
	    	Iterator<PathItem> iter = path.descendingIterator();
	    	int retMove = 1;
	    	PathItem pathItem = iter.next();
	    	
	    	endPoint = pathItem.getEndPoint();
	    	float eps = 1e-4f;
	    	if(iter.hasNext()){
	    		// The item before the last is used only when the last item ends back at the
	    		// figure's start, comparing with a tolerance of 1e-4.
	    		if(GeometryUtils.nearlyEquals(endPoint, lastPoint, eps)) {
	    			retMove++;
	    			pathItem = iter.next();
	    			endPoint = pathItem.getEndPoint();
	    			
	    		}
	    	}
	    	// When the chosen end point lies within the tolerance of the start, the start point
	    	// object is reused exactly.
	    	if (GeometryUtils.nearlyEquals(endPoint, lastPoint, eps)) {
	    		endPoint = lastPoint;
	    	}
	    	
	    	// Take the square M(0,0) L(1,0) L(1,1) L(0,1) L(0,0). Its last line ends at the start,
	    	// so two items are removed, and the result is M(0,1) L(0,0) L(1,0) L(1,1) close.
	    	iter = path.descendingIterator();
	        for (int i = 0; i < retMove; i++) {
	        	iter.next();
	        	iter.remove();
	        }
    	    
	        // Prepending in this order puts the move first, followed by the line back to the
	        // figure's start.
	        path.addFirst(PathItem.lineTo(lastPoint.getX(), lastPoint.getY()));
	        path.addFirst(PathItem.moveTo(endPoint.getX(), endPoint.getY()));
	        path.addLast(PathItem.close());
	        
	        return path;
	    }
	    

		public void moveTo(float x, float y) {
			lastPoint = new PointF(x, y);
		}
	
	
		public void lineTo2(float x, float y) {
			path.addLast(PathItem.lineTo(x, y));
		}
	
	
		public void quadTo2(float cx, float cy, float x, float y) {
			path.addLast(PathItem.quadTo(cx, cy, x, y));
		}
	
	
		public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
			path.addLast(PathItem.cubicTo(cx1, cy1, cx2, cy2, x, y));
		}
	
	
		public void closePath2() {
		}
	
	
		public void finish() {
		} 
	}	
	
	
}
