/*
 * Builds an elliptical arc between two points as a list of path items. computeAngles turns the two
 * endpoints into start and end angles taken relative to the ellipse's rotation. The constructor
 * then orders them so the sweep runs from the smaller angle. buildPath replays the resulting
 * ArcShape through PathDrawer into PathItemList entries.
 */
package com.aspose.nodejs.barcode.internal.arc;

import com.aspose.nodejs.barcode.internal.stroke3.PathDrawer;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.path.PathItemList;
import com.aspose.nodejs.barcode.internal.solver.ArcShape;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.awt.geom.PathIterator;

public class ArcPath {
	private PathItemList path;
	private final boolean clockwise;
	
	
	public ArcPath(EllipseParams ellipse, float x1, float y1, float x2, float y2, boolean clockwise) {
		double angles[] = computeAngles(ellipse, x1, y1, x2, y2, clockwise);
		
        double sa = angles[0];
        double ea = angles[1];
		
		// The direction is read from the order of the returned angles, and the pair is then
		// swapped so ArcShape always gets the smaller angle first.
		this.clockwise = sa >  ea;
        if(this.clockwise) {
            double tmpangle = sa;
            sa = ea;
            ea = tmpangle;
        }		
        // The arc is centred at the origin, with semiMinor passed before semiMajor.
        ArcShape arc = new ArcShape(0, 0, ellipse.semiMinor, ellipse.semiMajor, ellipse.angle, sa, ea, false);
        path = buildPath(arc);		
	}

	public PathItemList getPath() {
		return path;
	}

	public boolean isClockwise() {
		return clockwise;
	}

	/**
	 * Both endpoints are measured as directions from the origin against the x axis, normalized by
	 * the ellipse, and made relative to its rotation angle. One angle is then moved down by 2*pi
	 * so the pair is ordered for the requested direction. For example, counterclockwise with ra=1
	 * and rb=0.5 turns ra into about -5.28, so the sweep runs up to 0.5.
	 */
	public double[] computeAngles(EllipseParams ellipse, float x1, float y1, float x2, float y2, boolean clockwise) {
        double sa = ellipse.normalizeAngle(GeometryUtils.angleBetween(x1, y1, 1, 0));
        double ea = ellipse.normalizeAngle(GeometryUtils.angleBetween(x2, y2, 1, 0));
        
        double ra = sa - ellipse.angle;
        double rb = ea - ellipse.angle;
        
        if(! clockwise) {
            if(ra >= rb)
            	ra -= 2 * Math.PI;
         }
         else{
             if(rb >= ra)
                 rb -= 2 * Math.PI;
         }		
        return new double[]{ra, rb};
	}
	
    private PathItemList buildPath(ArcShape arc) {
    	// The sink records each move, line, quadratic and cubic segment in order. Its finish and
    	// close calls add nothing, so the list never holds a close item.
    	PathIterator pi = arc.getPathIterator(null);
    	final PathItemList items = new PathItemList();
    	PathDrawer.drawPath(pi, new PathSink() {
			
			@Override
			public void moveTo(float x, float y) {
				items.addLast(PathItem.moveTo(x, y));
			}
			
			@Override
			public void lineTo2(float x, float y) {
				items.addLast(PathItem.lineTo(x, y));				
			}
			
			@Override
			public void quadTo2(float cx, float cy, float x, float y) {
				items.addLast(PathItem.quadTo(cx, cy, x, y));				
			}
			
			@Override
			public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
				items.addLast(PathItem.cubicTo(cx1, cy1, cx2, cy2, x, y));				
			}
			
			@Override
			public void finish() {
				
			}
			
			@Override
			public void closePath2() {
			}
		});
    	return items;
    }	
	
	
}
