package com.aspose.nodejs.barcode.internal.filter;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.filters.ChainedReader;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

/** 
 Fixes the orientation of the results according to the current image orientation.
 
 */
public class OrientationCorrector extends ChainedReader
{
	@Override
    public List<BarcodeResult> decode(List<BarcodeResult> results)
    {
        List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
        // Only the list is copied. Angle and points are changed in place on the caller's
        // result objects.
        temp.addAll(results);

        // here get the image orientation
        // modify the results
        Size sz = getImageSource().getBitmapSize().copy();
        int orientation = getImageSource().getRegionCount();

        for (int n = 0; n < temp.size(); n++)
        {
            // The angle is treated as degrees and is wrapped into the range
            // [0, 360).
            temp.get(n).skewAngle = normalizeAngle(temp.get(n).skewAngle, orientation);

            for (int i = 0; i < temp.get(n).points.count(); i++)
            {
                Point2 pt = temp.get(n).points.getPoint(i);
                temp.get(n).points.copyPoint(i, transformPoint(pt, sz, orientation));
            }
        }

        return temp;
    }

    private static Point2 transformPoint(Point2 pt, Size sz, int orientation)
    {
        // Orientations 1 to 7 are mapped. Any other value leaves the point unchanged.
        switch (orientation)
        {
            case 1: //90 degrees cw
                pt = rotateQuarter(pt, sz);
                break;
            case 2: //180 degrees rotation
                pt = mirrorBoth(pt, sz);
                break;
            case 3: //270 degrees cw
                pt = transpose(pt, sz);
                break;
            case 4: //mirror horizontal

                // Mirroring both axes and then x again leaves only y mirrored.
                pt = mirrorVertical(mirrorBoth(pt, sz), sz);
                break;
            case 5: //mirror horizontal and rotate 270 cw
                pt = mirrorVertical(transpose(pt, sz), sz);
                break;
            case 6: //mirror horizontal and rotate 90 cw
                pt = mirrorVertical(pt, sz);
                break;
            case 7: //mirror horizontal and rotate 180
                pt = mirrorVertical(rotateQuarter(pt, sz), sz);
                break;
            default:
                break;
        }
        return pt;
    }

    private static double normalizeAngle(double angle, int orientation)
    {
        switch (orientation)
        {
            case 1: //90 degrees cw
                angle = angle + 90.0;
                break;
            case 2: //180 degrees rotation
                angle = angle + 180.0;
                break;
            case 3: //270 degrees cw
                angle = angle + 270.0;
                break;
            case 4: //mirror horizontal
                // This reduces to the negated angle. For example, 30 gives -30, which the loops
                // below turn into 330.
                angle = 180 - (angle + 180);
                break;
            case 5: //mirror horizontal and rotate 270 cw
                angle = 180 - (angle + 270);
                break;
            case 6: //mirror horizontal and rotate 90 cw
                angle = 180 - angle;
                break;
            case 7: //mirror horizontal and rotate 180
                angle = 180 - (angle + 90);
                break;
            default:
                break;
        }
        // The loops wrap any finite angle, however many turns it is off.
        while (angle < 0.0)
            angle += 360.0;
        while (angle >= 360.0)
            angle -= 360.0;
        return angle;
    }

    private static Point2 mirrorVertical(Point2 pt, Size siz)
    {
        // The -1 maps pixel indices, so x = 0 becomes width - 1 and the reverse.
        return new Point2(siz.getWidth() - pt.getX() - 1, pt.getY());
    }

    private static Point2 mirrorBoth(Point2 pt, Size sz)
    {
        return new Point2(sz.getWidth() - pt.getX() - 1, sz.getHeight() - pt.getY() - 1);
    }

    private static Point2 rotateQuarter(Point2 pt, Size sz)
    {
        // The height is used for the new x. For example, in a 100 by 50 image, the point (10,20)
        // maps to (29,10).
        return new Point2(sz.getHeight() - pt.getY() - 1, pt.getX());
    }

    private static Point2 transpose(Point2 pt, Size sz)
    {
        // For example, with a width of 100, the point (10,20) maps to (20,89).
        return new Point2(pt.getY(), sz.getWidth() - pt.getX() - 1);
    }
}
