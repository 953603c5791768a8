package com.aspose.nodejs.barcode.internal.results;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import java.util.Arrays;

/**
 * Extends {@link BarcodeResult}, additional properties for extracted barcode
 */
public class ExtendedBarcodeResult extends BarcodeResult {
    /**
     * Offsets default to 0 and are carried over by the copy constructor.
     */
    public double offsetX = 0;
    public double offsetY = 0;

    /**
     * Null until assigned; copying keeps a null as null.
     */
    public Integer[] values = null;

    /**
     * Defaults to 1.
     */
    public int count = 1;

    public float scale = 0;

    /**
     * Defaults to -1.
     */
    public float minScore = -1;

    public int flags = 0;

    public String header = "";

    public ExtendedBarcodeResult() {
    }


    /**
     * Initialize result with type and value.
     * @param symbology the value of the symbology enum
     * @param text string value of data
     */
    public ExtendedBarcodeResult(SymbologyIdentifier symbology, String text) {
        super(symbology, text);

    }

    /**
     * Takes the values of the AlphabetDecoderBase.DecodeResult class object.
     * @param previous the result of the barcode recognition.
     */
    public ExtendedBarcodeResult(com.aspose.nodejs.barcode.internal.decoding2.AlphabetDecoderBase.DecodeResult previous) {
        // Takes only the listed fields from the decode result. Points, offsets, angle,
        // reversed, flags and minScore keep their defaults.
        type = previous.symbology;
        values = previous.values;
        header = previous.checkText;
        text = previous.text;
        count = previous.confidence;
        quality = previous.scaleY;
        scale = previous.scaleX;

    }

    /**
     * Copies every field. Points and values get fresh instances, so changing the copy's corners or
     * values leaves the source untouched.
     */
    public ExtendedBarcodeResult(ExtendedBarcodeResult previous) {
        type = previous.type;
        text = previous.text;
        skewAngle = previous.skewAngle;
        points = new com.aspose.nodejs.barcode.internal.imaging.IntQuad(previous.points);
        offsetX = previous.offsetX;
        offsetY = previous.offsetY;
        if (previous.values != null) {
            // Null values stay null in the copy.
            values = Arrays.copyOf(previous.values, previous.values.length);

        }
        header = previous.header;
        count = previous.count;
        quality = previous.quality;
        scale = previous.scale;
        minScore = previous.minScore;
        reversed = previous.reversed;
        flags = previous.flags;
    }

    @Override
    public BarcodeResult copy() {
        return new ExtendedBarcodeResult(this);

    }
}
