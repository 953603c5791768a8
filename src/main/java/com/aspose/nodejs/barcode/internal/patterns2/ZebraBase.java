package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

/**
 * Base for pattern tables in which every segment has the same length and width. Keys from
 * computeKey map to a position or an ID.
 */
public abstract class ZebraBase {
    /**
    The number of symbol elements.
    */
    public int length = 0;
    /**
    Arithmetic sum of all symbol elements.
    */
    public int width = 0;
    /**
    The type of barcode.
    */
    public SymbologyIdentifier recognitionType = BarcodeTypes.NONE;
    public ActiveSet<Integer, Integer> patternIndexes = new ActiveSet<Integer, Integer>();
    public byte[] minValues = null;
    public byte[] maxValues = null;

    /**
    Initializes a new instance of this object
    
    @param length The number of symbol elements.
    @param width The arithmetic sum of all symbol elements.
    @param recognitionType The type of barcode.
    */
    public ZebraBase(int length, int width, SymbologyIdentifier recognitionType) {
        this.length = length;
        this.width = width;
        this.recognitionType = recognitionType;
        this.minValues = new byte[this.length];
        this.maxValues = new byte[this.length];
        for (int symbol = 0; symbol < this.length; ++symbol) {
            // The minimum starts at the width and the maximum at zero, so the first updateBounds
            // call sets both to that segment's values. No element of a segment whose sum equals
            // the width can exceed the width.
            this.minValues[symbol] = (byte)this.width;
            this.maxValues[symbol] = 0;
        }

    }

    /**
    Finds the smallest and largest values present at each symbol element,
    regardless of whether the segment maps within the pattern indexes.
    
    @param values A sequence of symbols.
    */
    protected void updateBounds(byte[] values) {
        // The values may not be longer than length, because they index minValues and maxValues
        // directly.
        for (int i = 0; i < values.length; ++i) {
            byte value = values[i];
            // Masking with 255 compares bytes as unsigned 0 to 255, so a run of 200 is not read as
            // -56.
            if ((value & 255) < (this.minValues[i] & 255)) {
                this.minValues[i] = value;
            }

            if ((this.maxValues[i] & 255) < (value & 255)) {
                this.maxValues[i] = value;
            }

        }

    }

    /**
    Computes a zebra ID from a sequence of values.
    
    @param values A sequence of symbols.
    @return The ID of the segment.
    */
    public int computeKey(byte[] values) {
        return RssReader.bitsToValue(values, this.width);
    }
}
