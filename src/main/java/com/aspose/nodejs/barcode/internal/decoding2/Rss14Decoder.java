/*
 * Holds the width-pattern tables and tuning thresholds for a guard-and-symbol pattern reader. The
 * private constructor builds every table once, into the static defaultInstance. The public
 * constructor only tunes thresholds by quality mode, so the getters on any instance read the
 * shared tables. buildSymbolTable and combineSymbols join symbol, center and affix segments into
 * grouped collections, keyed by the affix position.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;

import java.util.ArrayList;
import java.util.List;

class Rss14Decoder extends ReaderSettings {

	/**
	 * These tables are filled only by the private constructor; on instances made with settings
	 * they stay null, which is why the getters read defaultInstance.
	 */
	protected ZebraCollection leftPattern;
    protected ZebraCollection rightPattern;
    protected ZebraCollection centerPattern;
    protected List<ZebraCollection> stackedPatterns;
    protected ZebraCollection evenSymbols;
    protected ZebraCollection oddSymbols;
	/**
	 * These are defaults for the ratio thresholds; the HIGH, NORMAL and LOW branches of the
	 * settings constructor replace five of them.
	 */
	public float finderMinRatio = 0.5f;
	public float finderMaxRatio = 0.5f;
	public float dataMinRatio = 0.8f;
	public float dataMaxRatio = 0.8f;
	public float centerRatio = 0.8f;
	public float tolerance = -0.02f;
	public float maxDeviation = 3f;
	/**
	 * The static initializer assigns this shared instance once, so every decoder reads the same
	 * tables.
	 */
	protected static final Rss14Decoder defaultInstance;

	@Override
	public ZebraCollection primaryRowSetFactory() {
		// This returns the shared left-guard table, whatever settings this instance was built
		// with.
		return defaultInstance.leftPattern;
	}

	@Override
	public ZebraCollection tertiaryRowSetFactory() {
		return defaultInstance.rightPattern;
	}

	public ZebraCollection getCenterPattern() {
		return defaultInstance.centerPattern;
	}

	@Override
	public ZebraCollection secondaryRowSetFactory() {
		// There is no secondary table, so callers get null here.
		return null;
	}

	public ZebraCollection getEvenSymbols() {
		return defaultInstance.evenSymbols;
	}

	public ZebraCollection getOddSymbols() {
		return defaultInstance.oddSymbols;
	}

	static {
		defaultInstance = new Rss14Decoder();
	}

	public Rss14Decoder(DecodeOptions setting)
	{
		super(setting);
		symbology = BarcodeTypes.EAN13;
		// A null setting keeps the field initializer defaults, after the base class has taken the
		// null.
		if (null == setting)
		{
			return;
		}

		// A quality mode with no case here leaves every threshold at its default.
		switch (setting.qualityMode)
		{
		case HIGH:
			minXDimension = 0.78f;
			finderMinRatio = 0.72f;
			finderMaxRatio = 0.65f;
			dataMinRatio = 0.63f;
			dataMaxRatio = 0.58f;
			centerRatio = 0.67f;
			// scoreLimit falls from 9.0 for HIGH to 3.3 for NORMAL and 1.8 for LOW; minRows and
			// maxRows are 2 and 8 in every branch.
			scoreLimit = 9.0f;
			minRows = 2;
			maxRows = 8;
			break;
		case NORMAL:
			minXDimension = 0.74f;
			finderMinRatio = 0.72f;
			finderMaxRatio = 0.73f;
			dataMinRatio = 0.69f;
			dataMaxRatio = 0.75f;
			centerRatio = 0.67f;
			scoreLimit = 3.3f;
			minRows = 2;
			maxRows = 8;
			break;
		case LOW:
			minXDimension = 0.72f;
			finderMinRatio = 0.7f;
			finderMaxRatio = 0.7f;
			dataMinRatio = 0.75f;
			dataMaxRatio = 0.77f;
			centerRatio = 0.7f;
			scoreLimit = 1.8f;
			minRows = 2;
			maxRows = 8;
			break;
		}
	}

	private Rss14Decoder()
    {
        symbology = BarcodeTypes.EAN13;
        // There are twenty four-width patterns, each with its list index as its position. The odd
        // list repeats the first ten of them.
        final List<ZebraSegment> evenData = new ArrayList<ZebraSegment>();
        evenData.add(new ZebraSegment(new int[] { 3, 2, 1, 1 }, 0));
        evenData.add(new ZebraSegment(new int[] { 2, 2, 2, 1 }, 1));
        evenData.add(new ZebraSegment(new int[] { 2, 1, 2, 2 }, 2));
        evenData.add(new ZebraSegment(new int[] { 1, 4, 1, 1 }, 3));
        evenData.add(new ZebraSegment(new int[] { 1, 1, 3, 2 }, 4));
        evenData.add(new ZebraSegment(new int[] { 1, 2, 3, 1 }, 5));
        evenData.add(new ZebraSegment(new int[] { 1, 1, 1, 4 }, 6));
        evenData.add(new ZebraSegment(new int[] { 1, 3, 1, 2 }, 7));
        evenData.add(new ZebraSegment(new int[] { 1, 2, 1, 3 }, 8));
        evenData.add(new ZebraSegment(new int[] { 3, 1, 1, 2 }, 9));
        evenData.add(new ZebraSegment(new int[] { 1, 1, 2, 3}, 10));
        evenData.add(new ZebraSegment(new int[] { 1, 2, 2, 2}, 11));
        evenData.add(new ZebraSegment(new int[] { 2, 2, 1, 2 }, 12));
        evenData.add(new ZebraSegment(new int[] { 1, 1, 4, 1 }, 13));
        evenData.add(new ZebraSegment(new int[] { 2, 3, 1, 1 }, 14));
        evenData.add(new ZebraSegment(new int[] { 1, 3, 2, 1 }, 15));
        evenData.add(new ZebraSegment(new int[] { 4, 1, 1, 1 }, 16));
        evenData.add(new ZebraSegment(new int[] { 2, 1, 3, 1 }, 17));
        evenData.add(new ZebraSegment(new int[] { 3, 1, 2, 1 }, 18));
        evenData.add(new ZebraSegment(new int[] { 2, 1, 1, 3 }, 19));

        final List<ZebraSegment> oddData = new ArrayList<ZebraSegment>();
        oddData.add(new ZebraSegment(new int[] { 3, 2, 1, 1 }, 0));
        oddData.add(new ZebraSegment(new int[] { 2, 2, 2, 1 }, 1));
        oddData.add(new ZebraSegment(new int[] { 2, 1, 2, 2 }, 2));
        oddData.add(new ZebraSegment(new int[] { 1, 4, 1, 1 }, 3));
        oddData.add(new ZebraSegment(new int[] { 1, 1, 3, 2 }, 4));
        oddData.add(new ZebraSegment(new int[] { 1, 2, 3, 1 }, 5));
        oddData.add(new ZebraSegment(new int[] { 1, 1, 1, 4 }, 6));
        oddData.add(new ZebraSegment(new int[] { 1, 3, 1, 2 }, 7));
        oddData.add(new ZebraSegment(new int[] { 1, 2, 1, 3 }, 8));
        oddData.add(new ZebraSegment(new int[] { 3, 1, 1, 2 }, 9));
        // The guards are three unit widths. Positions 10000 and 10010 keep them apart from the
        // symbol positions 0 to 19.
        final ZebraSegment left = new ZebraSegment(new int[] { 1, 1, 1 }, 10000);
        final ZebraSegment right = new ZebraSegment(new int[] { 1, 1, 1 }, 10010);
        leftPattern = new ZebraCollection();
        // The left table pairs the left guard with each odd symbol through prependSegment, and the
        // right table does the same with appendSegment. Each collection is grouped before use.
        leftPattern.addSegments(prependSegment(left, oddData));
        leftPattern.groupByLengthAndWidth(symbology);
        rightPattern = new ZebraCollection();
        rightPattern.addSegments(appendSegment(right, oddData));
        rightPattern.groupByLengthAndWidth(symbology);

        // The center is five unit widths at position 20000. It is the only segment in its
        // collection.
        final ZebraSegment center = new ZebraSegment(new int[] { 1, 1, 1, 1, 1 }, 20000);
        centerPattern = new ZebraCollection();
        centerPattern.addSegment(center);
        centerPattern.groupByLengthAndWidth(symbology);
        // one collection per odd symbol with the left guard, then one per odd symbol with the right guard
        stackedPatterns = new ArrayList<ZebraCollection>();
        for (int i = 0; i < oddData.size(); i++)
        {
            final List<ZebraSegment> data = new ArrayList<ZebraSegment>();
            data.add(oddData.get(i));
            ZebraCollection sp = new ZebraCollection();
            sp.addSegments(prependSegment(left, data));
            sp.groupByLengthAndWidth(symbology);
            stackedPatterns.add(sp);
        }

        // The right-guard collections follow, so indices 10 to 19 hold the right guard with odd
        // symbols 0 to 9.
        for (int i = 0; i < oddData.size(); i++)
        {
            final List<ZebraSegment> data = new ArrayList<ZebraSegment>();
            data.add(oddData.get(i));
            ZebraCollection sp = new ZebraCollection();
            sp.addSegments(appendSegment(right, data));
            sp.groupByLengthAndWidth(symbology);
            stackedPatterns.add(sp);
        }

        evenSymbols =  new ZebraCollection();
        evenSymbols.addSegments(evenData);
        evenSymbols.groupByLengthAndWidth(symbology);
        oddSymbols = new ZebraCollection();
        oddSymbols.addSegments(oddData);
        oddSymbols.groupByLengthAndWidth(symbology);
    }

	/**
	 * Makes one grouped collection per affix, holding every symbol joined with the center and that
	 * affix. Each collection is keyed by the affix position.
	 */
	protected static ActiveSet<Integer, ZebraCollection> buildSymbolTable(
            final List<ZebraSegment> symbols, final ZebraSegment center, final List<ZebraSegment> affixes, final SymbologyIdentifier type)
    {
        final ActiveSet<Integer, ZebraCollection> table = new ActiveSet();
        for (int j = 0; j < affixes.size(); j++)
        {
            final ZebraSegment s = affixes.get(j);
            final List<ZebraSegment> evens = combineSymbols(symbols, center, s);
            final ZebraCollection set = new ZebraCollection();
            set.addSegments(evens);
            set.groupByLengthAndWidth(type);

            table.put(s.position, set);
        }

        return table;
    }

	protected static List<ZebraSegment> combineSymbols(final List<ZebraSegment> symbols, final ZebraSegment center, final ZebraSegment affix)
    {
        final List<ZebraSegment> segs = new ArrayList<ZebraSegment>();
        for (int k = 0; k < symbols.size(); k++)
        {
            ZebraSegment symbol = symbols.get(k);
            // Example: symbol 7, center 20000 and affix 10010 give 700 + 20000 + 10010 = 30710.
            // The symbol index stays readable in the hundreds digits while positions stay below
            // 100.
            int pos = symbol.position * 100 + center.position + affix.position;
            // The buffer is sized to the three width arrays together; for example, 4 + 5 + 3 gives
            // 12 entries.
            byte[] values = new byte[symbol.values.length + center.values.length + affix.values.length];

            // concatenate symbol, center and affix modules
            int startIndex = 0;
            SystemArray.wrap(symbol.values).copyTo(SystemArray.wrap(values), startIndex);
            // startIndex moves past each copied block, so the segments sit end to end without
            // overlap.
            startIndex += symbol.values.length;
            SystemArray.wrap(center.values).copyTo(SystemArray.wrap(values), startIndex);
            startIndex += center.values.length;
            SystemArray.wrap(affix.values).copyTo(SystemArray.wrap(values), startIndex);

            segs.add(new ZebraSegment(values, pos));
        }

        return segs;
    }

    static ZebraCollection getStackedPattern(final int type)
    {
        // type % 100 selects the entry. For example, 107 gives 7, the left guard with odd symbol
        // 7, and 115 gives 15, the right guard with odd symbol 5. Remainders outside 0 to 19 are
        // past the twenty entries, and List.get throws.
        return defaultInstance.stackedPatterns.get(type % 100);
    }
}
