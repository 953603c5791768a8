/*
 * Turns one grayscale image into decoded matrix results through a fixed pipeline: Sauvola
 * binarization, contour tracing, polyline simplification and filtering, pattern candidate search
 * and location, then per-candidate decoding. RegionTask decodes candidates in parallel. It builds
 * one shared spatial index of scanner pairs, and each worker takes every count-th candidate. For
 * each candidate, decodeCandidate tries three detection strategies, and decodeDetection then runs
 * a chain of grid-sampling and thresholding decoders over a deduplicated set of grid sizes,
 * returning the first hit. decodeSymbol is the common end of that chain: it validates the sampled
 * matrix, decodes it, retries once on a remapped copy and stamps the detection's quad on the
 * result.
 */
package com.aspose.nodejs.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decoding.MatrixDecoder;
import com.aspose.nodejs.barcode.internal.textdecoding.TextMatrixDecoder;
import com.aspose.nodejs.barcode.internal.detect2.MultiDetector;
import com.aspose.nodejs.barcode.internal.detection3.Candidate;
import com.aspose.nodejs.barcode.internal.detection3.Detection;
import com.aspose.nodejs.barcode.internal.detection3.PatternFinder;
import com.aspose.nodejs.barcode.internal.detection3.PatternLocator;
import com.aspose.nodejs.barcode.internal.detection3.Scanner;
import com.aspose.nodejs.barcode.internal.detection3.SymbolFinder;
import com.aspose.nodejs.barcode.internal.detection.OrientationCheck;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.PolylineSimplifier;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;
import com.aspose.nodejs.barcode.internal.imaging.ContourTracer;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.results.MatrixResult;
import com.aspose.nodejs.barcode.internal.grid2.Filters;
import com.aspose.nodejs.barcode.internal.grid2.GridSampler;
import com.aspose.nodejs.barcode.internal.grid2.SampleRegion;
import com.aspose.nodejs.barcode.internal.grid2.TileData;
import com.aspose.nodejs.barcode.internal.sampling.RegionChecks;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class Sampling
{
	/**
	 * Builds a new list of MatrixResult copies and rewrites every point of each copy through
	 * GeometryUtil.offsetPoint with the given offset and factor. ImageScanner calls it with zero
	 * offset and the cumulative downsampling factor.
	 */
	public static List<MatrixResult> offsetPoints(List<MatrixResult> results, int dx, int dy, int factor)
	{
		List<MatrixResult> offsetResults = new ArrayList<MatrixResult>();
		for (int j = 0; j < results.size(); j++)
		{
			MatrixResult src = new MatrixResult(results.get(j));
			offsetResults.add(src);
			for (int i = 0; i < src.points.count(); i++)
			{
				src.points.copyPoint(i, GeometryUtil.offsetPoint(src.points.getPoint(i), dx, dy, factor));
			}
		}
		return offsetResults;
	}

	/**
	 * The basic contour pipeline always runs. The multi-detector pass runs only when lowQuality is
	 * set, and its results are appended after the basic ones.
	 */
	public static List<MatrixResult> decodeAll(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, ScanSettings settings, StopCheck stop)
	{
		List<MatrixResult> results = new ArrayList<MatrixResult>();
		results.addAll(decodeBasic(image, settings, stop));
		if (settings.lowQuality)
		{
			results.addAll(MultiDetector.detectAll(image, settings, stop));
		}
		return results;
	}

	public static List<MatrixResult> decodeBasic(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, ScanSettings settings, StopCheck stop)
	{
		List<MatrixResult> results = new ArrayList<MatrixResult>();

		// The binary image made here is used downstream for locating candidates and for sampling,
		// always together with the original gray image.
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap binary = Binarizer2.sauvolaBinarize(image, 0.05f, 11, settings.fastDeconvolution, stop);
		stop.check(true);

		List contours = ContourTracer.traceContours(binary, stop, true, true);
		stop.check(true);

		// Contours are filtered against the window size before simplification, so later stages
		// handle fewer paths.
		contours = ContourTracer.filterByMinLength(contours, settings.getWindowSize());
		stop.check(true);

		List simplifiedContours = PolylineSimplifier.simplifyAll(contours, stop);
		stop.check(true);

		// The simplified contours are filtered twice with different bounds: here by border width
		// to seed the pattern search, and further down by module size to give the regions that the
		// decoding stage indexes.
		List polylines = PolylineSimplifier.filterByRange(simplifiedContours, settings.getBorderWidth(), settings.threshold);
		stop.check(true);

		List targets = PatternFinder.findCandidates(polylines, stop);
		stop.check(true);

		List<Candidate> candidates = PatternLocator.locate(targets, image, binary, settings, stop);
		stop.check(true);

		List<SegmentPath> finalPolylines = PolylineSimplifier.filterByRange(simplifiedContours, settings.moduleSize, settings.threshold);
		stop.check(true);

		double moduleSize = settings.moduleSize;

		results.addAll(decodeCandidates(candidates, image, binary, settings, finalPolylines, moduleSize, stop));
		return results;
	}

	/**
	 * The group separator is the only separator passed to the parser; ImageScanner reads the
	 * boolean half to decide whether to label the result GS1.
	 */
	public static Pair<String, Boolean> parseGs1(String text)
	{
        return Gs1Parser.parse(text, new char[] { '\u001d' });
    }

	protected static List<MatrixResult> decodeCandidates(List<Candidate> candidates, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap binary, ScanSettings settings, List<SegmentPath> regions, double moduleSize, StopCheck stop)
	{
		RegionTask collector = new RegionTask(image, binary, settings, candidates, regions, stop);
		return collector.collect();
	}

	/**
	 * Holds the per-call inputs so the scheduler can call run on several workers at once.
	 * pairIndex is built once in collect and only read by the workers. results is appended to
	 * inside a block synchronized on the work item's state object.
	 */
	static class RegionTask implements ItemTask
	{
		private com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image;
		private com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap binary;
		private List<Candidate> candidates;
		private StopCheck stop;

		private List<SegmentPath> regions;
		private ScanSettings settings;

		private SpatialIndex<Scanner> pairIndex;
		private List<MatrixResult> results;

		public RegionTask(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap binary, ScanSettings settings, List<Candidate> candidates, List<SegmentPath> regions, StopCheck stop)
		{
			this.image = image;
			this.binary = binary;
			this.candidates = candidates;
			this.regions = regions;
			this.stop = stop;
			this.settings = settings;
		}

		public List<MatrixResult> collect()
		{
			// A fresh list for each collect call; workers append to it from run.
			this.results = new ArrayList<MatrixResult>();

			stop.check(true);
			// Built once here and shared by all parallel tasks.
			pairIndex = new SpatialIndex<Scanner>(Scanner.createPairs(regions));
			stop.check(true);
			// One work unit per candidate is requested; each worker then strides through the
			// candidate list starting from its own index.
			TaskScheduler.instance.runLimited(candidates.size(), this);

			return results;
		}

		@Override
		public void run(WorkItem state)
		{
			List<MatrixResult> localResults = new ArrayList<MatrixResult>();
			MatrixResult result = null;

			// Striding by state.count splits the candidates across workers without overlap, e.g.
			// with 3 workers the worker at index 1 handles candidates 1, 4, 7. Results are
			// gathered locally so the lock is taken once per worker.
			for (int i = state.index; i < candidates.size(); i += state.count)
			{
				stop.check(true);
				result = decodeCandidate(candidates.get(i), this.image, this.binary, pairIndex, stop, settings);
				if (null != result)
				{
					localResults.add(result);
				}
				else if (settings.useDeconvolution)
				{
					stop.check(true);
					result = decodeWithSampling(candidates.get(i), this.image, this.binary, settings, stop);
					if (null != result)
					{
						localResults.add(result);
					}
				}
			}

			// Workers add their lists as they finish and each list follows the stride, so the
			// final order need not match candidate order.
			synchronized (state.state)
			{
				results.addAll(localResults);
			}
		}
	}

	/**
	 * Tries plain symbol finding first, then finding filtered through the pair index with the flag
	 * false, then with it true, and stops at the first detection that decodes. All three pass 1 as
	 * the last argument, where decodeWithSampling passes 2.
	 */
	protected static MatrixResult decodeCandidate(Candidate candidate, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap binary, SpatialIndex<Scanner> pairIndex, StopCheck stop, ScanSettings settings)
	{
		Detection detection;
		MatrixResult result = null;

		stop.check(true);
		detection = SymbolFinder.find(candidate, binary, settings, 1);
		stop.check(true);
		if ((result = decodeDetection(image, binary, detection, stop)) != null)
		{
			return result;
		}

		stop.check(true);
		detection = SymbolFinder.findWithFilter(candidate, binary, pairIndex, false, settings, 1);
		stop.check(true);
		if ((result = decodeDetection(image, binary, detection, stop)) != null)
		{
			return result;
		}

		stop.check(true);
		detection = SymbolFinder.findWithFilter(candidate, binary, pairIndex, true, settings, 1);
		stop.check(true);
		if ((result = decodeDetection(image, binary, detection, stop)) != null)
		{
			return result;
		}

		// Reached only when all three attempts failed, so this returns null.
		return result;
	}

	/**
	 * Fallback that uses the second find mode and the text matrix decoder. It returns null unless
	 * a detection exists, the orientation check returns 2 and the region passes the square check.
	 */
	protected static MatrixResult decodeWithSampling(Candidate candidate, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap binary, ScanSettings settings, StopCheck stop)
	{
		Detection detection;

		stop.check(true);
		detection = SymbolFinder.find(candidate, binary, settings, 2);
		if (detection == null)
		{
			return null;
		}

		IntQuad outline = detection.getOutline();

		if (2 == OrientationCheck.orientation(detection, image))
		{
			stop.check(true);

			SampleRegion source = detection.region;

			stop.check(true);
			if (RegionChecks.isSquare(source))
			{
				stop.check(true);
				// The target keeps the detection's grid size with 5.0 as its first two values, the
				// same form decodeDetection uses for autoRuler.
				SampleRegion target = new SampleRegion(5.0, 5.0, source.width, source.height);
				Object autoRuler = null;
				MatrixResult result = decodeTextMatrix(outline, Filters.filterImage(Filters.createDefaultTransform(detection, target), image, stop));
				if (null != result)
				{
					return result;
				}
			}
		}

		return null;
	}

	/**
	 * For each candidate grid size, runs a fixed sequence of decoders from direct grid sampling to
	 * thresholded sampling. The first non-null result ends the search, and null means every size
	 * and every decoder failed.
	 */
	private static MatrixResult decodeDetection(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap binary, Detection detection, StopCheck stop)
	{
		if (detection == null)
		{
			return null;
		}

		MatrixResult result = null;

		List<SampleRegion> regions = candidateSamples(detection.getOutline(), detection.region);

		for (SampleRegion region : regions)
		{
			// ruler samples the region as given, while autoRuler below uses the same grid size
			// with 5.0 in place of the region's first two values.
			TileData ruler = new TileData(region, image, binary, detection);
			result = decodeSampleRegion(ruler, stop);
			if (null != result)
			{
				return result;
			}

			stop.check(true);
			SampleRegion target = new SampleRegion(5.0, 5.0, region.width, region.height);
			TileData autoRuler = new TileData(target, image, binary, detection);

			stop.check(true);
			result = decodeWithCorrection(autoRuler, stop);
			if (null != result)
			{
				return result;
			}

			stop.check(true);
			result = decodeWithCorrection(autoRuler, stop);
			if (null != result)
			{
				return result;
			}

			stop.check(true);
			// decodeRegions returns nothing, so its effect goes through the ruler. Keep each call
			// ahead of the decoders that read that ruler: decodeAssembled for ruler, and
			// decodeCombined, decodeSauvola and decodeThresholded for autoRuler.
			RegionDecoder.decodeRegions(ruler);

			stop.check(true);
			result = decodeAssembled(ruler, stop);
			if (null != result)
			{
				return result;
			}

			stop.check(true);
			RegionDecoder.decodeRegions(autoRuler);

			stop.check(true);
			result = decodeCombined(autoRuler, stop);
			if (null != result)
			{
				return result;
			}

			stop.check(true);
			result = decodeSauvola(autoRuler, stop);
			if (null != result)
			{
				return result;
			}

			stop.check(true);
			result = decodeThresholded(autoRuler, stop);
			if (null != result)
			{
				return result;
			}
		}

		return result;
	}

	/**
	 * Collects the grid sizes to try. For non-square regions it adds two squares, using width or
	 * height for both sides, whose first two values are the quad's bottom and left edge lengths
	 * divided by that side. Example: a quad 400 along the bottom and 300 along the left with a
	 * 20x16 region gives 20x20 with 20.0 and 15.0, and 16x16 with 25.0 and 18.75.
	 */
	public static List<SampleRegion> candidateSamples(IntQuad quad, SampleRegion region)
	{
		List<SampleRegion> regions = new ArrayList<SampleRegion>();

		if (RegionChecks.isValid(region))
		{
			regions.add(region);
		}

		// The region is also kept when its transposed form is valid.
		if (RegionChecks.isValid(new SampleRegion(region.x, region.y, region.height, region.width)))
		{
			regions.add(region);
		}

		double edgeLength = GeometryUtils.distance(quad.bottomLeft, quad.bottomRight);
		double edgeWidth = GeometryUtils.distance(quad.bottomLeft, quad.topLeft);

		// Square variants sized by either side of the region.
		SampleRegion sample = new SampleRegion(edgeLength / region.width, edgeWidth / region.width, region.width, region.width);
		if (region.width != region.height && RegionChecks.isValid(sample))
		{
			regions.add(sample);
		}

		sample = new SampleRegion(edgeLength / region.height, edgeWidth / region.height, region.height, region.height);
		if (region.width != region.height && RegionChecks.isValid(sample))
		{
			regions.add(sample);
		}

		// Nothing valid so far: take only the first locally sampled region.
		if (regions.size() == 0)
		{
			List<SampleRegion> localSamples = RegionChecks.sampleRegions(quad, region, true);
			if (localSamples.size() != 0)
			{
				regions.add(localSamples.get(0));
			}
		}

		// Entries of equal size collapse here, so a region added by both validity checks above is
		// tried only once.
		return dedupeSamples(regions);
	}

	/**
	 * Keeps the first region for each width and height pair and preserves order. x and y play no
	 * part, so two squares of equal size but different first two values collapse to the first.
	 */
	private static List<SampleRegion> dedupeSamples(List<SampleRegion> list)
	{
		List<SampleRegion> result = new ArrayList<SampleRegion>();

		for (int i = 0; i < list.size(); i++)
		{
			boolean found = false;
			for (int j = 0; j < result.size(); j++)
			{
				if (list.get(i).height == result.get(j).height && list.get(i).width == result.get(j).width)
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				result.add(list.get(i));
			}
		}

		return result;
	}

	protected static MatrixResult decodeSampleRegion(TileData ruler, StopCheck stop)
	{
		SampleRegion region = ruler.region;
		// Samples a grid over the finder quad with region.height passed before region.width, plus
		// a fixed 5.0 and two zeros. The grid is filtered against the gray image and then decoded.
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap matrix = Filters.filterImage(com.aspose.nodejs.barcode.internal.sampling2.GridSampler.sampleGrid(ruler.detection.getFinderQuad(), region.height, region.width, 5.0, 0.0, 0.0), ruler.image, stop);
		return decodeSymbol(ruler.detection.area, matrix);
	}

	protected static MatrixResult decodeAssembled(TileData ruler, StopCheck stop)
	{
		com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap assembly = GridSampler.assembleTiles(ruler);

		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap matrix = Filters.filterImage(assembly, ruler.image, stop);

		MatrixResult result = decodeSymbol(ruler.detection.area, matrix);
		if (null != result)
		{
			return result;
		}

		// Runs only when the direct filter gave nothing; it retries the same assembly through the
		// inverse filter.
		matrix = Filters.filterImageInverse(assembly, ruler.image, stop);
		return decodeSymbol(ruler.detection.area, matrix);
	}

	protected static MatrixResult decodeWithCorrection(TileData ruler, StopCheck stop)
	{
		com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap correction = GridSampler.sampleRowsAndColumns(ruler.source, ruler.detection.getOutline(), ruler.region, stop);
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap matrix = Filters.filterImage(correction, ruler.image, stop);

		MatrixResult result = decodeSymbol(ruler.detection.area, matrix);
		if (result != null)
		{
			return result;
		}

		// The second attempt reuses the same row-and-column sampling but filters it through the
		// detection with a fixed level of 40.
		byte threshold = 40;
		matrix = Filters.filterImageWithLevel(ruler.detection, correction, ruler.image, threshold);
		return decodeSymbol(ruler.detection.area, matrix);
	}

	protected static MatrixResult decodeThresholded(TileData ruler, StopCheck stop)
	{
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap matrix = Filters.filterImage(GridSampler.sampleGrid(ruler, stop), ruler.image, stop);
		return decodeSymbol(ruler.detection.area, matrix);
	}

	protected static MatrixResult decodeSauvola(TileData ruler, StopCheck stop)
	{
		// Renders the grid at factor 1, then binarizes and inverts it before decoding.
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap bitmap = MatrixValidator.invert(Binarizer.binarize(GridSampler.renderGrid(ruler, 1, stop)));
		return decodeSymbol(ruler.detection.area, bitmap);
	}

	protected static MatrixResult decodeCombined(TileData ruler, StopCheck stop)
	{
		// The transposed rendering is binarized two ways, first through Binarizer and then with a
		// fixed threshold of 50, and each result is inverted before decoding.
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap bitmap = GridSampler.renderGridTransposed(ruler, 1, stop);
		MatrixResult result = null;

		result = decodeSymbol(ruler.detection.area, MatrixValidator.invert(Binarizer.binarize(bitmap)));
		if (result != null)
		{
			return result;
		}

		return decodeSymbol(ruler.detection.area, MatrixValidator.invert(Binarizer2.threshold(bitmap, (byte)50)));
	}

	/**
	 * Rejects a matrix that fails validation, decodes it, and on failure decodes a copy made by
	 * rotateClockwise. The quad passed in replaces any points the decoder set, so every caller's
	 * result carries the detection area.
	 */
	protected static MatrixResult decodeSymbol(IntQuad quad, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap matrix)
	{
		MatrixResult result;

		if (!MatrixValidator.validateMatrix(matrix))
		{
			return null;
		}

		result = new MatrixDecoder().decode(MatrixValidator.toGridBits(matrix), false);

		if (result == null)
		{
			matrix = rotateClockwise(matrix);
			MatrixResult rotated = new MatrixDecoder().decode(MatrixValidator.toGridBits(matrix), false);
			result = rotated;
		}

		if (result == null)
		{
			return null;
		}

		result.points = quad;
		return result;
	}

	/**
	 * Uses the alignment validation and the text decoder instead of the matrix decoder. A null or
	 * empty text counts as failure, and the result is built as Data Matrix with reversed and
	 * enabled both false.
	 */
	protected static MatrixResult decodeTextMatrix(IntQuad quad, com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap matrix)
	{
		if (!MatrixValidator.validateWithAlignment(matrix))
		{
			return null;
		}

		String text = TextMatrixDecoder.decode(MatrixValidator.toGridBits(matrix), false);
		if (StringUtil.isNullOrEmpty(text))
		{
			return null;
		}

		MatrixResult result = new MatrixResult(BarcodeTypes.DATA_MATRIX, text);
		result.points = quad;
		result.reversed = false;
		result.enabled = false;
		return result;
	}

	/**
	 * The output has the source's height and width swapped. Each output cell (j, i) reads source
	 * cell (width-1-i, height-1-j), e.g. for a source 3 wide and 2 high, output (0,0) reads source
	 * (2,1) and output (1,2) reads source (0,0).
	 */
	private static com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap rotateClockwise(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap matrix)
	{
		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap rotated = new com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap(matrix.height, matrix.width);
		for (int j = 0; j < rotated.width; j++)
		{
			for (int i = 0; i < rotated.height; i++)
			{
				rotated.setValue(j, i, matrix.getValue(matrix.width - 1 - i, matrix.height - 1 - j));
			}
		}

		return rotated;
	}
}
