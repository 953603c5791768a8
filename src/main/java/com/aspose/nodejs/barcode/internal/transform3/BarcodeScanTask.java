/*
 * Runs a decoder set along a list of line segments across a bitmap, splitting the segments among
 * parallel workers. decode and decodeSingle build a configured task through the subclass's
 * createTask and call collectHits on it, which sizes the worker count from the total segment
 * length and schedules run. Each worker takes every n-th segment, clips it to the bitmap and hands
 * it to the subclass's matchBarcodes. The shared results list and the decoder copying are guarded
 * by the work item's state lock, and StopCheck is polled between segments.
 */
package com.aspose.nodejs.barcode.internal.transform3;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.imaging.Segment;

public abstract class BarcodeScanTask extends BarcodeHelper implements com.aspose.nodejs.barcode.internal.parallel.ItemTask {
	protected ByteBitmap bitmap = null;
	protected java.util.List<Segment> segments = null;
	protected java.util.List<BarcodeDecoder> decoders = null;
	protected boolean horizontal = false;
	protected boolean vertical = false;
	protected boolean strict = false;
	protected com.aspose.nodejs.barcode.internal.cancellation.StopCheck context = null;
	/**
	 * Replaced with a new list by each collectHits call; workers append to it only under
	 * workItem.state.
	 */
	protected java.util.List<Symbol> results;

	protected BarcodeScanTask(ByteBitmap bitmap, java.util.List<Segment> segments, java.util.List<BarcodeDecoder> decoders, boolean horizontal,
			boolean vertical, boolean strict, com.aspose.nodejs.barcode.internal.cancellation.StopCheck context) {
		this.bitmap = bitmap;
		this.segments = segments;
		this.decoders = decoders;
		this.horizontal = horizontal;
		this.vertical = vertical;
		this.strict = strict;
		this.context = context;
	}

	protected BarcodeScanTask() {
	}

	public java.util.List<Symbol> decode(ByteBitmap bitmap, java.util.List<Segment> segments, java.util.List<BarcodeDecoder> decoders, boolean horizontal,
			boolean vertical, boolean strict, com.aspose.nodejs.barcode.internal.cancellation.StopCheck context) {
		// The receiver serves only as a factory; the scan runs on the task that createTask
		// returns.
		return createTask(bitmap, segments, decoders, horizontal, vertical, strict, context).collectHits();
	}

	public java.util.List<Symbol> decodeSingle(ByteBitmap bitmap, java.util.List<Segment> segments, BarcodeDecoder decoder, boolean horizontal,
			boolean vertical, boolean strict, com.aspose.nodejs.barcode.internal.cancellation.StopCheck context) {
		java.util.List<BarcodeDecoder> decoders = new java.util.ArrayList<BarcodeDecoder>();
		decoders.add(decoder);
		return createTask(bitmap, segments, decoders, horizontal, vertical, strict, context).collectHits();
	}

	protected abstract BarcodeScanTask createTask(ByteBitmap bitmap, java.util.List<Segment> segments, java.util.List<BarcodeDecoder> decoders,
			boolean horizontal, boolean vertical, boolean strict, com.aspose.nodejs.barcode.internal.cancellation.StopCheck context);

	/**
	 * With no segments, returns an empty list at once without calling the scheduler or the
	 * context.
	 */
	protected java.util.List<Symbol> collectHits() {
		results = new java.util.ArrayList<Symbol>();
		if (segments.size() <= 0) {
			return results;
		}
		context.check(true);
		int threshold = computeThreshold();
		// The worker count from computeThreshold is passed as the limit for running this task.
		com.aspose.nodejs.barcode.internal.parallel.TaskScheduler.instance.runLimited(threshold, this);
		context.check(true);
		return results;
	}

	protected double getScale() {
		return 1.0;
	}

	protected int computeThreshold() {
		float total = 0.0f;
		for (int i = 0; i < segments.size(); i++) {
			total += com.aspose.nodejs.barcode.internal.imaging.GeometryUtils.distance(segments.get(i).start, segments.get(i).end);
		}
		float factor = 1.0f;
		if (horizontal && vertical) {
			factor *= 1.3333334f;
		}
		// degree of parallelism derived from the total segment length
		int threshold = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.castToInt(total * factor * getScale() / 2000.0f + 0.5, 14);
		// Example: 3000 pixels of segments scanned in both directions gives 3000 × 1.3333334 /
		// 2000 + 0.5 = 2.5 before the cast. Short totals are raised to one worker.
		if (threshold < 1) {
			threshold = 1;
		}
		return threshold;
	}

	@Override
	public void run(com.aspose.nodejs.barcode.internal.parallel.WorkItem workItem) {
		java.util.List<BarcodeDecoder> decoders = null;
		synchronized (workItem.state) {
			// Each worker gets its own decoder copies, so decoders are not shared between threads;
			// the copy is made under the lock.
			decoders = BarcodeDecoder.copyAll(this.decoders);
		}
		java.util.List<Symbol> hits = new java.util.ArrayList<Symbol>();
		// Strided split: with a count of 3, worker 1 handles segments 1, 4, 7 and so on.
		for (int i = workItem.index; i < segments.size(); i += workItem.count) {
			if (context.check(false)) {
				return;
			}
			Segment line = com.aspose.nodejs.barcode.internal.imaging.SegmentClipper.clipSegment(segments.get(i), 0, 0, bitmap.width, bitmap.height);
			// Segments that clip to nothing are skipped.
			if (line == null) {
				continue;
			}
			hits.addAll(matchBarcodes(decoders, line));
		}
		// A worker stopped by the context publishes none of its hits.
		if (context.check(false)) {
			return;
		}
		synchronized (workItem.state) {
			results.addAll(hits);
		}
	}

	protected abstract java.util.List<Symbol> matchBarcodes(java.util.List<BarcodeDecoder> decoders, Segment line);
}
