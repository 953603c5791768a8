/*
 * Base for filters that turn a page region into pixel data. recognizeRegion renders the region in
 * segments on parallel workers and composites each segment's BGRA bytes over white into an ARGB
 * ColorMatrix. toGrayHistogram then converts such a matrix into an 8-bit gray bitmap plus its
 * 256-bin histogram. toBufferedImage turns a gray bitmap back into an ARGB BufferedImage with
 * equal red, green and blue.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.pipeline.PageInfo;
import com.aspose.nodejs.barcode.internal.pipeline.RegionImage;
import com.aspose.nodejs.barcode.internal.pipeline.RegionSpec;

import java.awt.image.BufferedImage;
import java.util.List;

abstract class ImageFilterBase extends BaseSegmentReader {
	/**
	 * The loops run over x and then y, and getValue takes the column first; each gray byte is
	 * masked to 0–255 before being used for all three channels.
	 */
	public static BufferedImage toBufferedImage(ByteBitmap gray) {
		BufferedImage result = new BufferedImage(gray.width, gray.height, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < gray.width; i++) {
			for (int j = 0; j < gray.height; j++) {
				result.setRGB(i, j, Color2
						.fromRgb(gray.getValue(i, j) & 255, gray.getValue(i, j) & 255, gray.getValue(i, j) & 255).toArgb());
			}
		}
		return result;
	}

	protected ColorMatrix recognizeRegion(int entity) {
		// As in BlurFilter, an entity equal to the region count is accepted.
		if (source.getRegionCount() < entity) {
			throw new BarCodeException(StringUtil.concatAll(new String[] { "Incorrect region value:", IntFormatter.format(entity) }));
		}
		guard.check(true);
		PageInfo pi = source.getPageInfo(entity);
		ColorMatrix result = new ColorMatrix(pi.region.getWidth(), pi.region.getHeight());
		// splitSegments receives the region bounds and 1000000 unchanged; each resulting segment
		// is rendered and written into result by the task.
		ObjectList segments = splitSegments(pi.region.getBounds(), 1000000);
		AlphaCompositeTask task = new AlphaCompositeTask(source, segments, result, guard);
		task.execute();
		guard.check(true);
		return result;
	}

	protected RegionData toGrayHistogram(ColorMatrix bitmap) {
		ByteBitmap gray = new ByteBitmap(bitmap.width, bitmap.height);
		byte[] grayData = gray.data;
		int[] hist = new int[256];
		int[] argb = bitmap.data;
		guard.check(true);
		for (int i = 0; i < gray.height; i++) {
			for (int j = 0; j < gray.width; j++) {
				int temp = argb[(i * gray.width + j)];
				// Gray is the integer mean of red, green and blue, with alpha ignored; 0xFF102030
				// gives (16+32+48)/3 = 32. The mask keeps the value valid both as a histogram
				// index and as a byte.
				int hashCode = ((temp >> 16 & 0xFF) + (temp >> 8 & 0xFF) + (temp & 0xFF)) / 3 & 0xFF;
				grayData[(i * gray.width + j)] = ((byte) hashCode);
				hist[hashCode] += 1;
			}
		}
		guard.check(true);
		return new RegionData(gray, hist);
	}

	public ImageFilterBase(PageBitmapReader reg, RecognitionContext runtime, StopCheck guard) {
		super(reg, runtime, guard);
	}

	/**
	 * Workers share the segment list by stride: each worker takes the segment at its own index and
	 * then every count-th one after it, so no segment is handled twice.
	 */
	protected static class AlphaCompositeTask implements ItemTask {
		private PageBitmapReader source;
		private List<RegionSpec> entities;
		private ColorMatrix output;
		private StopCheck progress;

		public AlphaCompositeTask(PageBitmapReader source, List<RegionSpec> entities, ColorMatrix output,
				StopCheck progress) {
			this.source = source;
			this.entities = entities;
			this.output = output;
			this.progress = progress;
		}

		void execute() {
			// runLimited gets the segment count and this task, and calls run with WorkItem values
			// whose index and count set the stride.
			TaskScheduler.instance.runLimited(this.entities.size(), this);

		}

		@Override
		public void run(WorkItem workInfo) {
			progress.check(false);
			for (int epos = workInfo.index; epos < this.entities.size(); epos += workInfo.count) {
				RegionSpec spec = this.entities.get(epos);
				RegionImage image = this.source.renderRegion(spec);
				// Only these two format codes are composited; segments in any other format are not
				// written to output.
				if ((925707 == image.format) || (2498570 == image.format)) {
					// rows holds the source byte stride (4 bytes × segment width), cols the
					// segment width in pixels, xpos the segment height, and ypos the pageIndex
					// used for the destination offset.
					int rows = spec.region.getWidth() * 4;
					int cols = spec.region.getWidth();
					int xpos = spec.region.getHeight();
					int ypos = image.pageIndex;
					byte[] data = image.pixels;
					int[] result = this.output.data;
					for (int y1 = 0; y1 < xpos; y1++) {
						for (int x1 = 0; x1 < cols; x1++) {
							// Byte offset of the pixel in the segment, with its bytes in B, G, R,
							// A order.
							int y2 = y1 * rows + (x1 << 2);
							int r2 = data[(y2 + 2)] & 0xFF;
							int g2 = data[(y2 + 1)] & 0xFF;
							int b2 = data[(y2 + 0)] & 0xFF;
							int a2 = data[(y2 + 3)] & 0xFF;

							// blend the BGRA pixel over a white background
							int r3 = 255 - (255 - r2) * a2 / 255;
							int g3 = 255 - (255 - g2) * a2 / 255;
							int b3 = 255 - (255 - b2) * a2 / 255;
							// Alpha 0xFF is placed in the top byte; for r2 = 0 and a2 = 128, r3 =
							// 255 - 255*128/255 = 127, while a fully transparent pixel becomes
							// white.
							int c3 = -16777216 + (r3 << 16) + (g3 << 8) + b3;
							// y2 >> 2 equals y1*cols + x1, the pixel index within the segment, and
							// cols * pageIndex is added to it to get the output index.
							result[((y2 >> 2) + cols * ypos)] = c3;
						}
					}
				}
			}
		}
	}
}
