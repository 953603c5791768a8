/*
 * Encodes a six-digit postcode as a string of bar characters. normalize reduces the input to
 * digits, falling back to "123456" when none remain, and expandCharacters turns each character
 * into its four-symbol code from CharacterTable. CheckCalculator derives one check character from
 * the same codes, and encode places the data and check codes between a start mark and an end mark.
 * The symbols '0' to '3' are then renamed through the entries list, and a '0' is placed between
 * every pair of output characters. The code text is the postcode followed by the check character.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.NumericParser;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class SingaporePostEncoder extends BaseSymbology
{
	private static final int POSTCODE_LENGTH = 6;
	/**
	 * Start and end marks; after renaming through entries, "1" becomes "A" and "0" becomes "1".
	 */
	private static final String ONE_MARK = "1";
	private static final String ZERO_MARK = "0";
	private static final String DEFAULT_POSTCODE = "123456";
	/**
	 * Renaming rules from code symbol to output character, applied in list order.
	 */
	private ObjectList<TableEntry> entries;
	/**
	 * Shared by expandCharacters and CheckCalculator, so data and check character use the same
	 * codes.
	 */
	private final CharacterTable characterTable = CharacterTable.create();

	public SingaporePostEncoder(BarcodeSettings settings)
	{
		super(settings);
		initTable();
	}

	private void initTable()
	{
		entries = new ObjectList<TableEntry>();
		// Order matters: '1' is renamed to 'A' before '0' becomes '1', so the newly made '1's are
		// not renamed again; swapping the last two entries would turn every '0' into 'A'.
		entries.addItem(new TableEntry('3', 'T'));
		entries.addItem(new TableEntry('2', 'D'));
		entries.addItem(new TableEntry('1', 'A'));
		entries.addItem(new TableEntry('0', '1'));
	}

	@Override
	protected String normalize(String input)
	{
		String postcode = CodeTables.filter(input, CodeTables.DIGITS);

		// An input with no digits at all is replaced by the default postcode instead of failing.
		if (DataTranscoder.isEmpty(postcode))
		{
			postcode = DEFAULT_POSTCODE;
		}

		String normalized = CodeTables.filter(postcode, CodeTables.DIGITS, 6);

		// The comparison is against the raw input, so with validation on, any change made by
		// filtering or by substituting the default postcode throws.
		if (!StringUtil.equalsOrdinal(normalized, input) && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(getInvalidMessage());
		}

		return normalized;
	}

	@Override
	public String encode(String input)
	{
		String postcode = normalize(input);
		// Each supported character becomes four symbols and unsupported ones are skipped, so an
		// input with no supported characters expands to "".
		String bars = expandCharacters(postcode);

		if (DataTranscoder.isEmpty(bars))
		{
			throw new BarCodeException("Singapore Post Encode Error - nothing to encode.");
		}

		// Expansions whose length is not a multiple of four are rejected.
		if (bars.length() % 4 != 0)
		{
			throw new BarCodeException("Singapore Post Encode Error - abnormal length of encoded value.");
		}

		String oneRow = ONE_MARK;
		String zeroRow = ZERO_MARK;
		// Computed from the postcode before renaming; when computeCheckCharacter returns "",
		// checkBars is empty and the output has no check part.
		String checkChars = CheckCalculator.computeCheckCharacter(postcode, characterTable);
		String checkBars = expandCharacters(checkChars);

		// All four strings get the same renaming, so the marks, data and check share one output
		// alphabet; for example the code "3210" for '1' becomes "TDA1".
		Iterator iterator = entries.iterator();
		while (iterator.hasNext())
		{
			TableEntry entry = (TableEntry) iterator.next();
			char barType = entry.barType;
			char spaceType = entry.spaceType;
			bars = StringUtil.replaceChar(bars, barType, spaceType);
			oneRow = StringUtil.replaceChar(oneRow, barType, spaceType);
			zeroRow = StringUtil.replaceChar(zeroRow, barType, spaceType);
			checkBars = StringUtil.replaceChar(checkBars, barType, spaceType);
		}

		String result = "";
		// Joined in the order start mark, data, check, end mark, and each character is followed by
		// "0", so "AT" becomes "A0T0"; the filler is added after renaming, so it is never turned
		// into '1'.
		for(char c:StringUtil.toCharArray(StringUtil.concatAll(new String[] { oneRow, bars, checkBars, zeroRow })))
		{
			result = StringUtil.concat(result,
					StringUtil.concatObjects(new Object[] { TypeUtil.toCharString(c), "0" }));
		}

		if (result.length() > 0)
		{
			// Removes the trailing filler so that "0" appears only between characters, for example
			// "A0T0" becomes "A0T".
			result = StringUtil.removeRange(result, result.length() - 1, 1);
		}

		// The code text leaves out the marks and holds only the postcode and the possibly empty
		// check character.
		setCodeText(StringUtil.concatAll(new String[] { postcode, checkChars }));
		return result;
	}

	/**
	 * Concatenates the four-symbol code of each character in order; characters for which lookup
	 * returns null add nothing.
	 */
	private String expandCharacters(String input)
	{
		MutableStringBuilder builder = new MutableStringBuilder();
		for(char current:StringUtil.toCharArray(input))
		{
			IEnumerable symbols = characterTable.lookup(current);
			if (symbols != null)
			{
				String expanded = "";
				Iterator iterator = symbols.getEnumerator();
				while (iterator.hasNext())
				{
					expanded = StringUtil.concat(expanded,
							TypeUtil.toCharString(((Character) iterator.next()).charValue()));
				}
				if (!DataTranscoder.isEmpty(expanded))
				{
					builder.append(expanded);
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Pairs a code symbol with its output character; equality compares both fields, and copying
	 * routes through copy and copyFields.
	 */
	private static class TableEntry  extends AnnotatedBase
	{
		public final char barType;
		public final char spaceType;

		public TableEntry()
		{
			barType = '\0';
			spaceType = '\0';
		}

		public TableEntry(char barType, char spaceType)
		{
			this.barType = barType;
			this.spaceType = spaceType;
		}

		public static boolean isSameEntry(TableEntry first, TableEntry second)
		{
			if (first.barType != second.barType)
			{
				return false;
			}

			if (first.spaceType != second.spaceType)
			{
				return false;
			}

			return true;
		}

		public static boolean isDifferent(TableEntry first, TableEntry second)
		{
			return !isSameEntry(first, second);
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!TypeUtil.isInstanceOf(obj, TableEntry.class))
			{
				return false;
			}
			return isSameEntry((TableEntry) obj, this);
		}

		@Override
		public int hashCode()
		{
			// Equal entries have both fields equal, so they always produce equal hashes.
			return barType ^ spaceType;
		}

		public void copyFields(TableEntry target)
		{
		}

		public TableEntry copy()
		{
			TableEntry copy = new TableEntry();
			copyFields(copy);
			return copy;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		public static boolean areEqual(TableEntry first, TableEntry second)
		{
			return first.equals(second);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyFields((TableEntry) o);
		}
	}

    /**
     * Derives one check character from a six-character postcode. Each character's code is scored
     * twice, the scores are totalled, and the two totals pick a row and a column of a 6x6 grid.
     */
    private static class CheckCalculator
    {
        private static final int BASE = 4;
        private static final int ROW_COUNT = 6;
        private static final int COLUMN_COUNT = 6;
        private static final int GRID_SIZE = 6;
        private static final char[][] checkGrid;

        static
        {
            // Holds '0' to '9' and then 'A' to 'Z' row by row, 36 symbols in all, so grid[r][c] is
            // symbol number 6r+c.
            checkGrid = new char[6][6];
            checkGrid[0][0] = '0';
            checkGrid[0][1] = '1';
            checkGrid[0][2] = '2';
            checkGrid[0][3] = '3';
            checkGrid[0][4] = '4';
            checkGrid[0][5] = '5';
            checkGrid[1][0] = '6';
            checkGrid[1][1] = '7';
            checkGrid[1][2] = '8';
            checkGrid[1][3] = '9';
            checkGrid[1][4] = 'A';
            checkGrid[1][5] = 'B';
            checkGrid[2][0] = 'C';
            checkGrid[2][1] = 'D';
            checkGrid[2][2] = 'E';
            checkGrid[2][3] = 'F';
            checkGrid[2][4] = 'G';
            checkGrid[2][5] = 'H';
            checkGrid[3][0] = 'I';
            checkGrid[3][1] = 'J';
            checkGrid[3][2] = 'K';
            checkGrid[3][3] = 'L';
            checkGrid[3][4] = 'M';
            checkGrid[3][5] = 'N';
            checkGrid[4][0] = 'O';
            checkGrid[4][1] = 'P';
            checkGrid[4][2] = 'Q';
            checkGrid[4][3] = 'R';
            checkGrid[4][4] = 'S';
            checkGrid[4][5] = 'T';
            checkGrid[5][0] = 'U';
            checkGrid[5][1] = 'V';
            checkGrid[5][2] = 'W';
            checkGrid[5][3] = 'X';
            checkGrid[5][4] = 'Y';
            checkGrid[5][5] = 'Z';
        }

        public static String computeCheckCharacter(String input, CharacterTable table)
        {
            // Empty input, input that is not six characters long, or input failing isValidCharset
            // all yield "" rather than an exception.
            if (DataTranscoder.isEmpty(input))
            {
                return "";
            }

            if (input.length() != 6)
            {
                return "";
            }

            if (!DataTranscoder.isValidCharset(input))
            {
                return "";
            }

            IntList firstSums = new IntList();
            IntList secondSums = new IntList();
            for(char c:StringUtil.toCharArray(input))
            {
                IEnumerable symbols = table.lookup(c);
                if (symbols == null)
                {
                    // Characters without a code add nothing to either list of scores.
                    continue;
                }
                IntList firstWeights = new IntList();
                IntList secondWeights = new IntList();
                Iterator iterator = symbols.getEnumerator();
                while (iterator.hasNext())
                {
                    char symbol = (Character) iterator.next();
                    // Each symbol gets two weights: the first counts '0' and '1', the second
                    // counts '0' and '2', and '3' always weighs 0.
                    firstWeights.add(Integer.valueOf(digitWeight(symbol, true)));
                    secondWeights.add(Integer.valueOf(digitWeight(symbol, false)));
                }
                int product = 0;
                for(int i=0;i<firstWeights.size();i++)
                {
                    // With pow(2.0, 2.0) as 4, shifting right by the position gives factors 4, 2,
                    // 1 and 0, so the fourth symbol never counts; for "3210" the first score is
                    // 0*4 + 0*2 + 1*1 + 1*0 = 1.
                    product += ((int) MathHelper.pow(2.0, 2.0) >> i) * ((Integer) firstWeights.get(i)).intValue();
                }
                if (product >= 6)
                {
                    // The largest possible score is 4 + 2 + 1 = 7, and scores of 6 and 7 fold to
                    // 0, so every score stays in 0..5.
                    product = 0;
                }
                firstSums.add(Integer.valueOf(product));
                product = 0;
                for(int i=0;i<secondWeights.size();i++)
                {
                    // Same weighting for the second score; for "3210" it is 0*4 + 1*2 + 0*1 + 1*0
                    // = 2.
                    product += ((int) MathHelper.pow(2.0, 2.0) >> i) * ((Integer) secondWeights.get(i)).intValue();
                }
                if (product >= 6)
                {
                    product = 0;
                }
                secondSums.add(Integer.valueOf(product));
            }

            int firstTotal = 0;
            Iterator firstIterator = firstSums.iterator();
            while (firstIterator.hasNext())
            {
                firstTotal += ((Integer) firstIterator.next()).intValue();
            }
            int secondTotal = 0;
            Iterator secondIterator = secondSums.iterator();
            while (secondIterator.hasNext())
            {
                secondTotal += ((Integer) secondIterator.next()).intValue();
            }

            // Both totals are non-negative, so the remainders are in 0..5 and become the grid
            // indices.
            int rowIndex = firstTotal % 6;
            int columnIndex = secondTotal % 6;
            try
            {
                // For example a row total of 1 and a column total of 2 give grid[0][1], which is
                // '1'; when both totals are multiples of six the zero indices select the last row
                // and column, giving 'Z'.
                char symbol = lookupCheckSymbol(rowIndex, columnIndex);
                return CharUtils.charToString(symbol);
            }
            catch (RuntimeException ex)
            {
                return "";
            }
        }

        private static int digitWeight(char symbol, boolean first)
        {
            if (symbol == '3')
            {
                return 0;
            }

            if (symbol == '0')
            {
                return 1;
            }

            if (first)
            {
                return symbol == '1' ? 1 : 0;
            }

            return symbol == '2' ? 1 : 0;
        }

        private static char lookupCheckSymbol(int row, int column)
        {
            // Indices outside 0..5 are rejected before any mapping is done.
            if (row < 0 || column < 0 || row >= 6 || column >= 6)
            {
                throw new ArgumentException("GetSymbolFromCheckTable - invalid row or column index");
            }

            // index 0 maps to the last row/column, the others shift down by one
            int rowIndex;
            if (row == 0)
            {
                rowIndex = 5;
            }
            else
            {
                row--;
                rowIndex = row;
            }
            int resolvedRow = rowIndex;

            int columnIndex;
            if (column == 0)
            {
                columnIndex = 5;
            }
            else
            {
                column--;
                columnIndex = column;
            }
            int resolvedColumn = columnIndex;

            return checkGrid[resolvedRow][resolvedColumn];
        }
    }

	/**
	 * Maps an upper-case letter or digit to its four-symbol code made of '0' to '3';
	 * expandCharacters and CheckCalculator both read codes from it.
	 */
	private static class CharacterTable
	{
		private static final int SIZE = 4;
		private final ActiveSet<Character, char[]> patterns;

		private CharacterTable()
		{
			this.patterns = new ActiveSet<Character, char[]>();
			populate();
		}

		public static CharacterTable create()
		{
			return new CharacterTable();
		}

		private void register(char symbol, char[] codes)
		{
			// register silently skips a code that is null, not four symbols long or fails
			// isValidCharset, and a symbol that is neither alphanumeric nor special, so every
			// stored code has exactly four symbols.
			if (codes == null || codes.length != 4)
			{
				return;
			}

			String pattern = "";
			for(char c:codes)
			{
				pattern = StringUtil.concat(pattern, TypeUtil.toCharString(c));
			}

			if (!DataTranscoder.isValidCharset(pattern))
			{
				return;
			}

			char upper = NumericParser.toUpperInvariant(symbol);

			if (DataTranscoder.isAlphaNumeric(upper) || DataTranscoder.isSpecialChar(upper))
			{
				patterns.put(Character.valueOf(upper), codes);
			}
		}

		private void populate()
		{
			// Registers codes for all 26 letters and all 10 digits.
			register('A', StringUtil.toCharArray("2121"));
			register('B', StringUtil.toCharArray("2031"));
			register('C', StringUtil.toCharArray("3102"));
			register('D', StringUtil.toCharArray("3012"));
			register('E', StringUtil.toCharArray("3003"));
			register('F', StringUtil.toCharArray("2112"));
			register('G', StringUtil.toCharArray("2103"));
			register('H', StringUtil.toCharArray("2013"));
			register('I', StringUtil.toCharArray("1320"));
			register('J', StringUtil.toCharArray("1230"));
			register('K', StringUtil.toCharArray("1221"));
			register('L', StringUtil.toCharArray("0330"));
			register('M', StringUtil.toCharArray("0321"));
			register('N', StringUtil.toCharArray("0231"));
			register('O', StringUtil.toCharArray("1302"));
			register('P', StringUtil.toCharArray("1212"));
			register('Q', StringUtil.toCharArray("1203"));
			register('R', StringUtil.toCharArray("0312"));
			register('S', StringUtil.toCharArray("0303"));
			register('T', StringUtil.toCharArray("0213"));
			register('U', StringUtil.toCharArray("1122"));
			register('V', StringUtil.toCharArray("1032"));
			register('W', StringUtil.toCharArray("1023"));
			register('X', StringUtil.toCharArray("0132"));
			register('Y', StringUtil.toCharArray("0123"));
			register('Z', StringUtil.toCharArray("0033"));
			register('0', StringUtil.toCharArray("3300"));
			register('1', StringUtil.toCharArray("3210"));
			register('2', StringUtil.toCharArray("3201"));
			register('3', StringUtil.toCharArray("2310"));
			register('4', StringUtil.toCharArray("2301"));
			register('5', StringUtil.toCharArray("2211"));
			register('6', StringUtil.toCharArray("3120"));
			register('7', StringUtil.toCharArray("3030"));
			register('8', StringUtil.toCharArray("3021"));
			register('9', StringUtil.toCharArray("2130"));
		}

		public IEnumerable<Character> lookup(char symbol)
		{
			// Support is checked on the upper-cased symbol; an unsupported symbol gives null, and
			// a supported one gives a new list holding its four code symbols.
			if (!isSupported(symbol))
			{
				return null;
			}

			ObjectList<Character> symbols = new ObjectList<Character>();

            for(char c:patterns.get(Character.valueOf(symbol)))
            {
                symbols.add(Character.valueOf(c));
            }

			return symbols;
		}

		private boolean isSupported(char symbol)
		{
			char upper = NumericParser.toUpperInvariant(symbol);
			return patterns.containsKey(Character.valueOf(upper));
		}
	}

}
