/*
 * Moves rectangles of 32-bit pixel values between a caller's int array and a given backing: an int
 * array, a byte array at four bytes per pixel, or a stream container. The backings are checked in
 * that order, so the first non-null array wins. save writes a row-major int block into the
 * backing. load reads one back, splitting oversized regions into horizontal tiles, remaps values
 * through the pattern source when one is set, and paints each tile to a LineRenderer. Failures
 * come back as PartialResult values, or are thrown at once when throwOnError is true.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.imaging2.ByteConverter;
import com.aspose.nodejs.barcode.internal.imaging2.IndexedPixels;
import com.aspose.nodejs.barcode.internal.imaging2.PixelBufferAllocator;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.mx.ProcessingException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

final class RegionTranscoder {
	/**
	 * When true, building a PartialResult throws immediately, so load and save never return one.
	 */
	private final boolean throwOnError;
	private final int width;
	private final int height;
	private final byte[] pixelBytes;
	private final int[] pixelBuffer;
	/**
	 * Used only when both arrays are null; pixel (x, y) sits at byte offset (y * width + x) * 4.
	 */
	private final StreamContainer cacheStream;
	private final PatternSource colorMap;

	private static final int BYTES_PER_PIXEL = 4;

	public RegionTranscoder(boolean throwOnError, int width, int height, byte[] pixelBytes, int[] pixelBuffer,
			StreamContainer cacheStream, PatternSource colorMap) {
		this.throwOnError = throwOnError;
		this.height = height;
		this.width = width;
		this.pixelBytes = pixelBytes;
		this.pixelBuffer = pixelBuffer;
		this.cacheStream = cacheStream;
		this.colorMap = colorMap;
	}

	public final RowRenderer createTask() {
		return new RegionTaskAdapter(this);
	}

	public final PartialResult load(Rect clip, LineRenderer renderer) {
		// get the data for the tiles
		PartialResult error = null;

		int pointsCount = clip.getWidth() * clip.getHeight();
		// Kept in long so an oversized region shows up as more than Integer.MAX_VALUE instead of
		// wrapping.
		long bufferAmount = ((long) clip.getWidth()) * clip.getHeight() * TypeUtil.sizeOf(9);

		int approximateSize = MathHelper.min(4, clip.getHeight());

		ObjectList<Rect> tiles;
		int tileHeight = clip.getHeight();
		int tileWidth = clip.getWidth();

		tileHeight = clip.getHeight();
		pointsCount = tileWidth * tileHeight;

		// calculate number of rows in a single call

		boolean isNeedToSplitImage = false;
		tiles = new ObjectList<Rect>();

		// Each pass doubles the tile count, capped at the clip height, and recomputes the tile
		// height, so the first pass already uses min(8, height) tiles. For height 1000 that gives
		// 8 tiles of 125 rows, then 16 tiles of 62 rows, and so on until both sizes fit.
		while (pointsCount < 0 || bufferAmount > 2147483647) {
			isNeedToSplitImage = true;
			approximateSize = MathHelper.min(approximateSize * 2, clip.getHeight());
			tileHeight = clip.getHeight() / approximateSize;

			bufferAmount = ((long) tileWidth) * tileHeight * TypeUtil.sizeOf(9);
			pointsCount = tileWidth * tileHeight;
		}

		if (isNeedToSplitImage) {
			// split the region into tiles
			for (int i = 0; i < approximateSize; i++) {
				tiles.add3(new Rect(clip.getX(), clip.getY() + (i * tileHeight), tileWidth, tileHeight).copy());
			}

			// Integer division drops rows, and these go into one extra tile at the bottom. Height
			// 10 split 8 ways gives eight 1-row tiles plus one 2-row tile.
			int remainder = clip.getHeight() - (tileHeight * approximateSize);

			if (remainder > 0) {
				tiles.add3(
						new Rect(clip.getX(), clip.getY() + (tileHeight * approximateSize), tileWidth, remainder)
								.copy());
			}
		} else {
			tiles.add3(clip.copy());
		}

		Iterator iterator = tiles.getIterator();
		try {
			// Tiles load top to bottom and the first error stops the rest; tiles already painted
			// stay painted.
			while (iterator.hasNext()) {
				error = loadTile(((Rect) iterator.next()).copy(), renderer);

				if ((error != null)) {
					break;
				}
			}
		} finally {
			// The iterator is disposed even when loadTile throws, but only if it is Disposable2.
			if (TypeUtil.isIteratorOf(iterator, Disposable2.class)) {
				((Disposable2) iterator).dispose();
			}
		}

		return error;
	}

	public final PartialResult save(Rect clip, int[] data) {
		PartialResult error = null;
		//Validate pixel area
		RasterImage.createPixelArea(clip.copy(), data, width, height).validate(clip);

		int left = clip.getLeft();
		int right = clip.getRight();
		int top = clip.getTop();
		int clipWidth = clip.getWidth();
		int clipHeight = clip.getHeight();

		// A clip spanning the full width covers contiguous rows, so it moves as one block starting
		// at pixel top * width (right equals width here).
		if (left == 0 && right == width) {
			if (pixelBuffer != null) {
				System.arraycopy(data, 0, pixelBuffer, right * top, right * clipHeight);
			} else if (pixelBytes != null) {
				int mainCurrent = right * clipHeight;
				int mainIndex = right * top * BYTES_PER_PIXEL;

				for (int i = 0; i < mainCurrent; i++) {
					ByteConverter.writeInt(data[i], pixelBytes, mainIndex);
					mainIndex += BYTES_PER_PIXEL;
				}
			} else // write whole rows to byte buffer
			{
				// Total bytes to write; the strategy may return a smaller buffer, so the data goes
				// out in chunks.
				int mainCurrent = right * clipHeight * BYTES_PER_PIXEL;

				// query byte buffer
				byte[] buffer = AllocationStrategyFactory.getStrategy(0).allocate(mainCurrent);
				// Rounded down to whole pixels so no value is split across chunks. A 10-byte
				// buffer gives 8, which is two pixels per chunk, and a buffer under 4 bytes gives
				// 0.
				int bufferLength = (buffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;

				if (bufferLength == 0) {
					// Code 0 is OUT_OF_MEMORY, and nothing has been written yet at this point.
					error = new PartialResult("The buffer allocated is too small to continue partial saving.", 0,
							throwOnError);
				} else {
					// Stream offsets are long because row * width * 4 can exceed the int range.
					long mainPosition = ((long) right) * top * BYTES_PER_PIXEL;
					int mainIndex = 0;

					for (; mainCurrent > 0;) {
						int currentCount = MathHelper.min(bufferLength, mainCurrent);
						int bufferIndex = 0;

						for (int i = 0; i < currentCount; i += BYTES_PER_PIXEL) {
							ByteConverter.writeInt(data[mainIndex++], buffer, bufferIndex);
							bufferIndex += BYTES_PER_PIXEL;
						}

						// write buffer to stream
						cacheStream.seek(mainPosition, 0);
						cacheStream.writeRange(buffer, 0, currentCount);

						mainPosition += currentCount;
						mainCurrent -= currentCount;
					}
				}
			}
		} else if (pixelBuffer != null) {
			// Start of the clip's first row in the int array; each later row starts width entries
			// further on.
			int mainCurrent = (top * width) + left;

			for (int i = 0; i < clipHeight; i++) {
				System.arraycopy(data, i * clipWidth, pixelBuffer, mainCurrent, clipWidth);
				mainCurrent += width;
			}
		} else if (pixelBytes != null) {
			// compose bytes of single rows
			int mainIndex = 0;

			for (int i = 0; i < clipHeight; i++) {
				// Byte offset of pixel (left, top + i); data is consumed in clip row order.
				int bufferIndex = BYTES_PER_PIXEL * (((top + i) * width) + left);

				for (int j = 0; j < clipWidth; j++) {
					ByteConverter.writeInt(data[mainIndex++], pixelBytes, bufferIndex);
					bufferIndex += BYTES_PER_PIXEL;
				}
			}
		} else {
			// write each row to byte buffer

			// query byte buffer
			byte[] buffer;
			int bufferLength;
			// A partial-width clip has rows that are not contiguous in the stream, so each row is
			// seeked to separately and written in whole-pixel chunks.
			int rowStride = clipWidth * BYTES_PER_PIXEL;

			buffer = AllocationStrategyFactory.getStrategy(0).allocate(rowStride);
			bufferLength = (buffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;

			if (bufferLength == 0) {
				error = new PartialResult("The buffer allocated is too small to continue partial saving.", 0,
						throwOnError);
			} else {
				int mainIndex = 0;

				for (int i = 0; i < clipHeight; i++) {
					int mainCurrent = rowStride;
					long mainPosition = ((long) (top + i) * width + left) * BYTES_PER_PIXEL;

					for (; mainCurrent > 0;) {
						int currentCount = MathHelper.min(mainCurrent, bufferLength);
						int bufferIndex = 0;

						for (int j = 0; j < currentCount; j += BYTES_PER_PIXEL) {
							ByteConverter.writeInt(data[mainIndex++], buffer, bufferIndex);
							bufferIndex += BYTES_PER_PIXEL;
						}

						// write buffer to stream
						cacheStream.seek(mainPosition, 0);
						cacheStream.writeRange(buffer, 0, currentCount);

						mainPosition += currentCount;
						mainCurrent -= currentCount;
					}
				}
			}
		}

		return error;
	}

	// applies color mapping to the source data
	private static void applyColorMap(int[] buffer, PatternSource colorMap
	) {
		// Replaces each value in place. An IndexedPixels built from colorMap turns the value into
		// an index, and colorMap's state at that index becomes the new value.
		IndexedPixels indexedPixels = new IndexedPixels(colorMap);

		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = colorMap.getStateAt(indexedPixels.getIndex(buffer[i]));
		}
	}

	private PartialResult loadTile(Rect clip, LineRenderer renderer) {
		PartialResult error = null;
		int clipSize = clip.getWidth() * clip.getHeight();

		// With a positive memory limit, a tile holding more pixels than the limit is refused with
		// an empty-message OUT_OF_MEMORY result before the int buffer is allocated.
		if (PixelBufferAllocator.getMemoryLimit() > 0 && clipSize > PixelBufferAllocator.getMemoryLimit()) {
			return new PartialResult("", 0/* OutOfMemory */, throwOnError);
		}

		int left = clip.getLeft();
		int right = clip.getRight();
		int top = clip.getTop();
		int bottom = clip.getBottom();
		int clipHeight = clip.getHeight();
		int clipWidth = clip.getWidth();
		int bufferLength;
		byte[] bytebuffer = null;
		long mainPosition;
		int currentCount;
		// Receives the tile's pixels in row-major clip order, whichever backing they come from.
		int[] buffer = new int[clipSize];

		if (left == 0 && right == width) {
			if (pixelBuffer != null) {
				System.arraycopy(pixelBuffer, top * right, buffer, 0, right * clipHeight);
			} else if (pixelBytes != null) {
				// compose bytes of single rows
				int count = right * clipHeight;
				int bufferIndex = right * top * BYTES_PER_PIXEL;

				for (int i = 0; i < count; i++) {
					buffer[i] = ByteConverter.readInt(pixelBytes, bufferIndex);
					bufferIndex += BYTES_PER_PIXEL;
				}
			} else {
				// Mirrors save's full-width stream path, reading whole-pixel chunks from byte
				// offset top * width * 4.
				int mainCurrent = right * clipHeight * BYTES_PER_PIXEL;

				// query byte buffer
				bytebuffer = AllocationStrategyFactory.getStrategy(0).allocate(mainCurrent);
				bufferLength = (bytebuffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;

				if (bufferLength == 0) {
					return new PartialResult("The buffer allocated is too small to continue partial loading.", 0,
							throwOnError);
				}

				// read whole rows
				mainPosition = ((long) right) * top * BYTES_PER_PIXEL;
				int bufferIndex = 0;
				while (mainCurrent > 0) {
					currentCount = MathHelper.min(mainCurrent, bufferLength);

					cacheStream.seek(mainPosition, 0);

					// read next block
					if (cacheStream.readInto(bytebuffer, 0, currentCount) != currentCount) {
						// A short read gives an IMAGE_ERROR result (code 1), and the values read
						// so far are not painted.
						error = new PartialResult("Cannot read the cached color data. Cannot continue execution.", 1,
								throwOnError);

						break;
					}

					// currentCount never exceeds the chunk size, so bufferLength changes only on
					// the last, shorter chunk.
					bufferLength = currentCount;
					mainPosition += bufferLength;
					mainCurrent -= bufferLength;
					// extract data
					for (int x = 0; x < bufferLength; x += BYTES_PER_PIXEL) {
						int value = ByteConverter.readInt(bytebuffer, x);
						buffer[bufferIndex++] = value;
					}
				}
			}
		} else if (pixelBuffer != null) {
			int mainCurrent = (top * width) + left;

			for (int i = 0; i < clipHeight; i++) {
				System.arraycopy(pixelBuffer, mainCurrent, buffer, i * clipWidth, clipWidth);
				mainCurrent += width;
			}
		} else if (pixelBytes != null) {
			// compose bytes of single rows
			int bufferIndex = 0;

			for (int i = 0; i < clipHeight; i++) {
				int mainIndex = BYTES_PER_PIXEL * (((top + i) * width) + left);

				// compose rows
				for (int j = 0; j < clipWidth; j++) {
					int value = ByteConverter.readInt(pixelBytes, mainIndex);

					buffer[bufferIndex++] = value;
					mainIndex += BYTES_PER_PIXEL;
				}
			}
		} else {
			// read each row to byte buffer

			// query byte buffer
			int rowStride = clipWidth * BYTES_PER_PIXEL;
			bytebuffer = AllocationStrategyFactory.getStrategy(0).allocate(rowStride);
			bufferLength = (bytebuffer.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;

			if (bufferLength == 0) {
				return new PartialResult("The buffer allocated is too small to continue partial loading.", 0,
						throwOnError);
			}

			// read rows one by one
			int bufferIndex = 0;

			// Each row gets its own seek because partial rows are not contiguous in the stream,
			// and rowBufferLength restarts at the full chunk size for each row.
			for (int i = 0; i < clipHeight; i++) {
				int rowBufferLength = bufferLength;
				int mainCurrent = rowStride;
				mainPosition = ((long) (top + i) * width + left) * BYTES_PER_PIXEL;

				while (mainCurrent > 0) {
					currentCount = MathHelper.min(mainCurrent, rowBufferLength);
					cacheStream.seek(mainPosition, 0);

					// read next block
					if (cacheStream.readInto(bytebuffer, 0, currentCount) != currentCount) {
						error = new PartialResult("Cannot read the cached color data. Cannot continue execution.", 1,
								throwOnError);
						// This break ends only the current row; later rows are still read, but
						// error stays set, so the tile is not painted.
						break;
					}

					rowBufferLength = currentCount;
					mainPosition += rowBufferLength;
					mainCurrent -= rowBufferLength;

					// extract data
					for (int j = 0; j < rowBufferLength; j += BYTES_PER_PIXEL) {
						int value = ByteConverter.readInt(bytebuffer, j);

						buffer[bufferIndex++] = value;
					}
				}
			}
		}

		// apply color model and pass data to renderer
		if (error == null) {
			// Remapping runs only on a fully read tile, just before it is painted.
			if (colorMap != null) {
				applyColorMap(buffer, colorMap);
			}

			// Passes the tile's pixels with its top-left location and its right and bottom edges
			// as a Point2.
			renderer.paint(clip.copy(), buffer, clip.getLocation().copy(),
					new Point2(right, bottom));
		}

		return error;
	}

	/**
	 * Error outcome of load or save: a message plus an ErrorType code that decides which exception
	 * throwError raises.
	 */
	public static class PartialResult {
		private final String message;
		private final int code;

		public PartialResult(String errorMessage, int type, boolean throwOnError

		) {
			message = errorMessage;
			code = type;

			// In throwing mode the result is never returned, because the constructor raises it at
			// once.
			if ((throwOnError)) {
				throwError();
			}
		}

		public final void throwError() {
			// IMAGE_ERROR raises ProcessingException; OUT_OF_MEMORY and any other code raise
			// OutOfMemoryException.
			if (code == ErrorType.IMAGE_ERROR) {
				throw new ProcessingException(message);
			} else {
				throw new OutOfMemoryException(message);
			}
		}

		public static final class ErrorType extends EnumBase {
			public static final int OUT_OF_MEMORY = 0 /* OutOfMemoryException */;
			public static final int IMAGE_ERROR = 1 /* ImageException */;

			// Hidden constructor.
			private ErrorType() {
			}

			static {
				EnumBase.register(new EnumBase.SimpleEnumInfo(ErrorType.class, Integer.class) {
					{
						addValue("OutOfMemoryException", OUT_OF_MEMORY);
						addValue("ImageException", IMAGE_ERROR);
					}
				});
			}
		}
	}

	/**
	 * Presents the owning transcoder's load as a RowRenderer; ArgbPixelStorage.drawRow uses it as
	 * the row source for its RegionWriter.
	 */
	private static class RegionTaskAdapter implements RowRenderer {
		private final RegionTranscoder owner;

		public RegionTaskAdapter(RegionTranscoder owner

		) {
			this.owner = owner;
		}

		@Override
		public final boolean isReady() {
			throw new NotImplementedException();
		}

		@Override
		public final RawDataSettings getFormat() {
			throw new NotImplementedException();
		}

		@Override
		public final void drawRow(Rect clip, LineRenderer renderer) {
			PartialResult error = owner.load(clip.copy(), renderer);

			// Turns a returned PartialResult into an exception, so drawRow callers see failures
			// even when throwOnError is false.
			if ((error != null)) {
				error.throwError();
			}
		}

		@Override
		public final void render(Rect clip, RawDataSettings format, BufferRenderer renderer) {
			// no custom management of buffer, work with int data only
			throw new NotImplementedException();
		}
	}
}
