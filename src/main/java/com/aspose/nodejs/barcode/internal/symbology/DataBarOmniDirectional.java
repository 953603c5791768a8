/*
 * Converts a 13-digit GTIN into the module string of a DataBar Omnidirectional symbol. buildSymbol
 * normalizes the digits, sets the code text and check character, and splits the numeric value into
 * four parts. Each part becomes eight element widths through RangeTable and rankToWidths.
 * ChecksumTables then picks two finder patterns from a weighted sum of those widths. The six width
 * lists are ordered and partly reversed, and bitsToString flattens them into alternating '0'/'1'
 * runs framed by "01". Both lookup tables are lazily built singletons shared by every instance.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.lists.SegmentList;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.Iterator;

/**
 * Implements support for data bar omni directional barcodes.
 */
public class DataBarOmniDirectional extends BaseSymbology {
	
	/**
	 * Application identifier of the GTIN.
	 */
	private static final String GTIN_INDICATOR = "01";

    /**
     * Used as the start and end AI indicator in the constructed symbol.
     */
	private static final String AI_INDICATOR = "01";

    /**
     * Flag indicating if the offset value is added to the encoded value.
     */
	protected boolean offsetSet = false;

    /**
     * Flags indicating that the input message should strictly be validated and any error consequently thrown as an
     * exception.
     */
	protected boolean strictValidation = false;

    /**
     * Initializes a new instance of the {@link DataBarOmniDirectional} class using the specified
     * generation settings.
     * @param settings The generation settings.
     */
    public DataBarOmniDirectional(CodablockSettings settings){
        super(settings);
        // A linked setting makes buildSymbol add 10^13 to the encoded value; strict validation
        // forces the code-text check even when the options leave validation off.
        this.offsetSet = settings.isLinked();
        this.strictValidation = settings.isStrictValidation();
    }

    /* (non-Javadoc)
     * @see com.aspose.nodejs.barcode.internal.symbology.BaseSymbology#encode(java.lang.String)
     */
    @Override
	public String encode(String s)
    {
        // The string holds one '0' or '1' character per module, as produced by bitsToString.
        return bitsToString(buildSymbol(s));
    }

    /**
     * Returns the six width lists in output order: left1, finderLeft, right1, right2, finderRight,
     * left2. Throws BarCodeException when validation rejects the input or a part falls outside its
     * range table.
     */
    protected SegmentList buildSymbol(String s)
    {
        //only iso encoding mode supported for this type
        String value = CodeTables.filter(s, CodeTables.DIGITS, 15);

        // trim off any AI indicators at start.
        if (StringUtil.startsWith(value, AI_INDICATOR))
        {
            // Dropping the leading "01" means that the digits left from input written with the AI
            // yield the same 13 digits as input written without it.
            value = StringUtil.removeRange(value, 0, 2);
        }

        // should now have a 13 character string
        value = CodeTables.filter(value, CodeTables.DIGITS, 13);

        // default checksum character, replaced by the calculated one when checksum is enabled
        setChecksum("0");
        // For any other checksum mode the check character stays "0".
        if ((this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES))
        {
            com.aspose.nodejs.barcode.internal.checksum.Checksum generator = new ChecksumFactory().createGenerationCalculator(getOptions().getSymbology(),value);
            if (generator != null)
            {
                String checksum = generator.calculate();
                // A generator result that is null or not exactly one character is ignored, which
                // leaves "0" in place.
                if(checksum != null && checksum.length() == 1)
                setChecksum(checksum);
            }
        }

        // The code text is "(01)", then the 13 digits, then the check character: 18 characters for
        // a full input.
        setCodeText(StringUtil.concatAll(new String[]{"(" + AI_INDICATOR + ")", value, getChecksum()}));

        // The comparison is exact, so with validation on the caller's text must already be in this
        // form, including the parentheses and the check character.
        if (!getCodeText().equals(s) && (getOptions().isValidationEnabled() || strictValidation) )
        {
            throw new BarCodeException(getInvalidMessage());
        }

        // The check character is not part of v. Thirteen digits give at most 9,999,999,999,999,
        // which fits a long.
        long v = ObjectConverter.toInt64(value);

        if (offsetSet)
        {
            // After the offset, the largest v is 19,999,999,999,999.
            v += 10000000000000L;
        }

        // c equals 2841 × 1597. Because y1 < c, x3 never exceeds 2840, the top of the odd range
        // table. x1 stays under 4.41 million, so the int cast holds, and x2 stays at or below
        // 2760. Example: v = 4537078 gives x1 = 1 and y1 = 1, so x2 = 0, y2 = 1, x3 = 0 and y3 =
        // 1.
        int c = 4537077;
        int m = 1597;

        int x1 = (int)(v / c);
        int y1 = (int)(v % c);

        int x2 = x1 / m;
        int y2 = x1 % m;

        int x3 = y1 / m;
        int y3 = y1 % m;

        // Quotients go to left (odd-table) groups and remainders below 1597 to right (even-table)
        // groups. The even table covers exactly 0 to 1596.
        IntList left1 = buildGroup(x2, true);
        IntList right1 = buildGroup(y2, false);
        IntList left2 = buildGroup(x3, true);
        IntList right2 = buildGroup(y3, false);

        // A null group only occurs when a part lies outside every entry of its table.
        if (left1 == null || right1 == null || left2 == null || right2 == null)
        {
            throw new BarCodeException("Databar OmniDirectional - unable to encode symbol.");
        }

        // The finder pair must be computed before the reversals below. Reversing first would
        // change which weight multiplies each width and so change the finder choice.
        SegmentList finderPair = buildFinderPair(left1, right1, left2, right2);
        IntList finderLeft = finderPair.get(0);
        IntList finderRight = finderPair.get(1);

        // output symbol
        right1.reverse();
        left2.reverse();
        finderRight.reverse();

        // There are 42 widths in all: four groups of 8 and two finders of 5. Left groups span 16
        // modules and right groups and finders 15 each, for 92 modules.
        SegmentList segmentList = new SegmentList();
        segmentList.add3(left1);
        segmentList.add3(finderLeft);
        segmentList.add3(right1);
        segmentList.add3(right2);
        segmentList.add3(finderRight);
        segmentList.add3(left2);
        return segmentList;
    }

    /**
     * Converts the BitPattern segments to a string representation for rendering.
     * @param segments The bit pattern segments.
     * @return A string representation.
     */
    static String bitsToString(IEnumerable<IntList> segments) {

        // Flattens every segment, in iteration order, into one width list.
        IntList pattern = new IntList();
        Iterator enumerator = segments.getTypedEnumerator();
        while (enumerator.hasNext())
        {
        	IntList segment = (IntList ) enumerator.next();
        	Iterator enumeratorSegment = segment.getIterator();
        	while (enumeratorSegment.hasNext())
            {
        		int w = (Integer )enumeratorSegment.next();
                pattern.add3(w);
            }
        }

        // The first width becomes a run of '0' characters, and each later width switches to the
        // other digit.
        int renderBits = '0';
        
        // The constant "01" is written before and after the runs, so a full symbol yields 92 + 4 =
        // 96 characters.
        String output = AI_INDICATOR;

        for (int w : pattern) {
            // Extends the output by w copies of the current digit. Example: widths 3, 1, 2 give
            // "01" + "000" + "1" + "00" + "01" = "0100010001".
            output = StringUtil.padRight(output, output.length() + w, (char)renderBits);
            renderBits = renderBits == '0' ? '1' : '0';
		}
        
        output = StringUtil.concatAll(new String[]{output , AI_INDICATOR});
        return output;
    }

    /**
     * Finds the table entry holding x, splits x into an odd-width rank and an even-width rank, and
     * turns each rank into four widths. It returns null when no entry holds x.
     */
    private static IntList buildGroup(int x, boolean isLeft)
    {
        RangeEntry range = RangeTable.getInstance().findRange(isLeft, x);
        if (range == null)
        {
            return null;
        }

        int x2 = range.getLeftValue(x);
        int y2 = range.getRightValue(x);

        // Left groups pass 1 for odd widths and 0 for even widths, and right groups swap those
        // flags. With 0, rankToWidths counts only combinations that contain at least one width of
        // 1.
        IntList left = rankToWidths(x2, range.oddN, 4 , range.oddMax, isLeft ? 1 : 0);
        IntList right = rankToWidths(y2, range.evenN, 4, range.evenMax, isLeft ? 0 : 1);

        IntList groupSequence = new IntList();
        // Interleaves the two lists as odd, even, odd, even, giving eight widths that start with
        // an odd-set width. This relies on both lists having the same length.
        for (int i = 0; i < left.size(); i++)
        {
            groupSequence.add3(left.get(i));
            groupSequence.add3(right.get(i));
        }

        return groupSequence;
    }

    private static SegmentList buildFinderPair(IntList group1, IntList group2, IntList group3, IntList group4)
    {
        // Each group number selects its own row of weights, and each width is multiplied by the
        // weight for its position 1 to 8.
        int c = ChecksumTables.checksum(group1, 1);
        c = c + ChecksumTables.checksum(group2, 2);
        c = c + ChecksumTables.checksum(group3, 3);
        c = c + ChecksumTables.checksum(group4, 4);

        // After the modulo, c lies in 0..78. The two increments shift it into 0..80 and skip the
        // values 8 and 72.
        c = c % 79;

        if (c >= 8)
        {
            c++;
        }

        if (c >= 72)
        {
            c++;
        }

        // Splits c into two pattern indices from 0 to 8. The skipped values would have been (0, 8)
        // and (8, 0). Example: a remainder of 78 becomes 80, which gives the pair (8, 8).
        int modValue = 9;
        int x2 = c / modValue;
        int y2 = c % modValue;

        IntList finderLeft = ChecksumTables.getInstance().getPattern(x2);
        IntList finderRight = ChecksumTables.getInstance().getPattern(y2);

        SegmentList result = new SegmentList();
        result.add3(finderLeft);
        result.add3(finderRight);
        return result;
    }

    /**
     * Returns the symvalue-th way, counting from 0, of splitting symchars modules into `elements`
     * widths between 1 and maxwidth. Combinations are ordered by increasing width of element 0,
     * then of element 1, and so on. The widths always sum to symchars.
     */
    public static IntList rankToWidths(int symvalue, int symchars, int elements, int maxwidth, int nogreater)
    {
        int i, v, width;
        // Only the first `elements` slots are written; the rest stay 0.
        int[] widths = new int[100];
        int j, elmwidth, mxwdt;

        // Bit i of v stays set while element i is still 1 wide. After the first widening, v == 0
        // means every element so far is wider than 1.
        for (i = 0, elmwidth = 1, v = 1 << i; i < elements - 1; i++, elmwidth = 1, v |= 1 << i)
        {

            do
            {
                // Get combinations
                width = binomial(symchars - elmwidth - 1, elements - i - 2);
                // Removes the combinations in which all remaining elements are also wider than 1.
                // The guard checks that enough modules remain for such combinations to exist.
                if ((nogreater == 0) && (v == 0) && (symchars - elmwidth - (elements - i - 1) >= elements - i - 1))
                {
                    width -= binomial(symchars - elmwidth - (elements - i), elements - i - 2);
                }
                if (elements - i - 1 > 1)
                {
                    // For each oversized width mxwdt, adds the combinations in which one remaining
                    // element takes exactly mxwdt, then multiplies by the number of positions that
                    // element could occupy.
                    for (j = 0, mxwdt = symchars - elmwidth - (elements - i - 2); mxwdt > maxwidth; mxwdt--)
                    {
                        j += binomial(symchars - elmwidth - mxwdt - 1, elements - i - 3);
                    }
                    width -= j * (elements - 1 - i);
                }
                else if (symchars - elmwidth > maxwidth)
                {
                    // A single remaining element takes all leftover modules, so its one
                    // combination is dropped when it would exceed maxwidth.
                    width--;
                }
                // Once the rank falls inside the combinations that start with the current width,
                // the subtraction is undone and that width is kept.
                symvalue -= width;
                if (symvalue < 0)
                {
                    symvalue += width; // symvalue should be >= 0
                    break;
                }
                elmwidth++;
                v &= ~(1 << i);

            } while (symvalue >= 0);

            // The next element's count only considers the modules still unassigned.
            symchars -= elmwidth;
            widths[i] = elmwidth;

        }
        // The last element takes whatever remains, which makes the widths sum to the original
        // symchars.
        widths[i] = symchars;


        // Skip unused trailing elements, then reverse into element order
        IntList e = new IntList();
        // With valid input, exactly `elements` widths remain, in index order.
        for (i = widths.length - 1; i >= 0; i--)
        {
            if (widths[i] != 0 || e.size() != 0)
            {
                e.add3(widths[i]);
            }
        }
        e.reverse();
        return e;
    }

    /**
     * Computes C(n, m). It multiplies from n down over the larger of m and n − m, and divides by
     * 1, 2, 3, … after each multiplication. For example, C(5, 2) runs 5 / 1 = 5, then 20 / 2 = 10.
     */
    private static int binomial(int n, int m)
    {
        int i, j, k, b1, b2;

        if (n - m > m)
        {
            b2 = m;
            b1 = n - m;
        }
        else
        {
            b1 = m;
            b2 = n - m;
        }

        j = 1;
        k = 1;
        for (i = n; i > b1; i--)
        {
            // Each division is exact because after t steps j equals C(n, t). This interleaving
            // keeps j far smaller than the full factorial product.
            j *= i;
            if (k <= b2)
            {
                j /= k++;
            }
        }
        for (; k <= b2; k++)
        {
            j /= k;
        }

        return j;
    }

    /**
     * Holds the 4 × 8 finder weight table and the nine finder width patterns.
     */
    private static class ChecksumTables
    {
        private final ObjectList<WeightEntry> weights;
        private final ObjectList<WidthPattern> patterns;
        private static ChecksumTables instance;

        private static class WidthPattern
        {
            public int value;
            public int[] widths;

            public WidthPattern(int value, int[] widths)
            {
                this.value = value;
                this.widths = widths;
            }

            /**
             * Each call builds a new list, so callers may change the result without affecting the
             * table.
             */
            public IntList toBits()
            {
                IntList bits = new IntList();

                for (int i : widths) {
                    bits.add3(i);
				}

                return bits;
            }
        }

        private static class WeightEntry
        {
            public int group;
            public int row;
            public int weight;

            public WeightEntry(int group, int row, int weight)
            {
                this.group = group;
                this.row = row;
                this.weight = weight;
            }
        }

        private ChecksumTables()
        {
            // Every weight is below 79, matching the modulus applied in buildFinderPair.
            weights = new ObjectList<WeightEntry>();
            weights.add3(new WeightEntry(1, 1, 1));
            weights.add3(new WeightEntry(1, 2, 3));
            weights.add3(new WeightEntry(1, 3, 9));
            weights.add3(new WeightEntry(1, 4, 27));
            weights.add3(new WeightEntry(1, 5, 2));
            weights.add3(new WeightEntry(1, 6, 6));
            weights.add3(new WeightEntry(1, 7, 18));
            weights.add3(new WeightEntry(1, 8, 54));
           
	        weights.add3(new WeightEntry(2, 1, 4));
	        weights.add3(new WeightEntry(2, 2, 12));
	        weights.add3(new WeightEntry(2, 3, 36));
	        weights.add3(new WeightEntry(2, 4, 29));
	        weights.add3(new WeightEntry(2, 5, 8));
	        weights.add3(new WeightEntry(2, 6, 24));
	        weights.add3(new WeightEntry(2, 7, 72));
	        weights.add3(new WeightEntry(2, 8, 58));
            
	        weights.add3(new WeightEntry(3, 1, 16));
	        weights.add3(new WeightEntry(3, 2, 48));
	        weights.add3(new WeightEntry(3, 3, 65));
	        weights.add3(new WeightEntry(3, 4, 37));
	        weights.add3(new WeightEntry(3, 5, 32));
	        weights.add3(new WeightEntry(3, 6, 17));
	        weights.add3(new WeightEntry(3, 7, 51));
	        weights.add3(new WeightEntry(3, 8, 74));
            
	        weights.add3(new WeightEntry(4, 1, 64));
	        weights.add3(new WeightEntry(4, 2, 34));
	        weights.add3(new WeightEntry(4, 3, 23));
	        weights.add3(new WeightEntry(4, 4, 69));
	        weights.add3(new WeightEntry(4, 5, 49));
	        weights.add3(new WeightEntry(4, 6, 68));
	        weights.add3(new WeightEntry(4, 7, 46));
	        weights.add3(new WeightEntry(4, 8, 59));
            
	        patterns = new ObjectList<>();
            // Each pattern spans 15 modules and ends in two widths of 1. Its index equals its
            // position in the list.
            patterns.add3(new WidthPattern(0, new int[]{3,8,2,1,1}));
            patterns.add3(new WidthPattern(1, new int[]{3,5,5,1,1}));
            patterns.add3(new WidthPattern(2, new int[]{3,3,7,1,1}));
            patterns.add3(new WidthPattern(3, new int[]{3,1,9,1,1}));
            patterns.add3(new WidthPattern(4, new int[]{2,7,4,1,1}));
            patterns.add3(new WidthPattern(5, new int[]{2,5,6,1,1}));
            patterns.add3(new WidthPattern(6, new int[]{2,3,8,1,1}));
            patterns.add3(new WidthPattern(7, new int[]{1,5,7,1,1}));
            patterns.add3(new WidthPattern(8, new int[]{1,3,9,1,1}));
        }

        /**
         * Gets the singleton instance of this type.
         * @return The instance.
         */
        public static ChecksumTables getInstance()
        {
            // Built on first use and then reused.
            if (instance == null)
            {
                instance = new ChecksumTables();
            }

            return instance;
        }

        /**
         * Returns the weighting int for the specified group.
         * @param group The target group.
         * @param row The target row.
         * @return The associated weight, -1 if not found.
         */
        public int getWeight(int group, int row)
        {
            // Scans the table linearly. Every pair of group 1 to 4 with row 1 to 8 is present, so
            // -1 only appears outside those bounds.
            Iterator iterator = weights.getIterator();
            while (iterator.hasNext())
            {
                WeightEntry entry = (WeightEntry) iterator.next();
                if (entry.group == group && entry.row == row)
                {
                    return entry.weight;
                }
			}
            return -1;
        }

        /**
         * Returns the appropriate checksum pattern for the specified value.
         * @param value The target value.
         * @return The bit pattern.
         */
        public IntList getPattern(int value)
        {
            // Returns null for any value outside 0 to 8. buildFinderPair only asks for values in
            // that range.
            Iterator iterator = patterns.getIterator();
            while (iterator.hasNext())
            {
                WidthPattern pattern = (WidthPattern) iterator.next();
                if (pattern.value == value)
                {
                    return pattern.toBits();
                }
			}
            return null;
        }

        /**
         * Calculates the checksum for the specified group pattern.
         * @param pattern The group bit pattern.
         * @param n The group number.
         * @return The checksum value.
         */
        public static int checksum(IntList pattern, int n)
        {
            // Sums each width times its positional weight. A pattern longer than eight widths
            // reaches a missing row and throws.
            ChecksumTables instance = ChecksumTables.getInstance();

            int value = 0;
            for (int i = 0; i < pattern.size(); i++)
            {
                int weight = instance.getWeight(n, i + 1);
                if (weight == -1)
                {
                    // should never get here.
                    throw new BarCodeException(StringUtil.format("Unable to calculate checksum for {0} symbology.", new Object[]{BarcodeType.DATABAR_OMNIDIRECTIONAL}));
                }
                value += pattern.get(i) * weight;
            }

            return value;
        }
	}

    /**
     * Five odd ranges cover 0 to 2840 and four even ranges cover 0 to 1596. Each entry gives the
     * module totals and maximum widths for the odd and even element sets.
     */
    private static class RangeTable
    {

        private final ObjectList<RangeEntry> entries;
        private static RangeTable instance;

        private RangeTable()
        {
            int value;

            // Each entry's low bound is the previous high plus one. The odd ranges are 0–160,
            // 161–960, 961–2014, 2015–2714 and 2715–2840; the even ranges are 0–335, 336–1035,
            // 1036–1515 and 1516–1596. In every entry the range size equals evenDivisor ×
            // oddDivisor, for example 800 = 80 × 10. The literals 04 and 06 are octal but equal
            // their decimal values.
            entries = new ObjectList<>();

            // Group odd table
            entries.add3(new RangeEntry(true, 1, value = 0, 160, 0, 12, 04, 8, 1, 161, 1));
            entries.add3(new RangeEntry(true, 2, value += 161, 960, 161, 10, 06, 6, 3, 80, 10));
            entries.add3(new RangeEntry(true, 3, value += 800, value + 1053, value, 8, 8, 4, 5, 31, 34));
            entries.add3(new RangeEntry(true, 4, value += 1054, value + 699, value, 6, 10, 3, 6, 10, 70));
            entries.add3(new RangeEntry(true, 5, value += 700, value + 125, value, 4, 12, 1, 8, 1, 126));

            // Group even table
            entries.add3(new RangeEntry(false, 1, value = 0, value + 335, 0, 5, 10, 2, 7, 4, 84));
            entries.add3(new RangeEntry(false, 2, value += 336, value + 699, value, 7, 8, 4, 5, 20, 35));
            entries.add3(new RangeEntry(false, 3, value += 700, value + 479, value, 9, 6, 6, 3, 48, 10));
            entries.add3(new RangeEntry(false, 4, value += 480, value + 80, value, 11, 4, 8, 1, 81, 1));

		}

        /**
         * Returns the singleton instance of this class.
         * @return The instance.
         */
        public static RangeTable getInstance()
        {
            if (instance == null)
            {
                instance = new RangeTable();
            }
            return instance;
        }

        /**
         * Finds the range object for the specified value.
         * @param isLeft Whether the odd (left) group table is searched.
         * @param x The target range value.
         * @return The range object, null if not found.
         */
        public RangeEntry findRange(boolean isLeft, int x)
        {
            Iterator iterator = entries.getIterator();
            while (iterator.hasNext())
            {
                RangeEntry entry = (RangeEntry) iterator.next();
        		// Returns the first entry on the requested side whose inclusive bounds hold x.
        		if (entry.odd == isLeft && entry.low <= x && entry.high >= x)
                {
                    return entry;
                }
			}
            return null;
        }
    }

    private static class RangeEntry
    {
        private int group;
        public int low;
        public int high;
        private int offset;
        public int oddN;
        public int evenN;
        public int oddMax;
        public int evenMax;
        private int evenDivisor;
        private int oddDivisor;

        public boolean odd;

        public RangeEntry(boolean odd, int group, int low, int high, int offset,
                          int oddN, int evenN, int oddMax, int evenMax, int evenDivisor, int oddDivisor)
        {
            this.odd = odd;
            this.group = group;
            this.low = low;
            this.high = high;
            this.offset = offset;
            this.oddN = oddN;
            this.evenN = evenN;
            this.oddMax = oddMax;
            this.evenMax = evenMax;
            this.evenDivisor = evenDivisor;
            this.oddDivisor = oddDivisor;

        }

        /**
         * Gives the odd-width rank, which is always below evenDivisor. Example: x = 500 in the
         * second odd entry gives r = 339, so the rank is 339 / 10 = 33 and getRightValue returns
         * 9.
         */
        public int getLeftValue(int value)
        {
            int r = value - offset;

            if (odd)
            {
                return r / oddDivisor;
            }
            else
            {
                return r % evenDivisor;
            }
        }

        /**
         * Gives the even-width rank, which is always below oddDivisor. Example: x = 500 in the
         * second even entry gives r = 164, so the rank is 164 / 20 = 8 and getLeftValue returns 4.
         */
        public int getRightValue(int value)
        {
            int r = value - offset;

            if (odd)
            {
                return r % oddDivisor;
            }
            else
            {
                return r / evenDivisor;
            }
        }
    }
}
