package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.barcode.barcoderecognition.ScanSettings;
import com.aspose.nodejs.barcode.internal.collections2.ArrayList2;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;

/**
 * A worker task that detects regions for direction types taken from a shared
 * queue. The queue and the result list are shared with the other workers and
 * are guarded by the state object of the work item.
 */
class DetectionWorker implements ItemTask {
	private ScanSettings settings;
	private DirectionGroup directions;
	private int width;
	private int height;
	private ArrayList2<Integer> typeQueue;
	private ObjectList<TileCluster> regions;
	private StopCheck progressMonitor;

	// 4 marks an empty queue
	private int pollNextType(WorkItem item) {
		// Takes from the end of the shared queue under the same lock that guards the result list.
		synchronized (item.state) {
			if (getTypeQueue().size() > 0) {
				return getTypeQueue().removeLast();
			} else {
				return 4;
			}
		}
	}

	/**
	 * Run the worker. Processes one queued type; the last work item also processes
	 * all types still left in the queue.
	 *
	 * @param context The work context provided for the worker. Contains the state
	 *                object, total count of objects that need to be processed and
	 *                index of the work item from the queue from the worker.
	 */
	@Override
	public void run(WorkItem context) {
		// A worker that finds the queue empty does nothing, even when it is the last item.
		int currentType = pollNextType(context);

		// Process first block
		if (currentType != 4) {
			RegionDetector dt = new RegionDetector(getSettings().getThreshold(), getSettings().getSampleRatio());
			// Detection runs outside the lock so workers proceed in parallel; the null sink turns
			// off all dumps.
			ObjectList<TileCluster> detected = dt.detectRegions(getDirections().getDirection(currentType),
					getWidth(), getHeight(), currentType, getProgressMonitor(), null);

			synchronized (context.state) {
				getRegions().addRange((Iterable) detected);
			}

			// The last work item drains the rest of the queue
			if (context.index + 1 >= context.count) {
				// Without this, types beyond the number of work items would never be processed.
				// The same detector is reused for each remaining type.
				currentType = pollNextType(context);

				while (currentType != 4) {
					ObjectList<TileCluster> newDetected = dt.detectRegions(getDirections().getDirection(currentType),
							getWidth(), getHeight(), currentType, getProgressMonitor(), null);

					synchronized (context.state) {
						getRegions().addRange((Iterable) newDetected);
					}

					currentType = pollNextType(context);
				}
			}
		}
	}

	public ScanSettings getSettings() {
		return settings;
	}

	public void setSettings(ScanSettings value) {
		settings = value;
	}

	public DirectionGroup getDirections() {
		return directions;
	}

	public void setDirections(DirectionGroup value) {
		directions = value;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public ArrayList2<Integer> getTypeQueue() {
		return typeQueue;
	}

	public void setTypeQueue(ArrayList2<Integer> value) {
		typeQueue = value;
	}

	public ObjectList<TileCluster> getRegions() {
		return regions;
	}

	public void setRegions(ObjectList<TileCluster> value) {
		regions = value;
	}

	public StopCheck getProgressMonitor() {
		return progressMonitor;
	}

	public void setProgressMonitor(StopCheck value) {
		progressMonitor = value;
	}
}
