package com.aspose.nodejs.barcode.internal.patterns;

/**
 * Holds shared constants and a loader that fills a PatternList with fixed entries.
 */
public class PatternTables {
	public static final int _NumberOfRows = 10;
	public static final int _SizeSmall = 6;
	/**
	 * Works on the list held in table by appending to it; it never creates or replaces that list.
	 */
	private static class PatternLoader {
		/**
		 * Starts as null, so it must be set to a list before populate7 runs, or the first add
		 * throws a NullPointerException.
		 */
		public PatternList table = null;
		// Registers the pattern entries 600 to 699.
		private void populate7(){
			// Every row in this method follows the same rules. Ids rise by one from 600 to 699
			// with no gaps, and the second argument is always 3. Each array has eight values
			// between 1 and 6 that add up to 17; for example, 1+2+2+2+5+1+1+3 = 17 here. Keep
			// these properties when editing or adding a row so it stays consistent with the rest
			// of the table.
			table.add(new PatternEntry(600, 3,  new int[] { 1, 2, 2, 2, 5, 1, 1, 3 } ));
			table.add(new PatternEntry(601, 3,  new int[] { 1, 3, 1, 3, 4, 2, 1, 2 } ));
			table.add(new PatternEntry(602, 3,  new int[] { 1, 1, 3, 1, 6, 1, 1, 3 } ));
			table.add(new PatternEntry(603, 3,  new int[] { 1, 2, 2, 2, 5, 2, 1, 2 } ));
			table.add(new PatternEntry(604, 3,  new int[] { 1, 3, 1, 3, 4, 3, 1, 1 } ));
			table.add(new PatternEntry(605, 3,  new int[] { 1, 1, 3, 1, 6, 2, 1, 2 } ));
			table.add(new PatternEntry(606, 3,  new int[] { 1, 2, 2, 2, 5, 3, 1, 1 } ));
			table.add(new PatternEntry(607, 3,  new int[] { 1, 1, 3, 1, 6, 3, 1, 1 } ));
			table.add(new PatternEntry(608, 3,  new int[] { 1, 3, 1, 3, 5, 1, 2, 1 } ));
			table.add(new PatternEntry(609, 3,  new int[] { 1, 2, 2, 2, 6, 1, 2, 1 } ));
			// Each row builds its own new array, so no two entries share one array instance.
			table.add(new PatternEntry(610, 3,  new int[] { 6, 1, 3, 2, 1, 1, 1, 2 } ));
			table.add(new PatternEntry(611, 3,  new int[] { 1, 1, 3, 2, 1, 1, 5, 3 } ));
			table.add(new PatternEntry(612, 3,  new int[] { 2, 1, 3, 2, 1, 1, 6, 1 } ));
			table.add(new PatternEntry(613, 3,  new int[] { 6, 1, 3, 2, 1, 2, 1, 1 } ));
			table.add(new PatternEntry(614, 3,  new int[] { 1, 1, 3, 2, 1, 2, 5, 2 } ));
			table.add(new PatternEntry(615, 3,  new int[] { 1, 1, 3, 2, 1, 3, 5, 1 } ));
			table.add(new PatternEntry(616, 3,  new int[] { 5, 2, 2, 3, 1, 1, 1, 2 } ));
			table.add(new PatternEntry(617, 3,  new int[] { 1, 2, 2, 3, 1, 1, 6, 1 } ));
			table.add(new PatternEntry(618, 3,  new int[] { 5, 1, 3, 2, 2, 1, 1, 2 } ));
			table.add(new PatternEntry(619, 3,  new int[] { 5, 2, 2, 3, 1, 2, 1, 1 } ));
			table.add(new PatternEntry(620, 3,  new int[] { 1, 1, 3, 2, 2, 1, 6, 1 } ));
			table.add(new PatternEntry(621, 3,  new int[] { 5, 1, 3, 2, 2, 2, 1, 1 } ));
			table.add(new PatternEntry(622, 3,  new int[] { 4, 3, 1, 4, 1, 1, 1, 2 } ));
			table.add(new PatternEntry(623, 3,  new int[] { 4, 2, 2, 3, 2, 1, 1, 2 } ));
			table.add(new PatternEntry(624, 3,  new int[] { 4, 3, 1, 4, 1, 2, 1, 1 } ));
			table.add(new PatternEntry(625, 3,  new int[] { 4, 1, 3, 2, 3, 1, 1, 2 } ));
			table.add(new PatternEntry(626, 3,  new int[] { 4, 2, 2, 3, 2, 2, 1, 1 } ));
			table.add(new PatternEntry(627, 3,  new int[] { 4, 1, 3, 2, 3, 2, 1, 1 } ));
			table.add(new PatternEntry(628, 3,  new int[] { 3, 3, 1, 4, 2, 1, 1, 2 } ));
			table.add(new PatternEntry(629, 3,  new int[] { 3, 2, 2, 3, 3, 1, 1, 2 } ));
			table.add(new PatternEntry(630, 3,  new int[] { 3, 3, 1, 4, 2, 2, 1, 1 } ));
			table.add(new PatternEntry(631, 3,  new int[] { 3, 1, 3, 2, 4, 1, 1, 2 } ));
			table.add(new PatternEntry(632, 3,  new int[] { 3, 2, 2, 3, 3, 2, 1, 1 } ));
			table.add(new PatternEntry(633, 3,  new int[] { 3, 1, 3, 2, 4, 2, 1, 1 } ));
			table.add(new PatternEntry(634, 3,  new int[] { 2, 3, 1, 4, 3, 1, 1, 2 } ));
			table.add(new PatternEntry(635, 3,  new int[] { 2, 2, 2, 3, 4, 1, 1, 2 } ));
			table.add(new PatternEntry(636, 3,  new int[] { 2, 3, 1, 4, 3, 2, 1, 1 } ));
			table.add(new PatternEntry(637, 3,  new int[] { 2, 1, 3, 2, 5, 1, 1, 2 } ));
			table.add(new PatternEntry(638, 3,  new int[] { 2, 2, 2, 3, 4, 2, 1, 1 } ));
			table.add(new PatternEntry(639, 3,  new int[] { 2, 1, 3, 2, 5, 2, 1, 1 } ));
			table.add(new PatternEntry(640, 3,  new int[] { 1, 3, 1, 4, 4, 1, 1, 2 } ));
			table.add(new PatternEntry(641, 3,  new int[] { 1, 2, 2, 3, 5, 1, 1, 2 } ));
			table.add(new PatternEntry(642, 3,  new int[] { 1, 3, 1, 4, 4, 2, 1, 1 } ));
			table.add(new PatternEntry(643, 3,  new int[] { 1, 1, 3, 2, 6, 1, 1, 2 } ));
			table.add(new PatternEntry(644, 3,  new int[] { 1, 2, 2, 3, 5, 2, 1, 1 } ));
			table.add(new PatternEntry(645, 3,  new int[] { 1, 1, 3, 2, 6, 2, 1, 1 } ));
			table.add(new PatternEntry(646, 3,  new int[] { 6, 1, 3, 3, 1, 1, 1, 1 } ));
			table.add(new PatternEntry(647, 3,  new int[] { 1, 1, 3, 3, 1, 1, 5, 2 } ));
			table.add(new PatternEntry(648, 3,  new int[] { 1, 1, 3, 3, 1, 2, 5, 1 } ));
			table.add(new PatternEntry(649, 3,  new int[] { 5, 2, 2, 4, 1, 1, 1, 1 } ));
			table.add(new PatternEntry(650, 3,  new int[] { 5, 1, 3, 3, 2, 1, 1, 1 } ));
			table.add(new PatternEntry(651, 3,  new int[] { 4, 3, 1, 5, 1, 1, 1, 1 } ));
			table.add(new PatternEntry(652, 3,  new int[] { 4, 2, 2, 4, 2, 1, 1, 1 } ));
			table.add(new PatternEntry(653, 3,  new int[] { 4, 1, 3, 3, 3, 1, 1, 1 } ));
			table.add(new PatternEntry(654, 3,  new int[] { 3, 3, 1, 5, 2, 1, 1, 1 } ));
			table.add(new PatternEntry(655, 3,  new int[] { 3, 2, 2, 4, 3, 1, 1, 1 } ));
			table.add(new PatternEntry(656, 3,  new int[] { 3, 1, 3, 3, 4, 1, 1, 1 } ));
			table.add(new PatternEntry(657, 3,  new int[] { 2, 3, 1, 5, 3, 1, 1, 1 } ));
			table.add(new PatternEntry(658, 3,  new int[] { 2, 2, 2, 4, 4, 1, 1, 1 } ));
			table.add(new PatternEntry(659, 3,  new int[] { 2, 1, 3, 3, 5, 1, 1, 1 } ));
			table.add(new PatternEntry(660, 3,  new int[] { 1, 3, 1, 5, 4, 1, 1, 1 } ));
			table.add(new PatternEntry(661, 3,  new int[] { 1, 2, 2, 4, 5, 1, 1, 1 } ));
			table.add(new PatternEntry(662, 3,  new int[] { 1, 1, 3, 3, 6, 1, 1, 1 } ));
			table.add(new PatternEntry(663, 3,  new int[] { 1, 1, 3, 4, 1, 1, 5, 1 } ));
			table.add(new PatternEntry(664, 3,  new int[] { 4, 4, 1, 1, 1, 1, 1, 4 } ));
			table.add(new PatternEntry(665, 3,  new int[] { 5, 4, 1, 1, 1, 1, 2, 2 } ));
			table.add(new PatternEntry(666, 3,  new int[] { 4, 4, 1, 1, 1, 2, 1, 3 } ));
			table.add(new PatternEntry(667, 3,  new int[] { 5, 4, 1, 1, 1, 2, 2, 1 } ));
			table.add(new PatternEntry(668, 3,  new int[] { 4, 4, 1, 1, 1, 3, 1, 2 } ));
			table.add(new PatternEntry(669, 3,  new int[] { 4, 4, 1, 1, 1, 4, 1, 1 } ));
			table.add(new PatternEntry(670, 3,  new int[] { 3, 4, 1, 1, 2, 1, 1, 4 } ));
			table.add(new PatternEntry(671, 3,  new int[] { 4, 4, 1, 1, 2, 1, 2, 2 } ));
			table.add(new PatternEntry(672, 3,  new int[] { 3, 4, 1, 1, 2, 2, 1, 3 } ));
			table.add(new PatternEntry(673, 3,  new int[] { 4, 4, 1, 1, 2, 2, 2, 1 } ));
			table.add(new PatternEntry(674, 3,  new int[] { 3, 4, 1, 1, 2, 3, 1, 2 } ));
			table.add(new PatternEntry(675, 3,  new int[] { 3, 4, 1, 1, 2, 4, 1, 1 } ));
			table.add(new PatternEntry(676, 3,  new int[] { 2, 4, 1, 1, 3, 1, 1, 4 } ));
			table.add(new PatternEntry(677, 3,  new int[] { 3, 4, 1, 1, 3, 1, 2, 2 } ));
			table.add(new PatternEntry(678, 3,  new int[] { 2, 4, 1, 1, 3, 2, 1, 3 } ));
			table.add(new PatternEntry(679, 3,  new int[] { 3, 4, 1, 1, 3, 2, 2, 1 } ));
			table.add(new PatternEntry(680, 3,  new int[] { 2, 4, 1, 1, 3, 3, 1, 2 } ));
			table.add(new PatternEntry(681, 3,  new int[] { 2, 4, 1, 1, 3, 4, 1, 1 } ));
			table.add(new PatternEntry(682, 3,  new int[] { 1, 4, 1, 1, 4, 1, 1, 4 } ));
			table.add(new PatternEntry(683, 3,  new int[] { 2, 4, 1, 1, 4, 1, 2, 2 } ));
			table.add(new PatternEntry(684, 3,  new int[] { 1, 4, 1, 1, 4, 2, 1, 3 } ));
			table.add(new PatternEntry(685, 3,  new int[] { 2, 4, 1, 1, 4, 2, 2, 1 } ));
			table.add(new PatternEntry(686, 3,  new int[] { 1, 4, 1, 1, 4, 3, 1, 2 } ));
			table.add(new PatternEntry(687, 3,  new int[] { 1, 4, 1, 1, 4, 4, 1, 1 } ));
			table.add(new PatternEntry(688, 3,  new int[] { 1, 4, 1, 1, 5, 1, 2, 2 } ));
			table.add(new PatternEntry(689, 3,  new int[] { 1, 4, 1, 1, 5, 2, 2, 1 } ));
			table.add(new PatternEntry(690, 3,  new int[] { 5, 3, 2, 1, 1, 1, 1, 3 } ));
			table.add(new PatternEntry(691, 3,  new int[] { 6, 3, 2, 1, 1, 1, 2, 1 } ));
			table.add(new PatternEntry(692, 3,  new int[] { 1, 3, 2, 1, 1, 1, 6, 2 } ));
			table.add(new PatternEntry(693, 3,  new int[] { 5, 3, 2, 1, 1, 2, 1, 2 } ));
			table.add(new PatternEntry(694, 3,  new int[] { 1, 3, 2, 1, 1, 2, 6, 1 } ));
			table.add(new PatternEntry(695, 3,  new int[] { 5, 3, 2, 1, 1, 3, 1, 1 } ));
			table.add(new PatternEntry(696, 3,  new int[] { 4, 4, 1, 2, 1, 1, 1, 3 } ));
			table.add(new PatternEntry(697, 3,  new int[] { 5, 4, 1, 2, 1, 1, 2, 1 } ));
			table.add(new PatternEntry(698, 3,  new int[] { 4, 3, 2, 1, 2, 1, 1, 3 } ));
			table.add(new PatternEntry(699, 3,  new int[] { 4, 4, 1, 2, 1, 2, 1, 2 } ));
		}
	}
}
