package com.aspose.nodejs.barcode.internal.patterns;

// Pattern table constants and the nested loader that fills the primary pattern list with entries.
public class PatternTables
{
    public static final int LIMIT_A = 21;
    public static final int SIZE_SMALL = 6;
    public static final int MAX_ROWS = 10;

	private static class PatternLoader
	{
		/**
		 * Starts null and is never assigned here, so it must be set before addPatterns200To299
		 * runs, or the first add call throws a NullPointerException.
		 */
		public PatternList primaryTable = null;
		public PatternList table = null;
		// Adds the entries with codes 200 to 299 to the primary table.
		private void addPatterns200To299()
		{
			// Every width array in this method has eight values that sum to 17. For example, code
			// 200 gives 1+1+2+1+2+3+1+6 = 17, and code 234 gives 5+1+2+2+1+1+4+1 = 17. Changing
			// one width without offsetting another breaks that shared total.
			primaryTable.add((new PatternEntry(200, 0, new int[] { 1, 1, 2, 1, 2, 3, 1, 6 })));
			primaryTable.add((new PatternEntry(201, 0, new int[] { 1, 2, 1, 2, 1, 4, 1, 5 })));
			primaryTable.add((new PatternEntry(202, 0, new int[] { 2, 2, 1, 2, 1, 4, 2, 3 })));
			primaryTable.add((new PatternEntry(203, 0, new int[] { 3, 2, 1, 2, 1, 4, 3, 1 })));
			primaryTable.add((new PatternEntry(204, 0, new int[] { 1, 1, 2, 1, 2, 4, 1, 5 })));
			primaryTable.add((new PatternEntry(205, 0, new int[] { 2, 1, 2, 1, 2, 4, 2, 3 })));
			primaryTable.add((new PatternEntry(206, 0, new int[] { 1, 1, 2, 1, 2, 5, 1, 4 })));
			primaryTable.add((new PatternEntry(207, 0, new int[] { 1, 2, 1, 2, 2, 1, 2, 6 })));
			primaryTable.add((new PatternEntry(208, 0, new int[] { 2, 2, 1, 2, 2, 1, 3, 4 })));
			primaryTable.add((new PatternEntry(209, 0, new int[] { 3, 2, 1, 2, 2, 1, 4, 2 })));
			primaryTable.add((new PatternEntry(210, 0, new int[] { 1, 1, 2, 1, 3, 1, 2, 6 })));
			primaryTable.add((new PatternEntry(211, 0, new int[] { 1, 2, 1, 2, 2, 2, 2, 5 })));
			primaryTable.add((new PatternEntry(212, 0, new int[] { 2, 2, 1, 2, 2, 2, 3, 3 })));
			primaryTable.add((new PatternEntry(213, 0, new int[] { 3, 2, 1, 2, 2, 2, 4, 1 })));
			primaryTable.add((new PatternEntry(214, 0, new int[] { 1, 1, 2, 1, 3, 2, 2, 5 })));
			primaryTable.add((new PatternEntry(215, 0, new int[] { 2, 1, 2, 1, 3, 2, 3, 3 })));
			primaryTable.add((new PatternEntry(216, 0, new int[] { 3, 1, 2, 1, 3, 2, 4, 1 })));
			primaryTable.add((new PatternEntry(217, 0, new int[] { 1, 1, 2, 1, 3, 3, 2, 4 })));
			primaryTable.add((new PatternEntry(218, 0, new int[] { 1, 2, 1, 2, 2, 4, 2, 3 })));
			primaryTable.add((new PatternEntry(219, 0, new int[] { 1, 1, 2, 1, 3, 4, 2, 3 })));
			primaryTable.add((new PatternEntry(220, 0, new int[] { 1, 2, 1, 2, 3, 1, 3, 4 })));
			primaryTable.add((new PatternEntry(221, 0, new int[] { 2, 2, 1, 2, 3, 1, 4, 2 })));
			primaryTable.add((new PatternEntry(222, 0, new int[] { 1, 1, 2, 1, 4, 1, 3, 4 })));
			primaryTable.add((new PatternEntry(223, 0, new int[] { 1, 2, 1, 2, 3, 2, 3, 3 })));
			primaryTable.add((new PatternEntry(224, 0, new int[] { 2, 2, 1, 2, 3, 2, 4, 1 })));
			primaryTable.add((new PatternEntry(225, 0, new int[] { 1, 1, 2, 1, 4, 2, 3, 3 })));
			primaryTable.add((new PatternEntry(226, 0, new int[] { 2, 1, 2, 1, 4, 2, 4, 1 })));
			primaryTable.add((new PatternEntry(227, 0, new int[] { 1, 1, 2, 1, 4, 3, 3, 2 })));
			primaryTable.add((new PatternEntry(228, 0, new int[] { 1, 2, 1, 2, 4, 1, 4, 2 })));
			primaryTable.add((new PatternEntry(229, 0, new int[] { 1, 1, 2, 1, 5, 1, 4, 2 })));
			primaryTable.add((new PatternEntry(230, 0, new int[] { 1, 2, 1, 2, 4, 2, 4, 1 })));
			primaryTable.add((new PatternEntry(231, 0, new int[] { 1, 1, 2, 1, 5, 2, 4, 1 })));
			primaryTable.add((new PatternEntry(232, 0, new int[] { 3, 1, 2, 2, 1, 1, 2, 5 })));
			primaryTable.add((new PatternEntry(233, 0, new int[] { 4, 1, 2, 2, 1, 1, 3, 3 })));
			primaryTable.add((new PatternEntry(234, 0, new int[] { 5, 1, 2, 2, 1, 1, 4, 1 })));
			primaryTable.add((new PatternEntry(235, 0, new int[] { 2, 1, 2, 2, 1, 2, 1, 6 })));
			primaryTable.add((new PatternEntry(236, 0, new int[] { 3, 1, 2, 2, 1, 2, 2, 4 })));
			primaryTable.add((new PatternEntry(237, 0, new int[] { 4, 1, 2, 2, 1, 2, 3, 2 })));
			primaryTable.add((new PatternEntry(238, 0, new int[] { 2, 1, 2, 2, 1, 3, 1, 5 })));
			primaryTable.add((new PatternEntry(239, 0, new int[] { 3, 1, 2, 2, 1, 3, 2, 3 })));
			primaryTable.add((new PatternEntry(240, 0, new int[] { 4, 1, 2, 2, 1, 3, 3, 1 })));
			primaryTable.add((new PatternEntry(241, 0, new int[] { 2, 1, 2, 2, 1, 4, 1, 4 })));
			primaryTable.add((new PatternEntry(242, 0, new int[] { 3, 1, 2, 2, 1, 4, 2, 2 })));
			primaryTable.add((new PatternEntry(243, 0, new int[] { 2, 1, 2, 2, 1, 5, 1, 3 })));
			primaryTable.add((new PatternEntry(244, 0, new int[] { 2, 1, 2, 2, 1, 6, 1, 2 })));
			primaryTable.add((new PatternEntry(245, 0, new int[] { 2, 2, 1, 3, 1, 1, 2, 5 })));
			primaryTable.add((new PatternEntry(246, 0, new int[] { 3, 2, 1, 3, 1, 1, 3, 3 })));
			primaryTable.add((new PatternEntry(247, 0, new int[] { 4, 2, 1, 3, 1, 1, 4, 1 })));
			primaryTable.add((new PatternEntry(248, 0, new int[] { 2, 1, 2, 2, 2, 1, 2, 5 })));
			primaryTable.add((new PatternEntry(249, 0, new int[] { 2, 2, 1, 3, 1, 2, 2, 4 })));
			primaryTable.add((new PatternEntry(250, 0, new int[] { 3, 2, 1, 3, 1, 2, 3, 2 })));
			primaryTable.add((new PatternEntry(251, 0, new int[] { 1, 1, 2, 2, 2, 2, 1, 6 })));
			primaryTable.add((new PatternEntry(252, 0, new int[] { 1, 2, 1, 3, 1, 3, 1, 5 })));
			primaryTable.add((new PatternEntry(253, 0, new int[] { 3, 1, 2, 2, 2, 2, 3, 2 })));
			primaryTable.add((new PatternEntry(254, 0, new int[] { 3, 2, 1, 3, 1, 3, 3, 1 })));
			primaryTable.add((new PatternEntry(255, 0, new int[] { 1, 1, 2, 2, 2, 3, 1, 5 })));
			primaryTable.add((new PatternEntry(256, 0, new int[] { 1, 2, 1, 3, 1, 4, 1, 4 })));
			primaryTable.add((new PatternEntry(257, 0, new int[] { 2, 2, 1, 3, 1, 4, 2, 2 })));
			primaryTable.add((new PatternEntry(258, 0, new int[] { 1, 1, 2, 2, 2, 4, 1, 4 })));
			primaryTable.add((new PatternEntry(259, 0, new int[] { 2, 1, 2, 2, 2, 4, 2, 2 })));
			primaryTable.add((new PatternEntry(260, 0, new int[] { 2, 2, 1, 3, 1, 5, 2, 1 })));
			primaryTable.add((new PatternEntry(261, 0, new int[] { 1, 2, 1, 3, 1, 6, 1, 2 })));
			primaryTable.add((new PatternEntry(262, 0, new int[] { 1, 2, 1, 3, 2, 1, 2, 5 })));
			primaryTable.add((new PatternEntry(263, 0, new int[] { 2, 2, 1, 3, 2, 1, 3, 3 })));
			primaryTable.add((new PatternEntry(264, 0, new int[] { 3, 2, 1, 3, 2, 1, 4, 1 })));
			primaryTable.add((new PatternEntry(265, 0, new int[] { 1, 1, 2, 2, 3, 1, 2, 5 })));
			primaryTable.add((new PatternEntry(266, 0, new int[] { 1, 2, 1, 3, 2, 2, 2, 4 })));
			primaryTable.add((new PatternEntry(267, 0, new int[] { 2, 2, 1, 3, 2, 2, 3, 2 })));
			primaryTable.add((new PatternEntry(268, 0, new int[] { 1, 1, 2, 2, 3, 2, 2, 4 })));
			primaryTable.add((new PatternEntry(269, 0, new int[] { 2, 1, 2, 2, 3, 2, 3, 2 })));
			primaryTable.add((new PatternEntry(270, 0, new int[] { 2, 2, 1, 3, 2, 3, 3, 1 })));
			primaryTable.add((new PatternEntry(271, 0, new int[] { 1, 1, 2, 2, 3, 3, 2, 3 })));
			primaryTable.add((new PatternEntry(272, 0, new int[] { 1, 2, 1, 3, 2, 4, 2, 2 })));
			primaryTable.add((new PatternEntry(273, 0, new int[] { 1, 2, 1, 3, 2, 5, 2, 1 })));
			primaryTable.add((new PatternEntry(274, 0, new int[] { 1, 2, 1, 3, 3, 1, 3, 3 })));
			primaryTable.add((new PatternEntry(275, 0, new int[] { 2, 2, 1, 3, 3, 1, 4, 1 })));
			primaryTable.add((new PatternEntry(276, 0, new int[] { 1, 1, 2, 2, 4, 1, 3, 3 })));
			primaryTable.add((new PatternEntry(277, 0, new int[] { 1, 2, 1, 3, 3, 2, 3, 2 })));
			primaryTable.add((new PatternEntry(278, 0, new int[] { 1, 1, 2, 2, 4, 2, 3, 2 })));
			primaryTable.add((new PatternEntry(279, 0, new int[] { 1, 2, 1, 3, 3, 3, 3, 1 })));
			primaryTable.add((new PatternEntry(280, 0, new int[] { 1, 1, 2, 2, 4, 3, 3, 1 })));
			primaryTable.add((new PatternEntry(281, 0, new int[] { 1, 1, 2, 2, 5, 1, 4, 1 })));
			primaryTable.add((new PatternEntry(282, 0, new int[] { 2, 1, 2, 3, 1, 1, 1, 6 })));
			primaryTable.add((new PatternEntry(283, 0, new int[] { 3, 1, 2, 3, 1, 1, 2, 4 })));
			primaryTable.add((new PatternEntry(284, 0, new int[] { 4, 1, 2, 3, 1, 1, 3, 2 })));
			primaryTable.add((new PatternEntry(285, 0, new int[] { 2, 1, 2, 3, 1, 2, 1, 5 })));
			primaryTable.add((new PatternEntry(286, 0, new int[] { 3, 1, 2, 3, 1, 2, 2, 3 })));
			primaryTable.add((new PatternEntry(287, 0, new int[] { 4, 1, 2, 3, 1, 2, 3, 1 })));
			primaryTable.add((new PatternEntry(288, 0, new int[] { 2, 1, 2, 3, 1, 3, 1, 4 })));
			primaryTable.add((new PatternEntry(289, 0, new int[] { 3, 1, 2, 3, 1, 3, 2, 2 })));
			primaryTable.add((new PatternEntry(290, 0, new int[] { 2, 1, 2, 3, 1, 4, 1, 3 })));
			primaryTable.add((new PatternEntry(291, 0, new int[] { 3, 1, 2, 3, 1, 4, 2, 1 })));
			primaryTable.add((new PatternEntry(292, 0, new int[] { 2, 1, 2, 3, 1, 5, 1, 2 })));
			primaryTable.add((new PatternEntry(293, 0, new int[] { 2, 1, 2, 3, 1, 6, 1, 1 })));
			primaryTable.add((new PatternEntry(294, 0, new int[] { 1, 2, 1, 4, 1, 1, 1, 6 })));
			primaryTable.add((new PatternEntry(295, 0, new int[] { 2, 2, 1, 4, 1, 1, 2, 4 })));
			primaryTable.add((new PatternEntry(296, 0, new int[] { 3, 2, 1, 4, 1, 1, 3, 2 })));
			primaryTable.add((new PatternEntry(297, 0, new int[] { 1, 1, 2, 3, 2, 1, 1, 6 })));
			primaryTable.add((new PatternEntry(298, 0, new int[] { 1, 2, 1, 4, 1, 2, 1, 5 })));
			primaryTable.add((new PatternEntry(299, 0, new int[] { 2, 2, 1, 4, 1, 2, 2, 3 })));
		}
	}
}
