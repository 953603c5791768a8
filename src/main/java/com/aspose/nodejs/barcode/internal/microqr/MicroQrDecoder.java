/*
 * Turns a located symbol into decoded text and its version and error level. Each public entry
 * point maps the corner quad onto a bitmap sized to the version's module width and height,
 * binarizes it in its own way, inverts it and passes it to decodeMatrix. decodeMatrix unmasks the
 * grid, reads codeword bits in a two-column zigzag that skips reserved modules, splits the stream
 * into interleaved blocks, runs Reed-Solomon correction per block and parses the data bytes. Any
 * failing stage returns null. decodeWithFallback also traces scan lines along the top and bottom
 * rows to anchor an interpolated module grid before sampling.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.CellGrid;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding3.BitBuffer;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;
import com.aspose.nodejs.barcode.internal.imaging.FloatSegment;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.imaging.Thresholder2;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.qrdecoder.VersionedQrParser;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.sampling2.Binarizer;
import com.aspose.nodejs.barcode.internal.sampling2.CellGridMapper;
import com.aspose.nodejs.barcode.internal.sampling2.GridSampler;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

class MicroQrDecoder {
	/**
	 * One run of modules along a scan line: size is the module count of the run, and offset is
	 * added to the module position and also picks which detected run traceSegments takes from
	 * ScanCandidate's result.
	 */
	private static class Segment {
		public Segment(int size, int offset) {
			this.size = size;
			this.offset = offset;
		}

		public int size;
		public int offset;
	}

	/**
	 * Single attempt: prepareImage warps the quad, given to FloatQuad in the order top-left,
	 * top-right, bottom-right, bottom-left, into the version's module grid with patternSize 5, and
	 * the inverted result is decoded directly.
	 */
	public static VersionedDetectionResult decodeStandard(DetectionResult3 detResult, DetectionResult3.FormatInfo formatInfo, ByteBitmap image) {
		final int patternSize = 5;

		int nWidth = QRTables.WIDTHS[formatInfo.version];
		int nHeight = QRTables.HEIGHTS[formatInfo.version];

		FloatQuad barcodePoly = new FloatQuad(detResult.topLeft, detResult.topRight, detResult.bottomRight, detResult.bottomLeft);
		ByteBitmap tmp = BitmapOps.prepareImage(barcodePoly, image, nWidth, nHeight, patternSize, 1, 0, 0, true, true);
		return decodeMatrix(QRDecoder.invertMatrix(tmp), formatInfo);
	}

	/**
	 * Two attempts on one resampled bitmap: the first binarizes a map averaged over the
	 * interpolated grid, and only if that fails to decode, the second binarizes a nearest-pixel
	 * sampling of the same grid. Returns null when the grid cannot be built or both attempts fail.
	 */
	public static VersionedDetectionResult decodeWithFallback(DetectionResult3 result, DetectionResult3.FormatInfo formatInfo, ByteBitmap image) {
		int nWidth = QRTables.WIDTHS[formatInfo.version];
		int nHeight = QRTables.HEIGHTS[formatInfo.version];
		FloatQuad barcodePoly = new FloatQuad(result.topLeft, result.topRight, result.bottomRight, result.bottomLeft);

		final int patternSize = 5;
		ByteBitmap resampled = BitmapOps.resampleToSize(barcodePoly, image, nWidth, nHeight, patternSize, true);

		// correct and interpolate module grid
		final double biasRate = 5;
		// The Otsu result is used only to trace anchor points; both later binarizations start
		// again from the grey resampled bitmap.
		ByteBitmap binarized = Binarizer2.otsuBinarize(resampled);

		// sampleModules reads the version from result.format, not from the formatInfo argument, so
		// the two must describe the same version.
		CellGrid matrix = sampleModules(result.format, binarized, biasRate);

		AttributeBitmap interpolatedMatrix = CellGridMapper.buildInterpolatedMatrix(matrix);
		if (interpolatedMatrix == null)
			return null;

		final double sauvolaCoeff = 3.0;
		Size segSize = new Size(resampled.width, resampled.height);
		ByteBitmap qrmap = Binarizer.averageMap(Binarizer.windowRegions(interpolatedMatrix, sauvolaCoeff, segSize), resampled, 0);
		ByteBitmap dst = Binarizer2.sauvolaBinarize(qrmap, 0.05f, 8);

		VersionedDetectionResult finres = decodeMatrix(QRDecoder.invertMatrix(dst), formatInfo);
		if (finres != null)
			return finres;

		// Reached only when the averaged map did not decode.
		ByteBitmap sampled = GridSampler.nearestSample(resampled, interpolatedMatrix, (byte)0);
		dst = Binarizer2.sauvolaBinarize(sampled, 0.05f, 8);

		return decodeMatrix(QRDecoder.invertMatrix(dst), formatInfo);
	}

	/**
	 * Single attempt that cuts the symbol out with PatternDetector.extractSymbol and uses the same
	 * Sauvola parameters (0.05, 8) as the other paths.
	 */
	public static VersionedDetectionResult decodeSharpened(DetectionResult3 result, DetectionResult3.FormatInfo formatInfo, ByteBitmap image) {
		final int patternSize = 5;
		int nWidth = QRTables.WIDTHS[formatInfo.version];
		int nHeight = QRTables.HEIGHTS[formatInfo.version];
		FloatQuad barcodePoly = new FloatQuad(result.topLeft, result.topRight, result.bottomRight, result.bottomLeft);
		ByteBitmap sample = PatternDetector.extractSymbol(barcodePoly, image, nWidth, nHeight, patternSize, true);
		ByteBitmap dst = Binarizer2.sauvolaBinarize(sample, 0.05f, 8);

		return decodeMatrix(QRDecoder.invertMatrix(dst), formatInfo);
	}

	/**
	 * Derives the bottom-row segment list from the top-row one. The deep clone keeps the caller's
	 * Segment objects unchanged, because sizes and offsets are edited in place. When nSize is at
	 * least 9 the first run shrinks to 3 and the next offset grows by 4. The last run always
	 * becomes 5 long with an offset 2 smaller, and the element count stays the same.
	 */
	private static Segment[] adjustSegments(Segment[] src, int nSize) {
		Segment[] segments = TypeUtil.cast(SystemArray.wrap((Object) src).deepClone(), Segment[].class);
		if (nSize >= 9) {
			segments[0].size = 3;
			segments[1].offset += 4;
		}

		int last = segments.length - 1;
		segments[last].size = 5;
		segments[last].offset -= 2;
		return segments;
	}

	/**
	 * Builds a two-row grid of anchors: row 0 from a horizontal scan along the top, row 1 from a
	 * horizontal scan along the bottom. Each cell pairs a module position with the image point
	 * where that module was found. Returns null if either scan loses a segment.
	 */
	private static CellGrid sampleModules(DetectionResult3.FormatInfo formatInfo, ByteBitmap image, double biasRate) {
		int nWidth = QRTables.WIDTHS[formatInfo.version];
		int nHeight = QRTables.HEIGHTS[formatInfo.version];

		// get scanSegments, sampleGrid
		final int darkThreshold = 20;
		// One black threshold, computed over the whole bitmap, is shared by both scans and the
		// anchor search.
		byte blackThreshold = Thresholder2.computeThreshold(image, new IntQuad(new Point2(0, 0), new Point2(image.width - 1, 0),
				new Point2(image.width - 1, image.height - 1), new Point2(0, image.height - 1)), darkThreshold);
		Segment[] segments = buildSegments(nWidth);

		final double modRate = 10000;

		// The width equals the segment count, and adjustSegments keeps that count, so both copy
		// loops fill the same columns.
		CellGrid sampleGrid = new CellGrid(segments.length, 2, true);
		PointF startPoint = new PointF(1.5f, 1.5f);
		// Angle 0 gives a horizontal line. The end point, 10000 units along it toward (100, 0),
		// serves only as the direction reference for traceSegments' first step.
		Line scanLine = GeometryUtils.lineThroughPointSafe(0, startPoint);
		PointF endPoint = GeometryUtils.nearestOffsetPoint(scanLine.getAngle(), modRate, startPoint, new PointF(100, 0), true);
		CellGrid grid = traceSegments(startPoint, endPoint, scanLine, segments, image, 0, blackThreshold, biasRate);
		if (grid == null)
			return null;
		for (int i = 0; i < sampleGrid.width; i++)
			sampleGrid.setCell(i, 0, grid.getCell(i, 0));

		// adjust scanning segments for bottom scan line
		segments = adjustSegments(segments, nHeight);

		// The bottom scan starts at a point found by a vertical scan. Copying it into startPoint
		// reuses that object for the second trace.
		PointF startPoint2 = locateAnchor(image, nHeight, blackThreshold, biasRate);
		startPoint2.copyTo(startPoint);
		scanLine = GeometryUtils.lineThroughPointSafe(0, startPoint);
		endPoint = GeometryUtils.nearestOffsetPoint(scanLine.getAngle(), modRate, startPoint, new PointF(100, 0), true);

		// nHeight - 1 becomes the row coordinate of every cell produced by this scan.
		grid = traceSegments(startPoint, endPoint, scanLine, segments, image, nHeight - 1, blackThreshold, biasRate);
		if (grid == null)
			return null;
		for (int i = 0; i < sampleGrid.width; i++)
			sampleGrid.setCell(i, 1, grid.getCell(i, 0));

		return sampleGrid;
	}

	/**
	 * Finds where the bottom scan line starts. For heights of 13 or more it scans down the left
	 * side from (1.5, 1.5) for a 7-module run and then a 3-module run with offset nHeight - 10,
	 * for example 5 when nHeight is 15. It returns the point stored for that last run, which
	 * traceSegments places 3.5 units past the run's end. Shorter symbols, or a failed scan, get
	 * the fixed point 3.5 pixels above the bitmap's bottom edge.
	 */
	private static PointF locateAnchor(ByteBitmap image, int nHeight, byte blackThreshold, double biasRatio) {
		if (nHeight < 13) {
			return new PointF(1.5f, image.height - 3.5f);
		}

		Segment[] scanSegments = new Segment[]{new Segment(7, 0), new Segment(3, nHeight - 7 - 3)};
		PointF startPoint = new PointF(1.5f, 1.5f);
		Line scanLine = GeometryUtils.lineThroughPointSafe(Math.PI / 2, startPoint);
		final double modRate = 10000;
		PointF endPoint = GeometryUtils.nearestOffsetPoint(scanLine.getAngle(), modRate, startPoint, new PointF(0, 100), true);
		CellGrid grid = traceSegments(startPoint, endPoint, scanLine, scanSegments, image, 0, blackThreshold, biasRatio);
		if (grid == null)
			return new PointF(1.5f, image.height - 3.5f);
		return grid.getCell(1, 0).transform;
	}

	/**
	 * Turns the width's alignment column list into scan segments. Columns 0 and nWidth - 1 are
	 * added as outer bounds. The first segment is a 7-module run at offset 0, and each later one
	 * is a 3-module run whose offset is the column gap minus 3. For example, neighbouring columns
	 * 10 and 30 give 30 - 10 + 1 - 4 = 17. Widths not listed in the switch use the first table
	 * row.
	 */
	private static Segment[] buildSegments(int nWidth) {
		List<Integer> modules;
		switch (nWidth) {
			case 27:
				modules = Arrays.stream(QRTables.ALIGNMENT[0]).boxed().collect(Collectors.toList());
				break;
			case 43:
				modules = Arrays.stream(QRTables.ALIGNMENT[1]).boxed().collect(Collectors.toList());
				break;
			case 59:
				modules = Arrays.stream(QRTables.ALIGNMENT[2]).boxed().collect(Collectors.toList());
				break;
			case 77:
				modules = Arrays.stream(QRTables.ALIGNMENT[3]).boxed().collect(Collectors.toList());
				break;
			case 99:
				modules = Arrays.stream(QRTables.ALIGNMENT[4]).boxed().collect(Collectors.toList());
				break;
			case 139:
				modules = Arrays.stream(QRTables.ALIGNMENT[5]).boxed().collect(Collectors.toList());
				break;
			default:
				modules = Arrays.stream(QRTables.ALIGNMENT[0]).boxed().collect(Collectors.toList());
		}

		modules.add(0, 0);
		modules.add(nWidth - 1);

		Segment[] scanSegments = new Segment[modules.size()];
		scanSegments[0] = new Segment(7, 0);
		for (int i = 1; i < modules.size(); i++)
			scanSegments[i] = new Segment(3, modules.get(i) - modules.get(i - 1) + 1 - 4);

		// Only the first and last gaps get extra corrections; for example a first inner column at
		// 10 ends with offset 10 + 1 - 4 - 5 = 2.
		scanSegments[1].offset -= 5;

		scanSegments[scanSegments.length - 1].offset -= 1;

		return scanSegments;
	}

	/**
	 * Walks the scan line one segment at a time. layerPos is the module index reached so far and
	 * lastFoundPoint is the image point where the last detected run started. For each segment it
	 * scans a stretch from lastFoundPoint, asks ScanCandidate for the runs along it, and takes the
	 * run whose index equals the segment's offset. Each cell gets a module position and the run's
	 * midpoint, except the last cell, which gets the run's end pushed 3.5 units further along the
	 * line. Returns null as soon as one segment is not found.
	 */
	private static CellGrid traceSegments(PointF startPoint, PointF endPoint, Line scanLine, MicroQrDecoder.Segment[] scanSegments, ByteBitmap image, int xLayer, byte blackThreshold, double biasRatio) {
		CellGrid grid = new CellGrid(scanSegments.length, 1, true);
		grid.getCell(0, 0).position = new Point2(0, xLayer);
		startPoint.copyTo(grid.getCell(0, 0).transform);

		// For the usual 7-module first segment this gives layerPos = 5.
		int layerPos = scanSegments[0].size - 2;      // trick. -1 is for offset; -1 is for the first layer after finder
		// The factor 5 is the same value as the patternSize 5 used when the bitmap was resampled.
		PointF lastFoundPoint = GeometryUtils.nearestOffsetPoint(scanLine, ((int) ((double) 5 * ((double) layerPos))), startPoint, endPoint, true);
		for (int sd = 1; sd < scanSegments.length; ++sd) {
			// Example: with layerPos 5, a segment with offset 13 and size 3 gives endLayerPos 5 +
			// 1 + 13 + 3 + 1 = 23, nextLayerPos 21 and a scan length of (23 - 5) * 5 * 1.1 = 99
			// units.
			final int endLayerPos = layerPos + 1 + scanSegments[sd].offset + scanSegments[sd].size + 1;    // make an end Layer for peak detection after the segment
			int nextLayerPos = layerPos + 1 + scanSegments[sd].offset + 2;    // workaround for 2 pixel border around segments

			final int layerOffset = scanSegments[sd].offset;
			final double scanningError = 1.1;
			PointF s = lastFoundPoint.copy();
			PointF e = GeometryUtils.nearestOffsetPoint(scanLine, (endLayerPos - layerPos) * 5 * scanningError, lastFoundPoint, startPoint, false);    // move over another edge of segment
			FloatSegment seg = new FloatSegment(s, e);
			ScanCandidate scan = ScanCandidate.detect(seg, image, blackThreshold, true, layerOffset, scanSegments[sd].size, biasRatio);
			if (scan == null)
				return null;
			// Run boundaries are indices along the rasterized segment, so they are mapped back to
			// image points between the detected pair's two ends.
			PointF layerStart = Point2.toPointF(LineRasterizer.pointAlongLine(scan.pointPair.start, scan.pointPair.end, scan.runs.get(layerOffset).start));
			PointF layerEnd = Point2.toPointF(LineRasterizer.pointAlongLine(scan.pointPair.start, scan.pointPair.end, scan.runs.get(layerOffset).start + scan.runs.get(layerOffset).length));
			// The next segment's scan begins at this run's start point, not at its end.
			layerStart.copyTo(lastFoundPoint);
			layerPos = nextLayerPos;
			if (sd != scanSegments.length - 1) {
				PointF midpoint = GeometryUtils.midpoint(layerStart, layerEnd);
				grid.getCell(sd, 0).position = new Point2(nextLayerPos, xLayer);
				midpoint.copyTo(grid.getCell(sd, 0).transform);
			} else {
				final double frameHeight = 3.5;
				PointF layerEnd2 = GeometryUtils.nearestOffsetPoint(scanLine, frameHeight, layerEnd, startPoint, true);
				// Besides the existing note, this moves the position onto the run's last module:
				// nextLayerPos - 2 + size.
				grid.getCell(sd, 0).position = new Point2(nextLayerPos - 2 + scanSegments[sd].size, xLayer);    // right bottom corner FR for right scan line
				layerEnd2.copyTo(grid.getCell(sd, 0).transform);
			}
		}

		return grid;
	}


	/**
	 * Sets a block to 1. The first coordinate and extent index rows, because they are multiplied
	 * by the width, and the second pair indexes columns, so fillRect(bmp, r, c, h, w) marks rows
	 * r..r+h-1 and columns c..c+w-1. No clipping is done, so each rectangle must lie inside the
	 * bitmap.
	 */
	private static void fillRect(ByteBitmap bmp, int x, int y, int hx, int hy) {
		int x_r = x + hx;
		int y_r = y + hy;

		byte[] data = bmp.data;
		int dstWidth = bmp.width;

		for (int j = x; j < x_r; ++j) {
			for (int i = y; i < y_r; ++i) {
				data[j * dstWidth + i] = 1;
			}
		}
	}

	// marks every module that is not a data module with 1
	private static ByteBitmap buildTemplate(int forVersion) {
		int nWidth = QRTables.WIDTHS[forVersion];
		int nHeight = QRTables.HEIGHTS[forVersion];
		ByteBitmap dstImage = new ByteBitmap(nWidth, nHeight);

		int[] ai = null;
		// Height-7 symbols reserve 7 rows by 8 columns at the top-left; all other heights reserve
		// 8 by 8.
		if (nHeight == 7) {
			fillRect(dstImage, 0, 0, 7, 8);
		} else {
			fillRect(dstImage, 0, 0, 8, 8);
		}
		// This block covers rows nHeight-5..nHeight-1 and columns nWidth-5..nWidth-1.
		fillRect(dstImage, nHeight - 5, nWidth - 5, 5, 5);

		// These four calls mark the whole outer frame: the first column, the last column, the
		// first row and the last row.
		fillRect(dstImage, 0, 0, nHeight, 1);
		fillRect(dstImage, 0, nWidth - 1, nHeight, 1);
		fillRect(dstImage, 0, 0, 1, nWidth);
		fillRect(dstImage, nHeight - 1, 0, 1, nWidth);
		// Single modules next to the frame, at row nHeight-2 column 1 and at row 1 column
		// nWidth-2.
		fillRect(dstImage, nHeight - 2, 1, 1, 1);
		fillRect(dstImage, 1, nWidth - 2, 1, 1);

		// Further fixed-size reserved blocks beside the top-left block, and beside the
		// bottom-right block in the next two calls; their positions depend only on nHeight and
		// nWidth.
		fillRect(dstImage, 1, 11, 3, 1);

		fillRect(dstImage, 1, 8, 5, 3);
		fillRect(dstImage, nHeight - 6, nWidth - 5, 1, 3);
		fillRect(dstImage, nHeight - 6, nWidth - 5 - 3, 5, 3);

		switch (nWidth) {
			case 27:
				ai = QRTables.ALIGNMENT[0];
				break;
			case 43:
				ai = QRTables.ALIGNMENT[1];
				break;
			case 59:
				ai = QRTables.ALIGNMENT[2];
				break;
			case 77:
				ai = QRTables.ALIGNMENT[3];
				break;
			case 99:
				ai = QRTables.ALIGNMENT[4];
				break;
			case 139:
				ai = QRTables.ALIGNMENT[5];
				break;
			default:
				ai = QRTables.ALIGNMENT[0];
		}

		// For each alignment column a, this marks 3 x 3 blocks centred on a at the top and bottom
		// edges, plus the whole of column a.
		for (int i = 0; i < ai.length; ++i) {
			fillRect(dstImage, 0, ai[i] - 1, 3, 3);
			fillRect(dstImage, nHeight - 3, ai[i] - 1, 3, 3);
			fillRect(dstImage, 0, ai[i], nHeight, 1);
		}

		return dstImage;
	}

	/**
	 * Flips bit 0 of each module where x / 3 + y / 2 is even, using integer division. For example,
	 * x = 4, y = 3 gives 1 + 1 = 2 and the module is flipped, while x = 3, y = 0 gives 1 and it is
	 * kept. Flipped cells become 0 or 1 whatever their higher bits were.
	 */
	private static void applyMask(ByteBitmap dstImage) {
		int y, x;
		byte[] data = dstImage.data;
		int dstWidth = dstImage.width;

		for (y = 0; y < dstImage.height; y++)        // Inverting
		{
			for (x = 0; x < dstImage.width; x++) {
				if (((x / 3) + (y / 2)) % 2 == 0)
					data[y * dstWidth + x] = (byte) (~(data[y * dstWidth + x] & 0xFF) & 0x01);
			}
		}
	}

	/**
	 * Unmasks a copy, so the caller's bitmap is unchanged, then walks column pairs from the right
	 * edge leftward over rows 1..nHeight-2. It goes up the first pair, down the next, and so on.
	 * In each row the right column of the pair is read before the left one, and only modules the
	 * template leaves at 0 add a bit, most significant bit first. A trailing partial byte is
	 * dropped, and bytes never reached stay 0.
	 */
	private static byte[] readCodewords(ByteBitmap image, int version) {
		ByteBitmap inverted = new ByteBitmap(image);
		applyMask(inverted);

		// get service pattern map
		ByteBitmap tmpImage = buildTemplate(version);

		// read data
		int nWidth = QRTables.WIDTHS[version];
		int nHeight = QRTables.HEIGHTS[version];

		int direction = -1;
		int y = nHeight - 2;

		int x = nWidth - 2;
		int tempByte = 0;    // current parsed byte
		int nbit = 0;
		int allBytesNumber = QRTables.TOTAL_CODEWORDS[version];
		byte[] bytes = new byte[allBytesNumber];
		int nByteIt = 0;

		// Pairs are read while their right column is above 1.
		while (x > 1) {
			while (y >= 1 && y < nHeight - 1) {
				for (int i = 0; i < 2; ++i)    // access bit by bit to checkup if image bit is data or contour
				{
					int currentWord = (x - i);
					if (0 == (tmpImage.getValue(currentWord, y) & 0xFF)) {
						nbit++;
						tempByte <<= 1;
						if ((inverted.getValue(currentWord, y) & 0xFF) == 1)
							tempByte |= 1;

						if (nbit == 8) {
							bytes[nByteIt] = (byte) tempByte;
							nByteIt++;
							nbit = 0;
							tempByte = 0;
						}
					}
				}
				y += direction;
			}
			// y has just left the inner rows, at 0 going up or nHeight-1 going down. Flipping the
			// direction and stepping once brings it back to the last inner row, so 0 becomes 1 for
			// the downward pass.
			direction = -direction;
			y += direction;
			x -= 2;
		}

		return bytes;
	}

	/**
	 * Runs the stages in order and returns null if correction or parsing fails. format.version is
	 * the table index and is reported as enum value version + 1. Error level 0 maps to M and 1 to
	 * H; any other value leaves the result's error level unchanged.
	 */
	private static VersionedDetectionResult decodeMatrix(ByteBitmap matrix, DetectionResult3.FormatInfo format) {
		// Mode 2 selects the three-argument heuristic branch in reedSolomonCorrect.
		final int decodingMode = 2;
		byte[] pCodewords = readCodewords(matrix, format.version);
		byte[] pDecodedData = correctBlocks(pCodewords, format.version, format.errorLevel, decodingMode);

		if (pDecodedData == null)
			return null;

		VersionedDetectionResult res = decodeData(pDecodedData, format.version);
		if (res == null)
			return null;
		res.version = RectMicroQRVersion.fromValue(format.version + 1);
		if (format.errorLevel == 0)
			res.errorLevel = QRErrorLevel.LEVEL_M;
		else if (format.errorLevel == 1)
			res.errorLevel = QRErrorLevel.LEVEL_H;

		return res;
	}

	/**
	 * Reads the corrected data bytes through a BitBuffer with the version-specific parser; a null
	 * parse result becomes a null return.
	 */
	private static VersionedDetectionResult decodeData(byte[] bs, int version) {
		VersionedDetectionResult res = new VersionedDetectionResult();
		VersionedQrParser qr = new VersionedQrParser(version);

		MutableStringBuilder sb = qr.parse(new BitBuffer(bs, false));
		if (sb == null)
			return null;
		res.content = sb.toString();
		return res;
	}

	/**
	 * Returns the number of data bytes in a block of the first group, or in a block of the second group when {@code last} is set.
	 */
	private static int blockCapacity(int version, int errorCode, boolean last) {
		int nBlocks = QRTables.BLOCKS_GROUP1[version][errorCode] + QRTables.BLOCKS_GROUP2[version][errorCode];
		int total = QRTables.TOTAL_CODEWORDS[version] - QRTables.CODEWORDS_PER_BLOCK[version][errorCode] * nBlocks;
		// Example: 53 data bytes in 2 blocks give 26 per first-group block, and because 53 % 26 =
		// 1 each second-group block gets 27. With 52 data bytes, 52 % 26 = 0 and 0 is returned for
		// the second group.
		int nSize = total / nBlocks;

		if (last) {
			if (total % nSize == 0)
				return 0;
			else
				nSize++;
		}

		return nSize;
	}

	/**
	 * Splits the interleaved codeword stream into blocks, with group-1 blocks first and group-2
	 * blocks after them. Each block holds its data bytes followed by k error-correction bytes. The
	 * stream is read in three passes: data bytes round-robin for the common length, then the extra
	 * data byte of each longer block, then error-correction bytes round-robin.
	 */
	private static QRDecoder.DataBlock[] deinterleaveBlocks(byte[] allCodewords, int version, int errorCode) {
		TraceLog.assertTrue(allCodewords.length == QRTables.TOTAL_CODEWORDS[version]);

		int blocksNumber1 = QRTables.BLOCKS_GROUP1[version][errorCode];
		int blocksNumber2 = QRTables.BLOCKS_GROUP2[version][errorCode];

		QRDecoder.DataBlock[] arBlocks = new QRDecoder.DataBlock[blocksNumber1 + blocksNumber2];

		int k = QRTables.CODEWORDS_PER_BLOCK[version][errorCode];
		int l = 0;

		for (int i = 0; i < blocksNumber1; i++) {
			int nRealBlockSize = blockCapacity(version, errorCode, false);
			arBlocks[l++] = new QRDecoder.DataBlock(nRealBlockSize, new byte[k + nRealBlockSize]);
		}

		for (int i = 0; i < blocksNumber2; i++) {
			int nRealBlockSize = blockCapacity(version, errorCode, true);
			arBlocks[l++] = new QRDecoder.DataBlock(nRealBlockSize, new byte[k + nRealBlockSize]);
		}

		int numResultBlocks = arBlocks.length;
		int nMaxResultBlockCodewords = arBlocks[0].codewords.length;
		// Ends as the index just after the last block as long as block 0, so the blocks from here
		// on are the longer ones. It equals the block count when all blocks are equal, which makes
		// the middle loop do nothing.
		int indexOfNotLongestBlock = arBlocks.length - 1;
		while (indexOfNotLongestBlock >= 0 && arBlocks[indexOfNotLongestBlock].codewords.length != nMaxResultBlockCodewords)
			indexOfNotLongestBlock--;
		indexOfNotLongestBlock++;

		final int shortFragmentSize = nMaxResultBlockCodewords - k;
		int allCodewordsPosition = 0;

		for (int i = 0; i < shortFragmentSize; i++) {
			for (int j = 0; j < numResultBlocks; j++) {
				arBlocks[j].codewords[i] = allCodewords[allCodewordsPosition++];
			}
		}

		for (int j = indexOfNotLongestBlock; j < numResultBlocks; j++) {
			arBlocks[j].codewords[shortFragmentSize] = allCodewords[allCodewordsPosition++];
		}

		int max = arBlocks[0].codewords.length;
		for (int i = shortFragmentSize; i < max; i++) {
			for (int j = 0; j < numResultBlocks; j++) {
				// Example: block A has 2 data bytes, block B has 3, and k = 2. The stream a0 b0 a1
				// b1 is followed by b2, then A[2] B[3] A[3] B[4], so B's check bytes sit one index
				// later than A's.
				int iOffset = j < indexOfNotLongestBlock ? i : i + 1;
				arBlocks[j].codewords[iOffset] = allCodewords[allCodewordsPosition++];
			}
		}

		return arBlocks;

	}

	/**
	 * Corrects each block on its own and joins their data prefixes in block order; a single
	 * uncorrectable block makes the whole result null.
	 */
	private static byte[] correctBlocks(byte[] allCodewords, int version, int errorCode, int decodingMode) {
		if (allCodewords == null)
			return null;

		QRDecoder.DataBlock[] dataBlocks = deinterleaveBlocks(allCodewords, version, errorCode);

		int numResultBytes = 0;
		for (int i = 0; i < dataBlocks.length; i++)
			numResultBytes += dataBlocks[i].dataCodewords;

		byte[] resultBytes = new byte[numResultBytes];
		int resultOffset = 0;

		for (int j = 0; j < dataBlocks.length; j++) {
			QRDecoder.DataBlock dataBlock = dataBlocks[j];

			byte[] codewordBytes = dataBlock.codewords;
			int numDataCodewords = dataBlock.dataCodewords;
			// This equals k from deinterleaveBlocks, since each block is its data bytes plus k
			// check bytes.
			int numECCodewords = codewordBytes.length - numDataCodewords;

			byte[] pCorrectedBytes = reedSolomonCorrect(codewordBytes, numECCodewords, decodingMode);
			if (pCorrectedBytes == null)
				return null;

			for (int i = 0; i < numDataCodewords; i++)
				resultBytes[resultOffset++] = pCorrectedBytes[i];
		}

		return resultBytes;
	}

	/**
	 * Converts the signed bytes to 0..255 ints for the decoder and narrows them back afterwards.
	 * Mode 1 calls the two-argument decode, and every mode other than 0 and 1 calls the
	 * three-argument one. A null from the decoder is passed on as failure.
	 */
	private static byte[] reedSolomonCorrect(byte[] recData, int numECCodewords, int decodingMode) {
		GaloisField field = GaloisField.getQrField();
		ReedSolomonDecoder rsDec = new ReedSolomonDecoder(field);

		int[] toCorrect = new int[recData.length];
		for (int i = 0; i < recData.length; i++)
			toCorrect[i] = recData[i] & 0xFF;

		switch (decodingMode) {
			case 0:
				break; // no decoding
			case 1:
				toCorrect = rsDec.decode(toCorrect, numECCodewords);
				break; // standard decoding
			case 2:
				toCorrect = rsDec.decode(toCorrect, numECCodewords, numECCodewords); // heuristic decoding
				break;
			default:
				toCorrect = rsDec.decode(toCorrect, numECCodewords, numECCodewords);
				break; // heuristic decoding
		}

		if (toCorrect == null)
			return null;

		byte[] result = new byte[recData.length];
		for (int i = 0; i < recData.length; i++)
			result[i] = (byte) toCorrect[i];

		return result;
	}

}
