package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.imaging.Candidate;

/**
 * Contains the parameters of the barcode results such as type, text, angle and points
 */
public class BarcodeResult implements Candidate {
    /**
     * Symbologies type.
     */
    public SymbologyIdentifier type = BarcodeTypes.NONE;

    /**
     * Symbologies value.
     */
    public String text = "";

    /**
     * Quadrangle coordinates of the barcode found.
     */
    public com.aspose.nodejs.barcode.internal.imaging.IntQuad points = new com.aspose.nodejs.barcode.internal.imaging.IntQuad();

    /**
     * Kept separate from quality; only quality feeds the OverlapMerger weight.
     */
    public double skewAngle = 0;

    /**
     * OverlapMerger keeps reversed results out of geometric merging and adds them only as
     * non-duplicates.
     */
    public boolean reversed = false;

    public float quality = 0;

    /**
     * Create an empty BarcodeResult
     */
    public BarcodeResult() {
    }

    /**
     * Initialize results with type and value.
     * @param symbology the symbology type.
     * @param text The value as a string.
     */
    public BarcodeResult(SymbologyIdentifier symbology, String text) {
        type = symbology;
        this.text = text;

    }

    /**
     * Create result as copy
     * @param result the result of the barcode recognition.
     */
    public BarcodeResult(BarcodeResult result) {
        // The copy gets its own IntQuad. Subclass fields are not copied here, which is why each
        // subclass overrides copy().
        type = result.type;
        text = result.text;
        points = new com.aspose.nodejs.barcode.internal.imaging.IntQuad(result.points);
        skewAngle = result.skewAngle;
        reversed = result.reversed;
        quality = result.quality;

    }

    /**
     * Subclasses override this, so the copy keeps the runtime type.
     */
    public BarcodeResult copy() {
        return new BarcodeResult(this);

    }

    /** {@inheritDoc} */
    @Override
    public com.aspose.nodejs.barcode.internal.imaging.IntQuad getPosition() {
        // Returns the live quad rather than a copy, so changes made through it affect this result.
        return points;

    }
}
