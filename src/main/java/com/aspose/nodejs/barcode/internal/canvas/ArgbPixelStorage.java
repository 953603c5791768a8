/*
 * Stores a width-by-height image of 32-bit pixels in one of three backings, chosen once by
 * initBuffers: one int per pixel, four bytes per pixel in a byte array, or a stream container from
 * StreamCache. fill writes pixels and drawRow reads them. Each builds a RegionTranscoder over
 * whichever backing is set and lets it pick the matching copy path. The pattern source is handed
 * to that transcoder, which remaps values through it when reading.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RenderTarget;
import com.aspose.nodejs.barcode.internal.encoding4.WideLineRenderer;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.AreaSplitter;
import com.aspose.nodejs.barcode.internal.imaging2.IntRegionWriter;
import com.aspose.nodejs.barcode.internal.imaging2.LongRegionWriter;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.RegionWriter;
import com.aspose.nodejs.barcode.internal.imaging2.StreamCache;
import com.aspose.nodejs.barcode.internal.imaging2.StreamSupporter;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public final class ArgbPixelStorage extends StreamSupporter implements RenderTarget {
	private final int width;
	private final int height;

	private byte[] byteBuffer;
	private int[] intBuffer;
	private RasterImage2 rasterSource;

	private PatternSource owner;

	private static final int BYTES_PER_PIXEL =  4;

	public ArgbPixelStorage(int width, int height, PatternSource pattern) {
		this.width = width;
		this.height = height;
		this.setPattern(pattern);
		initBuffers();
	}

	/**
	 * Static and shared by all instances, and read only by initBuffers, so a change affects only
	 * storages built afterwards. It is separate from StreamCache.getCacheMode, which initBuffers
	 * checks first.
	 */
	private static int cacheMode = ArgbPixelStorage.CacheMode.REGULAR_MODE;

	/**
	 * Specifies algorithm used for temporary data storage.
	 */
	public static int getCacheMode() {
		return cacheMode;
	}

	public static void setCacheMode(int value) {
		cacheMode = value;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getBitsPerPixel() {
		return BYTES_PER_PIXEL * 8;
	}

	@Override
	public final PatternSource getPattern() {
		return owner;
	}

	@Override
	public final void setPattern(PatternSource value) {
		owner = value;
	}

	@Override
	public final boolean isReady() {
		return false;
	}

	@Override
	public final RawDataSettings getFormat() {
		throw new NotImplementedException();
	}

	@Override
	public boolean isCached() {
		throw new NotImplementedException();
	}

	@Override
	public final void render(Rect clip, RawDataSettings format, BufferRenderer renderer) {
		throw new NotImplementedException();
	}

	public final RenderTarget createSubImage(RasterImage2 source) {
		return new ImageRenderer(width, height, byteBuffer, intBuffer, getStreamContainer(), getPattern());
	}

	@Override
	public final void drawRow(Rect clip, LineRenderer renderer) {
		// throwOnError is false, so load failures come back as PartialResult values, which
		// RegionTaskAdapter.drawRow then raises as exceptions.
		RegionTranscoder tiler = new RegionTranscoder(false, width, height, byteBuffer, intBuffer,
				getStreamContainer(), getPattern());
		WideLineRenderer wideRenderer = TypeUtil.as(renderer, WideLineRenderer.class);

		// A WideLineRenderer gets a LongRegionWriter and any other renderer gets an
		// IntRegionWriter; both wrap rasterSource.
		LineRenderer outputRenderer = wideRenderer == null ? new IntRegionWriter(rasterSource, renderer)
				: new LongRegionWriter(rasterSource, wideRenderer);

		try {
			RegionWriter colorWriter = new RegionWriter(tiler.createTask(), outputRenderer);
			AreaSplitter.split(clip.copy(), colorWriter);
		} finally {

			if (TypeUtil.is(outputRenderer, Disposable2.class)) {
				((Disposable2) outputRenderer).dispose();
			}

		}
	}

	@Override
	public final void fill(Rect clip, int[] values)

	{
		// Also built with throwOnError false, so save returns its failure as a PartialResult and
		// throwError raises it here.
		RegionTranscoder cache = new RegionTranscoder(false, width, height, byteBuffer, intBuffer,
				getStreamContainer(), getPattern());
		RegionTranscoder.PartialResult error = cache.save(clip.copy(), values);

		if ((error != null)) {
			error.throwError();
		}
	}

	private void initBuffers()

	{
		// length is the int pixel count and can wrap for large images, while totalLength holds the
		// exact count. For 50000 by 50000 the product 2,500,000,000 passes Integer.MAX_VALUE,
		// length goes negative and the stream path is taken.
		int length = width * height;
		long totalLength = ((long) width) * height;

		// try to use cache
		if (StreamCache.getCacheMode() == 1 || length < 0) {
			setStreamContainer(StreamCache.allocate(totalLength * BYTES_PER_PIXEL));
		} else {
			try {
				// try to allocate int buffer
				if (cacheMode != CacheMode.REGULAR_MODE) {
					throw new OutOfMemoryException();
				}
				intBuffer = new int[length];
			} catch (OutOfMemoryError | OverflowException e) {
			}

			// intBuffer is still null here if the int allocation raised OutOfMemoryError or
			// OverflowException.
			if (intBuffer == null) {
				length *= BYTES_PER_PIXEL;

				try {
					// A byte array is tried only in BYTE_ARRAY_MODE and only when four bytes per
					// pixel fit in an int index. For 30000 by 30000 the pixel count is
					// 900,000,000, which fits, but 3,600,000,000 bytes do not, so that image goes
					// to the stream.
					if (cacheMode != CacheMode.BYTE_ARRAY_MODE
							|| totalLength * BYTES_PER_PIXEL > Integer.MAX_VALUE) {
						throw new OutOfMemoryException();
					}
					byteBuffer = new byte[length];
				} catch (OutOfMemoryError | OverflowException e) {
				}

				if (byteBuffer == null) {
					// Last resort: a stream sized for every pixel at four bytes, which
					// RegionTranscoder addresses with long offsets.
					setStreamContainer(StreamCache.allocate(totalLength * BYTES_PER_PIXEL));
				}
			}
		}
	}

	@Override
	public void cacheData() {
		throw new NotImplementedException();
	}

	@Override
	protected void saveData(ColorProfile stream) {
		throw new NotImplementedException();
	}

	public static final class CacheMode extends EnumBase {
		public static final int REGULAR_MODE = 0 /* RegularMode */;
		public static final int BYTE_ARRAY_MODE = 1 /* ByteArrayMode */;
		public static final int STREAM_MODE = 2 /* StreamMode */;

		// Hidden constructor.
		private CacheMode() {
		}

		static {
			EnumBase.register(new EnumBase.SimpleEnumInfo(CacheMode.class, Integer.class) {
				{
					addValue("RegularMode", REGULAR_MODE);
					addValue("ByteArrayMode", BYTE_ARRAY_MODE);
					addValue("StreamMode", STREAM_MODE);
				}
			});
		}
	}
}
