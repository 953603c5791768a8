/*
 * Holds the DataBar Limited lookup data and per-decoder scan settings. The static instance, built
 * by the private constructor, fills the 89-pattern set, one single-pattern table per pattern
 * index, a two-row weight bitmap and a seven-entry result collector. The public constructor only
 * sets the symbology, the barcode height and the quality-dependent minXDimension and moduleWidth.
 * Every getter reads the static instance, so all decoders use the same tables whichever instance
 * they hold.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

import java.util.ArrayList;
import java.util.List;

class LimitedTables extends BarcodeReaderBase2 {
	/**
	 * Built when the class loads, through the private constructor, which fills every table below.
	 */
	protected static final LimitedTables instance = new LimitedTables();

	/**
	 * Stays null on instances made through the public constructor; only the static instance fills
	 * it.
	 */
	protected ObjectList<ZebraCollection> tables = null;
	private com.aspose.nodejs.barcode.internal.decoding2.BarcodeReaderBase2.ResultCollector tableSet = null;
	private IntBitmap fallback = null;
	/**
	 * Index must be 0 to 88, one table per pattern added in initTables.
	 */
	static ZebraCollection getTable(int index)
	{
		return instance.tables.get2(index);
	}

	@Override
	public ZebraCollection getPatternSet() {
		// Reads the static instance's set even when called on another instance, whose own
		// patternSet is not filled here.
		return instance.patternSet;
	}

	@Override
	public ResultCollector createResultCollector() {
		return instance.tableSet;
	}

	@Override
	public IntBitmap createBitmap() {
		return instance.fallback;
	}

	/**
	 * The symbology is set before the null check, so even with null options the type is
	 * DATABAR_LIMITED, while height and widths keep the base class values.
	 */
	public LimitedTables(DecodeOptions options) {
		super(options);
		symbology = BarcodeTypes.DATABAR_LIMITED;
		if (options == null) {
			return;
		}
		barcodeHeight = 30;
		// barcodeHeight is 30 for every mode; any quality mode other than HIGH, NORMAL or LOW
		// keeps the base minXDimension and moduleWidth. Putting default first does not change how
		// the switch matches.
		switch (options.qualityMode) {
		default:
			break;
		case HIGH:
			minXDimension = 0.85F;
			moduleWidth = 6;
			break;
		case NORMAL:
			minXDimension = 0.85F;
			moduleWidth = 3;
			break;
		case LOW:
			minXDimension = 0.8F;
			moduleWidth = 2;
			break;
		}
	}

	/**
	 * initTables runs first so that patternSet and tables exist before the bitmap and collector
	 * are built.
	 */
	private LimitedTables() {
		symbology = BarcodeTypes.DATABAR_LIMITED;
		initTables();
		fallback = buildFallback();
		tableSet = buildTableSet();
	}

	/**
	 * The third and fourth arguments of the seven entries form contiguous ranges: 0–183063,
	 * 183064–820063, and so on up to 1996939–2013570. They cover 0 to 2013570 without gaps, which
	 * is one less than the base 2013571 used in buildResult. In every entry the fifth argument
	 * equals the third, and the sixth and seventh arguments sum to 26, the first argument.
	 */
	protected ResultCollector buildTableSet() {
		ResultCollector collector = new ResultCollector();
		collector.add(new Entry(26, 1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
		collector.add(new Entry(26, 2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
		collector.add(new Entry(26, 3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
		collector.add(new Entry(26, 4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
		collector.add(new Entry(26, 5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
		collector.add(new Entry(26, 6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
		collector.add(new Entry(26, 7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
		return collector;
	}

	protected IntBitmap buildFallback() {
		// 14 columns by 2 rows; checksumValid asks for rows 1 and 2, matching the rows filled
		// here.
		IntBitmap bitmap = new IntBitmap(14, 2);
		// Each value is three times the previous one mod 89: 81 * 3 = 243 gives 65. Row 2
		// continues from row 1's last value, since 66 * 3 = 198 gives 20.
		addDataRow(1, bitmap, new int[] { 1, 3, 9, 27, 81, 65, 17, 51, 64, 14, 42, 37, 22, 66 });
		addDataRow(2, bitmap, new int[] { 20, 60, 2, 6, 18, 54, 73, 41, 34, 13, 39, 28, 84, 74 });
		return bitmap;
	}

	protected void initTables() {
		// Each call adds one 14-element width pattern with its index, numbered 0 to 88 in order,
		// so a table index equals the pattern's position.
		patternSet = new ZebraCollection();
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1 }, 0);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1 }, 1);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1 }, 2);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1 }, 3);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1 }, 4);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1 }, 5);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1 }, 6);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1 }, 7);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1 }, 8);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1 }, 9);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1 }, 10);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1 }, 11);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1 }, 12);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1 }, 13);
		patternSet.addSegment(new int[] { 1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 14);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1 }, 15);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1 }, 16);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1 }, 17);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1 }, 18);
		patternSet.addSegment(new int[] { 1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 19);
		patternSet.addSegment(new int[] { 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 20);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1 }, 21);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1 }, 22);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1 }, 23);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1 }, 24);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1 }, 25);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1 }, 26);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1 }, 27);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1 }, 28);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1 }, 29);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1 }, 30);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1 }, 31);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1 }, 32);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1 }, 33);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1 }, 34);
		patternSet.addSegment(new int[] { 1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }, 35);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1 }, 36);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1 }, 37);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1 }, 38);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1 }, 39);
		patternSet.addSegment(new int[] { 1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }, 40);
		patternSet.addSegment(new int[] { 1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }, 41);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1 }, 42);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1 }, 43);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1 }, 44);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1 }, 45);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1 }, 46);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1 }, 47);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1 }, 48);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1 }, 49);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1 }, 50);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1 }, 51);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1 }, 52);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1 }, 53);
		patternSet.addSegment(new int[] { 1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1 }, 54);
		patternSet.addSegment(new int[] { 1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1 }, 55);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1 }, 56);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1 }, 57);
		patternSet.addSegment(new int[] { 1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1 }, 58);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1 }, 59);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1 }, 60);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1 }, 61);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1 }, 62);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1 }, 63);
		patternSet.addSegment(new int[] { 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1 }, 64);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1 }, 65);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1 }, 66);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1 }, 67);
		patternSet.addSegment(new int[] { 1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1 }, 68);
		patternSet.addSegment(new int[] { 1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1 }, 69);
		patternSet.addSegment(new int[] { 1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1 }, 70);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1 }, 71);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1 }, 72);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1 }, 73);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1 }, 74);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1 }, 75);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1 }, 76);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1 }, 77);
		patternSet.addSegment(new int[] { 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1 }, 78);
		patternSet.addSegment(new int[] { 1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1 }, 79);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1 }, 80);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1 }, 81);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1 }, 82);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1 }, 83);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1 }, 84);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1 }, 85);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1 }, 86);
		patternSet.addSegment(new int[] { 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1 }, 87);
		patternSet.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1 }, 88);
		// One single-pattern table per index, built before the whole pattern set is grouped, so
		// getTable(i) matches only the pattern added with index i.
		tables = new ObjectList<ZebraCollection>();
		// Each table is built from exactly one pattern and grouped on its own, so a match against
		// getTable(i) can come only from pattern i.
		for (int i = 0; i < patternSet.segments.size(); i++) {
			List list = new ArrayList<>();
			list.add(patternSet.segments.get(i));
			ZebraCollection segment = new ZebraCollection();
			segment.addSegments(list);
			segment.groupByLengthAndWidth(symbology);
			tables.add3(segment);
		}
		// Grouping the full pattern set last gives extractPatterns one lookup across all 89 patterns.
		patternSet.groupByLengthAndWidth(symbology);
	}

	/**
	 * Entry passes all eleven values to PatternMatch unchanged; only score is overridden.
	 */
	static class Entry extends PatternMatch {
		public Entry(int id, int start, int end, int total, int code, int len, int width, int check, int asc,
				int digit, int alpha) {
			super(id, start, end, total, code, len, width, check, asc, digit, alpha);
		}

		@Override
		public int score(int weight, int checkTotal) {
			// computeWeight passes the left-side count as weight and the right-side count as
			// checkTotal. For example, weight 3, minWidth 10, checkTotal 4 and unitWidth 100 give
			// 3 * 10 + 4 + 100 = 134.
			return weight * minWidth + checkTotal + unitWidth;
		}
	}
}
