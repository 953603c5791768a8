package com.aspose.nodejs.barcode.internal.patterns;

/**
 * Holds fixed tables of width patterns keyed by integer value, filled in by the nested loader.
 */
public class PatternTables
{
	public static final int LIMIT_A = 21;
	public static final int SIZE_SMALL = 6;
	public static final int MAX_ROWS = 10;

	/**
	 * Builds pattern lists by appending hard-coded entries. Both fields start as null, so a caller
	 * must assign primaryTable before either load method runs. Otherwise the first add throws a
	 * NullPointerException. Neither loader reads or writes the table field.
	 */
	private static class PatternLoader
	{
		/**
		 * Both load methods append to this list and never clear it. Calling a loader twice adds
		 * every entry twice, and nothing here checks for values already present.
		 */
		public PatternList primaryTable = null;
		public PatternList table = null;

		// Fills the primary table with the bar/space width patterns for values 800 to 899.
		private void loadFirstPatterns()
		{
			// Each entry takes a value, a second argument that is 0 in every entry of this table,
			// and eight element widths. Widths run from 1 to 6, and every row's widths sum to 17.
			// Here 2+1+4+3+3+2+1+1 = 17. A row whose length or total differs from eight and 17
			// breaks the pattern shared by all its neighbours. Values start at 0x320 = 800 and
			// rise by one per line up to 0x383 = 899, which gives 100 entries with no gaps or
			// repeats.
			this.primaryTable.add(new PatternEntry(0x320, 0, new int[] { 2, 1, 4, 3, 3, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x321, 0, new int[] { 1, 3, 2, 5, 2, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x322, 0, new int[] { 1, 2, 3, 4, 3, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x323, 0, new int[] { 1, 1, 4, 3, 4, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x324, 0, new int[] { 1, 1, 4, 3, 4, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x325, 0, new int[] { 1, 5, 1, 1, 1, 1, 1, 6 }));
			this.primaryTable.add(new PatternEntry(0x326, 0, new int[] { 1, 5, 1, 1, 1, 2, 1, 5 }));
			this.primaryTable.add(new PatternEntry(0x327, 0, new int[] { 2, 5, 1, 1, 1, 2, 2, 3 }));
			this.primaryTable.add(new PatternEntry(0x328, 0, new int[] { 1, 5, 1, 1, 1, 3, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x329, 0, new int[] { 1, 5, 1, 1, 1, 4, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x32A, 0, new int[] { 1, 5, 1, 1, 1, 5, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x32B, 0, new int[] { 1, 5, 1, 1, 2, 1, 2, 4 }));
			this.primaryTable.add(new PatternEntry(0x32C, 0, new int[] { 1, 5, 1, 1, 2, 2, 2, 3 }));
			this.primaryTable.add(new PatternEntry(0x32D, 0, new int[] { 1, 5, 1, 1, 2, 3, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x32E, 0, new int[] { 1, 5, 1, 1, 2, 4, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x32F, 0, new int[] { 1, 5, 1, 1, 3, 1, 3, 2 }));
			this.primaryTable.add(new PatternEntry(0x330, 0, new int[] { 1, 5, 1, 1, 3, 2, 3, 1 }));
			this.primaryTable.add(new PatternEntry(0x331, 0, new int[] { 2, 4, 2, 1, 1, 1, 1, 5 }));
			this.primaryTable.add(new PatternEntry(0x332, 0, new int[] { 2, 4, 2, 1, 1, 2, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x333, 0, new int[] { 3, 4, 2, 1, 1, 2, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x334, 0, new int[] { 2, 4, 2, 1, 1, 3, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x335, 0, new int[] { 3, 4, 2, 1, 1, 3, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x336, 0, new int[] { 2, 4, 2, 1, 1, 4, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x337, 0, new int[] { 2, 4, 2, 1, 1, 5, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x338, 0, new int[] { 1, 5, 1, 2, 1, 1, 1, 5 }));
			this.primaryTable.add(new PatternEntry(0x339, 0, new int[] { 2, 5, 1, 2, 1, 1, 2, 3 }));
			this.primaryTable.add(new PatternEntry(0x33A, 0, new int[] { 1, 4, 2, 1, 2, 1, 1, 5 }));
			this.primaryTable.add(new PatternEntry(0x33B, 0, new int[] { 2, 4, 2, 1, 2, 1, 2, 3 }));
			this.primaryTable.add(new PatternEntry(0x33C, 0, new int[] { 2, 5, 1, 2, 1, 2, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x33D, 0, new int[] { 1, 4, 2, 1, 2, 2, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x33E, 0, new int[] { 2, 4, 2, 1, 2, 2, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x33F, 0, new int[] { 1, 4, 2, 1, 2, 3, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x340, 0, new int[] { 2, 4, 2, 1, 2, 3, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x341, 0, new int[] { 1, 4, 2, 1, 2, 4, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x342, 0, new int[] { 1, 5, 1, 2, 1, 5, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x343, 0, new int[] { 1, 4, 2, 1, 2, 5, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x344, 0, new int[] { 1, 5, 1, 2, 2, 1, 2, 3 }));
			this.primaryTable.add(new PatternEntry(0x345, 0, new int[] { 2, 5, 1, 2, 2, 1, 3, 1 }));
			this.primaryTable.add(new PatternEntry(0x346, 0, new int[] { 1, 4, 2, 1, 3, 1, 2, 3 }));
			this.primaryTable.add(new PatternEntry(0x347, 0, new int[] { 2, 4, 2, 1, 3, 1, 3, 1 }));
			this.primaryTable.add(new PatternEntry(0x348, 0, new int[] { 1, 4, 2, 1, 3, 2, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x349, 0, new int[] { 1, 5, 1, 2, 2, 3, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x34A, 0, new int[] { 1, 4, 2, 1, 3, 3, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x34B, 0, new int[] { 1, 5, 1, 2, 3, 1, 3, 1 }));
			this.primaryTable.add(new PatternEntry(0x34C, 0, new int[] { 1, 4, 2, 1, 4, 1, 3, 1 }));
			this.primaryTable.add(new PatternEntry(0x34D, 0, new int[] { 3, 3, 3, 1, 1, 1, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x34E, 0, new int[] { 3, 3, 3, 1, 1, 2, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x34F, 0, new int[] { 3, 3, 3, 1, 1, 3, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x350, 0, new int[] { 3, 3, 3, 1, 1, 4, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x351, 0, new int[] { 2, 4, 2, 2, 1, 1, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x352, 0, new int[] { 2, 3, 3, 1, 2, 1, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x353, 0, new int[] { 3, 3, 3, 1, 2, 1, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x354, 0, new int[] { 3, 4, 2, 2, 1, 2, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x355, 0, new int[] { 2, 3, 3, 1, 2, 2, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x356, 0, new int[] { 3, 3, 3, 1, 2, 2, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x357, 0, new int[] { 2, 3, 3, 1, 2, 3, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x358, 0, new int[] { 2, 4, 2, 2, 1, 4, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x359, 0, new int[] { 2, 3, 3, 1, 2, 4, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x35A, 0, new int[] { 1, 5, 1, 3, 1, 1, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x35B, 0, new int[] { 1, 4, 2, 2, 2, 1, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x35C, 0, new int[] { 1, 5, 1, 3, 1, 2, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x35D, 0, new int[] { 2, 5, 1, 3, 1, 2, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x35E, 0, new int[] { 1, 3, 3, 1, 3, 1, 1, 4 }));
			this.primaryTable.add(new PatternEntry(0x35F, 0, new int[] { 1, 4, 2, 2, 2, 2, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x360, 0, new int[] { 1, 5, 1, 3, 1, 3, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x361, 0, new int[] { 1, 3, 3, 1, 3, 2, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x362, 0, new int[] { 1, 4, 2, 2, 2, 3, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x363, 0, new int[] { 1, 5, 1, 3, 1, 4, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x364, 0, new int[] { 1, 3, 3, 1, 3, 3, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x365, 0, new int[] { 1, 4, 2, 2, 2, 4, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x366, 0, new int[] { 1, 5, 1, 3, 2, 1, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x367, 0, new int[] { 1, 4, 2, 2, 3, 1, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x368, 0, new int[] { 1, 5, 1, 3, 2, 2, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x369, 0, new int[] { 1, 3, 3, 1, 4, 1, 2, 2 }));
			this.primaryTable.add(new PatternEntry(0x36A, 0, new int[] { 1, 4, 2, 2, 3, 2, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x36B, 0, new int[] { 1, 3, 3, 1, 4, 2, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x36C, 0, new int[] { 4, 2, 4, 1, 1, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x36D, 0, new int[] { 4, 2, 4, 1, 1, 2, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x36E, 0, new int[] { 4, 2, 4, 1, 1, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x36F, 0, new int[] { 3, 3, 3, 2, 1, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x370, 0, new int[] { 3, 2, 4, 1, 2, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x371, 0, new int[] { 4, 2, 4, 1, 2, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x372, 0, new int[] { 3, 2, 4, 1, 2, 2, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x373, 0, new int[] { 3, 3, 3, 2, 1, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x374, 0, new int[] { 3, 2, 4, 1, 2, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x375, 0, new int[] { 2, 4, 2, 3, 1, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x376, 0, new int[] { 3, 4, 2, 3, 1, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x377, 0, new int[] { 2, 3, 3, 2, 2, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x378, 0, new int[] { 3, 3, 3, 2, 2, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x379, 0, new int[] { 2, 2, 4, 1, 3, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x37A, 0, new int[] { 2, 3, 3, 2, 2, 2, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x37B, 0, new int[] { 2, 4, 2, 3, 1, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x37C, 0, new int[] { 2, 2, 4, 1, 3, 2, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x37D, 0, new int[] { 2, 3, 3, 2, 2, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x37E, 0, new int[] { 2, 2, 4, 1, 3, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x37F, 0, new int[] { 1, 5, 1, 4, 1, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x380, 0, new int[] { 2, 5, 1, 4, 1, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x381, 0, new int[] { 1, 4, 2, 3, 2, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x382, 0, new int[] { 2, 4, 2, 3, 2, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x383, 0, new int[] { 1, 3, 3, 2, 3, 1, 1, 3 }));
		}

		// Fills the primary table with the bar/space width patterns for values 900 to 928.
		private void loadSecondPatterns()
		{
			// Picks up at 0x384 = 900, directly after the last value added by loadFirstPatterns.
			// The list holds values in ascending insertion order only when loadFirstPatterns runs
			// first. Rows have the same shape as before: eight widths summing to 17, as in
			// 1+4+2+3+2+2+1+2 = 17.
			this.primaryTable.add(new PatternEntry(0x384, 0, new int[] { 1, 4, 2, 3, 2, 2, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x385, 0, new int[] { 1, 5, 1, 4, 1, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x386, 0, new int[] { 1, 2, 4, 1, 4, 1, 1, 3 }));
			this.primaryTable.add(new PatternEntry(0x387, 0, new int[] { 1, 3, 3, 2, 3, 2, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x388, 0, new int[] { 1, 4, 2, 3, 2, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x389, 0, new int[] { 1, 2, 4, 1, 4, 2, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x38A, 0, new int[] { 1, 3, 3, 2, 3, 3, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x38B, 0, new int[] { 1, 5, 1, 4, 2, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x38C, 0, new int[] { 1, 4, 2, 3, 3, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x38D, 0, new int[] { 1, 3, 3, 2, 4, 1, 2, 1 }));
			this.primaryTable.add(new PatternEntry(0x38E, 0, new int[] { 1, 2, 4, 1, 5, 1, 2, 1 }));
			// Rows from here to the end start with wider leading elements, reaching 5, but the
			// total still comes to 17: 5+1+5+1+1+1+1+2 = 17.
			this.primaryTable.add(new PatternEntry(0x38F, 0, new int[] { 5, 1, 5, 1, 1, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x390, 0, new int[] { 5, 1, 5, 1, 1, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x391, 0, new int[] { 4, 2, 4, 2, 1, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x392, 0, new int[] { 4, 1, 5, 1, 2, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x393, 0, new int[] { 4, 2, 4, 2, 1, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x394, 0, new int[] { 4, 1, 5, 1, 2, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x395, 0, new int[] { 3, 3, 3, 3, 1, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x396, 0, new int[] { 3, 2, 4, 2, 2, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x397, 0, new int[] { 3, 3, 3, 3, 1, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x398, 0, new int[] { 3, 1, 5, 1, 3, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x399, 0, new int[] { 3, 2, 4, 2, 2, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x39A, 0, new int[] { 3, 1, 5, 1, 3, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x39B, 0, new int[] { 2, 4, 2, 4, 1, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x39C, 0, new int[] { 2, 3, 3, 3, 2, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x39D, 0, new int[] { 2, 4, 2, 4, 1, 2, 1, 1 }));
			this.primaryTable.add(new PatternEntry(0x39E, 0, new int[] { 2, 2, 4, 2, 3, 1, 1, 2 }));
			this.primaryTable.add(new PatternEntry(0x39F, 0, new int[] { 2, 3, 3, 3, 2, 2, 1, 1 }));
			// 0x3A0 = 928 is the last value added. This method contributes 29 entries (900 to
			// 928), so the two loaders together cover 129 consecutive values from 800 to 928.
			this.primaryTable.add(new PatternEntry(0x3A0, 0, new int[] { 2, 1, 5, 1, 4, 1, 1, 2 }));
		}
	}
}
