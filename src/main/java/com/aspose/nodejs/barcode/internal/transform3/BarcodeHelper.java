/*
 * Holds static row-preprocessing and decoding helpers for scan tasks. The byte-producing methods
 * chain Thresholder and Convolution calls on a bitmap's data: optional resampling to the width
 * times a factor, an optional Laplacian convolution, a threshold, and in some cases
 * removeIsolatedPixels. The list methods take a row's runs, or run-length encode its bytes, and
 * pass them forwards and reversed through collectResults. They map each symbol's points onto the
 * segment's end points and combine the new symbols with earlier ones through
 * PointFilter.filterIsolated. isSupportedType reports whether a task belongs to one of four
 * strategy classes.
 */
package com.aspose.nodejs.barcode.internal.transform3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

public abstract class BarcodeHelper {
	protected static byte[] getRawBytes(ByteBitmap bitmap) {
		// Thresholds the bitmap's data directly with no resampling or filtering.
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.autoThreshold(bitmap.data);
	}

	protected static byte[] getSliceBytes(ByteBitmap bitmap, int scale) {
		// Resamples to the width times scale before autoThreshold, so a scale of 3 on a 100-pixel
		// row thresholds a 300-sample row.
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder
				.autoThreshold(com.aspose.nodejs.barcode.internal.imaging.Thresholder.resample(bitmap.data, bitmap.width * scale));
	}

	protected static byte[] getScaledSlice(ByteBitmap bitmap, int scale, float ratio) {
		// The band size passed to meanThreshold grows with the scale, for example 40 for a scale
		// of 2, so it covers the same stretch of the source row.
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.meanThreshold(
				com.aspose.nodejs.barcode.internal.imaging.Thresholder.resample(bitmap.data, bitmap.width * scale), scale * 20, ratio);
	}

	protected static ByteBitmap getSliceEncodable(ByteBitmap bitmap, int scale) {
		// The new bitmap takes the source width and height, and only its data is replaced by the
		// resampled buffer; no threshold is applied.
		ByteBitmap sliced = new ByteBitmap(bitmap.width, bitmap.height);
		sliced.data = com.aspose.nodejs.barcode.internal.imaging.Thresholder.resample(bitmap.data, bitmap.width * scale);
		return sliced;
	}

	protected static byte[] getBytesDefault(ByteBitmap bitmap, int resampleFactor, boolean thin) {
		// Fixed defaults: a band size of 15 and a ratio of 0.9f for getBytesWithOptions.
		return getBytesWithOptions(bitmap, resampleFactor, thin, 15, 0.9f);
	}

	protected static byte[] getInvertedBytesDefault(ByteBitmap bitmap, int resampleFactor, boolean thin) {
		// Uses the same defaults as getBytesDefault, but the global-mean path ignores the band
		// size.
		return getInvertedBytesWithOptions(bitmap, resampleFactor, thin, 15, 0.9f);
	}

	protected static byte[] getBytesWithOptions(ByteBitmap bitmap, int resampleFactor, boolean thin, int bandSize, float ratio) {
		// Uses nearest-sample resampling, then a banded mean threshold, then removeIsolatedPixels
		// with the thin flag.
		byte[] resampled = com.aspose.nodejs.barcode.internal.imaging.Thresholder
				.resampleNearest(bitmap.data, bitmap.width * resampleFactor);
		byte[] thresholded = com.aspose.nodejs.barcode.internal.imaging.Thresholder.meanThreshold(resampled, bandSize, ratio);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.removeIsolatedPixels(thresholded, thin);
	}

	protected static byte[] getInvertedBytesWithOptions(ByteBitmap bitmap, int resampleFactor, boolean thin, int bandSize, float ratio) {
		byte[] resampled = com.aspose.nodejs.barcode.internal.imaging.Thresholder
				.resampleNearest(bitmap.data, bitmap.width * resampleFactor);
		// Thresholds against one global mean instead of per band, so bandSize is accepted here but
		// never read.
		byte[] thresholded = com.aspose.nodejs.barcode.internal.imaging.Thresholder.globalMeanThreshold(resampled, ratio);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.removeIsolatedPixels(thresholded, thin);
	}

	/**
	 * Runs the same pipeline as getInvertedBytesWithOptions with no band size parameter.
	 */
	protected static byte[] getBytesWithScale(ByteBitmap bitmap, int resampleFactor, boolean thin, float ratio) {
		byte[] resampled = com.aspose.nodejs.barcode.internal.imaging.Thresholder
				.resampleNearest(bitmap.data, bitmap.width * resampleFactor);
		byte[] thresholded = com.aspose.nodejs.barcode.internal.imaging.Thresholder.globalMeanThreshold(resampled, ratio);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.removeIsolatedPixels(thresholded, thin);
	}

	protected static byte[] getProcessedBytes(ByteBitmap bitmap) {
		// Convolves the raw data with the 3-tap Laplacian before a banded mean threshold, with a
		// band of 20 and a ratio of 0.9f.
		byte[] transformed = com.aspose.nodejs.barcode.internal.imaging.Convolution.convolve3(bitmap.data,
				com.aspose.nodejs.barcode.internal.imaging.Convolution.LAPLACIAN3);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.meanThreshold(transformed, 20, 0.9f);
	}

	protected static byte[] getEncodedBytes(ByteBitmap bitmap) {
		// The same convolution as getProcessedBytes, followed by a global mean threshold at 0.9f.
		byte[] transformed = com.aspose.nodejs.barcode.internal.imaging.Convolution.convolve3(bitmap.data,
				com.aspose.nodejs.barcode.internal.imaging.Convolution.LAPLACIAN3);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.globalMeanThreshold(transformed, 0.9f);
	}

	/**
	 * Lets the caller choose the band size and ratio after the 3-tap Laplacian.
	 */
	protected static byte[] getProcessedBytesScaled(ByteBitmap bitmap, int bandSize, float ratio) {
		byte[] transformed = com.aspose.nodejs.barcode.internal.imaging.Convolution.convolve3(bitmap.data,
				com.aspose.nodejs.barcode.internal.imaging.Convolution.LAPLACIAN3);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.meanThreshold(transformed, bandSize, ratio);
	}

	/**
	 * Applies the 3-tap Laplacian, then a global mean threshold at the caller's ratio.
	 */
	protected static byte[] getScaledBytes(ByteBitmap bitmap, float ratio) {
		byte[] transformed = com.aspose.nodejs.barcode.internal.imaging.Convolution.convolve3(bitmap.data,
				com.aspose.nodejs.barcode.internal.imaging.Convolution.LAPLACIAN3);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.globalMeanThreshold(transformed, ratio);
	}

	/**
	 * These four methods threshold the raw data with no resampling or convolution, differing only
	 * in which of the band size and ratio are fixed.
	 */
	protected static byte[] getBytesWithSize(ByteBitmap bitmap, int bandSize) {
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.meanThreshold(bitmap.data, bandSize, 0.9f);
	}

	protected static byte[] getDefaultSizedBytes(ByteBitmap bitmap) {
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.meanThreshold(bitmap.data, 20, 0.9f);
	}

	protected static byte[] getBytesWithSizeScaled(ByteBitmap bitmap, int bandSize, float ratio) {
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.meanThreshold(bitmap.data, bandSize, ratio);
	}

	protected static byte[] getScaledRawBytes(ByteBitmap bitmap, float ratio) {
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.globalMeanThreshold(bitmap.data, ratio);
	}

	protected static byte[] getRepeatedBytes(ByteBitmap bitmap, int passes, boolean thin, int scale) {
		// With one pass or fewer, the data is copied rather than resampled, so the bitmap's own
		// array is never handed to the threshold.
		byte[] src = passes > 1
				? com.aspose.nodejs.barcode.internal.imaging.Thresholder.resampleNearest(bitmap.data, bitmap.width * passes)
				: java.util.Arrays.copyOf(bitmap.data, bitmap.data.length);
		byte[] result = com.aspose.nodejs.barcode.internal.imaging.Thresholder.autoThreshold(src);
		// Applies removeIsolatedPixels scale times; a scale of 0 or less returns the thresholded
		// row unchanged.
		for (int i = 0; i < scale; i++) {
			result = com.aspose.nodejs.barcode.internal.imaging.Thresholder.removeIsolatedPixels(result, thin);
		}
		return result;
	}

	/**
	 * The five-tap pass works on the resampled row, not on the source data.
	 */
	protected static byte[] getAlignedBytes(ByteBitmap bitmap, int scale) {
		byte[] transformed = com.aspose.nodejs.barcode.internal.imaging.Convolution.convolve5(
				com.aspose.nodejs.barcode.internal.imaging.Thresholder.resample(bitmap.data, bitmap.width * scale),
				com.aspose.nodejs.barcode.internal.imaging.Convolution.LAPLACIAN5);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.autoThreshold(transformed);
	}

	/**
	 * Uses the same resample and 5-tap Laplacian as getAlignedBytes, but with a global mean
	 * threshold at the given ratio.
	 */
	protected static byte[] getAlignedScaledBytes(ByteBitmap bitmap, int scale, float ratio) {
		byte[] transformed = com.aspose.nodejs.barcode.internal.imaging.Convolution.convolve5(
				com.aspose.nodejs.barcode.internal.imaging.Thresholder.resample(bitmap.data, bitmap.width * scale),
				com.aspose.nodejs.barcode.internal.imaging.Convolution.LAPLACIAN5);
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder.globalMeanThreshold(transformed, ratio);
	}

	/**
	 * Runs the same pipeline as getSliceBytes.
	 */
	protected static byte[] getDoubleSliceBytes(ByteBitmap bitmap, int scale) {
		return com.aspose.nodejs.barcode.internal.imaging.Thresholder
				.autoThreshold(com.aspose.nodejs.barcode.internal.imaging.Thresholder.resample(bitmap.data, bitmap.width * scale));
	}

	/**
	 * Takes runs that were already encoded, with width as the row length used to mirror them. The
	 * minimum run passed on is 0, so no smoothed pass is made.
	 */
	protected static java.util.List<Symbol> mergeResults(Segment slice, java.util.List<com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run> runs,
			int width, java.util.List<BarcodeDecoder> decoders, java.util.List<Symbol> existing, boolean forward, boolean backward, boolean horizontal) {
		java.util.List<Symbol> merged = new java.util.ArrayList<Symbol>();
		if (forward) {
			java.util.List<Symbol> results = collectResults(runs, decoders, 0, horizontal);
			// Forward symbols are mapped from the segment start to its end.
			com.aspose.nodejs.barcode.internal.decoding2.ResultTransform.transformPoints(results, slice.start.toPoint(), slice.end.toPoint());
			merged.addAll(results);
		}
		// The reversed runs come from the same row, so their symbols are mapped from end to start
		// to land in the same image coordinates.
		if (backward) {
			java.util.List<Symbol> results = collectResults(com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.reverseRuns(runs, width), decoders,
					0, horizontal);
			com.aspose.nodejs.barcode.internal.decoding2.ResultTransform.transformPoints(results, slice.end.toPoint(), slice.start.toPoint());
			merged.addAll(results);
		}
		// Only the list returned by filterIsolated against existing, with a tolerance of 1.1f, is
		// returned; merged is not returned directly.
		return com.aspose.nodejs.barcode.internal.patterns2.PointFilter.filterIsolated(existing, merged, 1.1f);
	}

	protected static java.util.List<Symbol> mergeResultsFromBytes(Segment slice, byte[] rowData, java.util.List<BarcodeDecoder> decoders,
			java.util.List<Symbol> existing, int minRun, boolean forward, boolean backward, boolean horizontal) {
		java.util.List<Symbol> merged = new java.util.ArrayList<Symbol>();
		// The row is run-length encoded once, and its length doubles as the width used to mirror
		// the runs.
		java.util.List<com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run> runs = com.aspose.nodejs.barcode.internal.imaging.MatrixUtil
				.runLengthEncode(rowData);
		if (forward) {
			java.util.List<Symbol> results = collectResults(runs, decoders, minRun, horizontal);
			com.aspose.nodejs.barcode.internal.decoding2.ResultTransform.transformPoints(results, slice.start.toPoint(), slice.end.toPoint());
			merged.addAll(results);
		}
		if (backward) {
			java.util.List<Symbol> results = collectResults(com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.reverseRuns(runs, rowData.length),
					decoders, minRun, horizontal);
			com.aspose.nodejs.barcode.internal.decoding2.ResultTransform.transformPoints(results, slice.end.toPoint(), slice.start.toPoint());
			merged.addAll(results);
		}
		return com.aspose.nodejs.barcode.internal.patterns2.PointFilter.filterIsolated(existing, merged, 1.1f);
	}

	protected static java.util.List<Symbol> mergeResultsFromBytesWide(Segment slice, byte[] rowData, java.util.List<BarcodeDecoder> decoders,
			java.util.List<Symbol> existing, int minRun, boolean forward, boolean backward, boolean horizontal) {
		java.util.List<Symbol> merged = new java.util.ArrayList<Symbol>();
		java.util.List<com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run> runs = com.aspose.nodejs.barcode.internal.imaging.MatrixUtil
				.runLengthEncode(rowData);
		if (forward) {
			java.util.List<Symbol> results = collectResults(runs, decoders, minRun, horizontal);
			// Unlike mergeResultsFromBytes, the mapping uses transformRange, which also receives
			// the row length.
			com.aspose.nodejs.barcode.internal.decoding2.ResultTransform.transformRange(results, slice.start.toPoint(), slice.end.toPoint(), rowData.length);
			merged.addAll(results);
		}
		if (backward) {
			java.util.List<Symbol> results = collectResults(com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.reverseRuns(runs, rowData.length),
					decoders, minRun, horizontal);
			com.aspose.nodejs.barcode.internal.decoding2.ResultTransform.transformRange(results, slice.end.toPoint(), slice.start.toPoint(), rowData.length);
			merged.addAll(results);
		}
		// This variant filters against existing with a wider tolerance of 4.1f.
		return com.aspose.nodejs.barcode.internal.patterns2.PointFilter.filterIsolated(existing, merged, 4.1f);
	}

	/**
	 * Returns symbols grouped by decoder in list order. An empty decoder list gives an empty list.
	 */
	protected static java.util.List<Symbol> collectResults(java.util.List<com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run> runs,
			java.util.List<BarcodeDecoder> decoders, int minRun, boolean horizontal) {
		java.util.List<Symbol> collected = new java.util.ArrayList<Symbol>();
		java.util.List<com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run> smoothed = null;
		// A minRun of 0 or less skips smoothing, so only the raw runs are decoded.
		if (minRun > 0) {
			smoothed = com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.smoothRuns(runs, minRun, true);
			// smoothing changed nothing, so a second pass would only repeat the first
			if (smoothed.size() == runs.size()) {
				smoothed = null;
			}
		}
		for (int i = 0; i < decoders.size(); i++) {
			BarcodeDecoder decoder = decoders.get(i);
			// The horizontal flag chooses which extractor each decoder uses, for both the raw and
			// the smoothed runs.
			java.util.List<Symbol> raw = horizontal
					? decoder.extractPatterns(runs)
					: decoder.extractSegments(runs);
			if (0 < raw.size()) {
				collected.addAll(raw);
			}
			if (null != smoothed) {
				java.util.List<Symbol> extra = horizontal
						? decoder.extractPatterns(smoothed)
						: decoder.extractSegments(smoothed);
				// Symbols found only in the smoothed runs are first filtered against this
				// decoder's own raw symbols at a tolerance of 3.1f.
				collected.addAll(com.aspose.nodejs.barcode.internal.patterns2.PointFilter.filterIsolated(raw, extra, 3.1f));
			}
		}
		return collected;
	}

	/**
	 * True only when the task is an instance of one of the four Variants strategy classes.
	 */
	public static boolean isSupportedType(BarcodeScanTask task) {
		if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstanceOf(task,
				com.aspose.nodejs.barcode.internal.transform3.Variants.InvertedOffsetStrategy.class)
				|| com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstanceOf(task,
						com.aspose.nodejs.barcode.internal.transform3.Variants.RepeatedScanStrategy.class)
				|| com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstanceOf(task,
						com.aspose.nodejs.barcode.internal.transform3.Variants.ShiftedOffsetStrategy.class)
				|| com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstanceOf(task,
						com.aspose.nodejs.barcode.internal.transform3.Variants.SingleOffsetStrategy.class)) {
			return true;
		}
		return false;
	}
}
