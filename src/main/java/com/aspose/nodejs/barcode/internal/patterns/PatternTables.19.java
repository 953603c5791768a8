package com.aspose.nodejs.barcode.internal.patterns;

import java.util.Comparator;

/// <summary>
/// Lookup tables for the pattern elements.
/// </summary>
public class PatternTables {

	/**
	 * Group sizes. 6 is the group given to every entry in addPatterns0To99.
	 */
	public static final int GROUP_6 = 6;
	public static final int GROUP_8 = 8;
	public static final int GROUP_10 = 10;

	/// <summary>
	/// Comparator that orders by rows first, then by data codewords.
	/// </summary>
	public static class ElementComparator
	implements
	Comparator {
		/**
		 * Sorts in ascending order, with fewer rows first and then fewer data codewords.
		 */
		public  int compareElements(CodewordCapacity x, CodewordCapacity y) {
			int result;
			// Compares the values instead of subtracting them, so the result is always -1, 0 or 1
			// and cannot overflow for any row counts.
			result = ((x.getRows() > y.getRows()) ? 1 : ((x.getRows() == y.getRows()) ? 0 : -1));
			if (result == 0) {
				// Data codewords decide the order only when the row counts are equal. Two elements
				// with equal rows and equal data codewords compare as 0.
				result = ((x.getDataCodewords() > y.getDataCodewords()) ? 1 : ((x.getDataCodewords() == y.getDataCodewords()) ? 0 : -1));
			}
			return result;
		}

		@Override
		public int compare(Object x, Object y) {
			// Both arguments are cast without a check, so any object that is not a
			// CodewordCapacity throws ClassCastException. A null passes the cast but throws
			// NullPointerException at the first getter call.
			return compareElements((CodewordCapacity)x, (CodewordCapacity)y);
		}
	}

	/// <summary>
	/// Loads the pattern tables.
	/// </summary>
	private static class PatternLoader {
		public PatternList table = null;
		/**
		 * Stays null until build2 runs.
		 */
		public PatternList secondaryTable = null;

		private void build2() {
			// A new list replaces any earlier one, so calling build2 again discards entries added
			// before. The add methods write into secondaryTable, so they must run after this line.
			secondaryTable = new PatternList();
			// The blocks are appended in this fixed order, so insertion order in the list starts
			// with ids 0 to 99.
			addPatterns0To99();
			addPatternBlock2();
			addPatternBlock3();
			addPatternBlock4();
			addPatternBlock5();
			addPatternBlock6();
			addPatternBlock7();
			addPatternBlock8();
			addPatternBlock9();
			addPatternBlock10();
		}

		/**
		 * Adds ids 0 through 99 once each, in ascending order, all with group 6, which is the
		 * value of GROUP_6.
		 */
		private void addPatterns0To99() {
			// Every width array here has eight entries, each from 1 to 6, and they always sum to
			// 17. For id 0 that is 2+1+1+1+1+1+5+5 = 17, and for id 99 it is 1+1+1+3+2+2+5+2 = 17.
			// The second and third widths are 1 in every row of this block.
			secondaryTable.add3( new PatternEntry((0), 6, new int [] {(2),(1),(1),(1),(1),(1),(5),(5)}));
			secondaryTable.add3( new PatternEntry((1), 6, new int [] {(3),(1),(1),(1),(1),(1),(6),(3)}));
			secondaryTable.add3( new PatternEntry((2), 6, new int [] {(1),(1),(1),(1),(1),(2),(4),(6)}));
			secondaryTable.add3( new PatternEntry((3), 6, new int [] {(2),(1),(1),(1),(1),(2),(5),(4)}));
			secondaryTable.add3( new PatternEntry((4), 6, new int [] {(3),(1),(1),(1),(1),(2),(6),(2)}));
			secondaryTable.add3( new PatternEntry((5), 6, new int [] {(1),(1),(1),(1),(1),(3),(4),(5)}));
			secondaryTable.add3( new PatternEntry((6), 6, new int [] {(2),(1),(1),(1),(1),(3),(5),(3)}));
			secondaryTable.add3( new PatternEntry((7), 6, new int [] {(3),(1),(1),(1),(1),(3),(6),(1)}));
			secondaryTable.add3( new PatternEntry((8), 6, new int [] {(1),(1),(1),(1),(1),(4),(4),(4)}));
			secondaryTable.add3( new PatternEntry((9), 6, new int [] {(2),(1),(1),(1),(1),(4),(5),(2)}));
			secondaryTable.add3( new PatternEntry((10), 6, new int [] {(1),(1),(1),(1),(1),(5),(4),(3)}));
			secondaryTable.add3( new PatternEntry((11), 6, new int [] {(6),(1),(1),(1),(2),(1),(1),(4)}));
			secondaryTable.add3( new PatternEntry((12), 6, new int [] {(1),(1),(1),(1),(2),(1),(5),(5)}));
			secondaryTable.add3( new PatternEntry((13), 6, new int [] {(2),(1),(1),(1),(2),(1),(6),(3)}));
			secondaryTable.add3( new PatternEntry((14), 6, new int [] {(6),(1),(1),(1),(2),(2),(1),(3)}));
			secondaryTable.add3( new PatternEntry((15), 6, new int [] {(1),(1),(1),(1),(2),(2),(5),(4)}));
			secondaryTable.add3( new PatternEntry((16), 6, new int [] {(2),(1),(1),(1),(2),(2),(6),(2)}));
			secondaryTable.add3( new PatternEntry((17), 6, new int [] {(6),(1),(1),(1),(2),(3),(1),(2)}));
			secondaryTable.add3( new PatternEntry((18), 6, new int [] {(1),(1),(1),(1),(2),(3),(5),(3)}));
			secondaryTable.add3( new PatternEntry((19), 6, new int [] {(2),(1),(1),(1),(2),(3),(6),(1)}));
			secondaryTable.add3( new PatternEntry((20), 6, new int [] {(6),(1),(1),(1),(2),(4),(1),(1)}));
			secondaryTable.add3( new PatternEntry((21), 6, new int [] {(1),(1),(1),(1),(2),(4),(5),(2)}));
			secondaryTable.add3( new PatternEntry((22), 6, new int [] {(5),(1),(1),(1),(3),(1),(1),(4)}));
			secondaryTable.add3( new PatternEntry((23), 6, new int [] {(6),(1),(1),(1),(3),(1),(2),(2)}));
			secondaryTable.add3( new PatternEntry((24), 6, new int [] {(1),(1),(1),(1),(3),(1),(6),(3)}));
			secondaryTable.add3( new PatternEntry((25), 6, new int [] {(5),(1),(1),(1),(3),(2),(1),(3)}));
			secondaryTable.add3( new PatternEntry((26), 6, new int [] {(6),(1),(1),(1),(3),(2),(2),(1)}));
			secondaryTable.add3( new PatternEntry((27), 6, new int [] {(1),(1),(1),(1),(3),(2),(6),(2)}));
			secondaryTable.add3( new PatternEntry((28), 6, new int [] {(5),(1),(1),(1),(3),(3),(1),(2)}));
			secondaryTable.add3( new PatternEntry((29), 6, new int [] {(1),(1),(1),(1),(3),(3),(6),(1)}));
			secondaryTable.add3( new PatternEntry((30), 6, new int [] {(5),(1),(1),(1),(3),(4),(1),(1)}));
			secondaryTable.add3( new PatternEntry((31), 6, new int [] {(4),(1),(1),(1),(4),(1),(1),(4)}));
			secondaryTable.add3( new PatternEntry((32), 6, new int [] {(5),(1),(1),(1),(4),(1),(2),(2)}));
			secondaryTable.add3( new PatternEntry((33), 6, new int [] {(4),(1),(1),(1),(4),(2),(1),(3)}));
			secondaryTable.add3( new PatternEntry((34), 6, new int [] {(5),(1),(1),(1),(4),(2),(2),(1)}));
			secondaryTable.add3( new PatternEntry((35), 6, new int [] {(4),(1),(1),(1),(4),(3),(1),(2)}));
			secondaryTable.add3( new PatternEntry((36), 6, new int [] {(4),(1),(1),(1),(4),(4),(1),(1)}));
			secondaryTable.add3( new PatternEntry((37), 6, new int [] {(3),(1),(1),(1),(5),(1),(1),(4)}));
			secondaryTable.add3( new PatternEntry((38), 6, new int [] {(4),(1),(1),(1),(5),(1),(2),(2)}));
			secondaryTable.add3( new PatternEntry((39), 6, new int [] {(3),(1),(1),(1),(5),(2),(1),(3)}));
			secondaryTable.add3( new PatternEntry((40), 6, new int [] {(4),(1),(1),(1),(5),(2),(2),(1)}));
			secondaryTable.add3( new PatternEntry((41), 6, new int [] {(3),(1),(1),(1),(5),(3),(1),(2)}));
			secondaryTable.add3( new PatternEntry((42), 6, new int [] {(3),(1),(1),(1),(5),(4),(1),(1)}));
			secondaryTable.add3( new PatternEntry((43), 6, new int [] {(2),(1),(1),(1),(6),(1),(1),(4)}));
			secondaryTable.add3( new PatternEntry((44), 6, new int [] {(3),(1),(1),(1),(6),(1),(2),(2)}));
			secondaryTable.add3( new PatternEntry((45), 6, new int [] {(2),(1),(1),(1),(6),(2),(1),(3)}));
			secondaryTable.add3( new PatternEntry((46), 6, new int [] {(3),(1),(1),(1),(6),(2),(2),(1)}));
			secondaryTable.add3( new PatternEntry((47), 6, new int [] {(2),(1),(1),(1),(6),(3),(1),(2)}));
			secondaryTable.add3( new PatternEntry((48), 6, new int [] {(1),(1),(1),(2),(1),(1),(4),(6)}));
			secondaryTable.add3( new PatternEntry((49), 6, new int [] {(2),(1),(1),(2),(1),(1),(5),(4)}));
			secondaryTable.add3( new PatternEntry((50), 6, new int [] {(3),(1),(1),(2),(1),(1),(6),(2)}));
			secondaryTable.add3( new PatternEntry((51), 6, new int [] {(1),(1),(1),(2),(1),(2),(4),(5)}));
			secondaryTable.add3( new PatternEntry((52), 6, new int [] {(2),(1),(1),(2),(1),(2),(5),(3)}));
			secondaryTable.add3( new PatternEntry((53), 6, new int [] {(3),(1),(1),(2),(1),(2),(6),(1)}));
			secondaryTable.add3( new PatternEntry((54), 6, new int [] {(1),(1),(1),(2),(1),(3),(4),(4)}));
			secondaryTable.add3( new PatternEntry((55), 6, new int [] {(2),(1),(1),(2),(1),(3),(5),(2)}));
			secondaryTable.add3( new PatternEntry((56), 6, new int [] {(1),(1),(1),(2),(1),(4),(4),(3)}));
			secondaryTable.add3( new PatternEntry((57), 6, new int [] {(2),(1),(1),(2),(1),(4),(5),(1)}));
			secondaryTable.add3( new PatternEntry((58), 6, new int [] {(1),(1),(1),(2),(1),(5),(4),(2)}));
			secondaryTable.add3( new PatternEntry((59), 6, new int [] {(6),(1),(1),(2),(2),(1),(1),(3)}));
			secondaryTable.add3( new PatternEntry((60), 6, new int [] {(1),(1),(1),(2),(2),(1),(5),(4)}));
			secondaryTable.add3( new PatternEntry((61), 6, new int [] {(2),(1),(1),(2),(2),(1),(6),(2)}));
			secondaryTable.add3( new PatternEntry((62), 6, new int [] {(6),(1),(1),(2),(2),(2),(1),(2)}));
			secondaryTable.add3( new PatternEntry((63), 6, new int [] {(1),(1),(1),(2),(2),(2),(5),(3)}));
			secondaryTable.add3( new PatternEntry((64), 6, new int [] {(2),(1),(1),(2),(2),(2),(6),(1)}));
			secondaryTable.add3( new PatternEntry((65), 6, new int [] {(6),(1),(1),(2),(2),(3),(1),(1)}));
			secondaryTable.add3( new PatternEntry((66), 6, new int [] {(1),(1),(1),(2),(2),(3),(5),(2)}));
			secondaryTable.add3( new PatternEntry((67), 6, new int [] {(1),(1),(1),(2),(2),(4),(5),(1)}));
			secondaryTable.add3( new PatternEntry((68), 6, new int [] {(5),(1),(1),(2),(3),(1),(1),(3)}));
			secondaryTable.add3( new PatternEntry((69), 6, new int [] {(6),(1),(1),(2),(3),(1),(2),(1)}));
			secondaryTable.add3( new PatternEntry((70), 6, new int [] {(1),(1),(1),(2),(3),(1),(6),(2)}));
			secondaryTable.add3( new PatternEntry((71), 6, new int [] {(5),(1),(1),(2),(3),(2),(1),(2)}));
			secondaryTable.add3( new PatternEntry((72), 6, new int [] {(1),(1),(1),(2),(3),(2),(6),(1)}));
			secondaryTable.add3( new PatternEntry((73), 6, new int [] {(5),(1),(1),(2),(3),(3),(1),(1)}));
			secondaryTable.add3( new PatternEntry((74), 6, new int [] {(4),(1),(1),(2),(4),(1),(1),(3)}));
			secondaryTable.add3( new PatternEntry((75), 6, new int [] {(5),(1),(1),(2),(4),(1),(2),(1)}));
			secondaryTable.add3( new PatternEntry((76), 6, new int [] {(4),(1),(1),(2),(4),(2),(1),(2)}));
			secondaryTable.add3( new PatternEntry((77), 6, new int [] {(4),(1),(1),(2),(4),(3),(1),(1)}));
			secondaryTable.add3( new PatternEntry((78), 6, new int [] {(3),(1),(1),(2),(5),(1),(1),(3)}));
			secondaryTable.add3( new PatternEntry((79), 6, new int [] {(4),(1),(1),(2),(5),(1),(2),(1)}));
			secondaryTable.add3( new PatternEntry((80), 6, new int [] {(3),(1),(1),(2),(5),(2),(1),(2)}));
			secondaryTable.add3( new PatternEntry((81), 6, new int [] {(3),(1),(1),(2),(5),(3),(1),(1)}));
			secondaryTable.add3( new PatternEntry((82), 6, new int [] {(2),(1),(1),(2),(6),(1),(1),(3)}));
			secondaryTable.add3( new PatternEntry((83), 6, new int [] {(3),(1),(1),(2),(6),(1),(2),(1)}));
			secondaryTable.add3( new PatternEntry((84), 6, new int [] {(2),(1),(1),(2),(6),(2),(1),(2)}));
			secondaryTable.add3( new PatternEntry((85), 6, new int [] {(2),(1),(1),(2),(6),(3),(1),(1)}));
			secondaryTable.add3( new PatternEntry((86), 6, new int [] {(1),(1),(1),(3),(1),(1),(4),(5)}));
			secondaryTable.add3( new PatternEntry((87), 6, new int [] {(2),(1),(1),(3),(1),(1),(5),(3)}));
			secondaryTable.add3( new PatternEntry((88), 6, new int [] {(3),(1),(1),(3),(1),(1),(6),(1)}));
			secondaryTable.add3( new PatternEntry((89), 6, new int [] {(1),(1),(1),(3),(1),(2),(4),(4)}));
			secondaryTable.add3( new PatternEntry((90), 6, new int [] {(2),(1),(1),(3),(1),(2),(5),(2)}));
			secondaryTable.add3( new PatternEntry((91), 6, new int [] {(1),(1),(1),(3),(1),(3),(4),(3)}));
			secondaryTable.add3( new PatternEntry((92), 6, new int [] {(2),(1),(1),(3),(1),(3),(5),(1)}));
			secondaryTable.add3( new PatternEntry((93), 6, new int [] {(1),(1),(1),(3),(1),(4),(4),(2)}));
			secondaryTable.add3( new PatternEntry((94), 6, new int [] {(1),(1),(1),(3),(1),(5),(4),(1)}));
			secondaryTable.add3( new PatternEntry((95), 6, new int [] {(6),(1),(1),(3),(2),(1),(1),(2)}));
			secondaryTable.add3( new PatternEntry((96), 6, new int [] {(1),(1),(1),(3),(2),(1),(5),(3)}));
			secondaryTable.add3( new PatternEntry((97), 6, new int [] {(2),(1),(1),(3),(2),(1),(6),(1)}));
			secondaryTable.add3( new PatternEntry((98), 6, new int [] {(6),(1),(1),(3),(2),(2),(1),(1)}));
			secondaryTable.add3( new PatternEntry((99), 6, new int [] {(1),(1),(1),(3),(2),(2),(5),(2)}));
		}

	}
}
