package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader settings and lookup tables for DataBar Limited. The shared instance built by the private
 * constructor holds every table. Instances built from options carry only scan settings and reach
 * the tables through that shared instance.
 */
class LimitedTables extends BarcodeReaderBase2 {
	/**
	 * Created in the static initializer, so every table exists before any processor asks for one.
	 */
	protected static final LimitedTables instance = new LimitedTables();

	protected ObjectList<ZebraCollection> tables = null;
	private com.aspose.nodejs.barcode.internal.decoding2.BarcodeReaderBase2.ResultCollector tableSet = null;
	private IntBitmap fallback = null;
	/**
	 * The index comes from the processor's scanRow and must lie in 0..88, with one table per
	 * pattern added in initTables.
	 */
	static ZebraCollection getTable(int index)
	{
		return instance.tables.get2(index);
	}

	/**
	 * Reads the shared instance rather than this one, because options-built instances never run
	 * initTables and leave their own fields null.
	 */
	@Override
	public ZebraCollection getContext() {
		return instance.context;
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
	 * With null options only the symbology is set, and height, module width and X dimension keep
	 * the base defaults. A level other than HIGH, NORMAL or LOW also keeps the defaults.
	 */
	public LimitedTables(DecodeOptions options) {
		super(options);
		symbology = BarcodeTypes.DATABAR_LIMITED;
		if (options == null) {
			return;
		}
		barcodeHeight = 30;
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

	private LimitedTables() {
		// Must be set before initTables, which groups every table by this symbology.
		symbology = BarcodeTypes.DATABAR_LIMITED;
		initTables();
		fallback = buildFallback();
		tableSet = buildTableSet();
	}

	/**
	 * Seven rows whose third and fourth arguments cover weights contiguously: 0–183063,
	 * 183064–820063 and so on up to 2013570. The fifth argument repeats each range start. The
	 * sixth and seventh always sum to 26, the first argument, so find(total, leftTotal,
	 * rightTotal) picks a row by how a total of 26 splits. For example, 17 + 9 selects row 1. The
	 * top value 2013570 is one below the multiplier in LimitedProcessor.buildResult, so a right
	 * weight never carries into the left.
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

	/**
	 * Two rows of 14 per-position weights. LimitedProcessor.checksumValid reads row 1 for the left
	 * half and row 2 for the right, so a symbol's bits must have 14 entries.
	 */
	protected IntBitmap buildFallback() {
		IntBitmap bitmap = new IntBitmap(14, 2);
		addDataRow(1, bitmap, new int[] { 1, 3, 9, 27, 81, 65, 17, 51, 64, 14, 42, 37, 22, 66 });
		addDataRow(2, bitmap, new int[] { 20, 60, 2, 6, 18, 54, 73, 41, 34, 13, 39, 28, 84, 74 });
		return bitmap;
	}

	/**
	 * 89 patterns, indices 0 to 88, each of 14 elements; this count matches the mod 89 in
	 * LimitedProcessor.checksumValid.
	 */
	protected void initTables() {
		context = new ZebraCollection();
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1 }, 0);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1 }, 1);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1 }, 2);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1 }, 3);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1 }, 4);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1 }, 5);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1 }, 6);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1 }, 7);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1 }, 8);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1 }, 9);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1 }, 10);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1 }, 11);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1 }, 12);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1 }, 13);
		context.addSegment(new int[] { 1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 14);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1 }, 15);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1 }, 16);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1 }, 17);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1 }, 18);
		context.addSegment(new int[] { 1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 19);
		context.addSegment(new int[] { 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 20);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1 }, 21);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1 }, 22);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1 }, 23);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1 }, 24);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1 }, 25);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1 }, 26);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1 }, 27);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1 }, 28);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1 }, 29);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1 }, 30);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1 }, 31);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1 }, 32);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1 }, 33);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1 }, 34);
		context.addSegment(new int[] { 1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }, 35);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1 }, 36);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1 }, 37);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1 }, 38);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1 }, 39);
		context.addSegment(new int[] { 1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }, 40);
		context.addSegment(new int[] { 1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1 }, 41);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1 }, 42);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1 }, 43);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1 }, 44);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1 }, 45);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1 }, 46);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1 }, 47);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1 }, 48);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1 }, 49);
		context.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1 }, 50);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1 }, 51);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1 }, 52);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1 }, 53);
		context.addSegment(new int[] { 1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1 }, 54);
		context.addSegment(new int[] { 1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1 }, 55);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1 }, 56);
		context.addSegment(new int[] { 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1 }, 57);
		context.addSegment(new int[] { 1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1 }, 58);
		context.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1 }, 59);
		context.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1 }, 60);
		context.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1 }, 61);
		context.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1 }, 62);
		context.addSegment(new int[] { 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1 }, 63);
		context.addSegment(new int[] { 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1 }, 64);
		context.addSegment(new int[] { 1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1 }, 65);
		context.addSegment(new int[] { 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1 }, 66);
		context.addSegment(new int[] { 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1 }, 67);
		context.addSegment(new int[] { 1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1 }, 68);
		context.addSegment(new int[] { 1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1 }, 69);
		context.addSegment(new int[] { 1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1 }, 70);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1 }, 71);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1 }, 72);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1 }, 73);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1 }, 74);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1 }, 75);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1 }, 76);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1 }, 77);
		context.addSegment(new int[] { 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1 }, 78);
		context.addSegment(new int[] { 1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1 }, 79);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1 }, 80);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1 }, 81);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1 }, 82);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1 }, 83);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1 }, 84);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1 }, 85);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1 }, 86);
		context.addSegment(new int[] { 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1 }, 87);
		context.addSegment(new int[] { 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1 }, 88);
		// One single-pattern table per index, built before the whole context is grouped, so
		// getTable(i) matches only the pattern added with index i.
		tables = new ObjectList<ZebraCollection>();
		for (int i = 0; i < context.segments.size(); i++) {
			List list = new ArrayList<>();
			list.add(context.segments.get(i));
			ZebraCollection segment = new ZebraCollection();
			segment.addSegments(list);
			segment.groupByLengthAndWidth(symbology);
			tables.add3(segment);
		}
		// Grouping the full context last gives extractPatterns one lookup across all 89 patterns.
		context.groupByLengthAndWidth(symbology);
	}

	/**
	 * score receives the two pattern counts from LimitedProcessor.computeWeight.
	 */
	static class Entry extends PatternMatch {
		public Entry(int id, int start, int end, int total, int code, int len, int width, int check, int asc,
				int digit, int alpha) {
			super(id, start, end, total, code, len, width, check, asc, digit, alpha);
		}

		@Override
		public int score(int weight, int checkTotal) {
			return weight * minWidth + checkTotal + unitWidth;
		}
	}
}
