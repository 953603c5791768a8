/*
 * Holds a group of scan candidates together with a symbology, index, confidence and geometry
 * (width, height, angle, bounding quad and center). Spatial code reads the group through
 * getPosition, which returns the bounds, and getPoint, which returns the center.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;

import java.util.ArrayList;
import java.util.List;

public class ScanGroup implements com.aspose.nodejs.barcode.internal.imaging.Candidate, ItemProvider {
    public SymbologyIdentifier symbology = BarcodeTypes.NONE;
    public int index = 0;
    public float confidence = 0.0f;
    public List<Candidate> candidates = new ArrayList<Candidate>();

    public float width = 0.0f;
    public float height = 0.0f;
    public double angle = 0.0d;
    /**
     * Null until assigned, and getPosition returns it unchanged, so a group built with a
     * no-argument constructor reports a null position.
     */
    public IntQuad bounds = null;
    public Point2 center = new Point2(0, 0);

    public ScanGroup() {
    }

    public ScanGroup(SymbologyIdentifier symbology, int index) {
        this.symbology = symbology;
        this.index = index;
    }

    /**
     * Each candidate is copied with Candidate.copy into a new list, and bounds is rebuilt as a new
     * IntQuad, so changes to the copy's candidate list do not reach the source group.
     */
    public ScanGroup(ScanGroup value) {
        this.symbology = value.symbology;
        this.index = value.index;
        this.confidence = value.confidence;
        this.candidates = new ArrayList<Candidate>(value.candidates.size());
        for (int index = 0; index < value.candidates.size(); index++) {
            candidates.add(value.candidates.get(index).copy());
        }
        this.width = value.width;
        this.height = value.height;
        this.angle = value.angle;
        this.bounds = new IntQuad(value.bounds);
        this.center = value.center;
    }

    @Override
    public IntQuad getPosition() {
        return this.bounds;
    }

    @Override
    public Point2 getPoint() {
        return this.center;
    }
}
