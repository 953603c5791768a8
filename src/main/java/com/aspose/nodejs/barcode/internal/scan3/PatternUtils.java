/*
 * Matches runs of alternating pixel values along a scan line against barcode module patterns and
 * turns the matches into Candidate objects, then thins out candidates that repeat earlier ones.
 * matchPatterns and matchMultiPatterns try every run index as a start. The first calls
 * matchPatternAt, which compares against a fixed table of module widths in 16.16 fixed point. The
 * second calls matchMultiPatternAt, which tries integer width combinations inside per-element
 * ranges and looks each one up by key. Each match yields the best-scoring pattern plus optional
 * alternatives, with start and end x taken from the runs, and filterOverlapping then compares new
 * candidates with existing ones by start and end point.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.spatial.NeighborQuery;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

import com.aspose.nodejs.barcode.internal.patterns2.ZebraBase;
public class PatternUtils {

	/**
	 * Exposes a candidate's start point to the spatial index, so neighbor queries on the index
	 * hand back the wrapping candidates.
	 */
	protected static class PointAdapter implements ItemProvider {

		public Candidate barcode;

	        public PointAdapter(Candidate barcode)
		{
			this.barcode = barcode;
		}


		@Override
		public Point2 getPoint() {
			return barcode.startPoint;
		}

	}

	/**
	 * Linear scan used when there are too few existing candidates to build an index; returns those
	 * whose start point lies strictly closer than maxDistance to the current start, comparing
	 * squared distances so no square root is needed.
	 */
	protected static List<Candidate> findNeighbors(List<Candidate> existing, Candidate current, float maxDistance) {
		List<Candidate> result = null;
		result = new ArrayList<Candidate>();
		float maxDistanceSquared = maxDistance * maxDistance;
			for (int i3 = 0; i3 < existing.size(); i3++) {
				Candidate neighbor = existing.get(i3);
				float offsetX = neighbor.startPoint.getX() - current.startPoint.getX();
				float offsetY = neighbor.startPoint.getY() - current.startPoint.getY();
				float distanceSquared = offsetX * offsetX + offsetY * offsetY;
				if (distanceSquared < maxDistanceSquared) {
					result.add(neighbor);
				}
			}


		return result;
	}

	// Keeps only candidates that have no existing candidate of the same symbology and index
	// starting and ending close to them.
	public static List<Candidate> filterOverlapping(List<Candidate> existing, List<Candidate> candidates, float maxStartDistance) {
		List<Candidate> result = null;

		// With nothing to compare against or nothing to filter, the input candidates list itself
		// is returned, not a new list.
		if ((existing.size() <= 0) || (candidates.size() <= 0)) {
			return candidates;
		}

		{
			result = new ArrayList<Candidate>();


			NeighborQuery<PointAdapter> spatialIndex = null;
			int neighborThreshold = 4;
			// The spatial index is built only for more than four existing candidates; for four or
			// fewer the linear findNeighbors scan is used instead.
			if (neighborThreshold < existing.size()) {
				List<PointAdapter> temp = new ArrayList<PointAdapter>(existing.size());
				for (int i5 = 0; i5 < existing.size(); i5++) {
					temp.add(new PointAdapter(existing.get(i5)));
				}

				spatialIndex = new SpatialIndex<PointAdapter>((List<PointAdapter>)(Object)temp);
			}

			float maxStartDistanceSquared = maxStartDistance * maxStartDistance;

			for (int i2 = 0; i2 < candidates.size(); i2++) {
				Candidate current = candidates.get(i2);
				boolean valid = true;

				List<Candidate> neighbors = null;
				if (null != spatialIndex) {
					// Neighbors are found by start point only; the end point test comes below.
					List<PointAdapter> neighborPoints = spatialIndex.findWithin(current.startPoint, maxStartDistance);
					neighbors = new ArrayList<Candidate>(neighborPoints.size());
					for (int i6 = 0; i6 < neighborPoints.size(); i6++) {
						neighbors.add(neighborPoints.get(i6).barcode);
					}
				} else {
					neighbors = findNeighbors(existing, current, maxStartDistance);
				}


				if (0 < neighbors.size()) {
					for (int i1 = 0; i1 < neighbors.size(); i1++) {
						Candidate neighbor = neighbors.get(i1);
						if ((neighbor.index == current.index) && (neighbor.symbology == current.symbology)) {
							float offsetX = neighbor.endPoint.getX() - current.endPoint.getX();
							float offsetY = neighbor.endPoint.getY() - current.endPoint.getY();
							// A same-index, same-symbology neighbor whose end point is farther
							// than maxStartDistance is not an overlap, so the search goes on to
							// the next neighbor.
							if (maxStartDistanceSquared < (offsetX * offsetX + offsetY * offsetY)) {
								continue;
							}

							valid = false;
							break;
						}

					}
				}

				if (valid) {
					result.add(current);
				}

			}

		}

		return result;
	}

	/**
	 * Builds a sectionSize-bit pattern, most significant bit first, from run lengths read as
	 * unsigned bytes: runs at even positions set their bits, runs at odd positions leave zeros.
	 * For {2,1,1} and sectionSize 4 the mask starts at 8, the first run sets 8 and 4, the second
	 * skips 2, the third sets 1, giving 13 (binary 1101). Runs reaching past sectionSize bits add
	 * nothing once the mask has shifted to zero.
	 */
	public static int decodeRuns(byte [] runLengths, int sectionSize) {
		int result = 0;
			int mask = (1 << (sectionSize - 1));

			{
				boolean isBlack = true;
				for (int i3 = 0; i3 < runLengths.length; i3++) {
					int len = (int)runLengths[i3] & 255;
					if (isBlack) {
						for (int k = 0; k < len; k++) {
							result |= mask;
							mask >>= 1;
						}

					} else {
						mask >>= len;
					}

					isBlack = 0 == (isBlack ? 1 : 0);
				}

			}

		return result;
	}

	/**
	 * Splits the low sectionSize bits of pattern, read from the top bit down, into lengths of
	 * equal-bit runs; the first length belongs to whatever the top bit is. For 13 and sectionSize
	 * 4 the bits 1,1,0,1 give {2,1,1}, matching decodeRuns when the top bit is 1.
	 */
	public static Byte [] toRunLengths(int pattern, int sectionSize) {
		Byte [] result = null;
			List<Byte> lengths = new ArrayList<Byte>();

			byte len = (byte)1;
			int curr = (pattern >> (sectionSize - 1)) & 1;
			int next = 0;

			for (int i1 = 1; i1 < sectionSize; i1++) {
				next = (pattern >> (sectionSize - i1 - 1)) & 1;
				if (next != curr) {
					lengths.add(len);
					curr = next;
					len = (byte)0;
				}

				// len is reset to zero on a change and counted here, so each new run starts at
				// one.
				len = (byte)((int)len + 1);
			}

			if (0 != (((int)len) & 255)) {
				lengths.add(len);
			}


		result = lengths.toArray(new Byte[0]);

		return result;
	}

	/**
	 * Takes the section size as one more than the highest set bit found, so the first run is
	 * always of ones; 13 has bit 3 set, giving size 4 and {2,1,1}. A pattern of zero yields an
	 * empty array.
	 */
	public static Byte [] toRunLengthsAuto(int pattern) {
		int size = 0;
		for (int i1 = 32 - 1; 0 <= i1; i1--) {
			if (1 == ((pattern >> (i1 - 1)) & 1)) {
				size = i1;
				break;
			} 
		}
		if (0 == size) {
			return new Byte[0];
		}

		return toRunLengths(pattern, size);
	}

	/**
	 * Tries every run index as a match start and concatenates the results; starts with no match
	 * add nothing, and matches from overlapping starts are all kept.
	 */
	public static List<Candidate> matchPatterns(List<MatrixUtil.Run> runs, ZebraTable patterns, int polarity, float threshold, float multipleSuppression, float scoreRatioThreshold) {
		List<Candidate> result = null;
			result = new ArrayList<Candidate>();
			for (int i1 = 0; i1 < runs.size(); i1++) {
				List<Candidate> matches = matchPatternAt(runs, i1, patterns, polarity, threshold, multipleSuppression, scoreRatioThreshold);
				if (null != matches) {
					result.addAll(matches);
				}

			}

		return result;
	}

	public static List<Candidate> matchMultiPatterns(List<MatrixUtil.Run> runs, ZebraBase patterns, int polarity, float threshold, float multipleSuppression, float scoreRatioThreshold) {
		List<Candidate> result = null;
			result = new ArrayList<Candidate>();
			for (int i1 = 0; i1 < runs.size(); i1++) {
				List<Candidate> matches = matchMultiPatternAt(runs, i1, patterns, polarity, threshold, multipleSuppression, scoreRatioThreshold);
				if (null != matches) {
					result.addAll(matches);
				}

			}

		return result;
	}

	/**
	 * Returns null when too few runs remain, the first run has the wrong value for the polarity,
	 * the runs are narrower in total than the pattern's module count, or no table pattern scores
	 * well enough; otherwise returns a list whose first element is the best match.
	 */
	public static List<Candidate> matchPatternAt(List<MatrixUtil.Run> runs, int index, ZebraTable patterns, int polarity, float threshold, float multipleSuppression, float scoreRatioThreshold) {
		List<Candidate> result = null;
		if (runs.size() - index < patterns.length) {
			return null;
		}

		// Polarity 1 needs the first run's value to be zero and polarity 2 needs it non-zero; any
		// other polarity accepts both.
		switch (polarity) {
			case 1: {
				if (0 < (((int)runs.get(index).value) & 255)) {
					return null;
				}

				break;

			}

			case 2: {
				if ((((int)runs.get(index).value) & 255) < 1) {
					return null;
				}

				break;

			}

		}

		float invScoreRatioThreshold = 1.0f - multipleSuppression;
			// multipleSuppression sets how much summed width error is allowed: 0.25 with height 8
			// permits a total deviation of 6 modules.
			float maxScore = patterns.height * invScoreRatioThreshold;


		int [] actualLengths = new int[patterns.data.patternLength];
		int accumulatedWidth = 0;

		for (int i1 = 0; i1 < patterns.data.patternLength; i1++) {
			actualLengths[i1] = runs.get(index + i1).length;
			accumulatedWidth += actualLengths[i1];
		}


		// Fewer pixels than modules would mean a module under one pixel wide.
		if (accumulatedWidth < patterns.height) {
			return null;
		}

		// Scale the run widths to the pattern's module count in 16.16 fixed point
		for (int i2 = 0; i2 < patterns.data.patternLength; i2++) {
			// Example: runs {4,2,2,8} totalling 16 pixels with height 8 give (4<<16)/16*8 =
			// 131072, that is 2.0 modules for the first run.
			actualLengths[i2] = (actualLengths[i2] << 16) / accumulatedWidth * patterns.height;
		}


		{
			// threshold is in modules and is turned into 16.16 fixed point with rounding, so 0.5
			// becomes 32768.
			int intThreshold = (int)(threshold * 65536.0f + 0.5f);
			int intMaxScore = (int)(maxScore * 65536.0f + 0.5f);

			byte [] iterator = patterns.data.bytes;

			List<Pair<Integer,Float>> patternCandidates = new ArrayList<Pair<Integer,Float>>();

			for (int i4 = 0; i4 < patterns.data.patternCount; i4++) {
				int baseIndex = i4 * patterns.data.patternLength;
				int score = 0;

				for (int i3 = 0; i3 < patterns.data.patternLength; i3++) {
					// Each table byte is the module count of one element, shifted into 16.16 so it
					// compares directly with the scaled run width.
					int diff = actualLengths[i3] - (((int)iterator[baseIndex + i3] & 255) << 16);
					if (diff < 0) {
						diff = -diff;
					}

					score += diff;

					// One element off by more than threshold marks the pattern as failed by
					// setting the score to the largest int and stops summing.
					if (intThreshold < diff) {
						score = 0x7FFFFFFF;
						break;
					}

				}

				if (intMaxScore >= score) {
					// The normalized score is 1 for an exact match and falls with total deviation:
					// height 8 and a summed deviation of 0.5 module give (8 - 0.5) / 8 = 0.9375.
					float normalizedScore = MathHelper.abs(((float)patterns.height) - (float)score / 65536.0f) / (float)patterns.height;
					Pair<Integer,Float> pattCand = new Pair<Integer,Float>(patterns.values.get(i4), normalizedScore);
					patternCandidates.add(pattCand);
				}

			}


			if (patternCandidates.size() <= 0) {
				return null;
			}

			{

				// The highest normalized score wins; on a tie the earlier table pattern is kept.
				Pair<Integer,Float> patChosen = patternCandidates.get(0);
				for (int i5 = 1; i5 < patternCandidates.size(); i5++) {
					if (patChosen.second < patternCandidates.get(i5).second) {
						patChosen = patternCandidates.get(i5);
					}

				}


				Candidate candidate = new Candidate(patterns.format);
				candidate.index = (int)patChosen.first;
				candidate.score = (float)patChosen.second;

				candidate.side = patterns.length;
				candidate.stage = patterns.height;

				candidate.startPoint.setX(runs.get(index).start);
				// End x is inclusive: a match starting at x 100 over 16 pixels ends at 115. Only x
				// is set here.
				candidate.endPoint.setX(candidate.startPoint.getX() + accumulatedWidth - 1);

				candidate.score = (float)patChosen.second;

				result = new ArrayList<Candidate>();
				result.add(candidate);

				// Other patterns are added as copies of the best candidate with their own index
				// and score when their score minus the best reaches scoreRatioThreshold; since the
				// best is the maximum that difference is zero or below, so only a threshold of
				// zero or less admits any, e.g. -0.05 keeps those within 0.05 of the best.
				for (int i6 = 0; i6 < patternCandidates.size(); i6++) {
					Pair<Integer,Float> pattCand = patternCandidates.get(i6);
					if ((candidate.index != (int)pattCand.first) && (scoreRatioThreshold <= (pattCand.second - candidate.score))) {
						Candidate pcand = candidate.copy();
						pcand.index = (int)pattCand.first;
						pcand.score = (float)pattCand.second;
						result.add(pcand);
					}

				}

			}

		}

		return result;
	}

	/**
	 * Instead of a fixed table, tries each integer module-width combination near the measured
	 * widths, limited per element by minValues and maxValues, and keeps those whose computed key
	 * is found in patternIndexes. Widths here are floats in modules rather than fixed point.
	 */
	public static List<Candidate> matchMultiPatternAt(List<MatrixUtil.Run> runs, int index, ZebraBase patterns, int polarity, float threshold, float multipleSuppression, float scoreRatioThreshold) {
		List<Candidate> result = null;
		if (runs.size() - index < patterns.length) {
			return null;
		}

		switch (polarity) {
			case 1: {
				if (0 < (((int)runs.get(index).value) & 255)) {
					return null;
				}

				break;

			}

			case 2: {
				if ((((int)runs.get(index).value) & 255) < 1) {
					return null;
				}

				break;

			}

		}

		float invScoreRatioThreshold = 1.0f - multipleSuppression;
			float maxScore = patterns.width * invScoreRatioThreshold;


		float [] actualLengths = new float[patterns.length];



		int accumulatedLength = 0;
		for (int i2 = 0; i2 < actualLengths.length; i2++) {
			int i1 = runs.get(index + i2).length;
			actualLengths[i2] = (float)i1;
			accumulatedLength += i1;
		}


		if (accumulatedLength < patterns.width) {
			return null;
		}

		for (int i3 = 0; i3 < actualLengths.length; i3++) {
			// Scales each run to modules: runs {3,3,6} over 12 pixels with width 8 give {2.0, 2.0,
			// 4.0}.
			actualLengths[i3] = actualLengths[i3] / (float)accumulatedLength * (float)patterns.width;
		}


		int [] effectiveMin = new int[actualLengths.length];
		int [] effectiveMax = new int[actualLengths.length];


		for (int i4 = 0; i4 < actualLengths.length; i4++) {
			int min = ((int)patterns.minValues[i4]) & 255;
			int max = ((int)patterns.maxValues[i4]) & 255;
			float actualLength = actualLengths[i4];

			// An element more than twice threshold outside its allowed range rejects this start
			// outright.
			if ((actualLength + 2.0f * threshold) < min) {
				return null;
			}

			if (max < (actualLength - 2.0f * threshold)) {
				return null;
			}

			// Candidate widths lie within threshold of the measured width and inside the allowed
			// range: measured 2.4 with threshold 0.5 and limits 1 to 4 give just 2, since
			// ceiling(1.9) is 2 and 2.9 truncates to 2.
			effectiveMin[i4] = (int)MathHelper.max(MathHelper.ceiling((double)(actualLength - threshold)), min);
			effectiveMax[i4] = (int)MathHelper.min(actualLength + threshold, max);
		}


		int [] indexer = new int[actualLengths.length];
		int [] totalIterations = new int[actualLengths.length];

		for (int i7 = 0; i7 < actualLengths.length; i7++) {
			totalIterations[i7] = effectiveMax[i7] - effectiveMin[i7] + 1;
		}


		// The number of combinations is the product of the range sizes, so it grows quickly with
		// pattern length and threshold.
		int iterations = 1;
		for (int i8 = 0; i8 < actualLengths.length; i8++) {
			iterations *= totalIterations[i8];
		}


		List<Pair<Integer,Float>> patternCandidates = new ArrayList<Pair<Integer,Float>>();
		byte [] lengths = new byte[actualLengths.length];

		// Try every combination of module widths within the allowed ranges
		for (int i11 = 0; i11 < iterations; i11++) {
			int accumulatedWidth = 0;
			for (int i9 = 0; i9 < actualLengths.length; i9++) {
				byte val = (byte)(effectiveMin[i9] + indexer[i9]);
				accumulatedWidth += ((int)val) & 255;
				lengths[i9] = val;
			}


			// Only combinations whose module counts add up to exactly the pattern width are
			// scored.
			if (accumulatedWidth == patterns.width) {
				float score = 0.0f;
				for (int i10 = 0; i10 < lengths.length; i10++) {
					float diff = MathHelper.abs(actualLengths[i10] - (float)(((int)lengths[i10]) & 255));
					if (threshold < diff) {
						score = 2147483647.0f;
						break;
					}

					score += diff;
				}


				// Unlike matchPatternAt, the score must be strictly below maxScore here.
				if (score < maxScore) {
					int code = patterns.computeKey(lengths);
					// tryGetValue reports the found pattern index through this one-element array.
					Integer [] index1 = new Integer[]{-1};
					boolean curr = patterns.patternIndexes.tryGetValue(code, index1);

					if (curr) {
						int index1Value = (int)index1[0];
						float normalizedScore = MathHelper.abs(((float)patterns.width) - score) / (float)patterns.width;
						Pair<Integer,Float> pattCand = new Pair<Integer,Float>(index1Value, normalizedScore);
						patternCandidates.add(pattCand);
					}

				}

			}


			// Advance the mixed-radix counter; stop once it wraps around
			int i5 = 0;
			while (true) {
				// The first element changes fastest: range sizes {2,3} give
				// (0,0),(1,0),(0,1),(1,1),(0,2),(1,2), six combinations in all.
				indexer[i5] += 1;
				if (indexer[i5] < totalIterations[i5]) {
					break;
				}


				indexer[i5] = 0;
				i5++;

				if (indexer.length <= i5) {
					break;
				}

			}

			if (indexer.length <= i5) {
				break;
			}

		}


		if (patternCandidates.size() <= 0) {
			return null;
		}

		{

			Pair<Integer,Float> patChosen = patternCandidates.get(0);
			for (int i12 = 1; i12 < patternCandidates.size(); i12++) {
				if (patChosen.second < patternCandidates.get(i12).second) {
					patChosen = patternCandidates.get(i12);
				}

			}


			Candidate candidate = new Candidate(patterns.recognitionType);
			candidate.index = (int)patChosen.first;
			candidate.score = (float)patChosen.second;

			candidate.side = patterns.length;
			candidate.stage = patterns.width;

			candidate.startPoint.setX(runs.get(index).start);
			// End x is inclusive and uses the measured pixel total, not the chosen module widths.
			candidate.endPoint.setX(candidate.startPoint.getX() + accumulatedLength - 1);

			candidate.score = (float)patChosen.second;

			result = new ArrayList<Candidate>();
			result.add(candidate);

			for (int i13 = 0; i13 < patternCandidates.size(); i13++) {
				Pair<Integer,Float> pattCand = patternCandidates.get(i13);
				if ((candidate.index != (int)pattCand.first) && (scoreRatioThreshold <= (pattCand.second - candidate.score))) {
					Candidate pcand = candidate.copy();
					pcand.index = (int)pattCand.first;
					pcand.score = (float)pattCand.second;
					result.add(pcand);
				}

			}

		}

		return result;
	}

}
