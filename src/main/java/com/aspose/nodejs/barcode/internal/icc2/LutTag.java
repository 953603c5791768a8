/*
 * Holds the parts of a lookup-table tag: input curves, a color lookup table, middle curves, a
 * matrix and output curves. The getRaw accessors return each part as stored, possibly null. The
 * other accessors create the part on first call and return that same object afterwards.
 */
package com.aspose.nodejs.barcode.internal.icc2;

abstract class LutTag extends IccTag {
    public boolean getInputSpace() {
        return inputSpace;
    }

    public byte getInputChannels() {
        return inputChannels;
    }

    public byte getOutputChannels() {
        return outputChannels;
    }

    protected boolean inputSpace = true;
    protected byte inputChannels = 0;
    protected byte outputChannels = 0;
    /**
     * Grid attributes start at the same value IccProfile uses as undefined and are replaced
     * through setAttribute.
     */
    private int gridX = 1061109567;
    private int gridY = 1061109567;
    protected ToneCurve[] curvesIn = null;
    private ColorLookupTable clut = null;
    protected ToneCurve[] curvesMid = null;
    private ColorMatrix matrix3 = null;
    protected ToneCurve[] curvesOut = null;

    public boolean isSixteenBit() { return false; }

    public ToneCurve[] getRawCurvesIn() {
        return curvesIn;
    }

    public ToneCurve[] getRawCurvesMid() {
        return curvesMid;
    }

    public ToneCurve[] getRawCurvesOut() {
        return curvesOut;
    }

    public ColorLookupTable getRawClut() {
        return clut;
    }

    public ColorMatrix getRawMatrix() {
        return matrix3;
    }

    public ToneCurve[] getCurvesIn() {
        if (curvesIn == null) {
            curvesIn = new ToneCurve[!inputSpace ? inputChannels : outputChannels];
        }
        return curvesIn;
    }

    /**
     * Only the first call's arguments are used. The parameter outputChannels shadows the field, so
     * the field is read as this.outputChannels.
     */
    public ColorLookupTable getClut(byte colorPCS, byte outputChannels) {
        if (clut == null) {
            clut = ColorLookupTable.create(inputChannels, this.outputChannels, colorPCS, outputChannels);
        }
        return clut;
    }

    /**
     * The array is sized by inputChannels when inputSpace is true and by outputChannels otherwise.
     * Its slots start as null.
     */
    public ToneCurve[] getCurvesMid() {
        if (curvesMid == null) {
            curvesMid = new ToneCurve[inputSpace ? inputChannels : outputChannels];
        }
        return curvesMid;
    }

    /**
     * The first call's data must have 9 or 12 entries, otherwise ColorMatrix throws. Later calls
     * ignore data.
     */
    public ColorMatrix getMatrix(float[] data) {
        if (matrix3 == null) {
            matrix3 = new ColorMatrix(data);
        }
        return matrix3;
    }

    public ToneCurve[] getCurvesOut() {
        if (curvesOut == null) {
            curvesOut = new ToneCurve[inputSpace ? inputChannels : outputChannels];
        }
        return curvesOut;
    }

    /**
     * IccProfile.loadTag calls this with the header's color space and PCS, in an order that
     * depends on the tag signature.
     */
    public void setAttribute(int gridX, int gridY) {
        this.gridX = gridX;
        this.gridY = gridY;
    }
}
