/*
 * Base for filters that compute per-region snapshots on demand and memoise them in a two-level
 * map, first by snapshot kind and then by region. getOrCompute is the entry point: under the lock
 * it returns a cached snapshot or calls the subclass's compute, which can store its result with
 * putCached, as BlurFilter does. getRegionHistogram builds a 256-bin histogram from the kind-1
 * bitmap and caches it as kind 2.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.snapshots.BitMatrixSnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.IntArraySnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;

abstract class CachingFilter {
	/**
	 * getOrCompute runs lookup and computation on this monitor. getCached, putCached and
	 * getRegionHistogram take no lock themselves, so when compute calls them they run inside it.
	 */
	protected Object lock = new Object();

	protected StopCheck guard;
	protected RecognitionContext runtime;
	// computed snapshots, keyed by kind and then by region
	protected ActiveSet<Integer, ActiveSet<Integer, Snapshot>> cache = new ActiveSet();

	/**
	 * Returns null when either level is missing; the one-element arrays receive the out value from
	 * tryGetValue.
	 */
	protected final Snapshot getCached(int region, int type) {
		ActiveSet[] childs = { null };
		if (!this.cache.tryGetValue(Integer.valueOf(type), childs)) {
			return null;
		}
		Snapshot[] res = { null };
		if (!childs[0].tryGetValue(Integer.valueOf(region), res)) {
			return null;
		}
		return res[0];
	}

	/**
	 * An existing entry for the region is removed first, so addEntry never sees a duplicate key;
	 * the inner map for a kind is created on first use.
	 */
	protected final void putCached(int region, int type, Snapshot snapshot) {
		ActiveSet[] found = { null };
		boolean missing = !this.cache.tryGetValue(Integer.valueOf(type), found);
		ActiveSet childs = found[0];
		if (missing) {

			childs = new ActiveSet();
			this.cache.addEntry(Integer.valueOf(type), childs);
		}
		if (childs.containsKey(Integer.valueOf(region))) {
			childs.removeKey(Integer.valueOf(region));
		}
		childs.addEntry(Integer.valueOf(region), snapshot);
	}

	/**
	 * Every byte of the bitmap data is counted as an unsigned value, so a byte of -1 lands in bin
	 * 255 and the bins sum to data.length.
	 */
	protected final int[] computeHistogram(ByteBitmap b) {
		this.guard.check(true);
		int[] hist = new int[256];
		byte[] bytes = b.data;
		for (int i = 0; i < bytes.length; i++) {
			int aByte = bytes[i] & 0xFF;
			hist[aByte] += 1;
		}
		return hist;
	}

	/**
	 * On a miss, compute is called directly, bypassing getOrCompute's stop check; the cast
	 * requires kind 1 to be a BitMatrixSnapshot.
	 */
	protected final IntArraySnapshot getRegionHistogram(int region) {
		this.guard.check(true);

		Snapshot entity = getCached(region, 1);
		if (null == entity) {
			entity = compute(region, 1);
		}
		Snapshot snapshot = entity;
		int[] hstdata = computeHistogram(((BitMatrixSnapshot) snapshot).matrix);

		this.guard.check(true);
		IntArraySnapshot result = new IntArraySnapshot(hstdata);
		putCached(region, 2, result);
		return result;
	}

	protected abstract Snapshot compute(int region, int type);

	public CachingFilter(RecognitionContext runtime, StopCheck guard) {
		this.guard = guard;
		this.runtime = runtime;
	}

	public abstract int getCount();

	public Snapshot getOrCompute(int region, int type) {
		Snapshot csh;
		synchronized (this.lock) {
			csh = getCached(region, type);
			// Computation is skipped when guard.check(false) returns true, leaving csh null for
			// the caller; check(true) then runs after the lock is released.
			if ((null == csh) && (!guard.check(false))) {
				csh = compute(region, type);
			}
		}
		this.guard.check(true);
		return csh;
	}
}
