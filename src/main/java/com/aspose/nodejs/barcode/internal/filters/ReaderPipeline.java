/*
 * Builds the list of barcode scanners that accept the configured symbology and runs them. Each
 * scanner is given the image source, the stop check, its own settings object and the result
 * listener. collectResults gathers the distinct filter types the scanners request. decodeAll runs
 * the scanners through the task scheduler and joins their results. ParallelCollector splits the
 * scanner list among work items by striding over indices and merges each item's results under a
 * lock. Results are discarded once the stop check fires.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.alternate.AlternateScanner;
import com.aspose.nodejs.barcode.internal.auxiliary.AuxiliaryScanner;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.decode.ImageScanner;
import com.aspose.nodejs.barcode.internal.pattern.GrayscaleReader;
import com.aspose.nodejs.barcode.internal.decoding.Gs1Reader;
import com.aspose.nodejs.barcode.internal.pipeline.PageSource;
import com.aspose.nodejs.barcode.internal.maxicode.MaxiCodeReader;
import com.aspose.nodejs.barcode.internal.microqr.MultiPassReader;
import com.aspose.nodejs.barcode.internal.locator.MultiPassRecognizer;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.decoding4.Rss14Recognizer;
import com.aspose.nodejs.barcode.internal.scanning2.BarcodeScanner;
import com.aspose.nodejs.barcode.internal.listeners.ScanListener;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

public class ReaderPipeline
{
	protected PageSource imageSource;
	protected StopCheck token;
	protected RecognitionContext settings;
	protected ScanListener resultHandler;
	protected List<BarcodeScanner> readers;

	/**
	 * The order of addReader calls fixes the list order, which collectResults and the index
	 * striding in ParallelCollector both follow.
	 */
	protected void initReaders()
	{
		readers = new ArrayList<>();

		addReader(readers, new ImageScanner());

		addReader(readers, new DeconvolutionReader());
		addReader(readers, new AlternateScanner());
		addReader(readers, new MultiPassReader());
		addReader(readers, new Rss14Recognizer());
		addReader(readers, new MultiModeBinarizer());
		addReader(readers, new AuxiliaryScanner());
		addReader(readers, new MaxiCodeReader());
		addReader(readers, new Gs1Reader());
		addReader(readers, new GrayscaleReader());
		addReader(readers, new MultiPassRecognizer());
	}

	protected final boolean addReader(List<BarcodeScanner> pipeline, BarcodeScanner scanner)
	{
		// A scanner that rejects the symbology is never configured or added. The return value
		// tells the caller which of the two happened.
		if (!scanner.accepts(this.settings.symbology))
		{
			return false;
		}

		this.configureReader(scanner);
		pipeline.add(scanner);
		return true;
	}

	protected final void configureReader(BarcodeScanner barcodeScanner)
	{
		barcodeScanner.setImageSource(this.imageSource);
		barcodeScanner.setStopCheck(this.token);
		// Each scanner receives a new RecognitionContext built from the pipeline's settings, not
		// the shared object.
		barcodeScanner.setRecognitionContext(new RecognitionContext(this.settings));
		barcodeScanner.setListener(this.resultHandler);
	}

	public final List<BarcodeResult> decodeAll()
	{
		List<BarcodeResult> res = new ArrayList<BarcodeResult>();
		token.check(true);
		ParallelCollector parallelCollector = new ParallelCollector(readers, token);
		// decodeParallel is asked for one worker here, and its clamping keeps it at one.
		res = parallelCollector.decodeParallel(1);
		token.check(true);
		return res;
	}

	public final List<FilterType> collectResults()
	{
		int j;
		List<FilterType> result = new ArrayList<FilterType>();

		for (int i = 0; i < readers.size(); i++)
		{
			List<FilterType> results = readers.get(i).getSegments();

			for (j = 0; j < results.size(); j++)
			{
				// indexOf compares with equals, so a filter type requested by several scanners
				// appears once, in first-seen order.
				if (result.indexOf(results.get(j)) < 0)
				{
					result.add(results.get(j));
				}
			}
		}

		return result;
	}

	public ReaderPipeline(PageSource imageSource, RecognitionContext settings, StopCheck token, ScanListener result) {
		this.token	= token;
		this.settings	= settings;
		this.imageSource	= imageSource;
		this.resultHandler	= result;

		// initReaders runs last because addReader and configureReader read settings, imageSource,
		// token and resultHandler, so those must be assigned first.
		initReaders();
	}

	protected static class ParallelCollector implements ItemTask {
		protected List<BarcodeScanner> readers;
		protected StopCheck token;
		public List<BarcodeResult> results = new ArrayList<BarcodeResult>();

		public ParallelCollector(List<BarcodeScanner> readers, StopCheck token) {
			this.readers = readers;
			this.token = token;
		}

		public final List<BarcodeResult> decodeParallel(int numThreads)
		{
			// results is recreated on each call, so results from an earlier call are not carried
			// over.
			results = new ArrayList<BarcodeResult>();

			// With no scanners, an empty list returns without using the scheduler. Otherwise
			// numThreads is clamped to 1..readers.size(); for example, 16 requested with 11
			// scanners gives 11.
			if (readers.size() <= 0) return results;
			if (numThreads < 1)
			{
				numThreads = 1;
			}
			if (readers.size() < numThreads)
			{
				numThreads = readers.size();
			}

			TaskScheduler.instance.runLimited(numThreads, this);

			return results;
		}

		@Override
		public final void run(WorkItem workItem)
		{
			List<BarcodeResult> current = new ArrayList<BarcodeResult>();
			int index = workItem.index;

			// Each work item starts at its own index and steps by its count. Index 1 with count 3
			// runs scanners 1, 4, 7 and 10, and the loop also ends once the stop check reports
			// true.
			while (index < readers.size() && !token.check(false))
			{
				List<BarcodeResult> locals = readers.get(index).scan();
				if (null != locals)
				{
					current.addAll(locals);
				}
				index += workItem.count;
			}

			// When stopping has been signalled, this item's gathered results are dropped instead
			// of merged.
			if (token.check(false)) return;

			// Merging locks the work item's state object, so workers that share it append to
			// results one at a time.
			synchronized (workItem.state)
			{
				results.addAll(current);
			}
		}
	}
}
