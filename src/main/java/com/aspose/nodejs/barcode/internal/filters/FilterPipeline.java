/*
 * Serves processed versions of a page's regions by routing each request to the filter registered
 * for a FilterType. initFilters builds gray, ARGB, color-quantization and blur filters, each given
 * a new RecognitionContext built from the pipeline's, and the blur filter wraps the gray one.
 * decodeVariant looks up a filter, fetches the snapshot for a region and kind through that
 * filter's cache, and can pass it through Snapshot.copy. scanVariant, countRuns and sampleRow are
 * typed shortcuts for kinds 1, 2 and 3.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.pipeline.PageInfo;
import com.aspose.nodejs.barcode.internal.pipeline.PageSource;
import com.aspose.nodejs.barcode.internal.snapshots.BitArraySnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.BitMatrixSnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.IntArraySnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;

public class FilterPipeline implements PageSource {
	protected Object lock = new Object();

	protected PageBitmapReader source;
	protected StopCheck guard;
	protected RecognitionContext runtime;
	/**
	 * putFilter replaces an entry for a type, and getFilter returns null when no filter is
	 * registered.
	 */
	protected ActiveSet<FilterType, CachingFilter> filters;

	/**
	 * Called from the constructor, so an override in a subclass runs before that subclass's own
	 * fields are initialised.
	 */
	protected void initFilters() {
		this.filters = new ActiveSet();
		GrayBitmapFilter bwFilter = new GrayBitmapFilter(this.source, new RecognitionContext(this.runtime), this.guard);
		ArgbBitmapFilter argbFilter = new ArgbBitmapFilter(this.source, new RecognitionContext(this.runtime),
				this.guard);
		ColorQuantizationFilter qantFilter = new ColorQuantizationFilter(this.source,
				new RecognitionContext(this.runtime), this.guard);
		// Blur holds the same gray filter instance registered under Gray, so gray snapshots
		// computed for blurring are cached in that filter and reused by Gray requests.
		BlurFilter flpFilter = new BlurFilter(bwFilter, new RecognitionContext(this.runtime), this.guard);

		this.filters.addEntry(FilterType.Gray, bwFilter);
		this.filters.addEntry(FilterType.ColorQuantization, qantFilter);
		this.filters.addEntry(FilterType.Blur, flpFilter);
		this.filters.addEntry(FilterType.ARGBImage, argbFilter);
	}

	protected final CachingFilter getFilter(FilterType method) {
		// This lock guards only the filter map; the snapshot computation happens later, under each
		// filter's own lock.
		synchronized (this.lock) {
			CachingFilter[] fl = { null };
			if (!filters.tryGetValue(method, fl)) {
				fl[0] = null;
			}
			return fl[0];
		}
	}

	protected final void putFilter(FilterType method, CachingFilter filter) {
		synchronized (this.lock) {
			if (this.filters.containsKey(method)) {
				this.filters.removeKey(method);
			}
			this.filters.addEntry(method, filter);
		}
	}

	public FilterPipeline(PageBitmapReader source, RecognitionContext runtime, StopCheck guard) {
		this.guard = guard;
		this.runtime = runtime;
		this.source = source;

		initFilters();
	}

	@Override
	public final int getPageCount() {
		return this.source.getRegionCount();
	}

	@Override
	public final Size getBitmapSize() {
		return this.source.getSize();
	}

	@Override
	public final Snapshot decodeVariant(int region, FilterType method, int bitmapKind, boolean copy) {
		// An unregistered type throws NotImplementedException; otherwise stop requests are checked
		// before and after the snapshot fetch.
		CachingFilter mhd = getFilter(method);
		if (null == mhd) {
			throw new NotImplementedException("Filter not implemented");
		}
		this.guard.check(true);
		Snapshot snapshot = mhd.getOrCompute(region, bitmapKind);
		this.guard.check(true);
		if (copy) {
			snapshot = snapshot.copy();
		}
		return snapshot;
	}

	@Override
	public final ByteBitmap scanVariant(int region, FilterType method, boolean copy) {
		// The cast requires every filter used with this method to give a BitMatrixSnapshot for
		// kind 1.
		Snapshot snapshot = decodeVariant(region, method, 1, copy);
		return ((BitMatrixSnapshot) snapshot).matrix;
	}

	@Override
	public final int[] countRuns(int region, FilterType method, boolean copy) {
		// For filters built on getRegionHistogram, such as BlurFilter, kind 2 is the 256-bin
		// histogram of the kind-1 bitmap.
		Snapshot snapshot = decodeVariant(region, method, 2, copy);
		return ((IntArraySnapshot) snapshot).values;
	}

	@Override
	public final ColorMatrix sampleRow(int region, FilterType method, boolean copy) {
		// Kind 3 is cast to BitArraySnapshot; BlurFilter throws for this kind.
		Snapshot snapshot = decodeVariant(region, method, 3, copy);
		return ((BitArraySnapshot) snapshot).bits;
	}

	@Override
	public final PageInfo getPageInfo(int region) {
		return this.source.getPageInfo(region);
	}

	@Override
	public int getRegionCount() {
		return this.source.getOrientation();
	}
}
