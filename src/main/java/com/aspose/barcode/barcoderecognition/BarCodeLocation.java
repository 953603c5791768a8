package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

/**
 * Barcode location properties
 * 
 */
public final class BarCodeLocation  {
    private Quadrangle quadrangle = new Quadrangle();

    /** 
 Quadrangle Bounding quadrangle region,
 in that barcode located
 
*/
	 public Quadrangle getQuadrangle()
        {
            return quadrangle;
        }

    private double angle;

    /** 
 Rotation angle
 
***/
    public double getAngle() {
        return angle;
    }

    private Point[] corners;

    
    /// <value> 
/// Barcode corners coordinates
/// </value>
public Point[] getCorners()
        {
            return corners;
        }

    private Rectangle bounds = new Rectangle();
    /** 
Bounding rectangle region, in that barcode located
 
 <value>Bounds.</value>
*/
    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Determines whether two instances are equal
     *
     * @param obj The object to compare with the current object.
     * @return true if the specified object  is equal to the current object;
     * otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null.
        if (!(obj instanceof BarCodeLocation)) {
            return false;
        }
        BarCodeLocation b = (BarCodeLocation) obj;

        // The angles must be exactly equal as doubles.
        boolean sameAngle = this.getAngle() == b.getAngle();
        if (!sameAngle) {
            return false;
        }

        // Corners are compared in order. The quadrangle and bounds are not compared, since the
        // constructors build them from the same points.
        if(this.corners.length != b.corners.length)
            return false;

        for (int i =0;i<this.corners.length;i++) {
            if(Point2.differs(Point2.fromAwtPoint(this.corners[i]), Point2.fromAwtPoint(b.corners[i])))
                return false;
        }

        return true;
    }

    /**
     * Returns the hash code for this instance
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        int result = 31;
        
        // XOR ignores corner order, so the same points in a different order give the same hash.
        // The angle is not included.
        for (int i = 0; i < corners.length; i++) {
            result ^= corners[i].hashCode();
        }
        
        return result;
    }

    @Override
    public String toString()
    {
        return StringUtil.format("Angle = {0}, Quadrangle = {{{1}}}",TypeUtil.formatDouble(this.angle), this.quadrangle.toString());
    }

    BarCodeLocation(BarcodeResult c)
    {
        // Corners keep the order top left, top right, bottom right, bottom left, and the quadrangle and bounds are built from the same
        // four points.
        corners = new Point[]{ Point2.toAwtPoint(c.points.topLeft)
                ,Point2.toAwtPoint(c.points.topRight)
                ,Point2.toAwtPoint(c.points.bottomRight)
                ,Point2.toAwtPoint(c.points.bottomLeft)
        };

        angle = c.skewAngle;
        quadrangle = new Quadrangle(Point2.toAwtPoint(c.points.topLeft)
                ,Point2.toAwtPoint(c.points.topRight)
                ,Point2.toAwtPoint(c.points.bottomRight)
                ,Point2.toAwtPoint(c.points.bottomLeft));
        bounds = quadrangle.toRectangle();
    }


    BarCodeLocation(BarCodeLocation location)
    {
        this.quadrangle = location.quadrangle.copy();
        this.angle = location.angle;
        this.bounds = new Rectangle(location.bounds);
        // Each point is copied. The generator returns a clone of the source array, whose length
        // equals the stream size, so toArray fills that clone with the new points.
        this.corners = Arrays.stream(location.corners).map(p -> new Point(p.x,p.y)).toArray(size -> location.corners.clone());
    }
}
