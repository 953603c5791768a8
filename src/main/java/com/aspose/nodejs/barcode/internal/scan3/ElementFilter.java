/*
 * Each filter walks the hits once and copies the ones that pass into a new list, in input order,
 * so the input list and its hits are left as they were and the filters can be chained. Hits are
 * tested on their symbology and pattern index, on their length against fixed or width-scaled
 * bounds, or on how far their centre lies from one side of a quad.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects pattern hits by kind, by length and by their distance from a symbol side.
 */
public class ElementFilter {
    /**
     * Only hits that match both the index and the symbology are kept; if none match, the result is
     * an empty list.
     */
    public static List<Candidate> filterByTypeAndIndex(List<Candidate> candidates, SymbologyIdentifier symbology, int index) {
        List<Candidate> result = new ArrayList<Candidate>();
        for (Candidate candidate : candidates) {
            if (candidate.index == index && candidate.symbology.equals(symbology)) {
                result.add(candidate);
            }
        }
        return result;
    }

    /** Keeps the hits whose length lies between minFactor and maxFactor times the width. */
    public static List<Candidate> filterByScaledRange(List<Candidate> candidates, float width, float minFactor, float maxFactor) {
        // With width 40, minFactor 0.5 and maxFactor 1.5, lengths from 20 to 60 inclusive are
        // kept.
        return filterByLengthRange(candidates, width * minFactor, width * maxFactor);
    }

    public static List<Candidate> filterByLengthRange(List<Candidate> candidates, float minLength, float maxLength) {
        List<Candidate> result = new ArrayList<Candidate>();
        for (Candidate candidate : candidates) {
            // Both bounds are inclusive, so lengths 10 and 20 pass for the range 10 to 20; if
            // minLength exceeds maxLength, nothing passes.
            if (candidate.length >= minLength && candidate.length <= maxLength) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Keeps the hits whose centre lies within distFactor times their length of the left or right
     * side of the element.
     */
    public static ObjectList<Candidate> filterByDistance(boolean left, IntQuad element, float distFactor, List<Candidate> candidates) {
        Point2 start = left ? element.topLeft : element.topRight;
        Point2 end = left ? element.bottomLeft : element.bottomRight;
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        double sideLength = Math.sqrt(dx * dx + dy * dy);
        ObjectList<Candidate> result = new ObjectList<Candidate>();
        for (Candidate candidate : candidates) {
            double px = candidate.center.getX() - start.getX();
            double py = candidate.center.getY() - start.getY();
            // Distance to the infinite line through the side, found as the cross product of the
            // offset and the side vector over the side length; a zero-length side uses the plain
            // distance to its point. For a side from (0,0) to (0,10) and a centre at (3,5), the
            // distance is |3*10 - 5*0| / 10 = 3.
            double distance = sideLength == 0 ? Math.sqrt(px * px + py * py) : Math.abs(px * dy - py * dx) / sideLength;
            // The allowance grows with each hit's own length: with distFactor 0.5, a 20 px hit may
            // lie up to 10 px off the side.
            if (distance <= distFactor * candidate.length) {
                result.add3(candidate);
            }
        }
        return result;
    }
}
