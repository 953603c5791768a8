package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
* <summary> Represents the pixel points collector. <p/> "Collector" class is used
* when the operation is independent from the points set. </summary>
*/
public class PointCollector implements ItemTask {

	private ByteBitmap bitmap;

	private boolean strict;

	private StopCheck stopCheck;

	public List<Pair<Integer, List<ShortPoint>>> pairs;
	public List<ShortPoint> points;

	/**
	 * Initializes a new instance of the PointCollector class.
	 * 
	 * @param bitmap
	 *            the ByteBitmap to process.
	 * @param strict
	 *            if set to true then strict rule is used.
	 * @param stopCheck
	 *            the stop check object.
	 */
	public PointCollector(ByteBitmap bitmap, boolean strict,
			StopCheck stopCheck) {
		this.bitmap = bitmap;
		this.strict = strict;
		this.stopCheck = stopCheck;
	}

	/**
	 * Collects the picture points.
	 * 
	 * @return List with points.
	 */
	public List<ShortPoint> collect() {
		this.points = new ArrayList<ShortPoint>();
		this.pairs = new ArrayList<Pair<Integer, List<ShortPoint>>>();

		this.stopCheck.check(true);
		// One task per 50000 data bytes, with at least one task. For example, 120000 bytes give 2
		// tasks.
		int taskCount = Math.max(this.bitmap.data.length / 50000, 1);
		TaskScheduler.instance.runLimited(taskCount, this);

		this.stopCheck.check(true);
		// Chunks may finish in any order, so they are sorted by start offset to return points in
		// row-major pixel order. Offsets are non-negative, so their difference does not overflow.
		pairs.sort(new Comparator() {
			public int compareKeys(Pair<Integer, List<ShortPoint>> x,
					Pair<Integer, List<ShortPoint>> y) {
				return MathHelper.signum(x.first - y.first);
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareKeys(
						(Pair<Integer, List<ShortPoint>>) o1,
						(Pair<Integer, List<ShortPoint>>) o2);
			}
		});

		for (int i = 0; i < this.pairs.size(); i++) {
			this.points.addAll(this.pairs.get(i).second);
		}

		return this.points;
	}

	/**
	 * Checks pixel points of the picture.
	 * 
	 * @param item
	 *            the WorkItem object.
	 */
	@Override
	public void run(WorkItem item) {
		// A stopped chunk adds no pair, so its points are absent from the result.
		if (this.stopCheck.check(false))
			return;
		List<ShortPoint> points = new ArrayList<ShortPoint>();
		byte[] data = this.bitmap.data;
		// Chunk size rounds up so the chunks cover every byte. For example, 120001 bytes over 2
		// items give 60001, and the last chunk is cut at the data end.
		int chunkSize = this.bitmap.data.length / item.count;
		if ((this.bitmap.data.length % item.count) != 0)
			chunkSize++;
		int start = item.index * chunkSize;
		int end = start + chunkSize;
		end = Math.min(end, this.bitmap.data.length);
		for (int i = start; i < end; i++) {
			int y = i / this.bitmap.width;
			int x = i - y * this.bitmap.width;
			if (data[i] == 0
					&& (ContourTracer.touchesMarked(this.bitmap, x, y, this.strict))) {
				// Marks the pixel in place with 1 and records it. Coordinates are narrowed to
				// short, so they hold only values up to 32767.
				data[i] = 1;
				points.add(new ShortPoint((short) x, (short) y));
			}
		}
		// Workers append to the shared list, so each add takes the lock of item.state.
		synchronized (item.state) {
			this.pairs.add(new Pair<Integer, List<ShortPoint>>(start,
					points));
		}
	}
}
