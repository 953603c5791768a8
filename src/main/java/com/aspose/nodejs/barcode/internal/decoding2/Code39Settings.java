/*
 * Holds the Code 39 decoding settings. The private constructor builds one shared default instance
 * that owns the width tables: the right table holds the nine-width '*' start/stop pattern, the
 * left table holds 44 ten-width patterns, and the extended table is built by combining the left
 * table with itself. The table getters on every instance read that default instance. The public
 * constructor sets the symbology and, when decode options are given, tunes the thresholds by
 * quality mode. The length helpers compare values against a fixed ten-million limit.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.List;

class Code39Settings extends BarcodeLayoutBase {
    public int moduleWidth = 1;

    public float widthRatio = 0.75f;

    public float spacingOffset = -0.02f;

    public float spacingRatio = 0.09f;

    public float tolerance = 0.025f;

    /**
     * Created during class initialization by the private constructor. That constructor reads
     * SAMPLE_LIMIT and MAX_LENGTH, which are declared further down. It still sees 1000 and
     * 10000000 because they are compile-time constants inlined by the compiler, not fields filled
     * in later.
     */
    protected static final Code39Settings defaultInstance = new Code39Settings();

    /**
     * Returns the default instance's table even when called on an instance built from decode
     * options. The public constructor itself never fills leftTable or rightTable, so the tables
     * are built once and shared.
     */
    @Override
    public ZebraCollection getLeftTable() {
        return defaultInstance.leftTable;
    }

    @Override
    public ZebraCollection getRightTable() {
        return defaultInstance.rightTable;
    }

    @Override
    public ActiveSet<Integer, Integer> getLeftMap() {
        return defaultInstance.leftMap;
    }

    @Override
    public ActiveSet<Integer, Integer> getRightMap() {
        return defaultInstance.rightMap;
    }

    private static final int SAMPLE_LIMIT = 1000;

    private static final int MAX_LENGTH = 10000000;

    /**
     * Per-instance sample count that buildSampleRange passes to splitCoordinates. It starts at
     * 1000 and may be reassigned, since the field is public.
     */
    public int sampleCount = SAMPLE_LIMIT;

    public int getMaxLength() {
        return MAX_LENGTH;
    }

    public float getBaseOffset() {
        return 0;
    }

    public float getDefaultHeight() {
        return 24;
    }

    /**
     * With null options only the symbology is set, and every other field keeps whatever the base
     * constructor left.
     */
    public Code39Settings(DecodeOptions decodeOptions) {
        super(decodeOptions);
        this.symbology = BarcodeTypes.CODE39;
        if (decodeOptions == null) {
            return;
        }
        inverted = true;
        useChecksum = false;
        maxRatio = 6.0f;
        minSize = 2;
        scanEnabled = true;
        reversed = true;
        shift = '*';
        enabled = false;
        codeWords = 10;
        // The switch labels are unqualified enum constants, so a null qualityMode throws a
        // NullPointerException here. A mode not listed leaves the fields set above as they are.
        switch (decodeOptions.qualityMode) {
            case LOW:
                digitCount = 4;
                minXDimension = 0.65f;
                startIndex = 2;
                endIndex = 3;
                fillRatio = 0.64f;
                thresholdRatio = 0.64f;
                widthScale = 1.5f;
                maxMargin = 8.0f;
                minMargin = 3.3f;
                break;
            case NORMAL:
                digitCount = 4;
                minXDimension = 0.7f;
                startIndex = 1;
                endIndex = 3;
                fillRatio = 0.7f;
                thresholdRatio = 0.7f;
                widthScale = 1.7f;
                maxMargin = 7.0f;
                minMargin = 3.3f;
                break;
            case HIGH:
                digitCount = 5;
                minXDimension = 0.76f;
                startIndex = 1;
                endIndex = 0;
                fillRatio = 0.76f;
                thresholdRatio = 0.76f;
                widthScale = 1.7f;
                maxMargin = 7.0f;
                minMargin = 9.0f;
                break;
        }
    }

    private Code39Settings() {
        this.symbology = BarcodeTypes.CODE39;
        // element widths of each symbol: 1 = narrow, 3 = wide
        rightTable = new ZebraCollection();
        rightTable.addSegment(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}, '*');
        rightTable.groupByLength(symbology);
        leftTable = new ZebraCollection();
        // Each left pattern has ten widths beginning with a narrow 1, which is one more width than
        // the right table's '*' pattern. The characters are the digits, capital letters and - .
        // space $ / + %, plus '*' itself.
        leftTable.addSegment(new int[]{1, 1, 3, 1, 1, 3, 1, 3, 1, 1}, '*');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 3, 3, 1, 3, 1, 1}, '0');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 3, 1, 1, 1, 1, 3}, '1');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 3, 1, 1, 1, 1, 3}, '2');
        leftTable.addSegment(new int[]{1, 3, 1, 3, 3, 1, 1, 1, 1, 1}, '3');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 3, 3, 1, 1, 1, 3}, '4');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 3, 3, 1, 1, 1, 1}, '5');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 3, 3, 1, 1, 1, 1}, '6');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 3, 1, 1, 3, 1, 3}, '7');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 3, 1, 1, 3, 1, 1}, '8');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 3, 1, 1, 3, 1, 1}, '9');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 1, 1, 3, 1, 1, 3}, 'A');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 1, 1, 3, 1, 1, 3}, 'B');
        leftTable.addSegment(new int[]{1, 3, 1, 3, 1, 1, 3, 1, 1, 1}, 'C');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 1, 3, 3, 1, 1, 3}, 'D');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 1, 3, 3, 1, 1, 1}, 'E');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 1, 3, 3, 1, 1, 1}, 'F');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 1, 1, 3, 3, 1, 3}, 'G');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 1, 1, 3, 3, 1, 1}, 'H');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 1, 1, 3, 3, 1, 1}, 'I');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 1, 3, 3, 3, 1, 1}, 'J');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 1, 1, 1, 1, 3, 3}, 'K');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 1, 1, 1, 1, 3, 3}, 'L');
        leftTable.addSegment(new int[]{1, 3, 1, 3, 1, 1, 1, 1, 3, 1}, 'M');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 1, 3, 1, 1, 3, 3}, 'N');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 1, 3, 1, 1, 3, 1}, 'O');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 1, 3, 1, 1, 3, 1}, 'P');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 1, 1, 1, 3, 3, 3}, 'Q');
        leftTable.addSegment(new int[]{1, 3, 1, 1, 1, 1, 1, 3, 3, 1}, 'R');
        leftTable.addSegment(new int[]{1, 1, 1, 3, 1, 1, 1, 3, 3, 1}, 'S');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 1, 3, 1, 3, 3, 1}, 'T');
        leftTable.addSegment(new int[]{1, 3, 3, 1, 1, 1, 1, 1, 1, 3}, 'U');
        leftTable.addSegment(new int[]{1, 1, 3, 3, 1, 1, 1, 1, 1, 3}, 'V');
        leftTable.addSegment(new int[]{1, 3, 3, 3, 1, 1, 1, 1, 1, 1}, 'W');
        leftTable.addSegment(new int[]{1, 1, 3, 1, 1, 3, 1, 1, 1, 3}, 'X');
        leftTable.addSegment(new int[]{1, 3, 3, 1, 1, 3, 1, 1, 1, 1}, 'Y');
        leftTable.addSegment(new int[]{1, 1, 3, 3, 1, 3, 1, 1, 1, 1}, 'Z');
        leftTable.addSegment(new int[]{1, 1, 3, 1, 1, 1, 1, 3, 1, 3}, '-');
        leftTable.addSegment(new int[]{1, 3, 3, 1, 1, 1, 1, 3, 1, 1}, '.');
        leftTable.addSegment(new int[]{1, 1, 3, 3, 1, 1, 1, 3, 1, 1}, ' ');
        leftTable.addSegment(new int[]{1, 1, 3, 1, 3, 1, 3, 1, 1, 1}, '$');
        leftTable.addSegment(new int[]{1, 1, 3, 1, 3, 1, 1, 1, 3, 1}, '/');
        leftTable.addSegment(new int[]{1, 1, 3, 1, 1, 1, 3, 1, 3, 1}, '+');
        leftTable.addSegment(new int[]{1, 1, 1, 1, 3, 1, 3, 1, 3, 1}, '%');
        // Grouping must follow the last addSegment call, so that the combination below and any
        // lookup see all 44 segments.
        leftTable.groupByLength(symbology);


        int lp = SAMPLE_LIMIT;
        int lsl = MAX_LENGTH;
        List ll;
        // Pairs the left table's segments with themselves, passing the same 1000 and 10000000
        // limits the instance fields use. The resulting list becomes the extended table.
        ll = crossProduct(leftTable.segments, leftTable.segments, lp, lsl);
        extendedTable = new ZebraCollection();
        extendedTable.addSegments(ll);
        extendedTable.groupByLength(symbology);
        // Both maps hold only '*', the one character found in both the left and right tables.
        leftMap = toIntMap(new int[]{'*'});
        rightMap = toIntMap(new int[]{'*'});
    }

    /**
     * Returns the shared right table holding the '*' start/stop pattern.
     */
    static ZebraCollection startStopTableFor(int index) {
        return defaultInstance.rightTable;
    }

    public ZebraCollection getExtendedPatterns() {
        return defaultInstance.extendedTable;
    }

    /**
     * Filled only on the default instance. getExtendedPatterns therefore reads defaultInstance
     * instead of this field.
     */
    private ZebraCollection extendedTable = null;

    /**
     * Returns true only when l is at least 10000000. For example, 9999999 gives false and 10000000
     * gives true.
     */
    public boolean isWithinLimit(int l) {
        return getMaxLength() <= l;
    }

    /**
     * Returns null for any l below 10000000, so callers must handle null. Otherwise it delegates
     * to splitCoordinates with this instance's sampleCount and the limit. For example, l = 5000000
     * gives null.
     */
    public Pair<Integer, Integer> buildSampleRange(long l) {
        if (getMaxLength() <= l) {
            return splitCoordinates(l, sampleCount, getMaxLength());
        }
        return null;
    }
}
