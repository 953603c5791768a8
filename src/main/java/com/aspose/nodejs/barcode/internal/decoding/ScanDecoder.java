/*
 * Decodes dot-pattern symbols from a grayscale bitmap. It binarizes the image and finds candidate
 * blocks, then for each block locates the symbol and warps it to an upright rectangle. It samples
 * dots along scan paths into a bit string, turns 9-bit groups into codewords and corrects them
 * with Reed-Solomon over the 113-element prime field before ResultBuilder builds the results.
 * decode is the entry point; ParallelScan spreads blocks over TaskScheduler workers, each calling
 * decodeCandidates, which leads through decodeRegion, decodeSample, decodeScan and decodeBits.
 * Shared state is the CODEWORD_MAP table and the ParallelScan result list, which workers fill
 * under a lock.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.results.IndexedResult;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.codewords.CodewordTables;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.ImageWarp;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.reedsolomon.field.PrimeGenericGF;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ScanDecoder
{
	// The codeword value of each nine-dot pattern.
	private static final ActiveSet<String, Byte> CODEWORD_MAP = new ActiveSet<String, Byte>();

	/**
	 * A codeword's value is its index in CODEWORD_BITS; an index above 127 becomes a negative byte
	 * here and is restored by the & 255 mask in parseCodewords.
	 */
	static
	{
		for (int i = 0; i < CodewordTables.CODEWORD_BITS.length; i++)
		{
			CODEWORD_MAP.add(CodewordTables.CODEWORD_BITS[i], (byte)i);
		}
	}

	/**
	 * The gray image and its Sauvola-binarized copy are both passed on, with ParallelScan
	 * receiving the binarized one as originalImage. Any RuntimeException is swallowed, and since
	 * results is replaced only when decodeAll returns, a failure yields an empty list, never null.
	 */
	public static List<IndexedResult> decode(ByteBitmap image, DetectorSettings options)
	{
		List<IndexedResult> results = new ArrayList<>();

		try
		{
			ByteBitmap binarized = Binarizer2.sauvolaBinarize(image, 0.15F, 20, options.progressMonitor);

			options.progressMonitor.check(true);
			ObjectList regions = BlockDetector.detectBlocks(binarized, options);
			results = new ParallelScan(image, regions, options, binarized).decodeAll();

		}

		catch (RuntimeException ex)
		{}
		return results;
	}

	/**
	 * Needs a located rectangle in the context; otherwise, or when rectification rejects the
	 * shape, the result is an empty list.
	 */
	private static List<IndexedResult> decodeRegion(ByteBitmap image, ModuleGeometry geometry, ScanContext context, DetectorSettings options)
	{

		List<IndexedResult> out = new ArrayList<>();
		if (context.getRect() == null) return out;
		ScanContext[] contexts = new ScanContext[]{context};
		ModuleGeometry[] geometries = new ModuleGeometry[]{geometry};
		ByteBitmap rectified = rectify(image, contexts, geometries, options.progressMonitor);
		// rectify replaces the context and geometry through the one-element arrays; the locals are
		// reloaded so scan paths use rectified coordinates.
		context = contexts[0]; geometry = geometries[0];
		if (rectified == null)
		{
			return out;
		}

		options.progressMonitor.check(true);
		// Every scan path is tried and all non-null results are collected, so one region can
		// contribute several results.
		for (Pair<List<Point2>, Integer> path : ScanPathBuilder.buildScanPaths(rectified, context, geometry, options.progressMonitor))
		{
			options.progressMonitor.check(true);
			List<IndexedResult> results = decodeSample(rectified, path, context, options);
			if (results != null)
			{
				out.addAll(results);
			}
		}
		return out;
	}

	/**
	 * Maps the module-expanded quad onto an axis-aligned width by height rectangle and returns it
	 * binarized, or null when the transformed geometry fails isAcceptableShape.
	 */
	private static ByteBitmap rectify(ByteBitmap image, ScanContext[] contexts, ModuleGeometry[] geometries, StopCheck stop)
	{

		IntQuad expanded = QuadFitter.expandQuad(contexts[0].getRect(), contexts[0].getModuleSize());
		// Width comes from the top edge and height from the right edge of the expanded quad; edges
		// of 40.4 and 30.6 give a 40 by 31 target.
		int width = (int)MathHelper.roundToEven(GeometryUtils.floatDistance(expanded.topLeft, expanded.topRight));
		int height = (int)MathHelper.roundToEven(GeometryUtils.floatDistance(expanded.topRight, expanded.bottomRight));
		IntQuad target = new IntQuad(new Point2(0, 0), new Point2(width - 1, 0), new Point2(width - 1, height - 1), new Point2(0, height - 1));
		ImageWarp.PerspectiveTransform forward = new ImageWarp.PerspectiveTransform(expanded, target);
		// forward moves detection data into the rectified frame; backward is what the warp uses to
		// find, for each output pixel, where to sample the source.
		ImageWarp.PerspectiveTransform backward = new ImageWarp.PerspectiveTransform(target, expanded);
		geometries[0] = geometries[0].transform(forward);
		if (!isAcceptableShape(geometries[0]))
		{
			return null;
		}
		// Points, matrix and module size are rewritten in rectified coordinates, so the context no
		// longer describes the source image after this call.
		contexts[0].setPoints(new ObjectList<Point2>(forward.transformIntPoints(contexts[0].getPoints())));
		contexts[0].setMatrix(new ConvexPolygon(new ArrayList(Arrays.asList(new Point2[]{target.topLeft, target.topRight, target.bottomRight, target.bottomLeft}))));
		contexts[0].setModuleSize(geometries[0].estimateSize());
		// Output pixels that map outside the source get 255, the light value, so they sample as
		// empty dots.
		ByteBitmap out = ImageWarp.warpBilinear(image, new Size(width, height), backward, (byte)255);
		return Binarizer2.sauvolaBinarize(out, stop);
	}

	/**
	 * Accepts a geometry whose mean of the two angles is at most 10 degrees, whose angles differ
	 * by at least 45 degrees, whose two sizes are within a ratio of 1.5, and whose sizes are both
	 * at least 5. Sizes 6 and 10 fail, since 10 / 6 is about 1.67.
	 */
	private static boolean isAcceptableShape(ModuleGeometry geometry)
	{

		if ((geometry.minAngle + geometry.maxAngle) / 2.0 > Math.PI / 18.0)
		{
			return false;
		}
		if (Math.PI / 2 - GeometryUtils.normalizedAngleDifference(geometry.minAngle, geometry.maxAngle) > Math.PI / 4.0)
		{
			return false;
		}
		if (geometry.sizeAtMinAngle / geometry.sizeAtMaxAngle > 1.5 || geometry.sizeAtMaxAngle / geometry.sizeAtMinAngle > 1.5)
		{
			return false;
		}
		if (geometry.sizeAtMinAngle < 5.0 || geometry.sizeAtMaxAngle < 5.0)
		{
			return false;
		}

		return true;
	}

	/**
	 * Samples single pixels first (radius 0), then retries with a disc of module size over 5, for
	 * example radius 2 for a module size of 12; null means both attempts failed.
	 */
	private static List<IndexedResult> decodeSample(ByteBitmap image, Pair<List<Point2>, Integer> sample, ScanContext context, DetectorSettings options)
	{
		options.progressMonitor.check(true);
		List<Point2> samplePoints = sample.first;
		int sideCount = sample.second;
		options.progressMonitor.check(true);
		List<IndexedResult> results = decodeScan(image, samplePoints, sideCount, 0, context.getRect(), options);
		if (results != null) return results;
		results = decodeScan(image, samplePoints, sideCount, (int)MathHelper.roundToEven(context.getModuleSize() / 5.0), context.getRect(), options);
		if (results != null) return results;
		return null;
	}

	/**
	 * Returns false as soon as a hull point of the polygon lies inside an existing result quad or
	 * a result corner lies inside the polygon, and true when none of them touch or the list is
	 * empty.
	 */
	private static boolean overlapsExisting(List<IndexedResult> results, ConvexPolygon polygon)
	{
		for (int i = 0; i < results.size(); i++)
		{
			for (int j = 0; j < polygon.getHull().size(); j++)
			{
				if (GeometryUtils.quadContainsPoint(results.get(i).points, polygon.getHull().get(j)))
				{
					return false;
				}
			}
			for (int j = 0; j < 4; j++)
			{
				if (polygon.containsPoint(results.get(i).points.getPoint(j)))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Bit strings whose share of either '1' or '0' is below 28 percent are dropped before any
	 * codeword work.
	 */
	private static List<IndexedResult> decodeScan(ByteBitmap image, List<Point2> points, int sideCount, int radius, IntQuad rect, DetectorSettings options)
	{

		String bits = sampleBits(image, points, radius, sideCount);
		if (isUnbalanced(bits))
		{
			return null;
		}
		return decodeBits(bits, rect, options);
	}

	/**
	 * data holds the two-bit mode at index 0 followed by the codewords, which is why
	 * parseCodewords reports erasures one position higher than the codeword index.
	 */
	private static List<IndexedResult> decodeBits(String bits, IntQuad rect, DetectorSettings options)
	{
		int mode = 0;
		int[] erasures = null;
		int[] mode_ref = new int[]{0};
		int[][] erasures_ref = new int[][]{erasures};
		int[] codewords = parseCodewords(bits, mode_ref, erasures_ref);
		mode = mode_ref[0]; erasures = erasures_ref[0];
		// Strings that are over 80 percent zero codewords, or too short to give positive data and
		// check counts, are rejected early.
		if (isMostlyZero(codewords)) return null;
		int rsCorrection, totalUnboxedBytes;
		int[] rsCorrection_ref = new int[]{0};
		int[] totalUnboxedBytes_ref = new int[]{0};
		computeBounds(codewords, rsCorrection_ref, totalUnboxedBytes_ref);
		rsCorrection = rsCorrection_ref[0]; totalUnboxedBytes = totalUnboxedBytes_ref[0];
		if (rsCorrection <= 0 || totalUnboxedBytes <= 0) return null;

		int[] data = new int[codewords.length + 1];
		System.arraycopy(codewords, 0, data, 1, codewords.length);
		data[0] = mode;
		boolean ignoreCorrection = false;
		int[] corrected = correctErrors(data, rsCorrection, erasures);
		if (corrected == null)
		{
			// Uncorrected data is accepted only for pure barcodes whose codeword count leaves
			// remainder 5 modulo 6, for example 23 or 29 codewords; the result is then flagged as
			// built without correction.
			if (!options.pureBarcode) return null;
			if ((data.length - 1) % 6 != 5) return null;
			corrected = data;
			ignoreCorrection = true;
		}
		return ResultBuilder.build(unpackBytes(totalUnboxedBytes, corrected[0], corrected), rect, ignoreCorrection);
	}

	/**
	 * With 20 values, 17 zeros exceed the 16 allowed and the string counts as mostly zero.
	 */
	private static boolean isMostlyZero(int[] values)
	{
		int numZeros = 0;
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] == 0)
			{
				numZeros++;
			}
		}
		if (numZeros > values.length * 0.8)
		{
			return true;
		}
		return false;
	}

	/**
	 * Counts '1' characters into countZeros and derives the rest; with 100 bits, 27 ones is below
	 * 28 and the bits are rejected.
	 */
	private static boolean isUnbalanced(String bits)
	{
		int countZeros = 0;
		for (int i = 0; i < bits.length(); i++)
		{
			if (bits.charAt(i) == '1')
			{
				countZeros++;
			}
		}
		int countOnes = bits.length() - countZeros;
		if (countZeros < bits.length() * 0.28 || countOnes < bits.length() * 0.28)
		{
			return true;
		}

		return false;
	}

	/**
	 * Splits the codeword count into data bytes and check codewords: 30 gives 18 data and 12
	 * check; 31 gives 18 first, but 18 + 3 + 9 is below 31, so 19 data and 12 check.
	 */
	private static void computeBounds(int[] values, int[] rsCorrection, int[] totalUnboxedBytes)
	{
		int totalCodewords = values.length;
		totalUnboxedBytes[0] = (totalCodewords - 3) * 2 / 3;
		if (totalUnboxedBytes[0] + 3 + totalUnboxedBytes[0] / 2 < totalCodewords)
		{
			totalUnboxedBytes[0] += 1;
		}
		rsCorrection[0] = 3 + totalUnboxedBytes[0] / 2;
	}

	/**
	 * values[0] is the mode and is skipped. Mode 0 copies the data codewords unchanged; other
	 * modes keep the first byte and subtract i times the mode's factor modulo 113 from byte i.
	 */
	private static byte[] unpackBytes(int len, int mode, int[] values)
	{
		byte[] out = new byte[len];
		if (mode == 0)
		{
			for (int i = 0; i < out.length; i++)
			{
				out[i] = (byte)values[i + 1];
			}
		}
		else
		{
			// undo the mode-dependent mask, modulo 113
			int step = CodewordTables.MASK_FACTORS[mode];
			out[0] = (byte)values[1];
			for (int i = 1; i < len; i++)
			{
				// With step 5, i = 2 and a stored value of 4: x = 10, res = -6, which wraps to
				// 107.
				int x = (i * step) % 113;
				int res = values[i + 1] - x;
				if (res < 0) res = (res + 113) % 113;
				out[i] = (byte)res;
			}
		}
		return out;
	}

	/**
	 * Corrects each interleaved block separately and reassembles the corrected stream in the same
	 * interleaved order; any failed block, or an all-zero outcome, gives null.
	 */
	private static int[] correctErrors(int[] data, int rsCorrection, int[] v)
	{

		int ndata = data.length - rsCorrection;
		int[] stream = new int[data.length];
		int m = PrimeGenericGF.getGf113().getSize();
		// codewords are interleaved over several Reed-Solomon blocks
		int numRsBlocks = (data.length + m - 2) / (m - 1);
		for (int i = 0; i < numRsBlocks; i++)
		{
			int[] res = extractBlock(data, v, ndata, i, numRsBlocks);
			if (res == null) return null;
			// Block i holds positions i, i + numRsBlocks and so on; with 150 values, 2 blocks and
			// 90 data positions, each block holds 45 data and 75 total.
			int unboxSize = (ndata - i + numRsBlocks - 1) / numRsBlocks;
			int blockSize = (data.length - i + numRsBlocks - 1) / numRsBlocks;
			int toCopy = blockSize - unboxSize;
			for (int j = 0; j < unboxSize; j++)
			{
				stream[i + j * numRsBlocks] = res[j];
			}
			for (int j = unboxSize; j < blockSize; j++)
			{
				stream[i + j * numRsBlocks] = res[j];
			}
		}
		if (isAllZero(stream))
		{
			return null;
		}
		return stream;
	}

	private static boolean isAllZero(int[] values)
	{
		int zeroCount = 0;
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] == 0)
			{
				zeroCount++;
			}
		}
		return zeroCount == values.length;
	}

	/**
	 * Gathers block start from positions start, start + step and so on, with data positions first,
	 * and hands it to the Reed-Solomon decoder. Any position listed in v becomes a block-local
	 * entry in goods.
	 */
	private static int[] extractBlock(int[] data, int[] v, int ndata, int start, int step)
	{
		GaloisField field = PrimeGenericGF.getGf113();
		ReedSolomonDecoder decoder = new ReedSolomonDecoder(field);
		int boxSize = (ndata - start + step - 1) / step;
		int blockSize = (data.length - start + step - 1) / step;
		int rsSize = blockSize - boxSize;
		int[] targets = new int[blockSize];
		List<Integer> goods = new ArrayList<>();
		int badI = 0;
		for (int j = 0; j < boxSize; j++)
		{
			int idx = start + j * step;
			targets[j] = data[idx];

			// v must be ascending, as parseCodewords builds it; badI only moves forward, so each
			// listed position is matched at most once.
			if (badI < v.length && v[badI] == start + j * step)
			{
				goods.add(j);
			}
			while (badI < v.length && v[badI] <= start + j * step)
			{
				badI++;
			}
		}
		for (int j = boxSize; j < blockSize; j++)
		{
			int idx = start + j * step;
			targets[j] = data[idx];


			if (badI < v.length && v[badI] == start + j * step)
			{
				goods.add(j);
			}
			while (badI < v.length && v[badI] <= start + j * step)
			{
				badI++;
			}
		}
		// rsSize is the number of check codewords in this block; a null result makes correctErrors
		// give up on the whole symbol.
		return decoder.decode(targets, rsSize - 2, rsSize, goods.stream().mapToInt(Integer::intValue).toArray());

	}

	/**
	 * The first two bits, read as binary, give the mode (0 to 3); the rest is cut into 9-bit keys
	 * and any bits past the last full codeword are ignored.
	 */
	private static int[] parseCodewords(String bits, int[] mode, int[][] v)
	{
		int[] codewords;
		mode[0] = ObjectConverter.toInt32(StringUtil.substring(bits, 0, 2), 2);

		String str = StringUtil.removeRange(bits, 0, 2);
		char[] resChars = StringUtil.toCharArray(str);
		int size = str.length() / 9;
		// A count one short of a multiple of 3 is reduced by one: 153 bits give 17, and since 18
		// is divisible by 3, 16 codewords are read.
		if ((size + 1) % 3 == 0)
		{
			size--;
		}
		codewords = new int[size];
		List<Integer> badCodewords = new ArrayList<Integer>();
		ActiveSet table = CODEWORD_MAP;

		for (int i = 0; i < codewords.length; i++)
		{
			String key = StringUtil.fromCharRange(resChars, i * 9, 9);
			if (table.containsKey(key))
			{
				codewords[i] = ((Byte)table.get(key)).byteValue() & 255;
			}
			else
			{
				// Unknown patterns become 0 and are recorded as erasures, offset by one because
				// data[0] will hold the mode.
				badCodewords.add(i + 1);
				codewords[i] = 0;
			}
		}
		v[0] = new int[badCodewords.size()];
		for (int i = 0; i < badCodewords.size(); i++)
		{
			v[0][i] = badCodewords.get(i);
		}
		return codewords;
	}

	/**
	 * Turns each sampled point into '1' when dark and '0' when light. The bits at the six special
	 * indices are moved to the end in slot order 0 to 5, so the string length equals the point
	 * count.
	 */
	private static String sampleBits(ByteBitmap image, List<Point2> points, int radius, int sideCount)
	{
		// bits at the six corner positions are collected separately and appended last
		char[] borderBits = new char[6];

		MutableStringBuilder b = new MutableStringBuilder();
		for (int i = 0; i < points.size(); i++)
		{
			byte sample = classifyPoint(image, points.get(i), radius);

			int borderIdx = -1;

			// The tests run in this order, so an index matching several conditions takes the first
			// slot that applies.
			if (i == points.size() - 1) borderIdx = 0;
			else if (i == sideCount - 1) borderIdx = 1;
			else if (i == points.size() - sideCount - 1) borderIdx = 2;
			else if (i == 2 * sideCount - 1) borderIdx = 3;
			else if (i == points.size() - sideCount) borderIdx = 4;
			else if (i == 0) borderIdx = 5;

			if (borderIdx < 0)
			{
				// classifyPoint returns 0 for dark and 255 for light, so the threshold of 25 only
				// separates those two values, except for the raw fallback pixel.
				if ((sample & 255) < 25)
				{
					b.append("1");
				}
				else
				{
					b.append("0");
				}
			}
			else
			{
				if ((sample & 255) < 25)
				{
					borderBits[borderIdx] = '1';
				}
				else
				{
					borderBits[borderIdx] = '0';
				}
			}
		}
		b.append(borderBits);
		return b.toString();
	}

	/**
	 * Averages the in-image pixels within the given radius of the point, where radius 0 means just
	 * the point itself, and returns 0 when the mean is below 200, otherwise 255 (byte -1).
	 */
	private static byte classifyPoint(ByteBitmap image, Point2 point, int radius)
	{
		int sum = 0, count = 0;
		for (int x = point.getX() - radius; x <= point.getX() + radius; x++)
		{
			for (int y = point.getY() - radius; y <= point.getY() + radius; y++)
			{
				if (SampleUtils.isInsideXY(image, x, y) && (x - point.getX()) * (x - point.getX()) + (y - point.getY()) * (y - point.getY()) <= radius * radius)
				{
					sum += image.getValue(x, y) & 255;
					count++;
				}
			}
		}
		if (count == 0)
			return image.getValue(SampleUtils.clampPoint(image, point));
		if (sum / count < 200)
			return (byte)0;
		return (byte)-1;
	}

	/**
	 * Tries each candidate geometry in turn and returns the results of the first that decodes, or
	 * null if none does. colorImage starts as the bitmap passed as originalImage, which decode
	 * supplies as the binarized copy.
	 */
	public static List<IndexedResult> decodeCandidates(ByteBitmap image, ByteBitmap originalImage, DetectorSettings options, List<ModuleGeometry> geometries)
	{

		for (int i = 0; i < geometries.size(); i++)
		{
			ByteBitmap colorImage = originalImage;

			ModuleGeometry geometry = geometries.get(i);
			options.progressMonitor.check(true);
			ScanContext context = PatternDetector.detectBarcode(colorImage, geometry, options.progressMonitor);
			if (context != null)
			{
				options.progressMonitor.check(true);
				ImageWarp.PerspectiveTransform transform = null;


				ByteBitmap[] images = new ByteBitmap[]{colorImage}; ModuleGeometry[] geoms = new ModuleGeometry[]{geometry};
				ImageWarp.PerspectiveTransform[] transforms = new ImageWarp.PerspectiveTransform[]{transform};
				// Refinement may replace the working image, the geometry and the transform through
				// the arrays; transform stays null unless refinement sets one.
				context = PatternDetector.refineDetection(images, image, geoms, context, transforms, options.progressMonitor);
				colorImage = images[0]; geometry = geoms[0]; transform = transforms[0];
				if (context != null)
				{
					options.progressMonitor.check(true);
					context = PatternDetector.clusterPatterns(context, geometry);
					if (context != null)
					{
						options.progressMonitor.check(true);
						context.setRect(QuadFitter.locateQuad(colorImage, context, geometry, options.progressMonitor));
						options.progressMonitor.check(true);
						List<IndexedResult> results = decodeRegion(colorImage, geometry, context, options);
						if (results.size() != 0)
						{
							// Results are in the refined image's frame, so they are mapped back
							// before returning.
							applyTransform(results, transform);
							return results;
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Only the first result's quad is mapped through the inverted transform, and that single quad
	 * object is then assigned to every result.
	 */
	private static void applyTransform(List<IndexedResult> results, ImageWarp.PerspectiveTransform transform)
	{
		if (transform == null) return;
		IntQuad quad = results.get(0).points;
		Point2[] points = transform.invert().transformPixelArray(new Point2[]{quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft});
		IntQuad result = new IntQuad(points[0], points[1], points[2], points[3]);
		for (int i = 0; i < results.size(); i++)
		{
			results.get(i).points = result;
		}
	}

	static class ParallelScan implements ItemTask
	{

		private List<ScanContext> regions;
		/**
		 * image is the gray bitmap and originalImage the binarized one, as decode passes them.
		 */
		private ByteBitmap image, originalImage;

		private DetectorSettings options;

		public List<IndexedResult> results = new ArrayList<>();

		public ParallelScan(ByteBitmap image, List<ScanContext> regions, DetectorSettings options, ByteBitmap originalImage)
		{
			this.image = image;
			this.regions = regions;
			this.options = options;
			this.originalImage = originalImage;
		}

		public List<IndexedResult> decodeAll()
		{
			if (regions.size() > 0)
			{
				options.progressMonitor.check(true);
				// With no regions the scheduler is not called and the empty list is returned.
				TaskScheduler.instance.runLimited(regions.size(), this);
				options.progressMonitor.check(true);
			}
			return results;
		}

		@Override
		public void run(WorkItem workItem)
		{
			List<IndexedResult> localResults = new ArrayList<>();
			// Each worker strides over the regions by the worker count; with 3 workers and 10
			// regions, worker 1 handles 1, 4 and 7.
			for (int i = workItem.index; i < regions.size(); i += workItem.count)
			{
				// A region whose matrix overlaps a result this worker already found is skipped;
				// results from other workers are not checked.
				if (!overlapsExisting(localResults, regions.get(i).getMatrix()))
				{
					continue;
				}

				options.progressMonitor.check(true);
				ObjectList candidates = PatternLocator.detect(originalImage, regions.get(i), options);
				List<IndexedResult> newResults = decodeCandidates(image, originalImage, options, candidates);
				if (newResults != null)
				{
					localResults.addAll(newResults);
				}
			}
			// Results are kept locally and merged once under the shared state's lock, so the
			// shared list is touched once per worker.
			synchronized (workItem.state)
			{
				results.addAll(localResults);
			}
		}

	}

}
