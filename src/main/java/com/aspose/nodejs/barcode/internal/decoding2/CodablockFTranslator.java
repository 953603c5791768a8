/*
 * Assembles stacked symbols from separate row decodes. groupRowsByX merges repeated scans of the
 * same row into Row objects. linkRows chains each row that carries a valid column count with rows
 * whose row indices run 1, 2 and so on, picked by position. filterRows rebuilds each chain's text
 * and checks its two check characters. buildResults merges the surviving chains into single
 * results with one bounding quad. The cancellation check runs between each of these stages.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.gs1.ArrayHash;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

class CodablockFTranslator extends Code128Decoder
{
	protected final static int MAX_COLUMNS = 44;
	protected final static int MIN_COLUMNS = 2;
	protected final static int MIN_ROW_INDEX = 1;
	protected final static int MAX_ROW_INDEX = 43;
	protected final static int CODE_SET_B2 = 98;
	protected final static int CODE_SET_D = 100;
	protected final static int CODE_SET_C2 = 99;
	protected final static float SCALE_FACTOR = 12F;
	protected final static float MAX_ROW_DISTANCE = 30F;

	@Override
	public AlphabetDecoderBase copy()
	{
		return new CodablockFTranslator();
	}

	public static boolean isStartPattern(ExtendedBarcodeResult result)
	{
		// A row scan needs more than 7 values, a first value of 103, and a second value in 98 to
		// 100; Row's constructor throws for anything else.
		if (7 < result.values.length && 103 == result.values[0] && (98 <= result.values[1] && result.values[1] <= 100))
		{
			return true;
		}
		return false;
	}

	public static java.util.List<ExtendedBarcodeResult> translate(java.util.List<ExtendedBarcodeResult> resultList, DecodeOptions options)
	{
		options.stopCheck.check(true);
		java.util.List<Row> rows = groupRowsByX(resultList);
		options.stopCheck.check(true);
		java.util.List<RowGroup> grouped = linkRows(rows, options.stopCheck);
		options.stopCheck.check(true);
		java.util.List<RowGroup> filtered = filterRows(grouped, options);
		options.stopCheck.check(true);
		return buildResults(filtered);
	}

	protected static java.util.List<ExtendedBarcodeResult> buildResults(java.util.List<RowGroup> rows)
	{
		// Each RowGroup becomes one result whose values are all row patterns concatenated in chain
		// order; count, text and header come from what isValidRow stored on the group.
		java.util.List<ExtendedBarcodeResult> results = new java.util.ArrayList<ExtendedBarcodeResult>();
		for (int index = 0; index < rows.size(); ++index)
		{
			RowGroup rowGroup = rows.get(index);
			ExtendedBarcodeResult result = new ExtendedBarcodeResult();
			result.type = com.aspose.barcode.barcoderecognition.BarcodeTypes.CODABLOCK_F;
			java.util.List<Integer> list = new java.util.ArrayList<Integer>();
			for (int j = 0; j < rowGroup.rows.size(); ++j)
			{
				list.addAll(java.util.Arrays.asList(rowGroup.rows.get(j).pattern));
			}
			result.values = list.toArray(new Integer[0]);
			result.count = rowGroup.rank;
			result.text = rowGroup.data;
			result.header = rowGroup.checkText;

			float avgQuality = 0F;
			// Seeded near the int maximum so the first cell's scale replaces it; result.scale ends
			// as the smallest cell scale, while result.minScore is the mean of the cell minScores.
			float avgMinScore = 2.1474836E09F;
			float accumMinScore = 0F;

			java.util.List<Point2> corners = new java.util.ArrayList<Point2>();
			java.util.List<Point2> sides = new java.util.ArrayList<Point2>();
			int boxCount = 0;
			for (int rowIndex = 0; rowIndex < rowGroup.rows.size(); ++rowIndex)
			{
				Row row = rowGroup.rows.get(rowIndex);
				for (int cellIndex = 0; cellIndex < row.results.size(); ++cellIndex)
				{
					ExtendedBarcodeResult cell = row.results.get(cellIndex);
					boxCount += 1;
					avgQuality += cell.quality;
					accumMinScore += cell.minScore;
					avgMinScore = MathHelper.min(avgMinScore, cell.scale);
					corners.add(cell.points.topLeft.copy());
					corners.add(cell.points.bottomLeft.copy());

					sides.add(cell.points.topRight.copy());
					sides.add(cell.points.bottomRight.copy());
				}
			}
			if (0 == boxCount)
			{
				continue;
			}
			avgQuality /= boxCount;
			accumMinScore /= boxCount;
			// Built from the farthest-apart pair of left-edge corners and the farthest-apart pair
			// of right-edge corners over every cell of every row.
			IntQuad boundingBox = QuadUtils.alignSides(QuadUtils.farthestPair(corners), QuadUtils.farthestPair(sides));
			double angle = ScanGeometry.getSkewAngle(boundingBox);
			result.points = boundingBox;
			result.skewAngle = angle;
			result.quality = avgQuality;
			result.scale = avgMinScore;
			result.minScore = accumMinScore;
			results.add(result);
		}
		return results;
	}

	protected static java.util.List<RowGroup> filterRows(java.util.List<RowGroup> rows, DecodeOptions options)
	{
		java.util.List list = new java.util.ArrayList();
		for (int index = 0; index < rows.size(); ++index)
		{
			RowGroup rowGroup = rows.get(index);
			if (isValidRow(rowGroup, options))
			{
				list.add(rowGroup);
			}
		}
		return list;
	}

	/**
	 * Besides returning the verdict, this sets the group's data, checkText and rank, which
	 * buildResults later copies into the result.
	 */
	protected static boolean isValidRow(RowGroup row, DecodeOptions options)
	{
		MutableStringBuilder allText = new MutableStringBuilder();
		MutableStringBuilder lastLine = new MutableStringBuilder();
		// Every row except the last is decoded in full; the last row is decoded without its two
		// check values.
		for (int index = 0; index < row.rows.size() - 1; ++index)
		{
			allText.append(buildDataString(row.rows.get(index).pattern, false));
		}
		Row last = row.rows.get(row.rows.size() - 1);
		allText.append(buildDataString(last.pattern, true));
		// The two values just before the last row's final three entries are kept as characters;
		// they are compared with the recomputed check pair.
		lastLine.append((char)last.pattern[last.pattern.length - 4].intValue());
		lastLine.append((char)last.pattern[last.pattern.length - 3].intValue());
		final int individualMode = findCodeSetIndex(last.pattern);
		String stringAllText = allText.toString();
		String stringLastLine = lastLine.toString();
		Pair tuple = Gs1Parser.tryParse(stringAllText, new char[] {  });
		final String specialFnc = replaceFnc(true, stringAllText);
		// When the joined text parses as GS1 the parsed form is stored; otherwise the text goes
		// through replaceFnc.
		row.data = ((Boolean) tuple.second).booleanValue() ? (String) tuple.first : specialFnc;
		row.checkText = stringLastLine;
		String line = "";
		// The checksum input differs from the stored data: after a successful GS1 parse it is the
		// raw text minus its first character.
		line = ((Boolean) tuple.second).booleanValue() ? StringUtil.substringFrom(stringAllText, 1) : replaceFnc(true, stringAllText);

		String srcText = StringUtil.concatAll(new String[] { line, stringLastLine });
		String parsed = decodeWithChecksum(srcText, individualMode);
		if (StringUtil.isNullOrEmpty(parsed))
		{
			row.rank = 0;
			// A failed check keeps the group, with rank 0, only when checksum validation is OFF; a
			// passing check gives rank 3.
			return options.checksumValidation == ChecksumValidation.OFF;
		}
		else
		{
			row.rank = 3;
			return true;
		}
	}

	/**
	 * Scans backward from the fifth value from the end down to index 1 and returns the mode of the
	 * nearest code-set value: 99 gives SET_C, 100 gives SET_B, 101 gives SET_A. With none found
	 * the result is 1, equal to SET_A; for example, a pattern whose index 1 holds 98 and that
	 * contains no 99, 100 or 101 gives 1.
	 */
	protected static int findCodeSetIndex(Integer[] pattern)
	{
		int defaultIndex = 1;
		for (int index = pattern.length - (1 + 4); 0 < index; --index)
		{
			switch (pattern[index])
			{
				case CODE_SET_C2:
					return Mode.SET_C;
				case CODE_SET_D:
					return Mode.SET_B;
				case 101:
					return Mode.SET_A;
			}
		}
		return defaultIndex;
	}

	/**
	 * Copies the inclusive range from index 3 to length minus 3, or to length minus 5 for the last
	 * row, into slots 1 and up. For example, a 12-value pattern copies indices 3 to 9 into slots 1
	 * to 7, or indices 3 to 7 when it is the last row. An empty range returns "".
	 */
	protected static String buildDataString(Integer[] pattern, boolean last)
	{
		final int dataOffset = 1 + (1 + 1);
		final int trim = 1 + (1 + 1);
		int begin = dataOffset;
		int end = pattern.length - trim;
		if (last)
		{
			end -= 1 + 1;
		}
		if (end < begin)
		{
			return "";
		}
		// slot 0 is reserved for the start code
		final int length = end - begin + 1 + 1;
		Integer[] fontUint8 = new Integer[length];
		for (int index = 1; index < length; ++index)
		{
			fontUint8[index] = pattern[begin + index - 1];
		}
		// The value at index 1 selects the leading value: 98 gives 103, 99 gives 105, 100 gives
		// 104; any other value returns "" without decoding.
		switch (pattern[1])
		{
			case CODE_SET_B2:
			{
				fontUint8[0] = 103;
			}
			break;
			case CODE_SET_C2:
			{
				fontUint8[0] = 105;
			}
			break;
			case CODE_SET_D:
			{
				fontUint8[0] = 104;
			}
			break;
			default:
			{
				return "";
			}
		}
		return decodeText(IntArrayUtils.toString(fontUint8, fontUint8.length));
	}

	/**
	 * The final two characters are the expected check pair. The rest is rechecked, and on a match
	 * the recomputed two-character pair (not the text) is returned; otherwise, or when under 3
	 * characters, null is returned.
	 */
	protected static String decodeWithChecksum(String text, int mode)
	{
		if (text.length() < 3)
		{
			return null;
		}
		String check = StringUtil.concatObjects(new Object[] { "", TypeUtil.box(text.charAt(text.length() - 2)), TypeUtil.box(text.charAt(text.length() - 1)) });
		String sourceText = StringUtil.substring(text, 0, text.length() - 2);
		sourceText = computeChecksum(sourceText, mode);
		if (sourceText != null && StringUtil.equalsOrdinal(sourceText, check))
		{
			return sourceText;
		}
		return null;
	}

	/**
	 * For each index i with character ch, the step value is i*ch mod 86. The first sum adds (step
	 * + ch) mod 86 and the second adds the step, both kept mod 86. For "AB": i=0 gives 65 and 0;
	 * i=1 gives step 66, first sum (65+132%86)%86 = 25, second sum 66.
	 */
	protected static String computeChecksum(String text, int mode)
	{
		int sumC = 0;
		int sumK = 0;
		// two check values, each modulo 86
		for (int index = 0; index < text.length(); ++index)
		{
			// Replaces every U+00CF with character 29 across the whole string before reading index
			// i; repeating it on later passes changes nothing.
			text = StringUtil.replaceChar(text, '\u00CF', (char)(29));
			int intermediateValue = index * text.charAt(index) % 86;
			sumC = (sumC + (intermediateValue + text.charAt(index)) % 86) % 86;
			sumK = (sumK + intermediateValue) % 86;
		}
		// In modes A and B each sum from 0 to 85 is looked up in an 86-entry table: 0–31 become
		// 64–95, 32–47 become 0–15, 48–85 become 26–63. The "AB" sums 25 and 66 become 89 and 44;
		// in mode C they stay 25 and 66.
		if (mode == Mode.SET_A || mode == Mode.SET_B)
		{
			java.util.List decode = new java.util.ArrayList();
			int index;
			for (index = 64; index <= 95; ++index)
			{
				decode.add(index);
			}
			for (index = 0; index <= 15; ++index)
			{
				decode.add(index);
			}
			for (index = 26; index <= 63; ++index)
			{
				decode.add(index);
			}
			sumC = (int)decode.get(sumC);
			sumK = (int)decode.get(sumK);
		}
		char c1 = (char)(sumC);
		char c2 = (char)(sumK);
		return StringUtil.concatObjects(new Object[] { "", TypeUtil.box(c1), TypeUtil.box(c2) });
	}

	/**
	 * Start rows are those with a valid columns value of at least 2. The others with a positive
	 * row index are bucketed by that index. Each start row then needs one row from every index 1
	 * up to its columns minus 1; a missing bucket or no geometric candidate drops the chain. Rows
	 * are not removed once used, so one row can appear in several chains.
	 */
	protected static java.util.List<RowGroup> linkRows(java.util.List<Row> rows, StopCheck stopCheck)
	{
		final float maxDistance = 30F;

		java.util.List<Row> startRows = new java.util.ArrayList<Row>();
		ActiveSet<Integer, java.util.List<Row>> colRows = new ActiveSet<Integer, java.util.List<Row>>();
		for (int index = 0; index < rows.size(); ++index)
		{
			Row row = rows.get(index);
			if (2 <= row.columns)
			{
				startRows.add(row);
			}
			if (0 < row.rows)
			{
				java.util.List[] found = { null };
				boolean exists = colRows.tryGetValue(row.rows, found);
				java.util.List<Row> list = found[0];
				if (exists)
				{
					list.add(row);
				}
				else
				{
					java.util.List<Row> childList = new java.util.ArrayList<Row>();
					colRows.addEntry(row.rows, childList);
					childList.add(row);
				}
			}
		}
		java.util.List<RowGroup> result = new java.util.ArrayList<RowGroup>();
		for (int index = 0; index < startRows.size(); ++index)
		{
			boolean complete;
			stopCheck.check(true);
			Row startRow = startRows.get(index);
			// For example, a start row with columns 3 must be followed by a row from index 1 and
			// then one from index 2 to form a complete group.
			int totalRows = startRow.columns;
			RowGroup current = new RowGroup(startRow);
			Row previous = startRow;
			complete = true;
			for (int rowIndex = 1; rowIndex < totalRows; ++rowIndex)
			{
				java.util.List[] found = { null };
				boolean missing = !colRows.tryGetValue(rowIndex, found);
				java.util.List<Row> fallbackStartRows = found[0];
				if (missing)
				{
					complete = false;
					break;
				}
				java.util.List<Row> candidates = findCandidateRows(previous, fallbackStartRows, maxDistance);
				if (candidates.size() <= 0)
				{
					complete = false;
					break;
				}
				Row rowCandidate = findNearestRow(previous, candidates);
				current.addRow(rowCandidate);
				previous = rowCandidate;
			}
			if (complete)
			{
				result.add(current);
			}
		}
		return result;
	}

	/**
	 * Requires a non-empty list; returns the candidate whose left-edge centroid lies closest to
	 * the row's, keeping the earliest one on ties.
	 */
	protected static Row findNearestRow(Row row, java.util.List<Row> candidates)
	{
		Row result = candidates.get(0);
		double shortest = GeometryUtils.distance(row.encoding, result.encoding);
		for (int index = 0; index < candidates.size(); ++index)
		{
			Row candidate = candidates.get(index);
			double currentDistance = GeometryUtils.distance(row.encoding, candidate.encoding);
			if (currentDistance < shortest)
			{
				result = candidate;
				shortest = currentDistance;
			}
		}
		return result;
	}

	/**
	 * A candidate must lie counter-clockwise of the current row's first top edge. The limit is the
	 * smaller averageHeight times maxDistance: heights 2 and 3 with 30 give 60. A centroid
	 * distance of 50 is accepted at once. At 80, the candidate passes only if its top-edge
	 * midpoint is within 60 of the current bottom edge, or a matching corner pair is within 60.
	 */
	protected static java.util.List<Row> findCandidateRows(Row currentRow, java.util.List<Row> candidates, float maxDistance)
	{
		java.util.List<Row> result = new java.util.ArrayList<Row>();
		for (int index = 0; index < candidates.size(); ++index)
		{
			Row candidateRow = candidates.get(index);
			if (GeometryUtils.isCounterClockwise(currentRow.results.get(0).points.topLeft, currentRow.results.get(0).points.topRight, candidateRow.encoding))
			{
				float yOffset = MathHelper.min(currentRow.averageHeight * maxDistance, candidateRow.averageHeight * maxDistance);
				if (yOffset < (float)GeometryUtils.distance(currentRow.encoding, candidateRow.encoding))
				{
					java.util.List<Point2> candidateSide = new java.util.ArrayList<Point2>();
					candidateSide.add(candidateRow.geometry.topLeft.copy());
					candidateSide.add(candidateRow.geometry.topRight.copy());
					Point2 candidateCenter = QuadUtils.centroid(candidateSide).copy();
					double centerDistance = GeometryUtils.distanceToSegment(candidateCenter.copy(), currentRow.geometry.bottomLeft.copy(), currentRow.geometry.bottomRight.copy());
					double edgeDistance = MathHelper.min(GeometryUtils.distance(currentRow.geometry.bottomLeft, candidateRow.geometry.topLeft), GeometryUtils.distance(currentRow.geometry.bottomRight, candidateRow.geometry.topRight));
					double minDistance = MathHelper.min(edgeDistance, centerDistance);
					if (yOffset < minDistance)
					{
						continue;
					}
				}
				result.add(candidateRow);
			}
		}
		return result;
	}

	/**
	 * Only scans passing isStartPattern are kept, bucketed by a hash of their values. Inside a
	 * bucket, a scan joins the first Row that matches it, or else starts a new Row. The buckets
	 * are then flattened into one list in the order ActiveSet.getValues returns them.
	 */
	protected static java.util.List<Row> groupRowsByX(java.util.List<ExtendedBarcodeResult> list)
	{
		ActiveSet<Integer, java.util.List<Row>> rows = new ActiveSet<Integer, java.util.List<Row>>();
		for (int index = 0; index < list.size(); ++index)
		{
			ExtendedBarcodeResult result = list.get(index);
			if (isStartPattern(result))
			{
				int key = TypeUtil.toInt32(ArrayHash.compute(result.values), 10);
				java.util.List[] found = { null };
				boolean exists = rows.tryGetValue(key, found);
				java.util.List<Row> rowList = found[0];
				if (exists)
				{
					boolean connected = false;
					for (int j = 0; j < rowList.size(); ++j)
					{
						if (rowList.get(j).matches(result))
						{
							rowList.get(j).tryAdd(result);
							connected = true;
							break;
						}
					}
					if (!connected)
					{
						rowList.add(new Row(result));
					}
				}
				else
				{
					java.util.List<Row> childList = new java.util.ArrayList<Row>();
					childList.add(new Row(result));
					rows.addEntry(key, childList);
				}
			}
		}
		java.util.List<Row> result = new java.util.ArrayList<Row>();
		java.util.List[] groups = new java.util.List[rows.getValues().size()];
		int at = 0;
		for (java.util.List<Row> group : rows.getValues())
		{
			groups[at++] = group;
		}
		for (int index = 0; index < groups.length; ++index)
		{
			result.addAll(groups[index]);
		}
		return result;
	}

	protected final static class Mode extends EnumBase
	{
		public final static int SET_A = 1;
		public final static int SET_B = 2;
		public final static int SET_C = 3;
		static
		{
			register(new EnumBase.SimpleEnumInfo(Mode.class, Integer.class)
			{
				{
					addValue("", 1L);
					addValue("", 2L);
					addValue("", 3L);
				}
			});
		}

		private Mode()
		{
		}
	}


	protected static class Row
	{
		public java.util.List<ExtendedBarcodeResult> results = new java.util.ArrayList<ExtendedBarcodeResult>();
		public Integer[] pattern;
		public Point2 encoding = Point2.EMPTY.copy();
		public IntQuad geometry = null;
		public float averageHeight = -1F;
		public int columns = -1;
		public int rows = -1;
		/**
		 * With 99 at index 1, columns is v+2 and rows is v-42, where v is the value at index 2, so
		 * a value gives one valid field at most: 10 gives columns 12 and rows -1, 43 gives columns
		 * -1 and rows 1. Otherwise columns is v-62, plus 95 when not positive, and rows is v-10
		 * below 20, else v-20: 10 gives columns 43 and rows -1. Out-of-range results become -1.
		 */
		protected void parseRowIndices()
		{

			if (CODE_SET_C2 == pattern[1])
			{
				columns = pattern[2] + MIN_COLUMNS;
				if (MAX_COLUMNS < columns || columns < MIN_COLUMNS)
				{
					columns = -1;
				}
				rows = pattern[2] - 42;
				if (MAX_ROW_INDEX < rows || rows < MIN_ROW_INDEX)
				{
					rows = -1;
				}
			}
			else
			{
				columns = pattern[2] - 62;
				if (columns <= 0)
				{
					columns += 95;
				}
				if (MAX_COLUMNS < columns || columns < MIN_COLUMNS)
				{
					columns = -1;
				}
				rows = pattern[2];
				if (rows < 20)
				{
					rows -= 10;
				}
				else
				{
					rows -= 20;
				}
				if (MAX_ROW_INDEX < rows || rows < MIN_ROW_INDEX)
				{
					rows = -1;
				}
			}
		}
		/**
		 * averageHeight is the mean minScore of the row's results, encoding is the centroid of all
		 * their left-edge corners, and geometry spans the farthest left-corner and right-corner
		 * pairs. It relies on results holding at least one entry, which the constructor ensures.
		 */
		protected void updateGeometry()
		{
			float scoreSum = 0F;
			java.util.List<Point2> positions = new java.util.ArrayList<Point2>();
			java.util.List<Point2> list = new java.util.ArrayList<Point2>();
			java.util.List<Point2> sides = new java.util.ArrayList<Point2>();
			for (int index = 0; index < results.size(); ++index)
			{
				ExtendedBarcodeResult result = results.get(index);
				scoreSum += result.minScore;
				positions.add(result.points.topLeft.copy());
				positions.add(result.points.bottomLeft.copy());
				list.add(result.points.topLeft.copy());
				list.add(result.points.bottomLeft.copy());

				sides.add(result.points.topRight.copy());
				sides.add(result.points.bottomRight.copy());
			}
			averageHeight = scoreSum / results.size();
			QuadUtils.centroid(positions).copyTo(encoding);
			geometry = QuadUtils.alignSides(QuadUtils.farthestPair(list), QuadUtils.farthestPair(sides));
		}
		/**
		 * A scan matches only when its values equal the row pattern entry by entry, its minScore
		 * is close to the row's averageHeight, and its left-edge midpoint lies near the row's
		 * encoding point.
		 */
		public boolean matches(ExtendedBarcodeResult result)
		{
			if (pattern.length != result.values.length)
			{
				return false;
			}
			for (int index = 0; index < pattern.length; ++index)
			{
				if (pattern[index] != result.values[index])
				{
					return false;
				}
			}

			// Below 3 the two sizes may differ by at most 1 (2 and 2.8 pass); from 3 up the
			// relative gap may be at most 0.3 (10 against 15 gives 0.33 and fails).
			float scoreI = MathHelper.min(result.minScore, averageHeight);
			float scoreA = Math.max(result.minScore, averageHeight);
			float delta = (scoreA - scoreI) / scoreA;
			if (scoreI < 3F)
			{
				if (1F < scoreA - scoreI)
				{
					return false;
				}
			}
			else if (0.3F < delta)
			{
				return false;
			}
			// The allowed distance grows with the smaller size: a smaller value of 4 allows 48.
			float minParentRowHeight = scoreI * SCALE_FACTOR;
			java.util.List<Point2> sides = new java.util.ArrayList<Point2>();
			sides.add(result.points.topLeft.copy());
			sides.add(result.points.bottomLeft.copy());
			final Point2 resultCenter = QuadUtils.centroid(sides);
			final double distanceToParent = GeometryUtils.distance(resultCenter, encoding);
			if (minParentRowHeight < (float)(distanceToParent))
			{
				return false;
			}
			return true;
		}
		/**
		 * Re-runs matches even when the caller already checked it, and recomputes the geometry
		 * after each accepted scan.
		 */
		public boolean tryAdd(ExtendedBarcodeResult result)
		{
			if (!matches(result))
			{
				return false;
			}
			results.add(result);
			updateGeometry();
			return true;
		}
		/**
		 * The first scan fixes the pattern, row indices and geometry; later scans join only
		 * through tryAdd.
		 */
		public Row(ExtendedBarcodeResult result)
		{
			if (!isStartPattern(result))
			{
				throw new ArgumentException("Incorrect CodeOneDResult in CodablockFTranslator");
			}
			results.add(result);
			pattern = TypeUtil.cast(result.values, Integer[].class);
			parseRowIndices();
			updateGeometry();

		}

	}


	/**
	 * One chain of rows starting with a start row; data, checkText and rank stay at their defaults
	 * until isValidRow fills them.
	 */
	protected static class RowGroup
	{
		public java.util.List<Row> rows = new java.util.ArrayList<Row>();
		public int columns = -1;
		public String data = "";
		public String checkText = "";
		public int rank = 0;
		public void addRow(Row row)
		{
			rows.add(row);
		}
		public RowGroup(Row startRow)
		{
			rows.add(startRow);
			columns = startRow.columns;
		}
	}

}
