/*
 * Holds CODE93 recognition settings. One static instance, built by the private constructor, owns
 * the start/stop and character width tables, and every getter reads from it, so objects from the
 * public constructor carry only their quality-dependent numbers yet still serve the shared tables.
 * The outer pattern holds only the '*' segment used to find the start and stop, while the inner
 * pattern maps 48 six-width segments to their characters. Each collection is grouped by length and
 * width after its segments are added.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

/**
 * Settings and patterns for BarcodeTypes.CODE93. The pattern tables are built once in the private constructor and
 * shared through INSTANCE, while each public instance carries parameters that depend on quality.
 */
class Code93Patterns extends DataBarBase {
    /**
     * Created once at class initialization by the private constructor; all four getters and
     * patternFor read its fields.
     */
    protected static final Code93Patterns INSTANCE = new Code93Patterns();

    @Override
    public ZebraCollection getOuterPattern() {
        // The getters read INSTANCE rather than this, because the public constructor never fills
        // the pattern or table fields.
        return INSTANCE.outerPattern;
    }

    @Override
    public ZebraCollection getInnerPattern() {
        return INSTANCE.innerPattern;
    }

    @Override
    public ActiveSet<Integer, Integer> getOuterTable() {
        return INSTANCE.outerTable;
    }

    @Override
    public ActiveSet<Integer, Integer> getInnerTable() {
        return INSTANCE.innerTable;
    }

    /**
     * With null settings only symbology is set and the other fields keep their base-class values;
     * otherwise four fields are fixed and four more depend on qualityMode.
     */
    public Code93Patterns(DecodeOptions settings) {
        super(settings);
        symbology = BarcodeTypes.CODE93;
        if (settings == null) {
            return;
        }

        rightRatio = 0.73f;
        scanEnabled = true;
        heightRatio = 0.0f;
        rightWidth = 8;

        // From HIGH to NORMAL to LOW, leftWidth goes 5, 5, 4, minXDimension falls 0.76, 0.75, 0.7,
        // leftRatio rises 0.67, 0.75, 0.85 and tolerance falls 9.0, 3.3, 1.8; a mode not listed
        // leaves these four fields as they were.
        switch (settings.qualityMode) {
            case HIGH:
                leftWidth = 5;
                minXDimension = 0.76f;
                leftRatio = 0.67f;
                tolerance = 9.0f;
                break;
            case NORMAL:
                leftWidth = 5;
                minXDimension = 0.75f;
                leftRatio = 0.75f;
                tolerance = 3.3f;
                break;
            case LOW:
                leftWidth = 4;
                minXDimension = 0.7f;
                leftRatio = 0.85f;
                tolerance = 1.8f;
                break;
        }
    }

    /**
     * Passes null to the base constructor; only this constructor fills the pattern and table
     * fields.
     */
    private Code93Patterns() {
        super(null);
        symbology = BarcodeTypes.CODE93;
        outerPattern = new ZebraCollection();
        // Every width array here has six entries summing to 9, e.g. 1+1+1+1+4+1 for '*' and
        // 1+3+1+1+1+2 for '0'.
        outerPattern.addSegment(new int[]{1, 1, 1, 1, 4, 1}, '*');
        outerPattern.groupByLengthAndWidth(symbology);
        innerPattern = new ZebraCollection();
        // The inner set repeats the '*' segment first, then digits, letters, symbols and four
        // further characters, 48 segments in all.
        innerPattern.addSegment(new int[]{1, 1, 1, 1, 4, 1}, '*');
        innerPattern.addSegment(new int[]{1, 3, 1, 1, 1, 2}, '0');
        innerPattern.addSegment(new int[]{1, 1, 1, 2, 1, 3}, '1');
        innerPattern.addSegment(new int[]{1, 1, 1, 3, 1, 2}, '2');
        innerPattern.addSegment(new int[]{1, 1, 1, 4, 1, 1}, '3');
        innerPattern.addSegment(new int[]{1, 2, 1, 1, 1, 3}, '4');
        innerPattern.addSegment(new int[]{1, 2, 1, 2, 1, 2}, '5');
        innerPattern.addSegment(new int[]{1, 2, 1, 3, 1, 1}, '6');
        innerPattern.addSegment(new int[]{1, 1, 1, 1, 1, 4}, '7');
        innerPattern.addSegment(new int[]{1, 3, 1, 2, 1, 1}, '8');
        innerPattern.addSegment(new int[]{1, 4, 1, 1, 1, 1}, '9');
        innerPattern.addSegment(new int[]{2, 1, 1, 1, 1, 3}, 'A');
        innerPattern.addSegment(new int[]{2, 1, 1, 2, 1, 2}, 'B');
        innerPattern.addSegment(new int[]{2, 1, 1, 3, 1, 1}, 'C');
        innerPattern.addSegment(new int[]{2, 2, 1, 1, 1, 2}, 'D');
        innerPattern.addSegment(new int[]{2, 2, 1, 2, 1, 1}, 'E');
        innerPattern.addSegment(new int[]{2, 3, 1, 1, 1, 1}, 'F');
        innerPattern.addSegment(new int[]{1, 1, 2, 1, 1, 3}, 'G');
        innerPattern.addSegment(new int[]{1, 1, 2, 2, 1, 2}, 'H');
        innerPattern.addSegment(new int[]{1, 1, 2, 3, 1, 1}, 'I');
        innerPattern.addSegment(new int[]{1, 2, 2, 1, 1, 2}, 'J');
        innerPattern.addSegment(new int[]{1, 3, 2, 1, 1, 1}, 'K');
        innerPattern.addSegment(new int[]{1, 1, 1, 1, 2, 3}, 'L');
        innerPattern.addSegment(new int[]{1, 1, 1, 2, 2, 2}, 'M');
        innerPattern.addSegment(new int[]{1, 1, 1, 3, 2, 1}, 'N');
        innerPattern.addSegment(new int[]{1, 2, 1, 1, 2, 2}, 'O');
        innerPattern.addSegment(new int[]{1, 3, 1, 1, 2, 1}, 'P');
        innerPattern.addSegment(new int[]{2, 1, 2, 1, 1, 2}, 'Q');
        innerPattern.addSegment(new int[]{2, 1, 2, 2, 1, 1}, 'R');
        innerPattern.addSegment(new int[]{2, 1, 1, 1, 2, 2}, 'S');
        innerPattern.addSegment(new int[]{2, 1, 1, 2, 2, 1}, 'T');
        innerPattern.addSegment(new int[]{2, 2, 1, 1, 2, 1}, 'U');
        innerPattern.addSegment(new int[]{2, 2, 2, 1, 1, 1}, 'V');
        innerPattern.addSegment(new int[]{1, 1, 2, 1, 2, 2}, 'W');
        innerPattern.addSegment(new int[]{1, 1, 2, 2, 2, 1}, 'X');
        innerPattern.addSegment(new int[]{1, 2, 2, 1, 2, 1}, 'Y');
        innerPattern.addSegment(new int[]{1, 2, 3, 1, 1, 1}, 'Z');
        innerPattern.addSegment(new int[]{1, 2, 1, 1, 3, 1}, '-');
        innerPattern.addSegment(new int[]{3, 1, 1, 1, 1, 2}, '.');
        innerPattern.addSegment(new int[]{3, 1, 1, 2, 1, 1}, ' ');
        innerPattern.addSegment(new int[]{3, 2, 1, 1, 1, 1}, '$');
        innerPattern.addSegment(new int[]{1, 1, 2, 1, 3, 1}, '/');
        innerPattern.addSegment(new int[]{1, 1, 3, 1, 2, 1}, '+');
        innerPattern.addSegment(new int[]{2, 1, 1, 1, 3, 1}, '%');
        innerPattern.addSegment(new int[]{1, 2, 1, 2, 2, 1}, '\u0100');
        innerPattern.addSegment(new int[]{3, 1, 2, 1, 1, 1}, '\u0101');
        innerPattern.addSegment(new int[]{3, 1, 1, 1, 2, 1}, '\u0102');
        innerPattern.addSegment(new int[]{1, 2, 2, 2, 1, 1}, '\u0103');

        innerPattern.groupByLengthAndWidth(symbology);

        // Both tables are built from the single value '*'.
        outerTable = toIntMap(new int[]{'*'});
        innerTable = toIntMap(new int[]{'*'});
    }

    /**
     * mode is not read: every call returns the shared outer pattern that holds only the '*'
     * segment.
     */
    static ZebraCollection patternFor(int mode) {
        return INSTANCE.outerPattern;
    }

}
