/*
 * Runs one full recognition pass for a reader over its image. It copies the settings and builds
 * the filter pipeline, reader chain and reader pipeline. It then collects filter types, applies
 * them, decodes with every scanner, passes the results through the chain and finally masks them
 * with TextMasker. The deadline is checked between stages, and a RecognitionAbortedException is
 * rethrown. Any other runtime exception is swallowed and yields an empty list. dispose releases
 * the deadline, and a second call does nothing.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionAbortedException;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.Action;
import com.aspose.nodejs.barcode.internal.cancellation.Deadline;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.pipeline.VariantDecoder;
import com.aspose.nodejs.barcode.internal.licensing.LicenseChecker;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.options2.ResultCloner;

import java.util.ArrayList;
import java.util.List;

class DecodeTask implements Disposable2
{
	protected Deadline tracker;
	protected RecognitionContext settings;
	protected PageBitmapReader source;
	protected LicenseChecker resultFilter;

	public DecodeTask(BarcodeReaderCore reader)
	{
		this.tracker = new Deadline(reader.getRegion());
		this.settings = new RecognitionContext(reader);
		this.source = reader.image;
		this.resultFilter = reader.getWatermarkMessage();
	}

	public final Action getTracker()
	{
		return this.tracker;
	}

	public final List<BarcodeResult> decode()
	{
		List<BarcodeResult> res = new ArrayList<BarcodeResult>();

		try
		{
			// Settings are copied before use, and each component then gets its own
			// RecognitionContext built from that copy.
			settings = ResultCloner.copy(settings);
			FilterPipeline filterPipeline = new FilterPipeline(source, new RecognitionContext(settings), tracker);
			tracker.check(true);
			ReaderChain readerChain = new ReaderChain(filterPipeline, new RecognitionContext(settings), tracker);
			tracker.check(true);
			ReaderPipeline fr = new ReaderPipeline(filterPipeline, new RecognitionContext(settings), tracker, readerChain);
			tracker.check(true);
			// collectResults runs before decodeAll: the union of filter types requested by the
			// scanners is applied to the filter pipeline through VariantDecoder.apply first.
			List<FilterType> filters = fr.collectResults();
			VariantDecoder.apply(filterPipeline, tracker, filters);
			tracker.check(true);
			List<BarcodeResult> results = fr.decodeAll();
			tracker.check(true);
			// Decoded results pass through the reader chain and then the masker before they are
			// returned.
			results = readerChain.readAll(results);
			TextMasker tm = new TextMasker(resultFilter);
			res = tm.processAll(results);
		}
		catch (RuntimeException e)
		{
			// Only the abort exception escapes. A failure at any stage, including the last one,
			// leaves res as the empty list created above.
			if (e instanceof RecognitionAbortedException) throw (RecognitionAbortedException)e;
		}

		return res;
	}

	@Override
	public final void dispose()
	{
		if (null != this.tracker)
		{
			this.tracker.dispose();
			this.tracker = null;
		}
	}
}
