/*
 * Drops SUPPLEMENT results that are small and have no nearby main symbol. A first pass only checks
 * whether any supplement is present. If one is, filterMainTypes collects the UPCE, EAN13, UPCA,
 * ISBN, ISMN and ISSN results once. Each supplement is kept when its longer left or right side
 * exceeds 10 for text longer than 2 characters, or 25 for text of exactly 2 characters; otherwise
 * it is kept only when hasAlignedNeighbor finds a main result near it. Other results keep their
 * place and order.
 */
package com.aspose.nodejs.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * filters BarcodeTypes.SUPPLEMENT results only; if the list holds none, an unchanged copy is returned
 */
class SupplementFilter {

    public static List<ExtendedBarcodeResult> filter(List<ExtendedBarcodeResult> source) {
        List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();
        ExtendedBarcodeResult res = null;

        boolean bFilter = false;
        for(int s = 0; s < source.size(); ++s) {
            res = source.get(s);
            if(res.type.matches(BarcodeTypes.SUPPLEMENT)) {
                bFilter = true;
                break;
            }
        }
        if(!bFilter) {
            for(int s = 0; s < source.size(); ++s) {
                result.add(source.get(s));
            }
            return result;
        }

        // neighbours are taken from the full source list, computed once for all BarcodeTypes.SUPPLEMENT results
        List<ExtendedBarcodeResult> ex = filterMainTypes(source);

        for(int s = 0; s < source.size(); ++s) {
            res = source.get(s);
            if(!res.type.matches(BarcodeTypes.SUPPLEMENT)) {
                result.add(res);
                continue;
            }

            final int h1 = 10;
            final int h2 = 25;

            final double d13 = GeometryUtils.distance(res.points.topLeft.toPointF(), res.points.bottomLeft.toPointF());
            final double d24 = GeometryUtils.distance(res.points.topRight.toPointF(), res.points.bottomRight.toPointF());
            final double dH = MathHelper.max(d13, d24);
            if(2 < res.text.length() && h1 < dH) {
                result.add(res);
            } else if(2 == res.text.length() && h2 < dH) {
                result.add(res);
            } else {
                bFilter = hasAlignedNeighbor(ex, res);
                if(bFilter) {
                    result.add(res);
                }
            }
        }

        return result;
    }

    /**
     * Returns true at the first main result n whose top edge lies within PI/3 of r's top edge and
     * whose top edge is at least as long as the distance between the two right-side midpoints. For
     * example, an n with a top edge of 100 accepts an r whose right-side midpoint lies 80 from
     * n's, but not one 120 away.
     */
    protected static boolean hasAlignedNeighbor(List<ExtendedBarcodeResult> array,
            ExtendedBarcodeResult r) {
        boolean result = false;

        for(int i = 0; i < array.size(); ++i) {
            ExtendedBarcodeResult n = array.get(i);

            double angle = GeometryUtils.angleAfterTranslation(n.points.topLeft, n.points.topRight, r.points.topLeft,
                    r.points.topRight);
            if(Math.PI / 3 < MathHelper.abs(angle)) {
                continue;
            }

            // midpoints of the b-c sides
            Point2 r1 = new Point2((n.points.topRight.getX() + n.points.bottomRight.getX()) / 2, (n.points.topRight.getY() + n.points.bottomRight.getY()) / 2);
            Point2 r2 = new Point2((r.points.topRight.getX() + r.points.bottomRight.getX()) / 2, (r.points.topRight.getY() + r.points.bottomRight.getY()) / 2);

            double rectSideN = GeometryUtils.distance(n.points.topLeft.toPointF(), n.points.topRight.toPointF());
            double rectSideR = GeometryUtils.distance(r1.toPointF(), r2.toPointF());
            if(rectSideN < rectSideR) {
                continue;
            }

            result = true;
            break;
        }

        return result;
    }

    /**
     * Membership is decided by type.matches against the six main types, so a SUPPLEMENT result is
     * included only if its type also matches one of them.
     */
    protected static List<ExtendedBarcodeResult> filterMainTypes(List<ExtendedBarcodeResult> source) {
        List<ExtendedBarcodeResult> result = new ArrayList<ExtendedBarcodeResult>();

        for(int i = 0; i < source.size(); ++i) {
            ExtendedBarcodeResult r = source.get(i);
            if(r.type.matches(BarcodeTypes.UPCE, BarcodeTypes.EAN13, BarcodeTypes.UPCA, BarcodeTypes.ISBN, BarcodeTypes.ISMN, BarcodeTypes.ISSN)) {
                result.add(r);
            }
        }

        return result;
    }
}
