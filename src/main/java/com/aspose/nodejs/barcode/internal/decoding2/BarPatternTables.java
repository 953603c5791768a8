/*
 * Holds the bar and space width tables used to find and decode Code 16K rows: eight five-width
 * left patterns coded 220–227, eight four-width right patterns coded 240–247 and 107 six-width
 * symbol patterns coded 0–106. The private constructor fills these tables once, into the static
 * defaultTables instance. Every getter and lookupPatternVariant reads that shared instance, so an
 * instance built with options carries only tuning values. The options constructor sets those
 * values by quality mode. SequenceDecoder uses the left set to find row starts, the symbol set to
 * read characters and the right set to close a row.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

class BarPatternTables extends DecodeSettings
{
    /**
     * Returns the shared default table, not this instance's field. That field stays null for
     * instances built through the options constructor, because only the private constructor fills
     * it.
     */
    public ZebraCollection getLeftPatternSet() {
        return defaultTables.leftPatternSet;
    }

    public ZebraCollection getRightPatternSet() {
        return defaultTables.rightPatternSet;
    }

    public ZebraCollection getSymbolPatterns() {
        return defaultTables.symbolPatterns;
    }

    /**
     * Like the other getters, this reads defaultTables. It holds the eight left codes 220–227
     * built by toIntMap at the end of the private constructor.
     */
    public ActiveSet<Integer, Integer> getLeftPatterns() {
        return BarPatternTables.defaultTables.leftPatterns;
    }

    public ActiveSet<Integer, Integer> getRightPatterns() {
        return BarPatternTables.defaultTables.rightPatterns;
    }

    /**
     * Filled only in the defaultTables instance. The getters never return this instance's value.
     */
    protected ZebraCollection leftPatternSet = null;

    // one single-pattern collection per left pattern, indexed by pattern code - 220
    protected ObjectList<ZebraCollection> patternVariants = null;
    protected ZebraCollection symbolPatterns = null;
    protected ZebraCollection rightPatternSet = null;
    protected ActiveSet<Integer, Integer> leftPatterns;
    protected ActiveSet<Integer, Integer> rightPatterns;
    /**
     * SequenceDecoder passes this as the width-ratio argument to its RssReader pattern searches.
     * The options constructor replaces it per quality mode, for example 0.67 for HIGH and 0.78 for
     * LOW.
     */
    public float minWidthRatio = 0.7F;
    /**
     * SequenceDecoder hands this only to RegionFilter.hasQuietZone. No quality mode changes it, so
     * it stays 0.85.
     */
    public float maxWidthRatio = 0.85F;
    /**
     * tryStrategy hands this to traceSegments when it follows the symbol patterns after a left
     * pattern.
     */
    public int moduleCount = 7;
    /**
     * tryStrategy passes quietZoneLeft to the symbol trace. It passes quietZoneRight twice to the
     * right-pattern trace.
     */
    public int quietZoneLeft = 4;
    public int quietZoneRight = 4;
    /**
     * SequenceDecoder hands this to RegionFilter.filterCandidates. The 2.0 default stays when
     * options are null or the quality mode matches none of the three cases.
     */
    public float scaleFactor = 2.0F;
    /**
     * Set to six in every quality branch. SequenceDecoder uses it for the quiet-zone test, the
     * segment search range and the candidate scan.
     */
    public int elementCount = 6;
    /**
     * Built once, when the class is initialized, by the private constructor. All pattern tables
     * and the left and right code sets that callers see come from this object.
     */
    protected static final BarPatternTables defaultTables = new BarPatternTables();

    /**
     * A null options argument keeps the field initializers. A quality mode outside HIGH, NORMAL
     * and LOW also leaves them unchanged. Only elementCount, minXDimension, minWidthRatio and
     * scaleFactor are touched here; the pattern tables are not built.
     */
    public BarPatternTables(DecodeOptions options) {
        super(options);
        this.symbology = BarcodeTypes.CODE16K;
        if (options == null) {
            return;
        }

        // The three modes trade minXDimension against minWidthRatio and scaleFactor. HIGH gives
        // 0.76 / 0.67 / 5.0, NORMAL gives 0.75 / 0.72 / 3.3 and LOW gives 0.7 / 0.78 / 1.8.
        switch (options.qualityMode) {
            case HIGH:
                this.elementCount = 6;
                this.minXDimension = 0.76F;
                this.minWidthRatio = 0.67F;
                this.scaleFactor = 5.0F;
                break;
            case NORMAL:
                this.elementCount = 6;
                this.minXDimension = 0.75F;
                this.minWidthRatio = 0.72F;
                this.scaleFactor = 3.3F;
                break;
            case LOW:
                this.elementCount = 6;
                this.minXDimension = 0.7F;
                this.minWidthRatio = 0.78F;
                this.scaleFactor = 1.8F;
                break;
        }
    }

    /**
     * Builds the shared tables. Each addSegment call pairs a width list with its code.
     * groupByLengthAndWidth runs after each collection's last addSegment, because the searches in
     * SequenceDecoder read the grouped form groupsByLengthAndWidth rather than segments.
     */
    private BarPatternTables() {
        this.symbology = BarcodeTypes.CODE16K;
        leftPatternSet = new ZebraCollection();

        // Each left pattern has five widths that sum to eight modules, for example 3+2+1+1+1 = 8
        // for code 220.
        leftPatternSet.addSegment(new int[]{3, 2, 1, 1, 1}, 220);
        leftPatternSet.addSegment(new int[]{2, 2, 2, 1, 1}, 221);
        leftPatternSet.addSegment(new int[]{2, 1, 2, 2, 1}, 222);
        leftPatternSet.addSegment(new int[]{1, 4, 1, 1, 1}, 223);

        leftPatternSet.addSegment(new int[]{1, 1, 3, 2, 1}, 224);
        leftPatternSet.addSegment(new int[]{1, 2, 3, 1, 1}, 225);
        leftPatternSet.addSegment(new int[]{1, 1, 1, 4, 1}, 226);
        leftPatternSet.addSegment(new int[]{3, 1, 1, 2, 1}, 227);

        leftPatternSet.groupByLengthAndWidth(this.symbology);

        // Each left pattern also gets a collection of its own, grouped separately. This lets
        // setMode restrict a search to exactly one left pattern. The list position follows the add
        // order above, so reordering those adds changes which pattern a code selects.
        patternVariants = new ObjectList<>();

        for (int i = 0; i < leftPatternSet.segments.size(); i++) {
            ZebraCollection temp = new ZebraCollection();
            temp.addSegment(leftPatternSet.segments.get(i));
            temp.groupByLengthAndWidth(this.symbology);

            patternVariants.addItem(temp);
        }

        rightPatternSet = new ZebraCollection();
        // Each right pattern repeats the first four widths of the left pattern whose code ends in
        // the same digit, giving seven modules. For example, 240 is {3,2,1,1} against 220's
        // {3,2,1,1,1}.
        rightPatternSet.addSegment(new int[]{3, 2, 1, 1}, 240);
        rightPatternSet.addSegment(new int[]{2, 2, 2, 1}, 241);
        rightPatternSet.addSegment(new int[]{2, 1, 2, 2}, 242);
        rightPatternSet.addSegment(new int[]{1, 4, 1, 1}, 243);

        rightPatternSet.addSegment(new int[]{1, 1, 3, 2}, 244);
        rightPatternSet.addSegment(new int[]{1, 2, 3, 1}, 245);
        rightPatternSet.addSegment(new int[]{1, 1, 1, 4}, 246);
        rightPatternSet.addSegment(new int[]{3, 1, 1, 2}, 247);

        rightPatternSet.groupByLengthAndWidth(this.symbology);
        symbolPatterns = new ZebraCollection();


        // Each symbol pattern has six widths, for example {2,1,2,2,2,2} sums to 11 modules. Codes
        // run from 0 to 106 in add order, so a code equals its add position.
        symbolPatterns.addSegment(new int[]{2, 1, 2, 2, 2, 2}, 0);
        symbolPatterns.addSegment(new int[]{2, 2, 2, 1, 2, 2}, 1);
        symbolPatterns.addSegment(new int[]{2, 2, 2, 2, 2, 1}, 2);
        symbolPatterns.addSegment(new int[]{1, 2, 1, 2, 2, 3}, 3);
        symbolPatterns.addSegment(new int[]{1, 2, 1, 3, 2, 2}, 4);
        symbolPatterns.addSegment(new int[]{1, 3, 1, 2, 2, 2}, 5);
        symbolPatterns.addSegment(new int[]{1, 2, 2, 2, 1, 3}, 6);
        symbolPatterns.addSegment(new int[]{1, 2, 2, 3, 1, 2}, 7);
        symbolPatterns.addSegment(new int[]{1, 3, 2, 2, 1, 2}, 8);
        symbolPatterns.addSegment(new int[]{2, 2, 1, 2, 1, 3}, 9);
        symbolPatterns.addSegment(new int[]{2, 2, 1, 3, 1, 2}, 10);
        symbolPatterns.addSegment(new int[]{2, 3, 1, 2, 1, 2}, 11);
        symbolPatterns.addSegment(new int[]{1, 1, 2, 2, 3, 2}, 12);
        symbolPatterns.addSegment(new int[]{1, 2, 2, 1, 3, 2}, 13);
        symbolPatterns.addSegment(new int[]{1, 2, 2, 2, 3, 1}, 14);
        symbolPatterns.addSegment(new int[]{1, 1, 3, 2, 2, 2}, 15);
        symbolPatterns.addSegment(new int[]{1, 2, 3, 1, 2, 2}, 16);
        symbolPatterns.addSegment(new int[]{1, 2, 3, 2, 2, 1}, 17);
        symbolPatterns.addSegment(new int[]{2, 2, 3, 2, 1, 1}, 18);
        symbolPatterns.addSegment(new int[]{2, 2, 1, 1, 3, 2}, 19);
        symbolPatterns.addSegment(new int[]{2, 2, 1, 2, 3, 1}, 20);
        symbolPatterns.addSegment(new int[]{2, 1, 3, 2, 1, 2}, 21);
        symbolPatterns.addSegment(new int[]{2, 2, 3, 1, 1, 2}, 22);
        symbolPatterns.addSegment(new int[]{3, 1, 2, 1, 3, 1}, 23);
        symbolPatterns.addSegment(new int[]{3, 1, 1, 2, 2, 2}, 24);
        symbolPatterns.addSegment(new int[]{3, 2, 1, 1, 2, 2}, 25);
        symbolPatterns.addSegment(new int[]{3, 2, 1, 2, 2, 1}, 26);
        symbolPatterns.addSegment(new int[]{3, 1, 2, 2, 1, 2}, 27);
        symbolPatterns.addSegment(new int[]{3, 2, 2, 1, 1, 2}, 28);
        symbolPatterns.addSegment(new int[]{3, 2, 2, 2, 1, 1}, 29);
        symbolPatterns.addSegment(new int[]{2, 1, 2, 1, 2, 3}, 30);
        symbolPatterns.addSegment(new int[]{2, 1, 2, 3, 2, 1}, 31);
        symbolPatterns.addSegment(new int[]{2, 3, 2, 1, 2, 1}, 32);
        symbolPatterns.addSegment(new int[]{1, 1, 1, 3, 2, 3}, 33);
        symbolPatterns.addSegment(new int[]{1, 3, 1, 1, 2, 3}, 34);
        symbolPatterns.addSegment(new int[]{1, 3, 1, 3, 2, 1}, 35);
        symbolPatterns.addSegment(new int[]{1, 1, 2, 3, 1, 3}, 36);
        symbolPatterns.addSegment(new int[]{1, 3, 2, 1, 1, 3}, 37);
        symbolPatterns.addSegment(new int[]{1, 3, 2, 3, 1, 1}, 38);
        symbolPatterns.addSegment(new int[]{2, 1, 1, 3, 1, 3}, 39);
        symbolPatterns.addSegment(new int[]{2, 3, 1, 1, 1, 3}, 40);
        symbolPatterns.addSegment(new int[]{2, 3, 1, 3, 1, 1}, 41);
        symbolPatterns.addSegment(new int[]{1, 1, 2, 1, 3, 3}, 42);
        symbolPatterns.addSegment(new int[]{1, 1, 2, 3, 3, 1}, 43);
        symbolPatterns.addSegment(new int[]{1, 3, 2, 1, 3, 1}, 44);
        symbolPatterns.addSegment(new int[]{1, 1, 3, 1, 2, 3}, 45);
        symbolPatterns.addSegment(new int[]{1, 1, 3, 3, 2, 1}, 46);
        symbolPatterns.addSegment(new int[]{1, 3, 3, 1, 2, 1}, 47);
        symbolPatterns.addSegment(new int[]{3, 1, 3, 1, 2, 1}, 48);
        symbolPatterns.addSegment(new int[]{2, 1, 1, 3, 3, 1}, 49);
        symbolPatterns.addSegment(new int[]{2, 3, 1, 1, 3, 1}, 50);
        symbolPatterns.addSegment(new int[]{2, 1, 3, 1, 1, 3}, 51);
        symbolPatterns.addSegment(new int[]{2, 1, 3, 3, 1, 1}, 52);
        symbolPatterns.addSegment(new int[]{2, 1, 3, 1, 3, 1}, 53);
        symbolPatterns.addSegment(new int[]{3, 1, 1, 1, 2, 3}, 54);
        symbolPatterns.addSegment(new int[]{3, 1, 1, 3, 2, 1}, 55);
        symbolPatterns.addSegment(new int[]{3, 3, 1, 1, 2, 1}, 56);
        symbolPatterns.addSegment(new int[]{3, 1, 2, 1, 1, 3}, 57);
        symbolPatterns.addSegment(new int[]{3, 1, 2, 3, 1, 1}, 58);
        symbolPatterns.addSegment(new int[]{3, 3, 2, 1, 1, 1}, 59);
        symbolPatterns.addSegment(new int[]{3, 1, 4, 1, 1, 1}, 60);
        symbolPatterns.addSegment(new int[]{2, 2, 1, 4, 1, 1}, 61);
        symbolPatterns.addSegment(new int[]{4, 3, 1, 1, 1, 1}, 62);
        symbolPatterns.addSegment(new int[]{1, 1, 1, 2, 2, 4}, 63);
        symbolPatterns.addSegment(new int[]{1, 1, 1, 4, 2, 2}, 64);
        symbolPatterns.addSegment(new int[]{1, 2, 1, 1, 2, 4}, 65);
        symbolPatterns.addSegment(new int[]{1, 2, 1, 4, 2, 1}, 66);
        symbolPatterns.addSegment(new int[]{1, 4, 1, 1, 2, 2}, 67);
        symbolPatterns.addSegment(new int[]{1, 4, 1, 2, 2, 1}, 68);
        symbolPatterns.addSegment(new int[]{1, 1, 2, 2, 1, 4}, 69);
        symbolPatterns.addSegment(new int[]{1, 1, 2, 4, 1, 2}, 70);
        symbolPatterns.addSegment(new int[]{1, 2, 2, 1, 1, 4}, 71);
        symbolPatterns.addSegment(new int[]{1, 2, 2, 4, 1, 1}, 72);
        symbolPatterns.addSegment(new int[]{1, 4, 2, 1, 1, 2}, 73);
        symbolPatterns.addSegment(new int[]{1, 4, 2, 2, 1, 1}, 74);
        symbolPatterns.addSegment(new int[]{2, 4, 1, 2, 1, 1}, 75);
        symbolPatterns.addSegment(new int[]{2, 2, 1, 1, 1, 4}, 76);
        symbolPatterns.addSegment(new int[]{4, 1, 3, 1, 1, 1}, 77);
        symbolPatterns.addSegment(new int[]{2, 4, 1, 1, 1, 2}, 78);
        symbolPatterns.addSegment(new int[]{1, 3, 4, 1, 1, 1}, 79);
        symbolPatterns.addSegment(new int[]{1, 1, 1, 2, 4, 2}, 80);
        symbolPatterns.addSegment(new int[]{1, 2, 1, 1, 4, 2}, 81);
        symbolPatterns.addSegment(new int[]{1, 2, 1, 2, 4, 1}, 82);
        symbolPatterns.addSegment(new int[]{1, 1, 4, 2, 1, 2}, 83);
        symbolPatterns.addSegment(new int[]{1, 2, 4, 1, 1, 2}, 84);
        symbolPatterns.addSegment(new int[]{1, 2, 4, 2, 1, 1}, 85);
        symbolPatterns.addSegment(new int[]{4, 1, 1, 2, 1, 2}, 86);
        symbolPatterns.addSegment(new int[]{4, 2, 1, 1, 1, 2}, 87);
        symbolPatterns.addSegment(new int[]{4, 2, 1, 2, 1, 1}, 88);
        symbolPatterns.addSegment(new int[]{2, 1, 2, 1, 4, 1}, 89);
        symbolPatterns.addSegment(new int[]{2, 1, 4, 1, 2, 1}, 90);
        symbolPatterns.addSegment(new int[]{4, 1, 2, 1, 2, 1}, 91);
        symbolPatterns.addSegment(new int[]{1, 1, 1, 1, 4, 3}, 92);
        symbolPatterns.addSegment(new int[]{1, 1, 1, 3, 4, 1}, 93);
        symbolPatterns.addSegment(new int[]{1, 3, 1, 1, 4, 1}, 94);
        symbolPatterns.addSegment(new int[]{1, 1, 4, 1, 1, 3}, 95);
        symbolPatterns.addSegment(new int[]{1, 1, 4, 3, 1, 1}, 96);
        symbolPatterns.addSegment(new int[]{4, 1, 1, 1, 1, 3}, 97);
        symbolPatterns.addSegment(new int[]{4, 1, 1, 3, 1, 1}, 98);
        symbolPatterns.addSegment(new int[]{1, 1, 3, 1, 4, 1}, 99);
        symbolPatterns.addSegment(new int[]{1, 1, 4, 1, 3, 1}, 100);
        symbolPatterns.addSegment(new int[]{3, 1, 1, 1, 4, 1}, 101);
        symbolPatterns.addSegment(new int[]{4, 1, 1, 1, 3, 1}, 102);
        symbolPatterns.addSegment(new int[]{2, 1, 1, 4, 1, 2}, 103);
        symbolPatterns.addSegment(new int[]{2, 1, 1, 2, 1, 4}, 104);
        symbolPatterns.addSegment(new int[]{2, 1, 1, 2, 3, 2}, 105);
        symbolPatterns.addSegment(new int[]{2, 1, 1, 1, 3, 3}, 106);

        symbolPatterns.groupByLengthAndWidth(this.symbology);
        // These code sets list the same codes as the left and right tables above. Changing a code
        // there means changing it here too.
        leftPatterns = toIntMap(new int[]{220, 221, 222, 223, 224, 225, 226, 227});
        rightPatterns = toIntMap(new int[]{240, 241, 242, 243, 244, 245, 246, 247});
    }

    /**
     * Maps a left-pattern code to its single-pattern collection by taking the last two digits
     * minus 20. For example, 223 gives 23, then index 3, which is the collection holding
     * {1,4,1,1,1}. Only codes 220–227 land on indexes 0–7.
     */
    static ZebraCollection lookupPatternVariant(int variant) {
        return BarPatternTables.defaultTables.patternVariants.getItem(variant % 100 - 20);
    }
}
