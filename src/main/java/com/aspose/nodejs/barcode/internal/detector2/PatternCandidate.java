package com.aspose.nodejs.barcode.internal.detector2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;

/**
 * Extends a scan candidate with an ordered list of pattern boundary points, which
 * ModuleCandidateFinder fills with six. copy() returns a PatternCandidate with its own list, so
 * the points survive copying.
 */
class PatternCandidate extends Candidate {

    public ObjectList<Point2> patternPoints = new ObjectList<Point2>();

    public PatternCandidate(Candidate c) {
        super(c);
    }

    public PatternCandidate(PatternCandidate other) {
        super(other);
        patternPoints = new ObjectList<Point2>(other.patternPoints);
    }

    public Candidate copy() {
        return new PatternCandidate(this);
    }
}
