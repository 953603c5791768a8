/*
 * Holds one pattern match found along a scan line: its symbology, index, score, side and stage,
 * its start and end points, its length and its center. The point fields start as copies of
 * Point2.ZERO, so each new instance gets its own point objects.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class Candidate {
    public SymbologyIdentifier symbology = BarcodeTypes.NONE;
    public int index = 0;
    public float score = 0f;
    public int side = 0;
    public int stage = 0;
    public Point2 startPoint = Point2.ZERO.copy();
    public Point2 endPoint = Point2.ZERO.copy();
    public float length = 0f;
    public Point2 center = Point2.ZERO.copy();

    public Candidate() {
    }

    public Candidate(SymbologyIdentifier symbology) {
        this.symbology = symbology;
    }

    /**
     * Copies every field of c, but writes the three points through copyTo into the Point2 objects
     * this instance already created instead of assigning c's references.
     */
    public Candidate(Candidate c) {
        this.symbology = c.symbology;
        this.index = c.index;
        this.score = c.score;
        this.side = c.side;
        this.stage = c.stage;
        c.startPoint.copyTo(startPoint);
        c.endPoint.copyTo(endPoint);
        this.length = c.length;
        c.center.copyTo(center);
    }

    public Candidate copy() {
        return new Candidate(this);
    }
}
