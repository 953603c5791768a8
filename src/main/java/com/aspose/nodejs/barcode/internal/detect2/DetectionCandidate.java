/*
 * Mutable holder for one detection candidate: a convex outline, an integer quad location, the
 * located cell samples and an estimated module size. MultiDetector decodes from the location, and
 * PointLocator uses the samples, module size and outline to propose replacement locations.
 */
package com.aspose.nodejs.barcode.internal.detect2;

import com.aspose.nodejs.barcode.internal.celldetection.LocatedCell;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;

class DetectionCandidate {
    
    private ConvexPolygon outline;
    private IntQuad location;
    /**
     * The setter stores the reference it is given; PointLocator fits edge lines through these
     * cells.
     */
    private java.util.List<LocatedCell> samples;
    /**
     * Scales the distance tolerances in PointLocator and the blur radius in MultiDetector.
     */
    private double moduleSize;

     public ConvexPolygon getOutline()
    {
        return outline;
    }

     public void setOutline(ConvexPolygon value)
    {
        outline = value;
    }

     public IntQuad getLocation()
    {
        return location;
    }

     public void setLocation(IntQuad value)
    {
        location = value;
    }

     public java.util.List<LocatedCell> getSamples()
    {
        return samples;
    }

     public void setSamples(java.util.List<LocatedCell> value)
    {
        samples = value;
    }

     public double getModuleSize()
    {
        return moduleSize;
    }

     public void setModuleSize(double value)
    {
        moduleSize = value;
    }

    public DetectionCandidate (IntQuad location, java.util.List<LocatedCell> samples, double moduleSize, ConvexPolygon convexPolygon) {
        setLocation(location);
        setSamples(samples);
        setModuleSize(moduleSize);
        setOutline(convexPolygon);
    }

}
