/*
 * Smooths the thresholded bitmap of a wrapped filter. It asks that filter for its kind-1 snapshot,
 * runs a box mean filter over it and caches the result under its own kind 1. Kind 2 requests reuse
 * the base class histogram, which in turn pulls this smoothed bitmap, and any other kind throws
 * BarCodeException.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.snapshots.BitMatrixSnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.BitmapKind;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;

class BlurFilter extends DelegatingReader {
	public BlurFilter(CachingFilter wrapped, RecognitionContext runtime, StopCheck guard) {
		super(wrapped, runtime, guard);
	}

	@Override
	protected Snapshot compute(int entity, int bitmapKind) {
		// An entity equal to getCount passes this check; only larger values throw.
		if (getCount() < entity) {
			throw new BarCodeException(StringUtil.concatAll(new String[] { "Incorrect region value:", IntFormatter.format(entity) }));
		}
		// Stop requests are checked both before fetching from the wrapped filter and after the
		// result is cached.
		guard.check(true);
		switch (bitmapKind) {
		// Kinds 0 and 1 both give the thresholded bitmap, which is cached under kind 1 only. The 3
		// is passed unchanged to boxMeanFilter.
		case 0:
		case 1: {
			// The wrapped getOrCompute may return null when nothing is cached and its guard
			// reports a stop, hence this check.
			Snapshot snapshot1 = wrapped.getOrCompute(entity, 1);
			if (null == snapshot1) {
				throw new BarCodeException("Cannot extract bitmap from parent filter");
			}
			// The cast requires the wrapped filter to store a BitMatrixSnapshot under kind 1.
			ByteBitmap bobj1 = BitmapOps.boxMeanFilter(((BitMatrixSnapshot) snapshot1).matrix, 3);
			BitMatrixSnapshot msh = new BitMatrixSnapshot(bobj1);

			putCached(entity, 1, msh);
			guard.check(true);
			return msh;
		}
		// The histogram is built from this filter's own kind-1 result; getRegionHistogram calls
		// compute back here if that result is not yet cached.
		case 2: {
			return getRegionHistogram(entity);
		}
		}
		throw new BarCodeException(StringUtil.concatAll(
				new String[] { EnumFormatter.toName(BitmapKind.class, bitmapKind),
						" entity is not supported by BlurFilter." }));
	}
}
