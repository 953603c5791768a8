/*
 * Builds and holds the Code 128 pattern tables used to recognise symbols from bar and space
 * widths. A single static instance, made by the private constructor, defines the six-element width
 * pattern of each value 0-105, the stop pattern for value 106, a matcher built over every pair of
 * data patterns, and the start and stop value tables. The overridden getters return that
 * instance's tables whatever object they are called on. The public constructor builds readers that
 * carry only size, ratio and tolerance settings, chosen from the quality mode in the decode
 * options.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraMerger;

import java.util.List;

class Code128Reader extends DataBarBase {
    /**
     * Only the private constructor fills these fields. getMatcher and getStopPatterns read them
     * from the static instance, so on readers made by the public constructor these own copies stay
     * null.
     */
    private ZebraMerger patternMatcher = null;
    private ZebraCollection stopPatterns = null;

    /**
     * Created during class initialisation. The three limits below are compile-time constants, so
     * their values are already in place when the private constructor passes them to crossProduct
     * and ZebraMerger, even though they are declared after this field.
     */
    protected static final Code128Reader instance = new Code128Reader();

    /**
     * SMALL_LIMIT and HUGE_LIMIT go to crossProduct and LARGE_LIMIT goes to ZebraMerger when the
     * shared matcher is built; the getters below expose the same values.
     */
    private static final int LARGE_LIMIT = 1000000;
    private static final int SMALL_LIMIT = 1000;
    private static final int HUGE_LIMIT = 10000000;

    /**
     * Public tuning values with fixed defaults; neither constructor here changes them.
     */
    public float minRatio = 0.7F;
    public float maxRatio2 = 0.8F;
    public float midRatio = 0.75F;
    public float angleLimit = 15.0F;
    public float offset = 0.0F;
    public float stepRatio = 0.025F;
    public float widthRatio = 1.8F;
    public float marginRatio = 0.09F;

    public int getLargeLimit() {
        return LARGE_LIMIT;
    }

    public int getSmallLimit() {
        return SMALL_LIMIT;
    }

    public int getHugeLimit() {
        return HUGE_LIMIT;
    }

    /**
     * These overrides read from instance rather than this, so every reader sees the tables built
     * once by the private constructor, whatever its own inherited fields hold.
     */
    @Override
    public ZebraCollection getOuterPattern() {
        return instance.outerPattern;
    }

    @Override
    public ZebraCollection getInnerPattern() {
        return instance.innerPattern;
    }

    @Override
    public ActiveSet<Integer, Integer> getOuterTable() {
        return instance.outerTable;
    }

    @Override
    public ActiveSet<Integer, Integer> getInnerTable() {
        return instance.innerTable;
    }

    public ZebraMerger getMatcher() {
        return instance.patternMatcher;
    }

    public ZebraCollection getStopPatterns() {
        return instance.stopPatterns;
    }

    /**
     * Sets the recognition settings for a reader. With null options it sets only the symbology and
     * leaves every other inherited setting as the superclass constructor left it.
     */
    public Code128Reader(DecodeOptions options) {
        super(options);
        symbology = BarcodeTypes.CODE128;
        if (options == null)
            return;
        // These five settings are the same for every quality mode.
        this.rightRatio = 0.74f;
        this.scanEnabled = false;
        this.heightRatio = -0.05f;
        this.rightWidth = 12;
        this.maxRatio = 4.0f;
        // A quality mode other than the three listed leaves leftWidth, minXDimension, leftRatio
        // and tolerance at their inherited values. Across the listed modes, tolerance runs from
        // 9.0 in HIGH down to 1.8 in LOW, while leftRatio runs from 0.67 up to 0.85.
        switch (options.qualityMode) {
            case HIGH:
                this.leftWidth = 5;
                this.minXDimension = 0.76f;
                this.leftRatio = 0.67f;
                this.tolerance = 9.0f;
                break;
            case NORMAL:
                this.leftWidth = 5;
                this.minXDimension = 0.75f;
                this.leftRatio = 0.75f;
                this.tolerance = 3.3f;
                break;
            case LOW:
                this.leftWidth = 4;
                this.minXDimension = 0.7f;
                this.leftRatio = 0.85f;
                this.tolerance = 1.8f;
                break;
        }
    }

    /**
     * Runs once, for the static instance, and is the only place the pattern tables and matcher are
     * built. It takes no decode options, so no quality settings are applied to the instance.
     */
    private Code128Reader() {
        symbology = BarcodeTypes.CODE128;
        outerPattern = new ZebraCollection();
        // The stop pattern has seven widths summing to 13 modules (2+3+3+1+1+1+2) and is mapped to
        // value 106. It is the only entry in outerPattern.
        outerPattern.addSegment(new int[] { 2, 3, 3, 1, 1, 1, 2 }, 106);
        outerPattern.groupByLengthAndWidth(symbology);

        stopPatterns = new ZebraCollection();
        // The stop collection holds the full seven-element pattern and a five-element form, both
        // mapped to 106. The five-element form keeps the first three widths and the last one and
        // counts the middle 1, 1, 1 as a single 3, so it also sums to 13.
        stopPatterns.addSegment(new int[] { 2, 3, 3, 1, 1, 1, 2 }, 106);
        stopPatterns.addSegment(new int[] { 2, 3, 3, 3, 2 }, 106);
        stopPatterns.groupByLengthAndWidth(symbology);

        innerPattern = new ZebraCollection();
        // Data patterns, keyed by the symbol values that Code128Decoder later receives. Each has
        // six alternating widths summing to 11 modules; for example, value 0 is 2+1+2+2+2+2 and
        // value 62 is 4+3+1+1+1+1.
        innerPattern.addSegment(new int[] { 2, 1, 2, 2, 2, 2 }, 0);
        innerPattern.addSegment(new int[] { 2, 2, 2, 1, 2, 2 }, 1);
        innerPattern.addSegment(new int[] { 2, 2, 2, 2, 2, 1 }, 2);
        innerPattern.addSegment(new int[] { 1, 2, 1, 2, 2, 3 }, 3);
        innerPattern.addSegment(new int[] { 1, 2, 1, 3, 2, 2 }, 4);
        innerPattern.addSegment(new int[] { 1, 3, 1, 2, 2, 2 }, 5);
        innerPattern.addSegment(new int[] { 1, 2, 2, 2, 1, 3 }, 6);
        innerPattern.addSegment(new int[] { 1, 2, 2, 3, 1, 2 }, 7);
        innerPattern.addSegment(new int[] { 1, 3, 2, 2, 1, 2 }, 8);
        innerPattern.addSegment(new int[] { 2, 2, 1, 2, 1, 3 }, 9);
        innerPattern.addSegment(new int[] { 2, 2, 1, 3, 1, 2 }, 10);
        innerPattern.addSegment(new int[] { 2, 3, 1, 2, 1, 2 }, 11);
        innerPattern.addSegment(new int[] { 1, 1, 2, 2, 3, 2 }, 12);
        innerPattern.addSegment(new int[] { 1, 2, 2, 1, 3, 2 }, 13);
        innerPattern.addSegment(new int[] { 1, 2, 2, 2, 3, 1 }, 14);
        innerPattern.addSegment(new int[] { 1, 1, 3, 2, 2, 2 }, 15);
        innerPattern.addSegment(new int[] { 1, 2, 3, 1, 2, 2 }, 16);
        innerPattern.addSegment(new int[] { 1, 2, 3, 2, 2, 1 }, 17);
        innerPattern.addSegment(new int[] { 2, 2, 3, 2, 1, 1 }, 18);
        innerPattern.addSegment(new int[] { 2, 2, 1, 1, 3, 2 }, 19);
        innerPattern.addSegment(new int[] { 2, 2, 1, 2, 3, 1 }, 20);
        innerPattern.addSegment(new int[] { 2, 1, 3, 2, 1, 2 }, 21);
        innerPattern.addSegment(new int[] { 2, 2, 3, 1, 1, 2 }, 22);
        innerPattern.addSegment(new int[] { 3, 1, 2, 1, 3, 1 }, 23);
        innerPattern.addSegment(new int[] { 3, 1, 1, 2, 2, 2 }, 24);
        innerPattern.addSegment(new int[] { 3, 2, 1, 1, 2, 2 }, 25);
        innerPattern.addSegment(new int[] { 3, 2, 1, 2, 2, 1 }, 26);
        innerPattern.addSegment(new int[] { 3, 1, 2, 2, 1, 2 }, 27);
        innerPattern.addSegment(new int[] { 3, 2, 2, 1, 1, 2 }, 28);
        innerPattern.addSegment(new int[] { 3, 2, 2, 2, 1, 1 }, 29);
        innerPattern.addSegment(new int[] { 2, 1, 2, 1, 2, 3 }, 30);
        innerPattern.addSegment(new int[] { 2, 1, 2, 3, 2, 1 }, 31);
        innerPattern.addSegment(new int[] { 2, 3, 2, 1, 2, 1 }, 32);
        innerPattern.addSegment(new int[] { 1, 1, 1, 3, 2, 3 }, 33);
        innerPattern.addSegment(new int[] { 1, 3, 1, 1, 2, 3 }, 34);
        innerPattern.addSegment(new int[] { 1, 3, 1, 3, 2, 1 }, 35);
        innerPattern.addSegment(new int[] { 1, 1, 2, 3, 1, 3 }, 36);
        innerPattern.addSegment(new int[] { 1, 3, 2, 1, 1, 3 }, 37);
        innerPattern.addSegment(new int[] { 1, 3, 2, 3, 1, 1 }, 38);
        innerPattern.addSegment(new int[] { 2, 1, 1, 3, 1, 3 }, 39);
        innerPattern.addSegment(new int[] { 2, 3, 1, 1, 1, 3 }, 40);
        innerPattern.addSegment(new int[] { 2, 3, 1, 3, 1, 1 }, 41);
        innerPattern.addSegment(new int[] { 1, 1, 2, 1, 3, 3 }, 42);
        innerPattern.addSegment(new int[] { 1, 1, 2, 3, 3, 1 }, 43);
        innerPattern.addSegment(new int[] { 1, 3, 2, 1, 3, 1 }, 44);
        innerPattern.addSegment(new int[] { 1, 1, 3, 1, 2, 3 }, 45);
        innerPattern.addSegment(new int[] { 1, 1, 3, 3, 2, 1 }, 46);
        innerPattern.addSegment(new int[] { 1, 3, 3, 1, 2, 1 }, 47);
        innerPattern.addSegment(new int[] { 3, 1, 3, 1, 2, 1 }, 48);
        innerPattern.addSegment(new int[] { 2, 1, 1, 3, 3, 1 }, 49);
        innerPattern.addSegment(new int[] { 2, 3, 1, 1, 3, 1 }, 50);
        innerPattern.addSegment(new int[] { 2, 1, 3, 1, 1, 3 }, 51);
        innerPattern.addSegment(new int[] { 2, 1, 3, 3, 1, 1 }, 52);
        innerPattern.addSegment(new int[] { 2, 1, 3, 1, 3, 1 }, 53);
        innerPattern.addSegment(new int[] { 3, 1, 1, 1, 2, 3 }, 54);
        innerPattern.addSegment(new int[] { 3, 1, 1, 3, 2, 1 }, 55);
        innerPattern.addSegment(new int[] { 3, 3, 1, 1, 2, 1 }, 56);
        innerPattern.addSegment(new int[] { 3, 1, 2, 1, 1, 3 }, 57);
        innerPattern.addSegment(new int[] { 3, 1, 2, 3, 1, 1 }, 58);
        innerPattern.addSegment(new int[] { 3, 3, 2, 1, 1, 1 }, 59);
        innerPattern.addSegment(new int[] { 3, 1, 4, 1, 1, 1 }, 60);
        innerPattern.addSegment(new int[] { 2, 2, 1, 4, 1, 1 }, 61);
        innerPattern.addSegment(new int[] { 4, 3, 1, 1, 1, 1 }, 62);
        innerPattern.addSegment(new int[] { 1, 1, 1, 2, 2, 4 }, 63);
        innerPattern.addSegment(new int[] { 1, 1, 1, 4, 2, 2 }, 64);
        innerPattern.addSegment(new int[] { 1, 2, 1, 1, 2, 4 }, 65);
        innerPattern.addSegment(new int[] { 1, 2, 1, 4, 2, 1 }, 66);
        innerPattern.addSegment(new int[] { 1, 4, 1, 1, 2, 2 }, 67);
        innerPattern.addSegment(new int[] { 1, 4, 1, 2, 2, 1 }, 68);
        innerPattern.addSegment(new int[] { 1, 1, 2, 2, 1, 4 }, 69);
        innerPattern.addSegment(new int[] { 1, 1, 2, 4, 1, 2 }, 70);
        innerPattern.addSegment(new int[] { 1, 2, 2, 1, 1, 4 }, 71);
        innerPattern.addSegment(new int[] { 1, 2, 2, 4, 1, 1 }, 72);
        innerPattern.addSegment(new int[] { 1, 4, 2, 1, 1, 2 }, 73);
        innerPattern.addSegment(new int[] { 1, 4, 2, 2, 1, 1 }, 74);
        innerPattern.addSegment(new int[] { 2, 4, 1, 2, 1, 1 }, 75);
        innerPattern.addSegment(new int[] { 2, 2, 1, 1, 1, 4 }, 76);
        innerPattern.addSegment(new int[] { 4, 1, 3, 1, 1, 1 }, 77);
        innerPattern.addSegment(new int[] { 2, 4, 1, 1, 1, 2 }, 78);
        innerPattern.addSegment(new int[] { 1, 3, 4, 1, 1, 1 }, 79);
        innerPattern.addSegment(new int[] { 1, 1, 1, 2, 4, 2 }, 80);
        innerPattern.addSegment(new int[] { 1, 2, 1, 1, 4, 2 }, 81);
        innerPattern.addSegment(new int[] { 1, 2, 1, 2, 4, 1 }, 82);
        innerPattern.addSegment(new int[] { 1, 1, 4, 2, 1, 2 }, 83);
        innerPattern.addSegment(new int[] { 1, 2, 4, 1, 1, 2 }, 84);
        innerPattern.addSegment(new int[] { 1, 2, 4, 2, 1, 1 }, 85);
        innerPattern.addSegment(new int[] { 4, 1, 1, 2, 1, 2 }, 86);
        innerPattern.addSegment(new int[] { 4, 2, 1, 1, 1, 2 }, 87);
        innerPattern.addSegment(new int[] { 4, 2, 1, 2, 1, 1 }, 88);
        innerPattern.addSegment(new int[] { 2, 1, 2, 1, 4, 1 }, 89);
        innerPattern.addSegment(new int[] { 2, 1, 4, 1, 2, 1 }, 90);
        innerPattern.addSegment(new int[] { 4, 1, 2, 1, 2, 1 }, 91);
        innerPattern.addSegment(new int[] { 1, 1, 1, 1, 4, 3 }, 92);
        innerPattern.addSegment(new int[] { 1, 1, 1, 3, 4, 1 }, 93);
        innerPattern.addSegment(new int[] { 1, 3, 1, 1, 4, 1 }, 94);
        innerPattern.addSegment(new int[] { 1, 1, 4, 1, 1, 3 }, 95);
        innerPattern.addSegment(new int[] { 1, 1, 4, 3, 1, 1 }, 96);
        innerPattern.addSegment(new int[] { 4, 1, 1, 1, 1, 3 }, 97);
        innerPattern.addSegment(new int[] { 4, 1, 1, 3, 1, 1 }, 98);
        innerPattern.addSegment(new int[] { 1, 1, 3, 1, 4, 1 }, 99);
        innerPattern.addSegment(new int[] { 1, 1, 4, 1, 3, 1 }, 100);
        innerPattern.addSegment(new int[] { 3, 1, 1, 1, 4, 1 }, 101);
        innerPattern.addSegment(new int[] { 4, 1, 1, 1, 3, 1 }, 102);
        // Values 103, 104 and 105 are the same numbers that outerTable lists below and that
        // decodeText accepts as the first character ('g', 'h', 'i') to pick set A, B or C.
        innerPattern.addSegment(new int[] { 2, 1, 1, 4, 1, 2 }, 103);
        innerPattern.addSegment(new int[] { 2, 1, 1, 2, 1, 4 }, 104);
        innerPattern.addSegment(new int[] { 2, 1, 1, 2, 3, 2 }, 105);
        innerPattern.groupByLengthAndWidth(symbology);

        // crossProduct takes the inner segment list as both operands, so its input covers all 106
        // x 106 = 11236 ordered pairs of data patterns, bounded by SMALL_LIMIT and HUGE_LIMIT. The
        // result is the only source for the shared ZebraMerger, which also receives LARGE_LIMIT
        // and 2.
        List merged = crossProduct(innerPattern.segments, innerPattern.segments, SMALL_LIMIT, HUGE_LIMIT);
        patternMatcher = new ZebraMerger(merged, symbology, LARGE_LIMIT, 2);
        // outerTable holds 103-105, the start values decodeText recognises. innerTable holds 106,
        // the value that outerPattern and stopPatterns map to.
        outerTable = toIntMap(new int[] { 103, 104, 105 });
        innerTable = toIntMap(new int[] { 106 });
    }

    /**
     * Ignores count and returns the shared outer pattern, which holds only the seven-element 106
     * pattern.
     */
    static ZebraCollection selectStartPatterns(int count) {
        return instance.outerPattern;
    }
}
