/*
 * Holds the layout settings and bar-pattern tables used when scanning for these symbols. A single
 * shared default instance is built when the class loads. It holds a right table of four 7-element
 * start/stop patterns, one single-pattern table per right-table entry, a 20-entry left table of
 * 8-element patterns, and maps keyed by the character codes 65 to 68. The getters and getTable
 * read only that shared instance. The public constructor only fills scan thresholds chosen by the
 * quality mode.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

class CodablockFParams extends BarcodeLayoutBase
{
	/**
	 * Filled only on DEFAULT_INSTANCE, with one collection per right-table segment, each holding
	 * just that segment; getTable indexes it.
	 */
	protected java.util.List<ZebraCollection> tables = null;
	/**
	 * Built once when the class loads; the four getters below return this instance's tables and
	 * maps whatever instance they are called on, so every configured instance shares the same
	 * patterns.
	 */
	protected static final CodablockFParams DEFAULT_INSTANCE = new CodablockFParams();
	@Override
	public ZebraCollection getLeftTable()
	{
		return DEFAULT_INSTANCE.leftTable;
	}
	@Override
	public ZebraCollection getRightTable()
	{
		return DEFAULT_INSTANCE.rightTable;
	}
	@Override
	public ActiveSet<Integer, Integer> getLeftMap()
	{
		return DEFAULT_INSTANCE.leftMap;
	}
	@Override
	public ActiveSet<Integer, Integer> getRightMap()
	{
		return DEFAULT_INSTANCE.rightMap;
	}


	/**
	 * With null options only the base constructor and the symbology run, so the scan thresholds
	 * keep their base values; a quality mode matching none of the three cases likewise keeps the
	 * base values for the fields set inside the switch.
	 */
	public CodablockFParams(DecodeOptions options)
	{
		super(options);
		this.symbology = com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABAR;
		if (options == null)
		{
			return;
		}
		this.scanEnabled = true;
		this.minSize = 2;
		this.startIndex = 0;
		this.digitCount = 5;
		this.codeWords = 10;
		switch (options.qualityMode)
		{
			case LOW:
				this.endIndex = 2;
				this.minXDimension = 0.65F;
				this.fillRatio = 0.64F;
				this.thresholdRatio = 0.64F;
				this.widthScale = 1.5F;
				this.maxMargin = 8.0F;
				this.minMargin = 3.9F;
				break;
			case NORMAL:
				this.endIndex = 0;
				this.minXDimension = 0.7F;
				this.fillRatio = 0.7F;
				this.thresholdRatio = 0.7F;
				this.widthScale = 1.7F;
				this.maxMargin = 8.0F;
				this.minMargin = 3.9F;
				break;
			case HIGH:
				this.minXDimension = 0.74F;
				this.endIndex = 1;
				this.fillRatio = 0.77F;
				this.thresholdRatio = 0.77F;
				this.widthScale = 1.7F;
				this.maxMargin = 7.0F;
				this.minMargin = 7.8F;
				break;
		}
	}
	private CodablockFParams()
	{
		this.symbology = com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABAR;
		// Four 7-element patterns, one per start/stop character 'A' to 'D'.
		this.rightTable = new ZebraCollection();
		this.rightTable.addSegment(new int[] { 1, 1, 3, 3, 1, 3, 1 }, 'A');
		this.rightTable.addSegment(new int[] { 1, 3, 1, 3, 1, 1, 3 }, 'B');
		this.rightTable.addSegment(new int[] { 1, 1, 1, 3, 1, 3, 3 }, 'C');
		this.rightTable.addSegment(new int[] { 1, 1, 1, 3, 3, 3, 1 }, 'D');
		this.rightTable.groupByLength(this.symbology);
		// Built after groupByLength, so each per-character table takes the segments in the order
		// the grouped right table holds them.
		this.tables = new java.util.ArrayList<ZebraCollection>();
		for (int index = 0; index < this.rightTable.segments.size(); ++index)
		{
			ZebraCollection group = new ZebraCollection();
			group.addSegment(this.rightTable.segments.get(index));
			group.groupByLength(this.symbology);
			this.tables.add(group);
		}
		this.leftTable = new ZebraCollection();
		// Each entry is one narrow gap followed by the seven-element character (1 = narrow, 3 = wide).
		this.leftTable.addSegment(new int[] { 1, 1, 1, 3, 3, 1, 3, 1 }, 'A');
		this.leftTable.addSegment(new int[] { 1, 1, 3, 1, 3, 1, 1, 3 }, 'B');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 1, 3, 1, 3, 3 }, 'C');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 1, 3, 3, 3, 1 }, 'D');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 1, 1, 1, 3, 3 }, '0');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 1, 1, 3, 3, 1 }, '1');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 1, 3, 1, 1, 3 }, '2');
		this.leftTable.addSegment(new int[] { 1, 3, 3, 1, 1, 1, 1, 1 }, '3');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 3, 1, 1, 3, 1 }, '4');
		this.leftTable.addSegment(new int[] { 1, 3, 1, 1, 1, 1, 3, 1 }, '5');
		this.leftTable.addSegment(new int[] { 1, 1, 3, 1, 1, 1, 1, 3 }, '6');
		this.leftTable.addSegment(new int[] { 1, 1, 3, 1, 1, 3, 1, 1 }, '7');
		this.leftTable.addSegment(new int[] { 1, 1, 3, 3, 1, 1, 1, 1 }, '8');
		this.leftTable.addSegment(new int[] { 1, 3, 1, 1, 3, 1, 1, 1 }, '9');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 1, 3, 3, 1, 1 }, '-');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 3, 3, 1, 1, 1 }, '$');
		this.leftTable.addSegment(new int[] { 1, 3, 1, 1, 1, 3, 1, 3 }, ':');
		this.leftTable.addSegment(new int[] { 1, 3, 1, 3, 1, 1, 1, 3 }, '/');
		this.leftTable.addSegment(new int[] { 1, 3, 1, 3, 1, 3, 1, 1 }, '.');
		this.leftTable.addSegment(new int[] { 1, 1, 1, 3, 1, 3, 1, 3 }, '+');
		this.leftTable.groupByLength(this.symbology);
		// Both maps are keyed by the character codes of 'A' (65) to 'D' (68).
		this.leftMap = toIntMap(new int[] { 65, 66, 67, 68 });
		this.rightMap = toIntMap(new int[] { 65, 66, 67, 68 });
	}

	/**
	 * Subtracting 65 maps character code 65 to index 0 and 68 to index 3; any argument below 65
	 * gives a negative index, and ArrayList.get then throws IndexOutOfBoundsException.
	 */
	static ZebraCollection getTable(int i)
	{
		// tables are ordered by the start characters 'A'..'D'
		return DEFAULT_INSTANCE.tables.get(i - 65);
	}
}
